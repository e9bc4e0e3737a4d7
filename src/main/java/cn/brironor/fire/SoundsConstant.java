/*
 * Ids 0 to 6 that Fire pairs with sound files in onLoadComplete and passes to
 * AudioController.playSound.
 */
package cn.brironor.fire;

public class SoundsConstant {
	public static final int SOUND_FIRE = 0;
	public static final int SOUND_READY = 1;
	public static final int SOUND_GO = 2;
	public static final int SOUND_NEXTLEVEL = 3;
	public static final int SOUND_REACHNEED = 4;
	public static final int SOUND_CENTRE = 5;
	public static final int SOUND_GAMEOVER = 6;
}
