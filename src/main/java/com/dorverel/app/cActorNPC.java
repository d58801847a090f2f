/*
 * Scene NPC actor that each frame animates, offers itself as cGame.s_curTalker while the player's
 * collision rect touches its active rect, and follows its parent. It can also turn to face the
 * player using four direction animations stored one after another from m_northAnim.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

public class cActorNPC extends cActor implements
		INPCDefs, IGameKey, ITargetAraeDefs, IDefines,
		IGameCollisionsDefs, IConst {
	private int m_northAnim;

	/**
	 * -1 means the NPC never becomes the current talker.
	 */
	int m_talkerID = -1;

	int m_anim = 0;

	public static cActor Create(int p_type, int p_listID, int[] p_param) {
		cActor npc = new cActorNPC();
		npc.Set(p_type, p_param);
		ActorLists_InsertInList(npc, p_listID);
		return npc;
	}

	public void Destroy() {
		cGame.COL_AnimObjCollision(this, m_animationPlayer.sprite, m_anim,
				GetPosX(), GetPosY(), false, 1);
		super.Destroy();
	}

	void Update() {
		if (!IsDestroyed()) {
			UpdateAnim();

			if (cGame.IsRectIntersect(m_activeRect, this,
					cGame.s_playerMC.m_collidRect, cGame.s_playerMC)) {
				if (m_talkerID != -1) {
					// Only set here and never cleared, so the last overlapped talker stays until
					// other code resets it.
					cGame.s_curTalker = this;
				}
			}
			UpdateParentPos();
		}
	}

	public void SetNorthAnim(int anim) {
		m_northAnim = anim;
	}

	public void SetDir(int dir) {
		// Codes 19, 8, 20 and 4 pick offsets 0 to 3 from m_northAnim; any other code leaves the
		// animation unchanged.
		switch (dir) {
		case 19:
			SetAnim(m_northAnim, -1);
			break;
		case 8:
			SetAnim(m_northAnim + 1, -1);
			break;
		case 20:
			SetAnim(m_northAnim + 2, -1);
			break;
		case 4:
			SetAnim(m_northAnim + 3, -1);
			break;
		default:
			break;
		}
	}

	public void FaceToMC(cActorMC mc) {
		if (m_type != 64) {
			int[] rm = mc.GetRect();
			int[] r = GetRect();
			// Indices 0 and 2 are compared as one axis and 1 and 3 as the other: overlap on the
			// first axis turns by the second, then the reverse, and no overlap on either leaves
			// the facing as it is.
			if ((r[0] >= rm[0] && r[0] <= rm[2])
					|| (r[2] >= rm[0] && r[2] <= rm[2])
					|| (r[0] >= rm[0] && r[2] <= rm[2])
					|| (r[0] <= rm[0] && r[2] >= rm[2])) {
				if (r[1] > rm[1]) {
					SetDir(19);
				} else if (r[3] < rm[3]) {
					SetDir(20);
				}
			} else if ((r[1] >= rm[1] && r[1] <= rm[3])
					|| (r[3] >= rm[1] && r[3] <= rm[3])
					|| (r[1] >= rm[1] && r[3] <= rm[3])
					|| (r[1] <= rm[1] && r[3] >= rm[3])) {
				if (r[2] < rm[2]) {
					SetDir(8);
				} else if (r[0] > rm[0]) {
					SetDir(4);
				}
			}
		}
	}

	public boolean hasEffect() {
		return m_effectPlayer != null;
	}

	public void Init() {
		super.Init();
	}

	public void Draw() {
		if (!IsDestroyed() && !GetFlag(64)) {
			ComputeScreenPosition2D();

			// Types 11 and 12 get frame 0 of sprite 30 painted first, underneath the animation.
			if (m_type == 11 || m_type == 12) {
				cGame.s_gameSprites[30].PaintAFrame(GLLib.g, 0, 0, m_screenX,
						m_screenY, 0);
			}
			m_animationPlayer.SetPos(m_screenX, m_screenY);
			m_animationPlayer.Render();

			drawEffect();
			highLight();
			drawHint();
			drawDebugRect();
		}
	}
}
