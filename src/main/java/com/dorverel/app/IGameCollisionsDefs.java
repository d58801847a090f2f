/*
 * Collision bit masks and combinations of them, collision result values, and a packed 16-bit
 * object-info layout. The masks occupy single bits from 0x0001 to 0x0080, so they can be ORed and
 * then tested with &. The object-info word puts the object type in the low three bits and an index
 * above them.
 */
package com.dorverel.app;

interface IGameCollisionsDefs {
	
	//					COLLISION MASK
	int   k_MASK_NOCOLLISION				= 0x0000;
	int   k_MASK_COLLISION					= 0x0001;
	int   k_MASK_TOPLAYER					= 0x0002;   // It is a layer
	int   k_MASK_OBJECTCOLLISION			= 0x0004;
	/**
	 * Combined value 0x0001 | 0x0004 = 0x0005.
	 */
	int   k_MASK_COLLISION_TILEMAP_AND_OBJECTS	= (k_MASK_COLLISION | k_MASK_OBJECTCOLLISION);
	int   k_MASK_CHARACTERCOLLISION			= 0x0008;   //  SCRIPT used ONLY
	int   k_MASK_NPCACTIVEAREA				= 0x0010;
	int   k_MASK_CROUCHAREA					= 0x0020;
	int   k_MASK_INVISIBLECOLLISION			= 0x0040;
	int   k_MASK_HITABLE_OBJECTCOLLISION	= 0x0080;	

	/**
	 * Combined value 0x0008 | 0x0080 | 0x0004 = 0x008C.
	 */
	int   k_MASK_COLLISION_OBJ				= (k_MASK_CHARACTERCOLLISION | k_MASK_HITABLE_OBJECTCOLLISION
												| k_MASK_OBJECTCOLLISION);


	/**
	 * Combined value 0x0001 | 0x0080 | 0x0008 | 0x0020 | 0x0004 = 0x00AD.
	 */
	int   k_MASK_COLLISIONMASKS             = (k_MASK_COLLISION						|			// Normal Collision
												k_MASK_HITABLE_OBJECTCOLLISION		|			// Objects collision area
												k_MASK_CHARACTERCOLLISION			|			// For the eye line of the enemies
												k_MASK_CROUCHAREA					|
												k_MASK_OBJECTCOLLISION);

	int k_MASK_COLLISION_INERTIAOBJ_MASKS   = (k_MASK_COLLISION                     |        	// (== 0x00 00 00 01)
											   k_MASK_CHARACTERCOLLISION            |		// (== 0x00 00 00 08)
											   k_MASK_OBJECTCOLLISION);						// (== 0x00 00 00 04)

	/**
	 * Combined value 0x0040 | 0x0004 = 0x0044.
	 */
	int k_MASK_COLLISION_NO_TOPLAYERTEST	= (k_MASK_INVISIBLECOLLISION           |
	                                           k_MASK_OBJECTCOLLISION          );

	// Collision result values

	int k_VALUE_COLLISION_TOPLAYER          = k_MASK_OBJECTCOLLISION;
	/**
	 * Result values are not single bits. This one, 0xFF, has every low bit set, and
	 * k_VALUE_COLLISION_TOPLAYER equals 0x04.
	 */
	int k_VALUE_COLLISION                   = 0xFF;
	int k_VALUE_CROUCH                      = 0x03;
	int k_VALUE_TOPLAYER                    = k_MASK_TOPLAYER;
	/**
	 * 0x01 has the same value as k_MASK_COLLISION, so the number alone does not show whether it
	 * came from a result or from a mask.
	 */
	int k_VALUE_NOCOLLISION                 = 0x01;
	/**
	 * Combined value 0x0002 | 0x0004 = 0x0006.
	 */
	int k_VALUE_COLLISION_NO_TOPLAYERTEST   = ( k_MASK_TOPLAYER |
				                                k_MASK_OBJECTCOLLISION);


	int k_COLLISION_MAX_SPEED_INCREASE  = 8;
	int k_COLLISION_AUTOANCHOR_OFFSET   = 12;
	int k_COLLISION_OFFSET              = 8;    

	int k_CHARACTIONS_ADDCOLLISION        = 0;
	int k_CHARACTIONS_REMOVECOLLISION     = 1;


	// OBJINFO BITFLOW
	int k_OBJINFOBITFLOW_OBJINDEX     = 0x03;
	int k_OBJINFOBITFLOW_OBJTYPE      = 0x00;

	int k_OBJINFOMASK_OBJTYPE         = 0x0007;
	/**
	 * These fields cover bits 7 to 9 and 10 to 12. Both lie inside the k_OBJINFOMASK_OBJINDEX
	 * bits, so they overlap the index field.
	 */
	int k_OBJINFOMASK_OBJNPCMAP       = 0x0380;
	int k_OBJINFOMASK_OBJNPCLOC       = 0x1C00;
	int k_OBJINFOMASK_OBJINDEX        = 0xFFF8;
	int k_OBJINFOMASK_OBJINFO         = 0xFFFF;

	/**
	 * The types 0 to 6 all fit in the three bits of k_OBJINFOMASK_OBJTYPE.
	 */
	int k_OBJTYPE_NOTHING             = 0x0;          // 0000000 000
	int k_OBJTYPE_MC                  = 0x1;          // 0000000 001
	int k_OBJTYPE_NPC                 = 0x2;          // 0000000 010
	int k_OBJTYPE_ENEMY               = 0x3;          // 0000000 011
	int k_OBJTYPE_ENEMYBUFF           = 0x4;          // 0000000 100
	int k_OBJTYPE_DESTRUCTIBLE        = 0x5;          // 0000000 101
	int k_OBJTYPE_TRANSFORMEDNPC      = 0x6;          // 0000000 110

	int k_NPC_ADDCOLLISION            = 0;
	int k_NPC_REMOVECOLLISION         = 1;

	int k_OBJECT_ADDCOLLISION         = 0;
	int k_OBJECT_REMOVECOLLISION      = 1;

	/**
	 * The panel spans x from 130 to 670 and y from 4 to 476. That fits inside the 800 by 480
	 * screen in IDefines.
	 */
	int PANEL_QUESTION_X			= 130;
	int PANEL_QUESTION_Y			= 4;
	int PANEL_QUESTION_W			= 540;
	int PANEL_QUESTION_H			= 472;
}
