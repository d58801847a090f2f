package com.dorverel.app;

/**
 * Each flag is its own power-of-two bit, so flags combine with | and are tested with &. A new flag
 * needs an unused bit, and 0x100 and above do not fit in a byte.
 */
interface IActorFlags {
	// whether the obj is moved relative to its previous frame
	public final static int MOVED				= 0x01;
	// whether the actor is activated
	public final static int ACTOR_ACTIVED		= 0x02;
	// whether the actor is destroyed
	public final static int ACTOR_DESTROYED		= 0x04;
	// whether the actor is enabled to be active
	public final static int ACTOR_ENABLED			= 0x08;
	// X-axis mirror of an actor
	public final static int ACTOR_FLIPX			= 0x10;
	// Y-axis mirror of an actor
	public final static int ACTOR_FLIPY			= 0x20;
	// whether the actor is invisible
	public final static int ACTOR_INVISIBLE		= 0x40;
	// whether the actor's animation is paused
	public final static int ACTOR_PAUSE_ANIM		= 0x80;
	// whether the actor's AI is disabled
	public final static int ACTOR_DISABLE_AI		= 0x100;
	// whether the obj is just a sprite
	public final static int ACTOR_SPRITE_OBJ		= 0x200;
}
