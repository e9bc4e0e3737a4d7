/*
 * Runs Fire from launch. After the logo, the mode scene appears with the ad view and music. High
 * scores written before a pause are read back once the settings singleton has been cleared.
 */
package cn.brironor.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.brironor.common.AudioController;
import cn.brironor.common.GameConfigure;
import cn.brironor.common.ScoreUnit;
import cn.brironor.fire.scene.ModeScene;

import com.belriren.letsfire.R;
import com.stickycoding.rokon.audio.RokonMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends FireTestBase {

	@Test
	public void logoThenModeSceneAfterThreeSeconds() {
		// Before the looper has run, the logo shows; 3500 ms of looper time later the mode scene
		// has replaced it.
		assertEquals(View.VISIBLE, view(R.id.ImageView01).getVisibility());
		idle(3500);
		assertTrue(fire.getScene() instanceof ModeScene);
		assertEquals(View.GONE, view(R.id.ImageView01).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.adview).getVisibility());
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		AudioController.playSound(SoundsConstant.SOUND_GAMEOVER, false);
	}

	@Test
	public void savedHighScoresAreReadBackByANewStart() {
		GameConfigure.getInstance(fire).addHighScoreByType(2, new ScoreUnit(150, 1, "ann"));
		// Pausing the activity is what must write the settings out; clearing the static instance
		// then makes getInstance build a new one that has to load them.
		controller.pause();

		setStatic(GameConfigure.class, "instance", null);
		ScoreUnit best = GameConfigure.getInstance(fire).getHighScoreByType(2, 0);
		assertEquals("ann", best.getName());
		assertEquals(150, best.getResult(), 0);
	}
}
