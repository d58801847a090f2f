/*
 * Fires and runs one tank bullet: Create registers it in an actor list in the moving state, setDir
 * places it at the firing tank's edge, and each Update moves it, tests it against the player tank
 * and plays out its explosion before removal. The move state becomes the explode state when the
 * next step would collide, or the bullet is removed at once when it hits the player. Positions
 * live in fixed point (m_x, m_y via I2F/F2I), while hit tests use GetPosX/GetPosY.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

public class cActorBullet extends cActor implements IGameCollisionsDefs, IDefines, IConst {
	final static int BULLET_SIZE = 4;
	final static int BULLET_SPEED = 6;

	// states
	final static int BULLET_STATE_MOVE = 0;
	final static int BULLET_STATE_EXPLODE = 1;

	private int m_state;
	private cActorTank m_owner;

	private int m_dir;

	public static cActor Create(int p_type, int p_listID, int[] p_param) {
		cActorBullet bullet = new cActorBullet();
		bullet.Set(p_type, p_param);
		ActorLists_InsertInList(bullet, p_listID);

		// set state
		bullet.m_state = BULLET_STATE_MOVE;

		return bullet;
	}

	// places the bullet at the tank's muzzle for the given direction
	public void setDir(int dir) {
		m_dir = dir;
		switch (m_dir) {
		case 0:
			m_x += cGame.I2F(14 / 2);
			break;

		case 1:
			m_x += cGame.I2F(14);
			m_y += cGame.I2F(14 / 2);
			break;

		case 2:
			m_y += cGame.I2F(14);
			m_x += cGame.I2F(14 / 2);
			break;

		case 3:
			m_y += cGame.I2F(14 / 2);
			break;
		}
	}
	
	public void setOwner(cActorTank tank){
		m_owner = tank;
	}

	public cActorTank getOwner() {
		return m_owner;
	}

	public void Init() {
		super.Init();
	}

	// update
	void Update() {
		if (IsDestroyed()) {
			return;
		}
		
		// A player bullet that is no longer the tank's current m_bullet is dropped, so the player
		// has at most one such bullet updating at a time.
		if (m_owner == cGame.s_playerTank && cGame.s_playerTank.m_bullet != this) {
			Remove();
			return;
		}

		UpdateAnim();
		
		updateShootTank();

		if (m_state == BULLET_STATE_EXPLODE) {
			if (m_animationPlayer.IsAnimOver()) {
				Destroy();
				Remove();
			}
		} else {
			move();
			// move() only flips the state when the next step collides, so the explosion animation
			// starts once, on that frame.
			if (m_state == BULLET_STATE_EXPLODE) {
				m_animationPlayer.SetAnim(36, 1);
			}
		}
	}

	void updateShootTank() {
		if (cGame.s_playerTank == null) {
			return;
		}
		
		if (m_owner == cGame.s_playerTank) {
			return;
		}
		// State 3 is the one this method sets on a hit, so a tank already hit is not hit again.
		if (cGame.s_playerTank.m_state == 3) {
			return;
		}
		
		final int bullet_x = GetPosX();
		final int bullet_y = GetPosY();
		
		int bullet_x1 = bullet_x;
		int bullet_y1 = bullet_y;
		int bullet_x2 = bullet_x + BULLET_SIZE;
		int bullet_y2 = bullet_y + BULLET_SIZE;

		int tank_x1 = cGame.s_playerTank.GetPosX();
		int tank_y1 = cGame.s_playerTank.GetPosY();
		int tank_x2 = tank_x1 + 14;
		int tank_y2 = tank_y1 + 14;
		
		// Compares the 4x4 bullet box with the 14x14 tank box.
		if (GLLib.Math_RectIntersect(bullet_x1, bullet_y1, bullet_x2, bullet_y2, tank_x1, tank_y1, tank_x2, tank_y2)) {
			Destroy();
			Remove();
			cGame.s_playerTank.m_animationPlayer.SetAnim(36, 1);
			cGame.s_playerTank.m_state = 3;
		}
	}

	void move() {
		// The bullet does not advance on the step that collides, so it explodes short of the
		// obstacle.
		if (!explode()) {
			switch(m_dir) {
			case 0: m_y -= cGame.I2F(BULLET_SPEED); break;
			case 1: m_x += cGame.I2F(BULLET_SPEED); break;
			case 2: m_y += cGame.I2F(BULLET_SPEED); break;
			case 3: m_x -= cGame.I2F(BULLET_SPEED); break;	
			}		
		}
	}

	boolean explode() {
		final int bullet_x = GetPosX();
		final int bullet_y = GetPosY();
		
		int bullet_x1 = bullet_x;
		int bullet_y1 = bullet_y;
		int bullet_x2 = bullet_x + BULLET_SIZE;
		int bullet_y2 = bullet_y + BULLET_SIZE;
		
		// check predicted pos
		switch (m_dir) {
		// Shifts the box one step ahead in the same direction move() uses, so dir 0 (up) subtracts
		// 6 from both y edges.
		case 0:
			bullet_y1 -= BULLET_SPEED;
			bullet_y2 -= BULLET_SPEED;
			break;
			
		case 1:
			bullet_x1 += BULLET_SPEED;
			bullet_x2 += BULLET_SPEED;
			break;
			
		case 2:
			bullet_y1 += BULLET_SPEED;
			bullet_y2 += BULLET_SPEED;
			break;
			
		case 3:
			bullet_x1 -= BULLET_SPEED;
			bullet_x2 -= BULLET_SPEED;
			break;
		}
		
		if(cGame.isTankOrBulletCol(false, bullet_x1, bullet_y1, bullet_x2, bullet_y2)) {
			m_state = BULLET_STATE_EXPLODE;
			return true;
		}
		
		return false;
	}

	// == draw
	public void Draw() {
		if (IsDestroyed())
			return;

		if (GetFlag(64)) {
			return;
		}

		// get screen pos
		m_screenX = cGame.F2I(m_x);
		m_screenY = cGame.F2I(m_y);

		m_animationPlayer.SetPos(m_screenX, m_screenY);
		m_animationPlayer.Render();

		drawEffect();
		highLight();
		drawHint();
		drawDebugRect();

	}
}
