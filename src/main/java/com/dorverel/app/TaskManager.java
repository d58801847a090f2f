/*
 * Runs one month of tasks and the dialogue and quiz screens that move them forward. load reads the
 * month's task records and marks each task AVAILABLE or UNAVAILABLE. The map code then asks the
 * active tasks which NPCs, girls, weather and door locks to show. A talk starts in
 * talkToGirl_Init, and talkToGirl_Update and talkToGirl_Paint then run every frame. They step
 * through dialog blocks (type 0) and questions (type 1) until type 2 ends the talk. finishTalk and
 * finishMinigameTask mark a condition done and call refreshTaskList, which finishes tasks, grants
 * rewards, activates follow-ups and detects the end of the month. All state is static and shared,
 * so load must run before any task query.
 */
package com.dorverel.app;

import android.util.Log;

import com.dorverel.lib.ASprite;
import com.dorverel.lib.GLLib;
import com.dorverel.lib.GLLibPlayer;
import com.dorverel.lib.cTouch;

import javax.microedition.lcdui.Graphics;

/**
 * Every member is static, so task, talk and question state lasts for the whole process. load,
 * reset and talkToGirl_Init are what reinitialise it.
 */
class TaskManager implements IDefines, LIST_TASKSTATUS, IConst
{


	static final int QUESTION_X = 23;
	static final int QUESTION_Y = 27;

	static final int ANSWER_X = 21;
	static final int ANSWER_Y = 117;
	static final int ANSWER_SPACE_Y2 = 67;
	static final int ANSWER_SPACE_Y3 = 47;
	static final int ANSWER_TEXT_W = 759;
	static final int ANSWER_SEL_BAR_W = 198;
	static final int ANSWER_SEL_BAR_H2 = 52;
	static final int ANSWER_SEL_BAR_H3 = 39;

	static final int QUESTION_TEXT_X = 186;
	static final int QUESTION_TEXT_Y = 47;
	static final int QUESTION_TEXT_W = 480;
	static final int QUESTION_TEXT_H = 54;

	static final int MAGIC_ITEM_Y = 283;
	/**
	 * Icon size in pixels. paintQuestionMagicItem centres each icon half of it (20) past the frame
	 * offset and draws the count 12 pixels past the icon's right edge.
	 */
	static final int MAGIC_ITEM_SIZE = 40;
	static final int MAGIC_ITEM_ERASER_X = 30;
	static final int MAGIC_ITEM_FLUID_X = 85;
	static final int MAGIC_ITEM_FREEZER_X = 139;
	static final int MAGIC_ITEM_MAGNIFIER_X = 193;


	/**
	 * Height of the bottom dialog box: paintDialog fills from y = 480 - 85 = 395 to the bottom of
	 * the 800x480 screen.
	 */
	static final int DIALOG_HEIGHT = 85;
	/**
	 * Passed to cGame.DisableKeys each time a question opens, whether from a dialog block or from
	 * a previous answer.
	 */
	static final int DIALOG_INIT_DISABLE_KEY_TIME = 500;
	public static final int MONTH_HEAL_TIME_MAX = 3;
	/**
	 * Reset to 0 by load at the start of each month.
	 */
	public static int s_curHealTime;
	public static boolean s_isInRetryExam;
	/**
	 * Remembered by updateDialog when a focus block marks its actor as standing out; a focus of
	 * type 1 clears it again.
	 */
	static cActor s_standOutActor;
	public static byte[] s_curNPCList = null;
	public static byte[] s_curGirlList = null;
	/**
	 * Location id of the current map. activeDoorIcon maps ids 0-4 to area trigger 15 and any other
	 * id to 100 when it falls back.
	 */
	public static int s_curWhere = 15;
	public static int s_curWeather = 0;
	public static int s_toX = -1;
	public static int s_toY = -1;
	public static int s_initDir = 0;
	public static int s_curMon = 0;
	/**
	 * One fallback line per girl index 0-2. refreshTaskList replaces a girl's line with the
	 * finished task's default talk, and talkToGirl_Init shows it when no task block applies.
	 */
	public static String s_defaultTalks[] = new String[3];
	/**
	 * Per-girl guard so the month-end message is queued only once; load clears it.
	 */
	public static boolean s_isAllFinish[] = new boolean[3];
	/**
	 * Index into s_talkBlocks while s_talkType is 0, or into s_questions while it is 1; type 2
	 * ends the talk.
	 */
	static int s_talkID = 0;
	static int s_talkType = 0;
	public static int s_talkWho;
	public static int s_curTaskID;

	public static boolean s_shouldReload = true;

	// 考试作答相关
	public static int s_curAnswerTime = 0;		// 当前时间
	/**
	 * Measured in the units of cGame.s_game_frameDT. Once s_curAnswerTime reaches this limit,
	 * updateQuestion applies the highlighted answer as if it had been confirmed.
	 */
	public static final int ANSWER_TIME_LIMIT = 30000;

	private static TalkBlock s_curTalkBlock;
	private static Question s_curQuestion;
	private static boolean s_bTalkInit = false;
	private static boolean s_bTalkFinish = false;
	private static int s_selAnswer = 0;

	/**
	 * The blocks and questions for the current talk. Each block's m_nextID and each answer's
	 * m_ansNextIDs index back into these two arrays.
	 */
	private static TalkBlock[] s_talkBlocks;
	private static Question[] s_questions;

	/**
	 * The next five arrays run in parallel, indexed by task slot 0..MAX_TASKS[mon]-1, not by task
	 * ID. s_taskConds[i][j] marks condition j of task i as done. s_scores collects answer scores
	 * or a minigame result, and s_flags keeps the last answer's flag for operatorTask.
	 */
	private static int[] s_taskStatus;
	private static int[] s_scores;
	private static int[] s_flags;
	private static boolean[][] s_taskConds;
	private static Task[] s_tasks;

	/**
	 * Number of task records for each month index 0-11. For example, month 1 makes load read 18
	 * entries.
	 */
	private static int MAX_TASKS[] =
	{
		15, 18, 15, 11, 13, 14, 11, 14, 13, 12, 11, 16
	};		// 每个月的MAX_TASKS数目

	/**
	 * Effect animation in sprite 10 for each minigame id 0-9; -1 means activeMinigameIcon sets no
	 * effect.
	 */
	public static final int[] MINIGAME_ICON =
	{
		-1, -1, 8, 15, 10, 11, 7, 9, 12, 13
	};

	/**
	 * Indexed by minigame id and set true by activeMinigame.
	 */
	public static boolean s_minigameStatus[];


	/**
	 * Rebuilds all task tables from the pack "/FMON<mon>.png", one data entry per task; for
	 * example, mon 3 opens /FMON3.png and reads entries 0-10. Every array is reallocated, so all
	 * conditions, scores and flags start false or 0. mon must be 0-11, or indexing MAX_TASKS
	 * throws.
	 */
	public static void load(int mon)
	{
		String packName = "/FMON" + mon + ".png";
		int maxTask = MAX_TASKS[mon];
		s_tasks = new Task[maxTask];
		s_taskConds = new boolean[maxTask][];
		s_taskStatus = new int[maxTask];
		s_scores = new int[maxTask];
		s_flags = new int[maxTask];

		for (int j = 0; j < s_isAllFinish.length; j++)
		{
			s_isAllFinish[j] = false;
		}
		s_curHealTime = 0;

		// The pack must stay open while entries are read by index, and it is closed only after the
		// last task is built.
		GLLib.Pack_Open(packName);
		for (int i = 0; i < maxTask; i++)
		{
			byte data[] = GLLib.Pack_ReadData(i);
			s_tasks[i] = new Task();
			s_tasks[i].load(data);

			if (s_tasks[i].isAuto())
			{
				// 自动接的任务
				s_taskStatus[i] = AVAILABLE;
			}
			else
			{
				s_taskStatus[i] = UNAVAILABLE;
			}

			Cond[] conds = s_tasks[i].getConds();
			// One flag per condition, in the task's condition order, all false until a talk or
			// minigame completes them.
			s_taskConds[i] = new boolean[conds.length];
		}
		GLLib.Pack_Close();

	}

	/**
	 * Releases the tasks and drops the task and status arrays, so any task query throws until load
	 * runs again.
	 */
	public static void unLoad()
	{
		if (s_tasks != null)
		{
			for (int i = 0; i < s_tasks.length; i++)
			{
				if (s_tasks[i] != null)
				{
					s_tasks[i].unLoad();
					s_tasks[i] = null;
				}
			}
			s_tasks = null;
		}
		if (s_taskStatus != null)
		{
			s_taskStatus = null;
		}
	}

	/*
	 * 完成小游戏相关的任务
	 */
	public static void finishMinigameTask(int minigameID, int gameScore, boolean bonus)
	{
		// For every AVAILABLE task that uses this minigame, marks its condition done and replaces
		// the task score. Without bonus the score is 0. With bonus it is gameScore, or 1 when
		// gameScore is 0 or less, so a bonus run always meets a reward threshold of 1.
		// refreshTaskList can make later slots AVAILABLE while this loop runs, and those slots are
		// then checked for the same minigame in this pass too.
		for (int i = 0; i < s_tasks.length; i++)
		{
			// 遍历所有已经激活的任务
			if (s_taskStatus[i] == AVAILABLE)
			{
				// 得到该任务中使用此Minigame的Cond
				int condID = s_tasks[i].findMinigameCondID(minigameID);
				if (condID != -1)
				{
					// 该cond已经完成
					s_taskConds[i][condID] = true;
					if (!bonus)
					{
						s_scores[i] = 0;
					}
					else if (gameScore > 0)
					{
						s_scores[i] = gameScore;
					}
					else
					{
						s_scores[i] = 1;
					}
					refreshTaskList();
				}
			}
		}
	}

	/**
	 * Finishes at most one task per call: the first AVAILABLE task whose condition flags are all
	 * true. A task with no conditions counts as complete. The second pass checks girls 0-2 and
	 * weather is recomputed last.
	 */
	public static void refreshTaskList()
	{

		// 更新任务列表状态
		for (int i = 0; i < s_taskConds.length; i++)
		{
			// 检查每个Cond是否完成
			if (s_taskStatus[i] == AVAILABLE)
			{
				boolean isFinish = true;
				// An empty flag array leaves isFinish true, so such a task finishes on the first
				// refresh after it becomes AVAILABLE.
				for (int j = 0; j < s_taskConds[i].length; j++)
				{
					if (!s_taskConds[i][j])
					{
						isFinish = false;
						break;
					}
				}

				if (isFinish)
				{
					// 任务完成，更新状态
					s_taskStatus[i] = FINISH;
					// 激活下一任务

					if (s_tasks[i].getWho() == 0)
					{
						// 主角任务只关心地点
						activeDoorIcon(s_tasks[i].getWhere(), false);
					}
					// After the icons, the order is default talk, then activation, rewards and
					// result operations. Because operatorTask runs after activeTask, it can
					// overwrite a status that activeTask has just set.
					TaskManager.activeGirlIcon(s_tasks[i].getWho(), false);
					// 默认对白--每个妹子变一个
					int finishedWho = s_tasks[i].getWho();
					// who must be 0-2, the size of s_defaultTalks.
					s_defaultTalks[finishedWho] = s_tasks[i].getDefaultTalk();
					activeTask(finishedWho);
					bonusTask(i, finishedWho);
					operatorTask(i, finishedWho);

					// 查找新激活的任务
					int active = TaskManager.getNewTask(finishedWho);
					// getNewTask above returns the first AVAILABLE slot for this girl, which may
					// be an older open task rather than the one just activated. The tip is shown
					// only once that girl's dictionary entry is unlocked.
					if (cGame.s_dictUnlock[finishedWho])
					{// 弹出窗提示信息
						if (active != -1)
						{
							cGame.ScrollTip_Set(cGame.GetString(345) + s_tasks[active].getDesc());
						}
						else
						{
							// 没有新任务，提示月末
							String endStr = cGame.GetString(283) + " " + cGame.GetString(s_curMon + 284);
							cGame.ScrollTip_Set(endStr);
						}
					}
					if (cGame.s_playerMC.getAttrib(0) <= 0)
					{
						// 弹出看好身体的对话
						cGame.OverlayMessageQueue_Push(184);
						cGame.OverlayMessageQueue_UnBlock();
					}
					if (s_tasks[i].hideWhenFinish())
					{
						// 开始color事件,标记该事件需要保留
						cGame.s_curtainKeepEvent[0] = true;
						// Marks curtain event 0 to be kept before starting curtain 5.
						cGame.curtain_Start(5);
					}
					// Stopping here keeps one finish per call. Another task that is now complete
					// finishes on the next call to refreshTaskList.
					break;
				}
			}
		}

		// 检查此月所有任务
		for (int i = 0; i < 3; i++)
		{
			// FINISH and CLOSE both count as done, so a girl whose remaining tasks were all closed
			// still completes the month.
			boolean isFinish = true;

			for (int a = 0; a < s_taskStatus.length; a++)
			{
				if ((s_taskStatus[a] != FINISH && s_taskStatus[a] != CLOSE) && s_tasks[a].getWho() == i)
				{
					// 该角色有一个任务不是完成状态时是false
					isFinish = false;
					break;
				}
			}
			if (isFinish && !s_isAllFinish[i])
			{
				// 此月任务全部完成
				if (s_curMon != 11)
				{
					// 弹出窗提示信息
					cGame.OverlayMessageQueue_Push(283);
					// The month-name string follows 284 in order, e.g. s_curMon 2 uses 286. The
					// break below limits the message to one girl per call.
					cGame.OverlayMessageQueue_Push(284 + s_curMon);
					s_isAllFinish[i] = true;
					break;
				}
				else
				{
					// 进入副作用和结局对话
					cGame.s_finaleGirl = i;
					// In the last month each girl who completes all her tasks goes to the finale;
					// no per-girl flag is set on this path.
					cGame.s_isFinaleSuccess = isGirlSuccess(i);
					cGame.s_loadingType = 5;
					cGame.s_loadingNextState = cGame.STATE_FINALE;
					cGame.SwitchState(cGame.STATE_LOADING);
				}
			}
		}
		s_curWeather = getCurWeather();

	}

	/**
	 * Rebuilds s_isAllFinish from scratch. Each girl starts true, and any task that is not FINISH
	 * or CLOSE clears its girl's flag, so a girl with no tasks this month counts as finished.
	 * Returns true if any girl is done. It overwrites the flags refreshTaskList uses to show the
	 * month-end message once.
	 */
	public static boolean isOneGirlTaskAllFinish()
	{
		for (int i = 0; i < s_isAllFinish.length; i++)
		{
			s_isAllFinish[i] = true;
		}

		//每个妹子都进行检查
		for (int a = 0; a < s_taskStatus.length; a++)
		{
			int who = s_tasks[a].getWho();
			boolean isDone = s_taskStatus[a] == FINISH || s_taskStatus[a] == CLOSE;
			if (!isDone)
			{
				s_isAllFinish[who] = false;
			}
		}
		// 任意一个妹子任务全部完成即返回true
		for (int b = 0; b < s_isAllFinish.length; b++)
		{
			if (s_isAllFinish[b])
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Success means one fixed slot per girl is FINISH: slot 4 for girl 0 and any unknown id, 9 for
	 * girl 1 and 14 for girl 2. These are slot positions in the last month's 16-entry table, which
	 * is the only month in which refreshTaskList calls this.
	 */
	private static boolean isGirlSuccess(int girlID)
	{
		int successTaskIndex;
		switch (girlID)
		{
			case 0:
				successTaskIndex = 4;
				break;
			case 1:
				successTaskIndex = 9;
				break;
			case 2:
				successTaskIndex = 14;
				break;
			default:
				successTaskIndex = 4;
		}

		return s_taskStatus[successTaskIndex] == FINISH;
	}

	/*
	 * 激活任务
	 */
	public static void activeTask(int finishedWho)
	{
		// Promotes UNAVAILABLE tasks of the given girl, or of every girl when finishedWho is -1,
		// once all four gates pass: dependencies, items, attributes and love. A task whose depends
		// is null is never promoted here.
		for (int i = 0; i < s_tasks.length; i++)
		{
			int curTaskWho = s_tasks[i].getWho();
			if ((finishedWho == -1 || curTaskWho == finishedWho) && s_taskStatus[i] == UNAVAILABLE)
			{
				byte depends[][] = s_tasks[i].getDepends();
				if (depends == null)
				{
					continue;
				}
				boolean isDepend = isDependsTask(curTaskWho, depends);
				boolean isCollectItem = isItemCollect(i);
				boolean isReachAttrib = isAttribReach(i);
				boolean isReachLoveValue = isReachLoveValue(i, curTaskWho);

				if (isDepend && //
						isCollectItem && //
						isReachAttrib && isReachLoveValue)
				{
					// Last month only: when the next slot belongs to the same girl and the slot
					// after it does not, this is her final pair, and activating the first closes
					// the second. For example, with slots 3 and 4 for girl 0 and slot 5 for girl
					// 1, activating 3 closes 4. A CLOSE slot is no longer UNAVAILABLE, so this
					// loop never promotes it.
					if (s_curMon == 11 && //
							(i + 1 < s_tasks.length && s_tasks[i + 1].getWho() == curTaskWho) && //
							(!(i + 2 < s_tasks.length && s_tasks[i + 2].getWho() == curTaskWho)))
					{
						s_taskStatus[i + 1] = CLOSE;
					}
					// 任务激活
					s_taskStatus[i] = AVAILABLE;
					if (s_tasks[i].getWho() == 0)
					{
						// 主角任务只关心地点
						activeDoorIcon(s_tasks[i].getWhere(), true);
					}
					// The girl icon is lit only when the task is at the current location; door
					// locks are set for girl 0's tasks wherever they are.
					if (s_tasks[i].getWhere() == s_curWhere)
					{
						TaskManager.activeGirlIcon(s_tasks[i].getWho(), true);
					}
					// 激活小游戏
					activeMinigame(i, 0);
				}
			}
		}
	}


	/**激活小游戏状态*/
	public static void activeMinigameIcon(int minigameID, boolean active)
	{
		// 激活小游戏
		cActor actor = cActor.FindActor(IActorType.TRIGGER_MINIGAME, minigameID);
		// Param 1 carries the on/off state. minigameID must index MINIGAME_ICON, so it must be
		// 0-9.
		if (actor != null)
		{
			actor.SetParam(1, active ? 1 : 0);

			// 设置动画
			int anim = MINIGAME_ICON[minigameID];

			if (anim != -1)
			{
				actor.SetEffectSprite(cGame.s_gameSprites[10]);
				actor.SetEffectAnim(anim, -1);
			}
		}
	}
	/** 设置妹子的心防图标
	 */

	public static void activeGirlIcon(int who, boolean active)
	{

		// 只有0号妹子有，屏蔽别的
		// Only girl 0 has this icon; other girls are ignored.
		if (who != 0)
		{
			return;
		}

		// Param 0 of girl 0's actor carries the icon state; nothing changes if she is not on the
		// current map.
		cActor actor = cActor.FindActor(IActorType.GIRL, who);
		if (actor != null)
		{
			actor.SetParam(0, active ? 1 : 0);
		}

	}

	/** 设置校门的锁
	 */
	public static void activeDoorIcon(int where, boolean active)
	{
		// Sets param 4 on the area trigger whose id is where. If that trigger is not on the map
		// and the player is elsewhere, the trigger for the current location group is set instead,
		// e.g. s_curWhere 3 sets trigger 15. If where is the current location and its trigger is
		// missing, nothing changes.
		cActor actor = cActor.FindActor(IActorType.TRIGGER_AREA, where);
		if (actor != null)
		{
			actor.SetParam(4, active ? 1 : 0);
		}
		else
		{
			if (s_curWhere != where)
			{
				int realID;
				switch (s_curWhere)
				{
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						realID = 15;
						break;
					default:
						realID = 100;
						break;
				}
				actor = cActor.FindActor(IActorType.TRIGGER_AREA, realID);
				if (actor != null)
				{
					actor.SetParam(4, active ? 1 : 0);
				}
			}
		}
	}

	/**
	 * depends is an OR of AND groups: the result is true as soon as every task ID in one group is
	 * FINISH for the same girl. IDs are matched through getID, not slot index. For example,
	 * {{1,2},{3}} passes if tasks 1 and 2 are finished, or if task 3 is. An empty depends returns
	 * false, while an empty group returns true.
	 */
	public static boolean isDependsTask(int who, byte depends[][])
	{

		for (int i = 0; i < depends.length; i++)
		{
			boolean isFinish = true;
			for (int j = 0; j < depends[i].length; j++)
			{
				// 依赖一个任务
				int taskID = depends[i][j];

				boolean isFinishUnit = false;
				for (int k = 0; k < s_tasks.length; k++)
				{
					if (s_tasks[k].getWho() == who && s_tasks[k].getID() == taskID
							&& s_taskStatus[k] == FINISH)
					{
						isFinishUnit = true;
						break;
					}
				}
				if (!isFinishUnit)
				{
					isFinish = false;
				}
			}
			if (isFinish)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * 检查是否已经收集足够任务要求的道具
	 */
	public static boolean isItemCollect(int taskID)
	{
		// taskID is a slot index. A null type or count array means no item requirement, and each
		// type indexes the player's m_items.
		byte itemTypes[] = s_tasks[taskID].m_actItemTypes;
		byte itemNums[] = s_tasks[taskID].m_actItemValues;

		if (itemTypes == null || itemNums == null)
		{
			return true;
		}

		boolean ok = true;
		for (int i = 0; i < itemTypes.length; i++)
		{
			int it = itemTypes[i];
			if (cGame.s_playerMC.m_items[it] < itemNums[i])
			{
				ok = false;
				break;
			}
		}
		return ok;
	}

	/**
	 * 检查对应的属性是否达标
	 */
	public static boolean isAttribReach(int taskID)
	{
		// Same scheme as items: a null array passes, and each listed attribute must be at least
		// its paired value.
		byte attTypes[] = s_tasks[taskID].m_actAttribTypes;
		byte attNums[] = s_tasks[taskID].m_actAttribValues;

		if (attTypes == null || attNums == null)
		{
			return true;
		}

		boolean ok = true;
		for (int i = 0; i < attTypes.length; i++)
		{
			int att = attTypes[i];
			if (cGame.s_playerMC.getAttrib(att) < attNums[i])
			{
				ok = false;
				break;
			}
		}
		return ok;
	}

	/**
	 * 检查对应的妹子好感度是否达标
	 */
	public static boolean isReachLoveValue(int taskID, int who)
	{
		// Equal love passes, since the requirement only has to be at most the current value.
		return s_tasks[taskID].m_actLoveValue <= cGame.s_playerMC.getLoveValue(who);
	}

	/**
	 * 奖励任务完成
	 */
	public static void bonusTask(int taskID, int girlID)
	{
		// Applies a finished task's rewards against its score and builds one message line per
		// reward. Love is added once if the score reaches m_resultAddLoveIfScore and the amount is
		// non-zero. Each item whose threshold is met gives one copy. The message is queued only if
		// at least one reward applied.
		cActorMC mc = cGame.s_playerMC;
		Task task = s_tasks[taskID];
		int score = s_scores[taskID];

		int lineNum = 0;
		String strBonus = null;
		// 查看好感度奖励
		if (score >= task.m_resultAddLoveIfScore)
		{
			if (task.m_resultAddLove != 0)
			{
				mc.addLoveValue(girlID, task.m_resultAddLove);
				strBonus = GLLib.Text_GetString(309);
				if (task.m_resultAddLove > 0)
				{
					strBonus += GLLib.Text_GetString(310);
				}
				else
				{
					strBonus += GLLib.Text_GetString(311);
				}
				lineNum++;
			}
		}

		int i;

		// 查看道具奖励
		if (task.m_resultItemTypes != null)
		{
			for (i = 0; i < task.m_resultItemTypes.length; i++)
			{
				if (score >= task.m_resultItemIfScores[i])
				{
					mc.addItem(task.m_resultItemTypes[i]);
					// The first reward line replaces the null text rather than appending to it, so
					// the message never starts with "null".
					if (lineNum > 0)
					{
						strBonus += "\n";
					}
					else
					{
						strBonus = "";
					}
					strBonus += Item.getName(task.m_resultItemTypes[i]) + "+1";
					lineNum++;
				}
			}
		}

		// 查看属性奖励
		if (task.m_resultAttribTypes != null)
		{
			// Attribute rewards are summed per type 0-5 before display, so two +2 rewards to one
			// type show as a single "+4" line; a type outside 0-5 would throw.
			int attValue[] = new int[6];
			for (i = 0; i < task.m_resultAttribTypes.length; i++)
			{
				if (score >= task.m_resultAttribIfScores[i])
				{
					int type = task.m_resultAttribTypes[i];
					int value = task.m_resultAttribValues[i];
					mc.addAttrib(type, value);
					attValue[type] += value;
				}
			}

			for (i = 0; i < attValue.length; i++)
			{
				if (attValue[i] != 0)
				{
					String sign;

					if (attValue[i] > 0)
					{
						sign = "+";
					}
					else
					{
						// Negative totals already carry their minus sign when appended.
						sign = "";
					}
					if (lineNum > 0)
					{
						strBonus += "\n";
					}
					else
					{
						strBonus = "";
					}
					strBonus += GLLib.Text_GetString(87 + i) + sign + attValue[i];
					lineNum++;
				}
			}
		}

		// 显示结果
		if (strBonus != null)
		{
			cTouch.DialogOver_delayTime = System.currentTimeMillis();
			cGame.OverlayMessageQueue_Push(strBonus);
		}

	}

	/**
	 * 根据任务结果操作其他任务的状态
	 */
	public static void operatorTask(int taskID, int girlID)
	{
		// For each result operation whose flag matches the task's recorded answer flag, or is -1
		// for always, every slot of the same girl with the target task ID gets opType written
		// directly as its status.
		int flag = s_flags[taskID];

		Task task = s_tasks[taskID];
		if (task.m_resultOpTaskTypes != null)
		{
			for (int i = 0; i < task.m_resultOpTaskTypes.length; i++)
			{
				int opType = task.m_resultOpTaskTypes[i];
				int opID = task.m_resultOpTaskIDs[i];

				int ifFlag = task.m_resultOpTaskIfFlags[i];
				if (ifFlag == flag || ifFlag == -1)
				{
					// 操作同一个妹子的该任务
					for (int t = 0; t < s_tasks.length; t++)
					{
						if (s_tasks[t].getWho() == girlID && opID == s_tasks[t].getID())
						{
							s_taskStatus[t] = opType;
						}
					}
				}
			}
		}
	}

	static int getNewTask(int who)
	{
		// Returns the first AVAILABLE slot for who, or -1 if there is none.
		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_tasks[i].getWho() == who && s_taskStatus[i] == AVAILABLE)
			{
				return i;
			}
		}

		return -1;
	}

	public static int[] getTaskList()
	{
		// Returns the live status array, so callers see later status changes and any write they
		// make changes task state.
		return s_taskStatus;
	}

	/**
	 * Returns the slot indices of who's tasks in slot order, or null when she has none.
	 */
	public static int[] getTaskIndices(int who)
	{
		int temp[] = new int[20];
		int t = 0;
		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_tasks[i].getWho() == who)
			{
				temp[t++] = i;
			}
		}

		if (t > 0)
		{
			int[] indices = new int[t];
			for (int j = 0; j < t; j++)
			{
				indices[j] = temp[j];
			}
			return indices;
		}

		return null;
	}

	public static cActorNPC s_scriptNPC = null;
	public static boolean[] s_scriptGirls = null;
	private static int s_talkInTask = -1;
	private static int s_talkInCond = -1;
	// 存储默认字符串
	public static String s_curDefaultTalk = null;

	/**
	 * These accessors take slot indices, as from getTaskIndices or getNewTask, not task IDs.
	 */
	public static String getTaskTitle(int taskID)
	{
		return s_tasks[taskID].getTitle();
	}

	public static String getTaskActiveDesc(int taskID)
	{
		return s_tasks[taskID].getActiveString();
	}

	public static String getTaskDesc(int taskID)
	{
		return s_tasks[taskID].getDesc();
	}

	public static int getTaskGirlID(int taskID)
	{
		return s_tasks[taskID].getWho();
	}

	public static int getGirlPlace(int who, int where)
	{
		// Takes the first task of who at where whatever its status, and falls back to 0.
		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_tasks[i].getWho() == who && s_tasks[i].getWhere() == where)
			{
				return s_tasks[i].getPlace();
			}
		}

		return 0;
	}

	public static boolean hasTask(int where)
	{
		for (int i = 0; i < s_taskStatus.length; i++)
		{
			// Only AVAILABLE girl-0 tasks at another location count; the current location always
			// yields false.
			if (s_taskStatus[i] == AVAILABLE && s_tasks[i].getWhere() == where && s_tasks[i].getWho() == 0 && where != s_curWhere)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 得到当前地图上的天气
	 */
	public static byte getCurWeather()
	{
		// The highest weather value among AVAILABLE tasks, e.g. values 1 and 3 give 3, and 0 when
		// none is active.
		byte weather = 0;

		for (int i = 0; i < s_taskStatus.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE)
			{
				byte w = s_tasks[i].getWeather();
				if (w > weather)
				{
					weather = w;
				}
			}
		}

		return weather;
	}

	/**
	 * 得到所有这个月对应地图有出现的NPC列表
	 */
	public static byte[] getNpcList(int where)
	{
		// Joins the NPC lists of AVAILABLE tasks for where, then keeps first occurrences in order:
		// [2,5] and [5,7] give [2,5,7]. Returns null when empty. The joined length must stay under
		// 80, because one more slot takes the -1 written after the last entry.
		byte[] list = null;
		byte tempList[] = new byte[80];
		byte tempList2[] = new byte[80];
		int len = 0;

		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE)
			{
				byte temp[] = s_tasks[i].getNpcList(where);
				if (temp != null)
				{
					System.arraycopy(temp, 0, tempList, len, temp.length);
					len += temp.length;
				}
			}
		}

		tempList[len] = -1;

		// 消除重复的表项
		int length = 0;
		for (int j = 0; j < len; j++)
		{
			boolean isExist = false;
			for (int k = 0; k < length; k++)
			{
				if (tempList2[k] == tempList[j])
				{
					isExist = true;
					break;
				}
			}
			if (!isExist)
			{
				tempList2[length++] = tempList[j];
			}
		}
		if (length > 0)
		{
			list = new byte[length];
			for (int k = 0; k < length; k++)
			{
				list[k] = tempList2[k];
			}
		}

		return list;
	}

	public static byte[] getGirlList(int where)
	{
		// Girls shown by AVAILABLE tasks that show a girl at where without a script NPC.
		// Duplicates are kept, there are at most 10, and null means none.
		byte[] list = null;
		byte tempList[] = new byte[10];
		int count = 0;

		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE && s_tasks[i].showGirl())
			{
				byte who = s_tasks[i].getGirl(where);
				if (who != -1 && s_tasks[i].getScriptNPC() == -1)
				{
					tempList[count++] = who;
				}
			}
		}

		if (count > 0)
		{
			list = new byte[count];
			for (int j = 0; j < count; j++)
			{
				list[j] = tempList[j];
			}
		}

		return list;
	}

	public static int getAutoTriggerGirl(int where)
	{
		// Fires only while the task's first condition is still false, so each task can trigger its
		// talk once. It needs at least one condition.
		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE &&
					where == s_tasks[i].getWhere() && s_tasks[i].isAutoTrigger() && !s_taskConds[i][0])
			{
				return s_tasks[i].getWho();
			}
		}
		return -1;
	}

	public static boolean[] getScriptNPCList(int where)
	{
		// Marks girls 0-2 who have a script-NPC task at where. When none do, the remembered script
		// NPC is switched off through param 1 and dropped.
		boolean girls[] = new boolean[3];
		boolean has = false;

		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE)
			{
				byte who = s_tasks[i].getGirl(where);
				if (who != -1 && s_tasks[i].getScriptNPC() != -1)
				{
					has = true;
					girls[who] = true;
				}
			}
		}

		if (!has && s_scriptNPC != null)
		{
			s_scriptNPC.SetParam(1, 0);
			s_scriptNPC = null;
		}


		return girls;
	}

	public static TalkBlock getNpcTalk(int who)
	{
		// Searches AVAILABLE and FINISH tasks in slot order and returns the first NPC block found
		// for who.
		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE || s_taskStatus[i] == FINISH)
			{
				TalkBlock tb = s_tasks[i].getNpcTalk(who);
				if (tb != null)
				{
					return tb;
				}
			}
		}
		return null;
	}

	public static void update()
	{
		talkToGirl_Update();
	}

	public static void paint(Graphics g)
	{
		if (!cGame.s_HudOff)
		{
			talkToGirl_Paint(g);
		}
	}

	public static void reset()
	{
		// Clears only talk and map-display state; task tables, scores and conditions are kept.
		cGame.TouchScreen_Clean();
		s_curTaskID = -1;
		//地图展示中需要的，在进入地图时设定
		s_curNPCList = null;
		s_curGirlList = null;
		//正常对话中的
		s_talkType = 0;
		s_talkID = 0;
		s_bTalkInit = false;
		s_bTalkFinish = false;
		s_talkWho = -1;
		s_selAnswer = 0;

		s_talkBlocks = null;
		s_questions = null;
		s_curTalkBlock = null;
		s_curQuestion = null;
		s_talkInTask = -1;
		s_talkInCond = -1;
		s_curDefaultTalk = null;
		cTouch.touch_isDialogOver = true;
		cTouch.DialogOver_delayTime = System.currentTimeMillis();
	}

	public static void talkToGirl_Init(int where, int who)
	{
		// Uses the first AVAILABLE task whose girl at where is who, asking it for the blocks and
		// questions that match its current condition flags. If that task has no blocks, the search
		// stops and who's default line is used; s_curTaskID still points at the matched slot. who
		// must be 0-2 for the fallback.
		s_talkWho = who;
		s_talkType = 0;
		s_talkID = 0;
		s_bTalkFinish = false;
		s_talkInTask = -1;
		s_talkInCond = -1;

		for (int i = 0; i < s_tasks.length; i++)
		{
			if (s_taskStatus[i] == AVAILABLE && who == s_tasks[i].getGirl(where))
			{
				// 找到了可能的对话块
				s_curTaskID = i;
				s_talkBlocks = s_tasks[i].getTalkBlock(who, s_taskConds[s_curTaskID]);
				s_questions = s_tasks[i].getQuestions(who, s_taskConds[s_curTaskID]);

				// 设置对话块状态
				if (s_talkBlocks != null)
				{
					// s_talkInTask and s_talkInCond are set only here, and finishTalk needs both
					// to mark the condition.
					s_talkInTask = i;
					s_talkInCond = s_tasks[i].getDialogIDInCond(s_taskConds[s_curTaskID]);
					s_curTalkBlock = s_talkBlocks[0];
					s_curTalkBlock.reset();
					s_bTalkInit = true;
					return;
				}
				else
				{
					break;
				}
			}
		}

		// 使用默认对话
		s_curDefaultTalk = s_defaultTalks[s_talkWho];
		s_bTalkInit = false;
	}

	static void autoTrigger()
	{
		int autoTriggerGirl = TaskManager.getAutoTriggerGirl(TaskManager.s_curWhere);
		System.out.println("AutotriggerGirl:" + autoTriggerGirl);
		// Does not restart a talk that is already running.
		if (autoTriggerGirl != -1 && !talkToGirl_IsInit())
		{
			TaskManager.talkToGirl_Init(TaskManager.s_curWhere, autoTriggerGirl);
		}
	}


	public static void talkToGirl_Update()
	{
		// With no task talk, player flag 8 is set unless a default line is showing, and key 5 or
		// 11 dismisses that line. In a task talk, flag 8 is cleared and s_talkType picks the step.
		if (!s_bTalkInit)
		{
			cGame.s_playerMC.SetFlag(8, true);
			if (s_curDefaultTalk != null)
			{
				cGame.s_playerMC.SetFlag(8, false);
				if (GLLib.WasKeyPressed(5) ||
						GLLib.WasKeyPressed(11))
				{
					Log.d("task_debug", "talkToGirl_Update里面");
					s_curDefaultTalk = null;
					cTouch.touch_isDialogOver = true;
					cTouch.DialogOver_delayTime = System.currentTimeMillis();
					s_playFaceNPC = null;
					s_playFaceMC = null;
					s_bTalkInit = false;
					GLLib.ResetKey();
				}
			}
			return;
		}

		cGame.s_playerMC.SetFlag(8, false);
		switch (s_talkType)
		{
			case 0: // 对话
				updateDialog();
				break;
			case 1: // 选择答案
				updateQuestion();
				break;
			case 2: // 结束
				// An exam keeps showing the score paper each frame until an overlay answer
				// arrives. Any other talk finishes at once.
				if (s_tasks[s_talkInTask].isExamination())
				{
					//检查用户是否选择“重考”或“重做”
					if (cGame.s_overlayEventOccured)
					{
						cGame.s_overlayEventOccured = false;
						if (cGame.s_overlayID == 299)
						{
							if (cGame.s_overlayStatus == 1)
							{
								//重做
								if (cGame.s_playerMC.getAttrib(4) >= 1500)
								{
									cGame.RetryExam_Switch(false);
									cGame.s_playerMC.addAttrib(4, -1500);
									resetExamScore();
									talkToGirl_Init(TaskManager.s_curWhere, TaskManager.s_talkWho);
								}
								else
								{
									cGame.s_menuTransition = 2;
									cGame.Overlay_Confirm(300, 0, true);
								}
							}
							else
							{
								finishTalk();
							}
						}
						else if (cGame.s_overlayID == 300)
						{
							//确认重做，返回
							if (cGame.s_overlayStatus == 1)
							{
								cGame.RetryExam_Switch(false);
								cGame.SwitchState(cGame.STATE_MENU_INGAME_RMB_SHOP);
							}
							else
							{
								//取消重做
								finishTalk();
							}
						}
					}
					else
					{
						if (!s_isInRetryExam) //非重做考试时显示考试试卷
						{
							cGame.CG_SetExamPaper(s_scores[s_talkInTask]);
						}
					}
				}
				else
				{
					finishTalk();
				}
				break;
		}
	}

	/*
	 * 获得考试试卷的得分
	 */
	public static int getExamScore()
	{
		// Valid only while a task talk is active, since s_talkInTask is -1 otherwise.
		return s_scores[s_talkInTask];
	}

	public static void resetExamScore()
	{
		s_scores[s_talkInTask] = 0;
	}

	/**
	 * Marks the talked condition done, enables the minigame that follows it, then lets
	 * refreshTaskList finish the task. It must only run after talkToGirl_Init found blocks;
	 * otherwise both talk indices are -1 and indexing throws.
	 */
	public static void finishTalk()
	{
		cGame.RetryExam_Switch(false);
		s_bTalkFinish = true;
		s_bTalkInit = false;
		s_taskConds[s_talkInTask][s_talkInCond] = true;

		// 激活小游戏
		activeMinigame(s_curTaskID, s_talkInCond + 1);
		// 刷新任务
		refreshTaskList();
		// 设置无关事件
		s_scriptGirls = getScriptNPCList(TaskManager.s_curWhere);
		s_playFaceNPC = null;
		s_playFaceMC = null;
	}

	/**
	 * FindNextMinigameCond gives a minigame id or -1, and condID is where its search starts.
	 * s_minigameStatus must be allocated before the first activation.
	 */
	public static void activeMinigame(int taskID, int condID)
	{
		int game = s_tasks[taskID].FindNextMinigameCond(condID);

		// 当前条件下，如果有下一个小游戏，则激活
		if (game != -1)
		{
			s_minigameStatus[game] = true;
			TaskManager.activeMinigameIcon(game, true);
		}
	}

	//-----------paint--------------
	public static void talkToGirl_Paint(Graphics g)
	{
		// A default line is painted as speaker 1 with face 0. A dialog block goes through the
		// focus and tutor-lock string transforms before painting, and its focus rect is painted
		// too.
		if (!s_bTalkInit)
		{
			if (s_curDefaultTalk != null)
			{
				paintDialog(g, 1, 0, s_curDefaultTalk);
				cTouch.touch_isDialogOver = false;
			}
			return;
		}
		else
		{
			switch (s_talkType)
			{
				case 0: // 对话
					s_curTalkBlock = s_talkBlocks[s_talkID];


					String msg = cGame.getFocusString(s_curTalkBlock.curMsg());
					int[] fRect = cGame.getFocusRect(s_curTalkBlock.curMsg());
					msg = cGame.TutorLock_ParseString(msg);
					paintDialog(g, s_curTalkBlock.curWho(), s_curTalkBlock.curFace(), msg);
					paintDialogFocus(fRect);
					break;
				case 1: // 选择答案
					paintQuestion(g);
					break;
			}
		}
	}

	// 绘制焦点
	static void paintDialogFocus(int[] rect)
	{
		// Centres the focus marker on the rect, e.g. [100,50,40,20] puts it at (120,60).
		if (rect != null)
		{
			// 绘制焦点
			// [left,top,width,height]
			cGame.s_playDlgFocus = true;
			cGame.s_playerFocus.SetPos(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
			cGame.s_playerFocus.Update(cGame.s_game_frameDT);
		}
	}


	/*
	 * 焦点类型转成Actor类型
	 */
	static final int FOCUSTYPE_2_ACTORTYPE[] =
	{
		IActorType.EMPTY,
		IActorType.MC,
		IActorType.NPC,
		IActorType.GIRL,
		IActorType.TRIGGER_AREA,
		IActorType.TRIGGER_MINIGAME,
		IActorType.TRIGGER_SHOP,
		IActorType.TRIGGER_HOMEITEM,
		IActorType.TRIGGER_SCRIPTNPC,
	};
	/**
	 * Number of characters already revealed in the current line; paintDialog adds one per paint
	 * call.
	 */
	static int s_curMsgLen = 0;

	/**
	 * Does nothing while the current talker plays an effect. A finished block points the camera at
	 * its focus actor for 3000, then follows m_nextType and m_nextID. It either opens a question
	 * with a fresh timer and blocked keys, or restarts the reveal. Otherwise a skip key or a
	 * completed wait event advances the block when the line is fully shown or a CG is pending, and
	 * reveals the whole line otherwise.
	 */
	public static void updateDialog()
	{
		if (cGame.s_curTalker == null || !cGame.s_curTalker.hasEffect())
		{
			cGame.s_playerDlgPress.Update(cGame.s_game_frameDT);

			cTouch.touch_isDialogOver = false;
			s_curTalkBlock = s_talkBlocks[s_talkID];
			if (s_curTalkBlock.isFinish())
			{
				// 焦点实现
				if (s_curTalkBlock.m_focusType != 0)
				{
					int type = s_curTalkBlock.m_focusType;
					// Focus types index the focus-to-actor table, where type 1 maps to MC. A
					// type-1 focus therefore clears any standing-out actor after the camera moves.
					type = FOCUSTYPE_2_ACTORTYPE[type];
					int id = s_curTalkBlock.m_focusID;

					cActor act = cActor.FindActor(type, id);
					cGame.Camera_SetTarget(act, 3000);
					//需记录下已收妹子作为焦点
					if ((s_curTalkBlock.m_focusStandOut) && act != null)
					{
						s_standOutActor = act;
					}
					if (s_curTalkBlock.m_focusType == 1)
					{
						s_standOutActor = null;
					}
				}
				s_curTalkBlock.reset();

				s_talkType = s_curTalkBlock.m_nextType;
				s_talkID = s_curTalkBlock.m_nextID;
				if (s_talkType == 1)
				{
					s_selAnswer = 0;
					s_curAnswerTime = 0;
					cGame.DisableKeys(DIALOG_INIT_DISABLE_KEY_TIME);
				}
				else
				{
					initDialog();
				}
				return;
			}

			if (s_playFaceNPC != null && s_curTalkBlock.curWho() == 1)
			{
				s_playFaceNPC.Update(cGame.s_game_frameDT);
			}

			if (s_playFaceMC != null && s_curTalkBlock.curWho() == 0)
			{
				s_playFaceMC.Update(cGame.s_game_frameDT);
			}
			// A block waiting for an event moves on by itself once that wait finishes, just as if
			// a key had been pressed.
			boolean skipEvent = s_curTalkBlock.hasWaitEvent() && s_curTalkBlock.isWaitFinish();
			// 判断是否跳过当前的对话
			if (skipEvent || //
					GLLib.WasKeyPressed(5) ||
					GLLib.WasKeyPressed(11))
			{
				// 发现有新的CG，跳转至新的Dialog
				if (s_isDialogOver || cGame.CG_HasCG())
				{
					skipDialog();
				}
				else			// 直接跳转至完成
				{
					s_curMsgLen = s_curTalkBlock.curMsg().length();
				}
			}
		}
	}

	/**
	 * update passes the block's event and moves it on, and initDialog restarts the reveal for the
	 * new line.
	 */
	static void skipDialog()
	{
		s_curTalkBlock.update();		// 只传递事件
		initDialog();
	}

	/**
	 * Dropping both face players makes the next paint rebuild them with the new line's face
	 * animation.
	 */
	private static void initDialog()
	{
		s_curMsgLen = 0;
		s_isDialogOver = false;
		cTouch.touch_isDialogOver = true;
		cTouch.DialogOver_delayTime = System.currentTimeMillis();
		s_playFaceNPC = null;
		s_playFaceMC = null;
	}

	private static void paintOther(Graphics g, int face)
	{
		// Face 5 for speaker 2 blacks out the whole screen, and paintDialog then centres the text.
		if (face == 5)
		{
			g.setColor(0);
			g.fillRect(0, 0, 800, 480);
		}
	}

	// 表情线程对象
	// NPC共享同一个
	static GLLibPlayer s_playFaceMC = null;
	/**
	 * Built lazily by paintDialog and dropped whenever a line changes or a talk ends.
	 */
	static GLLibPlayer s_playFaceNPC = null;
	static boolean s_isDialogOver = false;

	/**
	 * Speaker 0 is the player, with name string 0 and a portrait at x 0. Speaker 1 is the current
	 * girl, with string 1 + s_talkWho and a portrait at x 800. Speaker 2 has no portrait and no
	 * name. The player's animation is cloth * 14 + 8 + face, e.g. cloth 2 with face 3 gives 39.
	 */
	private static void paintDialog(Graphics g, int who, int face, String msg)
	{
		// 检查当前消息是否为CG
		if (cGame.CG_IsCG(msg))
		{
			skipDialog();
		}
		else
		{
			boolean blackTalk = false;
			if (who == 2)
			{
				paintOther(g, face);
				if (face == 5)
				{
					blackTalk = true;
				}
			}
			// 刷新当前显示的消息长度
			int msgLen = msg.length();
			// Clamping to the full length sets s_isDialogOver, which updateDialog checks to choose
			// between advancing and revealing the whole line.
			if (++s_curMsgLen > msgLen)
			{
				s_curMsgLen = msgLen;
				s_isDialogOver = true;
			}
			// 修复由于#分隔gotowhat而跳过字符的BUG 
			if (msg.charAt(s_curMsgLen - 1) == '\\')
			{
				s_curMsgLen++;
			}
			msg = msg.substring(0, s_curMsgLen);
			String name = null;
			int npcAnim = cGame.GIRL_NAME_TO_FACE[s_talkWho] + face;
			int cloth = cGame.s_playerMC.getAttrib(5);
			int mcAnim = cloth * 14 + 8 + face;
			if (s_playFaceNPC == null && who == 1)
			{
				// 右边的笑脸
				s_playFaceNPC = new GLLibPlayer(cGame.s_gameSprites[cGame.GIRL_NAME_TO_SPRITE[s_talkWho]], 800, 395);
				s_playFaceNPC.SetAnim(npcAnim);
			}

			if (s_playFaceMC == null && who == 0)
			{
				s_playFaceMC = new GLLibPlayer(cGame.s_gameSprites[14], 0, 395);
				s_playFaceMC.SetAnim(mcAnim);
			}

			boolean hasNPCEff = false;
			if (cGame.s_curTalker != null && cGame.s_curTalker.hasEffect())
			{
				hasNPCEff = true;
			}

			if (who == 1)
			{
				if (!hasNPCEff) s_playFaceNPC.Render();
				name = GLLib.Text_GetString(1 + s_talkWho);
			}
			else if (who == 0)
			{
				if (!hasNPCEff) s_playFaceMC.Render();
				name = GLLib.Text_GetString(0);
			}
			if (!blackTalk)
			{
				// 使用Alpha背景透明盒子
				GLLib.AlphaRect_SetColor(0xAA000000);
				GLLib.AlphaRect_Draw(g, 0, (480 - DIALOG_HEIGHT), 800, DIALOG_HEIGHT);
				GLLib.SetColor(0xFFFFFF);
				GLLib.DrawRect(1, 395, 797, 85);
				cGame.s_font.SetCurrentPalette(2);
				cGame.s_font.DrawString(g, name, 3, 400, 20);
			}

			// Text goes one font line below the name, moves up to y 400 when there is no name, and
			// for a black screen is top-centred at (400,192) with anchor 17.
			int dlgY = cGame.s_font.GetFontHeight() + 400 + 2;
			int dlgX = 3;
			int anchor = 20;

			// 有名字则按照默认偏移，如果没名字则上移
			if (name == null)
			{
				dlgY = 400;
			}
			if (blackTalk)
			{
				dlgY = 192;
				dlgX = 400;
				anchor = 17;
			}
			cGame.s_font.SetCurrentPalette(0);
			cGame.s_font.DrawPage(g, (cGame.s_font.TextFitToFixedWidth(msg, 744)), dlgX, dlgY, anchor);
			cGame.s_playerDlgPress.SetPos(750, 455);
			cGame.s_playerDlgPress.Render();
		}
	}

	/**
	 * Paused while an overlay or queued message is up. Keys 6, 16 and 17 stand for answers 0-2:
	 * the first press highlights an answer, and pressing the highlighted one again confirms it. On
	 * confirm or timeout, the highlighted answer's score is added to the task and its flag
	 * replaces the old one. Its love is applied, and sound 1 plays for any gain, or sound 2 for a
	 * non-zero change with no gain.
	 */
	public static void updateQuestion()
	{
		// 有弹窗或消息时不进行update
		if (cGame.s_overlayIsActive || !cGame.OverlayMessageQueue_IsEmpty())
		{
			return;
		}
		s_curQuestion = s_questions[s_talkID];

		// 检查道具
		updateQuestionMagic();
		// 更新答案
		if (!s_isCountDownFreeze)
		{
			//答题时间增加
			s_curAnswerTime += cGame.s_game_frameDT;
		}
		int length = s_curQuestion.m_ansTexts.length;
		boolean selected = false;

		// 检测按键
		int key = cGame.WasAnyKeyPressed();
		switch (key)
		{
			case 6:
				if (s_selAnswer == 0)
				{
					selected = true;
				}
				else
				{
					s_selAnswer = 0;
				}
				break;
			case 16:
				if (s_selAnswer == 1)
				{
					selected = true;
				}
				else
				{
					s_selAnswer = 1;
				}
				break;
			case 17:
				if (s_selAnswer == 2)
				{
					selected = true;
				}
				else
				{
					s_selAnswer = 2;
				}
				break;
		}

		// 选中答案或时间到
		if (!selected && s_curAnswerTime < ANSWER_TIME_LIMIT)
		{
			cGame.RMS_TutorialMessage(11, 335, 340);
		}
		else
		{
			cGame.s_showBG = true;
			cGame.TouchScreen_Clean();
			s_talkType = s_curQuestion.m_ansNextTypes[s_selAnswer];
			s_talkID = s_curQuestion.m_ansNextIDs[s_selAnswer];

			int scoreToAdd = s_curQuestion.m_ansScore[s_selAnswer];
			s_scores[s_curTaskID] += scoreToAdd;
			s_flags[s_curTaskID] = s_curQuestion.m_flags[s_selAnswer];
			int loveValueToAdd = s_curQuestion.m_ansAddLoves[s_selAnswer];

			cGame.s_playerMC.addLoveValue(s_talkWho, loveValueToAdd);

			if (loveValueToAdd > 0 || scoreToAdd > 0)
			{
				cSound.PlaySfx(1);
			}
			else if (loveValueToAdd != 0 || scoreToAdd != 0)
			{
				cSound.PlaySfx(2);
			}
			// A freeze lasts only for the question it was used on.
			s_isCountDownFreeze = false;
			if (s_talkType == 1)
			{
				s_selAnswer = 0;
				s_curAnswerTime = 0;
				cGame.DisableKeys(DIALOG_INIT_DISABLE_KEY_TIME);
			}
			else
			{
				initDialog();
			}
		}
	}

	/*
	 *分别是：橡皮擦，修正液，时间凝固，放大镜
	 */
	public static void updateQuestionMagic()
	{
		// 检测按键
		int key = GLLib.WasAnyKeyPressed();
		// Each item is used up only once the check before it passes: the eraser needs two or more
		// answers, the fluid an exam, and the freezer an unfrozen timer. The effect applies only
		// when destroyItem returns true.
		switch (key)
		{
			case 7:
				// 橡皮擦
				if (s_curQuestion.m_ansTexts.length >= 2 &&
						cGame.s_playerMC.destroyItem(16))
				{
					cSound.PlaySfx(7);
					applyEraser();
				}
				break;
			case 9:
				// 修正液
				if (s_tasks[s_curTaskID].isExamination() && cGame.s_playerMC.destroyItem(18))
				{
					cSound.PlaySfx(7);
					applyFluid();
				}
				break;
			case 13:
				// 时间凝固
				if (!s_isCountDownFreeze && cGame.s_playerMC.destroyItem(17))
				{
					cSound.PlaySfx(7);
					applyFreezer();
				}
				break;
			case 15:
				// 放大镜
				if (cGame.s_playerMC.destroyItem(19))
				{
					cSound.PlaySfx(7);
					applyMagnifier();
				}
				break;
		}
	}

	// 功能实现
	/*
	 * 橡皮擦
	 */
	public static boolean applyEraser()
	{
		// Rebuilds the question without the answer getQuestionWrongAnswer picks and keeps the
		// others in order with all their fields. For example, three answers with index 1 removed
		// leave old 0 and 2 as the new 0 and 1. The new question replaces the entry that paint and
		// update read, and timer and selection restart.
		int ansNum = s_curQuestion.m_ansTexts.length;
		if (ansNum >= 2)
		{
			int wrong = getQuestionWrongAnswer(s_curQuestion);
			// 构建去掉一个错误答案的新问题
			int newAnsNum = ansNum - 1;
			Question qes = new Question();
			qes.m_id = s_curQuestion.m_id;
			qes.m_quest = s_curQuestion.m_quest;
			qes.m_ansAddLoves = new byte[newAnsNum];
			qes.m_ansNextIDs = new byte[newAnsNum];
			qes.m_ansNextTypes = new byte[newAnsNum];
			qes.m_ansScore = new byte[newAnsNum];
			qes.m_flags = new byte[newAnsNum];
			qes.m_ansTexts = new String[newAnsNum];
			int n = 0;
			for (int i = 0; i < ansNum; i++)
			{
				if (i != wrong)
				{
					qes.m_ansAddLoves[n] = s_curQuestion.m_ansAddLoves[i];
					qes.m_ansNextIDs[n] = s_curQuestion.m_ansNextIDs[i];
					qes.m_ansNextTypes[n] = s_curQuestion.m_ansNextTypes[i];
					qes.m_ansScore[n] = s_curQuestion.m_ansScore[i];
					qes.m_flags[n] = s_curQuestion.m_flags[i];
					qes.m_ansTexts[n] = s_curQuestion.m_ansTexts[i];
					n++;
				}
			}
			// 加入表中
			s_questions[s_talkID] = qes;
			// 更新时间表
			s_curAnswerTime = 0;
			s_selAnswer = 0;
			return true;
		}
		return false;
	}

	/**修正液：换成一道新的题目*/
	public static boolean applyFluid()
	{
		// Takes the new question's text, answers, scores, loves and flags, but every answer
		// continues to the old first answer's next step. The talk flow is therefore the same
		// whichever answer is picked. The old id is kept, and timer and selection restart.
		Question nq = s_tasks[s_curTaskID].getNewQuestion();

		Question qes = new Question();
		int ansNum = nq.m_ansTexts.length;
		qes.m_id = s_curQuestion.m_id;
		qes.m_quest = nq.m_quest;
		qes.m_ansAddLoves = new byte[ansNum];
		qes.m_ansNextIDs = new byte[ansNum];
		qes.m_ansNextTypes = new byte[ansNum];
		qes.m_ansScore = new byte[ansNum];
		qes.m_flags = new byte[ansNum];
		qes.m_ansTexts = new String[ansNum];
		int n = 0;
		for (int i = 0; i < ansNum; i++)
		{
			qes.m_ansAddLoves[n] = nq.m_ansAddLoves[i];
			qes.m_ansNextIDs[n] = s_curQuestion.m_ansNextIDs[0];
			qes.m_ansNextTypes[n] = s_curQuestion.m_ansNextTypes[0];
			qes.m_ansScore[n] = nq.m_ansScore[i];
			qes.m_flags[n] = nq.m_flags[i];
			qes.m_ansTexts[n] = nq.m_ansTexts[i];
			n++;
		}
		// 加入表中
		s_questions[s_talkID] = qes;
		// 更新时间表
		s_curAnswerTime = 0;
		s_selAnswer = 0;

		return true;
	}

	public static boolean applyFreezer()
	{
		if (s_isCountDownFreeze)
		{
			return false;
		}
		// Stays set until updateQuestion applies an answer, which stops time from being added in
		// between.
		s_isCountDownFreeze = true;
		return true;
	}
	static boolean s_isCountDownFreeze = false;

	public static boolean applyMagnifier()
	{
		// Only moves the highlight; the player still has to confirm the answer.
		s_selAnswer = getQuestionRightAnswer(s_curQuestion);

		return true;
	}

	/**
	 * A single pass moves the pick to any answer that sets a new best score or a new best love, so
	 * a later love record can override a score best. Scores [5,0] with loves [0,3] give 1.
	 */
	public static int getQuestionRightAnswer(Question q)
	{
		// 按照score, loveValue来评估对错
		int ans = 0;
		int score = -999;
		int love = -999;
		//m_ansAddLoves存跟妹子的好感度变化
		for (int i = 0; i < q.m_ansScore.length; i++)
		{
			if (q.m_ansScore[i] > score)
			{
				score = q.m_ansScore[i];
				ans = i;
			}
			if (q.m_ansAddLoves[i] > love)
			{
				love = q.m_ansAddLoves[i];
				ans = i;
			}
		}
		return ans;
	}

	/**
	 * Mirror of getQuestionRightAnswer using minimums: scores [0,5] with loves [3,0] give 1.
	 */
	public static int getQuestionWrongAnswer(Question q)
	{
		// 按照score, loveValue来评估对错
		int ans = 0;
		int score = 999;
		int love = 999;
		for (int i = 0; i < q.m_ansScore.length; i++)
		{
			if (q.m_ansScore[i] < score)
			{
				score = q.m_ansScore[i];
				ans = i;
			}
			if (q.m_ansAddLoves[i] < love)
			{
				love = q.m_ansAddLoves[i];
				ans = i;
			}
		}
		return ans;
	}

	/**
	 * Dims the screen and draws frame 15 of sprite 9 for up to two answers or frame 14 otherwise,
	 * at offset (130,4), with matching touch zones. Modules 0-3 place the item icons and modules 4
	 * onward place the answers. The highlighted box fills with elapsed time: (w - 4) * time /
	 * 30000, e.g. width 204 at 15000 gives 100.
	 */
	public static void paintQuestion(Graphics g)
	{
		// 使用Alpha背景透明盒子
		cGame.AlphaRect_SetColor(0x78000000);
		cGame.AlphaRect_Draw(g, 0, 0, 800, 480);

		// 绘制问题文本框
		ASprite spr = cGame.s_gameSprites[9];
		ASprite font = cGame.s_font;
		s_curQuestion = s_questions[s_talkID];
		String quest = s_curQuestion.m_quest;
		String ans[] = s_curQuestion.m_ansTexts;

		int anim;
		if (ans.length <= 2)
		{
			spr.PaintAFrame(g, 15, 0, 130, 4, 0);
			anim = 15;
		}
		else
		{
			spr.PaintAFrame(g, 14, 0, 130, 4, 0);
			anim = 14;
		}
		// 设置触屏
		if (anim == 14)
		{
			cGame.TouchScreen_Set(spr, anim, new int[]
					{
						49, 51, 55, 57, 48, 42, 35
					}, 130, 4);
		}
		else
		{
			cGame.TouchScreen_Set(spr, anim, new int[]
					{
						49, 51, 55, 57, 48, 42
					}, 130, 4);
		}
		int itemPos[][] = new int[4][];
		for (int i = 0; i < 4; i++)
		{
			itemPos[i] = new int[4];
			spr.GetAFrameRect(anim, 0, i, itemPos[i], 0, true);
			itemPos[i][0] += 130;
			itemPos[i][1] += 4;
		}
		paintQuestionMagicItem(itemPos);
		// 绘制问题
		font.SetCurrentPalette(0);
		font.DrawPage(g, cGame.s_font.TextFitToFixedWidth(quest, QUESTION_TEXT_W), QUESTION_TEXT_X, QUESTION_TEXT_Y, 6);

		// 绘制答案
		for (int i = 0; i < ans.length; i++)
		{
			int rect[] = new int[4];
			spr.GetAFrameRect(anim, 0, i + 4, rect, 0, true);
			rect[0] += 130;
			rect[1] += 4;
			if (i == s_selAnswer)
			{
				int w = (rect[2] - 4) * s_curAnswerTime / ANSWER_TIME_LIMIT;
				// 绘制选择框
				GLLib.SetColor(0xFFFF00);
				GLLib.DrawRect(rect[0], rect[1], rect[2], rect[3]);
				GLLib.FillRect(rect[0] + 2, rect[1] + 2, w, rect[3] - 4);
			}
			if (s_curAnswerTime >= ANSWER_TIME_LIMIT)
			{
				font.SetCurrentPalette(0);
			}
			font.DrawPage(g, cGame.s_font.TextFitToFixedWidth(ans[i], rect[2] - 10), rect[0] + 2 + 10, rect[1] + (rect[3] >> 1), 6);
		}
	}

	/**
	 * Positions follow updateQuestionMagic's item ids: eraser 16, fluid 18, freezer 17 and
	 * magnifier 19. Each icon is centred at x + 38 and its count drawn at x + 70.
	 */
	public static void paintQuestionMagicItem(int pos[][])
	{
		int offsetX = 18;
		int offsetY = 6;
		ASprite spr = cGame.s_gameSprites[20];

		cGame.s_font.SetCurrentPalette(0);

		spr.PaintAFrame(GLLib.g, 16, 0, pos[0][0] + offsetX + (MAGIC_ITEM_SIZE >> 1), pos[0][1] + offsetY + (MAGIC_ITEM_SIZE >> 1), 0);
		cGame.s_font.DrawString(GLLib.g, "" + cGame.s_playerMC.getItemNum(16), pos[0][0] + offsetX + MAGIC_ITEM_SIZE + 12, pos[0][1] + offsetY + 5, 20);
		spr.PaintAFrame(GLLib.g, 18, 0, pos[1][0] + offsetX + (MAGIC_ITEM_SIZE >> 1), pos[1][1] + offsetY + (MAGIC_ITEM_SIZE >> 1), 0);
		cGame.s_font.DrawString(GLLib.g, "" + cGame.s_playerMC.getItemNum(18), pos[1][0] + offsetX + MAGIC_ITEM_SIZE + 12, pos[1][1] + offsetY + 5, 20);
		spr.PaintAFrame(GLLib.g, 17, 0, pos[2][0] + offsetX + (MAGIC_ITEM_SIZE >> 1), pos[2][1] + offsetY + (MAGIC_ITEM_SIZE >> 1), 0);
		cGame.s_font.DrawString(GLLib.g, "" + cGame.s_playerMC.getItemNum(17), pos[2][0] + offsetX + MAGIC_ITEM_SIZE + 12, pos[2][1] + offsetY + 5, 20);

		// 放大镜
		spr.PaintAFrame(GLLib.g, 19, 0, pos[3][0] + offsetX + (MAGIC_ITEM_SIZE >> 1), pos[3][1] + offsetY + (MAGIC_ITEM_SIZE >> 1), 0);
		cGame.s_font.DrawString(GLLib.g, "" + cGame.s_playerMC.getItemNum(19), pos[3][0] + offsetX + MAGIC_ITEM_SIZE + 12, pos[3][1] + offsetY + 5, 20);
	}

	public static boolean talkToGirl_IsInit()
	{
		return s_bTalkInit;
	}

	/**
	 * True only when neither a task talk nor a default line is active, and cGame's current talk
	 * block is absent or finished.
	 */
	public static boolean IsTalkOver()
	{
		boolean isFinish = !((!s_bTalkInit && s_curDefaultTalk != null) || s_bTalkInit);
		if (isFinish)
		{
			isFinish = (cGame.s_curTalkBlock == null || cGame.s_curTalkBlock.isFinish());
		}
		return isFinish;
	}
}
