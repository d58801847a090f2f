/*
 * Tank-minigame actors, where type 16 is the player's tank and type 15 an enemy. Update runs a
 * small state machine (born, idle or moving, exploding), with keys driving the player and random
 * moves and shots driving enemies. Before each step a 14-pixel square is tested against
 * cGame.isTankOrBulletCol, and a blocked tank snaps to an 8-pixel grid. m_bullet holds one shot,
 * and no new shot is made while that bullet is still linked into an actor list.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

public class cActorTank extends cActor implements INPCDefs, IGameKey,
		ITargetAraeDefs, IDefines, IGameCollisionsDefs, IConst {

	/**
	 * STATE_IDLE is the only state in which Update does not advance the animation.
	 */
	static final int STATE_BORN = 0;
	static final int STATE_IDLE = 1;
	static final int STATE_MOVE = 2;
	static final int STATE_EXPLODE = 3;

	/**
	 * These values are added to animation bases (changeAnim, bullet anim 32 + dir), so reordering
	 * them changes which animation plays.
	 */
	static final int DIR_UP = 0;
	static final int DIR_RIGHT = 1;
	static final int DIR_DOWN = 2;
	static final int DIR_LEFT = 3;

	int m_state;

	int m_dir;

	int m_life;

	boolean m_isPlayer;

	cActorBullet m_bullet;

	public static cActor Create(int p_type, int p_listID, int[] p_param) {
		cActorTank tank = new cActorTank();
		tank.Set(p_type, p_param);
		ActorLists_InsertInList(tank, p_listID);
		// Speed, animation base and the firing sound all depend on this flag.
		tank.m_isPlayer = p_type == 16;
		return tank;
	}

	public void Init() {
		m_life = 1;
		m_state = STATE_BORN;

		if (m_type == 16) {
			m_dir = DIR_UP;
		} else if (m_type == 15) {
			m_dir = DIR_DOWN;
		}
	}

	void Update() {

		if (IsDestroyed()) {
			Remove();
		} else {
			if (m_state == STATE_MOVE || m_state == STATE_EXPLODE
					|| m_state == STATE_BORN) {
				UpdateAnim();
			}

			if (m_bullet != null) {
				// A bullet with neither list link is treated as gone, and clearing the reference
				// lets shoot() fire again.
				if (m_bullet.m_prev == null && m_bullet.m_next == null) {
					m_bullet = null;
				}
			}

			if (m_type == 16) {
				if (this != cGame.s_playerTank) {
					Remove();
				} else {
					if (m_state == STATE_EXPLODE) {
						if (m_animationPlayer.IsAnimOver()) {
							cGame.s_playerTank = null;
							Destroy();
							Remove();
							cGame.s_tankIsPlayerAlive = false;
						}
					} else {
						updatePlayerMove();
					}
				}
			} else {
				if (m_state == STATE_BORN) {
					if (m_animationPlayer.IsAnimOver()) {
						m_state = STATE_IDLE;
					}
				} else {
					if (m_state != STATE_EXPLODE) {
						updateAIMove();
						updateAIShoot();
					}
					// Also called while exploding, because it is what finishes the explosion.
					updateAIExplode();
				}
			}
		}
	}

	void updateAIExplode() {

		if (m_type == 15) {
			if (m_state == STATE_EXPLODE) {
				if (m_animationPlayer.IsAnimOver()) {
					Destroy();
					Remove();
					cGame.s_curEnemyInScreen--;
					cGame.s_minigameScore += 100;
				}
			} else {
				if (cGame.s_playerTank != null) {
					if (cGame.s_playerTank.m_bullet != null) {
						int Ax0 = GetPosX();
						int Ay0 = GetPosY();
						int Ax1 = Ax0 + 14;
						int Ay1 = Ay0 + 14;

						int Bx0 = cGame.s_playerTank.m_bullet.GetPosX();
						int By0 = cGame.s_playerTank.m_bullet.GetPosY();
						int Bx1 = Bx0 + 4;
						int By1 = By0 + 4;

						// The tank box is 14x14 and the bullet box 4x4, matching the rect shoot()
						// gives bullets; a hit clears the player's bullet reference, so the player
						// can fire again.
						if (GLLib.Math_RectIntersect(Ax0, Ay0, Ax1, Ay1, Bx0,
								By0, Bx1, By1)) {
							m_animationPlayer.SetAnim(36, 1);
							m_state = STATE_EXPLODE;
							cGame.s_playerTank.m_bullet = null;
						}
					}
				}
			}
		}
	}

	void updatePlayerMove() {

		int keyPress = GLLib.WasAnyKeyPressed();

		// Key codes come in pairs per direction (1/8 up, 2/14 down, 3/10 left, 4/12 right); a
		// fresh press only turns the tank, and the held keys below do the moving.
		switch (keyPress) {
		case 1:
		case 8:
			m_dir = DIR_UP;
			changeAnim();
			break;

		case 2:
		case 14:
			m_dir = DIR_DOWN;
			changeAnim();
			break;

		case 3:
		case 10:
			m_dir = DIR_LEFT;
			changeAnim();
			break;

		case 4:
		case 12:
			m_dir = DIR_RIGHT;
			changeAnim();
			break;

		default:
			break;
		}

		switch (keyPress) {
		case 5:
		case 11:
			shoot();
			break;

		default:
			break;
		}

		// Held keys move with priority up, right, down, left, and a blocked move snaps to the grid
		// instead.
		if (GLLib.IsKeyDown(1) || GLLib.IsKeyDown(8)) {
			if (canMove(DIR_UP)) {
				move(DIR_UP);
			} else {
				adjustMove();
			}
		} else if (GLLib.IsKeyDown(4) || GLLib.IsKeyDown(12)) {
			if (canMove(DIR_RIGHT)) {
				move(DIR_RIGHT);
			} else {
				adjustMove();
			}
		} else if (GLLib.IsKeyDown(2) || GLLib.IsKeyDown(14)) {
			if (canMove(DIR_DOWN)) {
				move(DIR_DOWN);
			} else {
				adjustMove();
			}
		} else if (GLLib.IsKeyDown(3) || GLLib.IsKeyDown(10)) {
			if (canMove(DIR_LEFT)) {
				move(DIR_LEFT);
			} else {
				adjustMove();
			}
		}
	}

	private void changeAnim() {

		if (m_dir < 0 || m_dir >= 4) {
			System.out.println("wrogn dir!!!!");
		}

		// Animation = base (0 player, 22 enemy) + direction + 4 per extra life; e.g. an enemy
		// facing left with m_life 1 gets 22 + 3 = 25.
		int anim = m_isPlayer ? 0 : 22;
		anim += m_dir;

		anim += (m_life - 1) * 4;

		m_animationPlayer.SetAnim(anim);
	}

	private void updateAIMove() {

		if (canMove(m_dir)) {
			move(m_dir);
		} else {
			adjustMove();

			// When blocked, a new random direction is picked at once, and the call below may still
			// turn again.
			changeAIDir(true);
		}

		// 始终考虑转弯
		changeAIDir(false);

	}

	private void updateAIShoot() {

		// Fires when the draw lands on 5; shoot() ignores it while the last bullet is still in
		// flight.
		if (GLLib.Math_Rand(0, 20) == 5) {
			shoot();
		}
	}

	private void changeAIDir(boolean now) {
		if (now) {
			m_dir = GLLib.Math_Rand(0, 4);
		} else {
			// Turns only when Math_Rand() is a multiple of 50, but changeAnim runs either way.
			if (GLLib.Math_Rand() % 50 == 0) {
				m_dir = GLLib.Math_Rand(0, 4);
			}
		}

		changeAnim();
	}

	boolean canMove(int dir) {
		// 从角色左上求出碰撞框的左上角
		int x1 = GetPosX();
		int y1 = GetPosY();
		// The -1 makes x2/y2 the last pixel inside the box; the box is shifted by the same
		// per-step speed, in pixels, that move() applies in fixed point.
		int x2 = x1 + 14 - 1;
		int y2 = y1 + 14 - 1;

		int speed;
		if (m_isPlayer) {
			speed = 3;
		} else {
			speed = 1;
		}

		switch (dir) {
		case DIR_UP:
			y1 -= speed;
			y2 -= speed;
			break;
		case DIR_RIGHT:
			x1 += speed;
			x2 += speed;
			break;
		case DIR_DOWN:
			y1 += speed;
			y2 += speed;
			break;
		case DIR_LEFT:
			x1 -= speed;
			x2 -= speed;
			break;

		default:
			break;
		}

		return !cGame.isTankOrBulletCol(true, x1, y1, x2, y2);
	}

	private void shoot() {

		if (m_bullet != null) {
			if (m_bullet.m_prev != null || m_bullet.m_next != null) {
				return;
			}
		}

		int[] actorPos = new int[3];
		actorPos[0] = m_x;
		actorPos[1] = m_y;
		m_bullet = (cActorBullet) cActorBullet.Create(17, 2, actorPos);

		m_bullet.SetSprite(cGame.s_gameSprites[35]);
		m_bullet.SetAnim(getDir() + 32, -1);
		m_bullet.SetCollidRect(0, 0, 4, 4);

		m_bullet.Init();
		m_bullet.setDir(m_dir);
		m_bullet.setOwner(this);

		if (m_isPlayer) {
			cSound.PlaySfx(10);
		}
	}

	private void move(int dir) {
		// Marks the tank as moving so Update keeps animating it.
		m_state = STATE_MOVE;

		int speed = cGame.I2F(m_isPlayer ? 3 : 1);

		switch (dir) {
		case DIR_UP:
			m_y -= speed;
			break;
		case DIR_RIGHT:
			m_x += speed;
			break;
		case DIR_DOWN:
			m_y += speed;
			break;
		case DIR_LEFT:
			m_x -= speed;
			break;
		default:
			break;
		}
	}

	private void adjustMove() {
		int x = GetPosX();
		int y = GetPosY();

		int speed = 8;

		// Near an arena edge (10 to 450 across, 10 to 288 down, allowing for the 14-pixel box)
		// only one coordinate is clamped per call.
		if (x <= 10) {
			SetPosX(10);
		} else if (x + 14 >= 450) {
			SetPosX(450 - 14);
		} else if (y <= 10) {
			SetPosY(10);
		} else if (y + 14 >= 288) {
			SetPosY(288 - 14);
		} else {
			// Otherwise it nudges to the nearest 8-pixel grid line in the facing direction: y = 21
			// facing up moves up 21 - 16 = 5; facing down, (21 + 14) % 8 = 3, so it moves down 8 -
			// 3 = 5 and the bottom edge lands on 40.
			int x_i1 = x / speed;
			int y_i1 = y / speed;

			int xspace1 = x - x_i1 * speed;
			int yspace1 = y - y_i1 * speed;

			int x_i2 = (x + 14) / speed;
			int y_i2 = (y + 14) / speed;
			int xspace2 = (x + 14) % speed;
			xspace2 = xspace2 == 0 ? 0 : speed - xspace2;
			int yspace2 = (y + 14) % speed;
			yspace2 = yspace2 == 0 ? 0 : speed - yspace2;

			switch (m_dir) {
			case DIR_UP:
				if (yspace1 != 0) {
					m_y -= cGame.I2F(yspace1);
				}
				break;
			case DIR_RIGHT:
				if (xspace2 != 0) {
					m_x += cGame.I2F(xspace2);
				}
				break;
			case DIR_DOWN:
				if (yspace2 != 0) {
					m_y += cGame.I2F(yspace2);
				}
				break;
			case DIR_LEFT:
				if (xspace1 != 0) {
					m_x -= cGame.I2F(xspace1);
				}
				break;
			default:
				break;
			}
		}
	}

	public int getDir() {
		return m_dir;
	}

	public void Draw() {

		if (!IsDestroyed()) {
			if (!GetFlag(64)) {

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
	}

	public void Remove() {
		super.Remove();

		// The bullet reference is dropped so a removed tank keeps none.
		m_bullet = null;
	}
}
