/*
 * Shared int and string codes for game types, scenes, end-window button labels, handler message
 * ids, game states, speed changes and attachments. Values repeat across groups (SHOWEND and
 * CONTINUEGAME are both 2, GAMEVIEW and PAUSEGAME both 4), so a value is unique only within its
 * own group.
 */
package cn.brironor.fire;

public class GameConstant {

	/**
	 * MyGame.gameStatus runs from STARTGAME 1 to EXITGAME 6.
	 */
	public static final int STARTGAME = 1;

	public static final int MODE_SHOWDOOR = 0;

	/**
	 * Fire subtracts 1 from these for the high score mode index, so GAME_NORMAL maps to 0 and
	 * GAME_BUBBLE to 3.
	 */
	public static final int GAME_NORMAL = 1;
	public static final int GAME_MINUTES = 2;
	public static final int GAME_HUNTER = 3;
	public static final int GAME_BUBBLE = 4;

	/**
	 * Used both as the end window's button label and as the value Fire compares that label
	 * against.
	 */
	public static final String BTN_EXIT = "Exit";
	public static final String BTN_GOON = "Go On";

	public static final int STATES_RUNNING = 0;
	public static final int STATES_PAUSED = 1;

	/**
	 * Values of Fire.sceneType, which starts at -1 and so matches neither.
	 */
	public static final int SCENE_MODE = 1;
	public static final int SCENE_GAME = 2;

	public static final int AIRSCREW_X = 1;
	public static final int AIRSCREW_Y = 2;

	public static final int CONTINUEGAME = 2;
	public static final int SHOWEND = 2;

	public static final int ENDGAME = 5;

	public static final int ONGAME = 3;
	public static final int PAUSEGAME = 4;
	public static final int GAMEMODEVIEW = 1;
	public static final int GAMEVIEW = 4;
	public static final int OPTIONRESET = 3;
	public static final int SHOWSTATUSVIEW = 5;
	public static final int UPDATESTATUS = 6;
	public static final int LOGOVISIBILITY = 0;
	public static final int HIGHSCORERESET = 9;

	public static final int EXITGAME = 6;

	public static final int SOUND_CENTRE = 7;
	public static final int SOUND_REACHNEED = 8;

	/**
	 * SPEED_MIN 0 and SPEED_MAX 13 bracket the other speed codes, which use each value from 1 to
	 * 12 once.
	 */
	public static final int SPEED_MAX = 13;
	public static final int SPEED_MIN = 0;
	public static final int SPEED_CV_UP = 1;
	public static final int SPEED_ACC_UP = 2;
	public static final int SPEED_VAR_UP = 3;
	public static final int SPEED_VAR_DOWN = 4;
	public static final int SPEED_CV_DOWN = 5;
	public static final int SPEED_ACC_DOWN = 10;
	public static final int SPEED_CV_LEFT = 8;
	public static final int SPEED_ACC_LEFT = 11;
	public static final int SPEED_VAR_LEFT = 6;
	public static final int SPEED_CV_RIGHT = 9;
	public static final int SPEED_ACC_RIGHT = 12;
	public static final int SPEED_VAR_RIGHT = 7;

	public static final int ATTACHMENT_BALLOON = 1;
	public static final int ATTACHMENT_AIRSCREW = 2;
	public static final int ATTACHMENT_BOOSTER = 3;
	public static final int ATTACHMENT_PARACHUTE = 4;
	public static final int ATTACHMENT_BUBBLE = 5;
	public static final int ATTACHMENT_BIG = 6;
	public static final int ATTACHMENT_SCORE = 7;
	
	/**
	 * Lists only the first four attachment kinds, leaving out bubble, big and score.
	 */
	public static final int HUNTERTARGET[] = {
		ATTACHMENT_BALLOON,ATTACHMENT_AIRSCREW,ATTACHMENT_BOOSTER,ATTACHMENT_PARACHUTE
	};
}
