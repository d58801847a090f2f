package com.dorverel.app;

/**
 * The states skip 2: WALK is 1 and RUN is 3. The animation offsets 0 to 3 follow the same up,
 * right, down, left order as the N, E, S, W animations in IMCAnimDef.
 */
interface IMCDefs {
	/**	STATE: QUIET	 */
	int K_MC_STATE_QUIET = 0;
	/**	STATE: WALK			 */
	int K_MC_STATE_WALK = 1;
	/**	STATE: RUN			 */
	int K_MC_STATE_RUN = 3;
	/**	STATE: BRAKE		 */
	int K_MC_STATE_BRAKE = 4;
	/**	STATE: AFTER BRAKE	 */
	int K_MC_STATE_AFTER_BRAKE = 5;
	/**	ANIMATION		UP	 */
	int K_MC_ANIMOFFSET_UP = 0;
	/**	ANIMATION		RIGHT	 */
	int K_MC_ANIMOFFSET_RIGHT = 1;
	/**	ANIMATION		DOWN	 */
	int K_MC_ANIMOFFSET_DOWN = 2;
	/**	ANIMATION		LEFT	 */
	int K_MC_ANIMOFFSET_LEFT = 3;
	/**	PARAMETER		DIRECTION X	 */
	int K_PARAM_MC_DIRX = 0;
	/**	PARAMETER		DIRECTION Y */			
	int K_PARAM_MC_DIRY = 1;
	int k_BACKWALK_CANRUN_DELAY = 1000;
	/**
	 * A diagonal speed of 13 on each axis gives a combined speed of about 18.4 (the square root of
	 * 13² + 13², which is 338). That stays below the straight maximum of 20.
	 */
	int k_WALK_MAX_SPEED = 20;
	int k_DIAGONAL_WALK_MAX_SPEEDX = 13;
	int k_DIAGONAL_WALK_MAX_SPEEDY = 13;
	int k_RUN_MAX_SPEED = 20;
	int k_DIAGONAL_RUN_MAX_SPEEDX = 13;
	int k_DIAGONAL_RUN_MAX_SPEEDY = 13;
	/**
	 * 20 is a multiple of 4, so walking reaches 20 in exactly 5 increments.
	 */
	int k_WALK_INC				=	4;
	/**
	 * 20 is not a multiple of 8: the steps go 8, 16, 24. Reaching exactly k_RUN_MAX_SPEED
	 * therefore needs a cap.
	 */
	int k_RUN_INC				=	8;
	/** delay para soportar la pulsacion diagonal		 	 */
	int k_CONTROLKEYHOLD_TIME = 0;
	int k_SPEED_REDUCE = 0;
	//frecuencia con la que se aplicara el incremento y decremento de velocidades
	int k_SPEED_FREQUENCY = 70;
	//parámetro que determina la velocidad mínima a la que puede anclarse un jugador a un box
	int k_AUTOANCHOR_SPEED		=	9728;
}
