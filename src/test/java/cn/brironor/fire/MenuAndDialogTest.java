/*
 * Drives Fire's back key, menu items and dialog buttons. Back during a round pauses it behind a
 * confirm view, and the menu's back item leaves a round. Back on the mode scene asks to exit, the
 * mute options persist across a restart, and the more-games entry leads to a store search. Target
 * positions show whether a round is moving.
 */
package cn.brironor.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.brironor.fire.scene.ModeScene;
import cn.brironor.manager.MyGame;

import com.belriren.Utils.MoreGamesList;
import com.belriren.letsfire.R;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.audio.RokonMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAndDialogTest extends FireTestBase {

	/**
	 * Sends a back press straight to the activity's onKeyDown, not through the view tree.
	 */
	private void back() {
		fire.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Joins every target's x,y into one string; two equal strings taken at different times mean no
	 * target moved in between.
	 */
	private String positions(MyGame game) {
		StringBuilder all = new StringBuilder();
		for (Sprite target : game.getList()) {
			all.append(target.x).append(',').append(target.y).append(' ');
		}
		return all.toString();
	}

	@Test
	public void backInARoundPausesItCancelResumesAndOkLeavesSaving() {
		MyGame game = startRound("gameNormal").getMyGame();
		idle(3000);
		back();
		assertEquals(View.VISIBLE, view(R.id.gamebackview).getVisibility());
		// While the back view shows, two seconds of looper time leave every target where it was.
		String paused = positions(game);
		idle(2000);
		assertEquals(paused, positions(game));

		view(R.id.btn_back_cancel).performClick();
		assertEquals(View.GONE, view(R.id.gamebackview).getVisibility());
		idle(1000);
		assertFalse(paused.equals(positions(game)));

		// The second back press closes the view the first one opened, so the round keeps running.
		back();
		back();
		assertEquals(View.GONE, view(R.id.gamebackview).getVisibility());
		paused = positions(game);
		idle(1000);
		assertFalse(paused.equals(positions(game)));

		back();
		// OK returns to the mode scene and writes the settings file HitIt.conf.
		view(R.id.btn_back_ok).performClick();
		idle(100);
		assertTrue(fire.getScene() instanceof ModeScene);
		assertTrue(fire.getFileStreamPath("HitIt.conf").exists());
	}

	@Test
	public void menuBackLeavesTheRound() {
		startRound("gamePop");
		// The menu's back item ends the round with no confirm view in between.
		shadowOf(fire).clickMenuItem(R.id.game_back);
		idle(100);
		assertTrue(fire.getScene() instanceof ModeScene);
	}

	@Test
	public void backOnTheModeSceneAsksToExitAndCancelCloses() {
		idle(3500);
		back();
		assertEquals(View.VISIBLE, view(R.id.gameexitview).getVisibility());
		view(R.id.btn_exit_cancel).performClick();
		assertEquals(View.GONE, view(R.id.gameexitview).getVisibility());
	}

	@Test
	public void optionsFlipMuteAndKeepItAcrossAStart() {
		idle(3500);
		// The option view opens from the mode scene's menu, and the music button starts with the
		// MusicMute_ON text.
		shadowOf(fire).clickMenuItem(R.id.mode_option);
		idle(100);
		assertEquals(View.VISIBLE, view(R.id.gameoptionview).getVisibility());
		Button music = view(R.id.btn_option_music), sound = view(R.id.btn_option_sound);
		assertEquals(fire.getString(R.string.MusicMute_ON), music.getText().toString());
		// One click on each button flips it to its OFF text and stops the music player.
		music.performClick();
		sound.performClick();
		idle(100);
		assertEquals(fire.getString(R.string.MusicMute_OFF), music.getText().toString());
		assertEquals(fire.getString(R.string.SoundMute_OFF), sound.getText().toString());
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());

		// The activity is torn down and launch() clears the statics, so the OFF texts seen after
		// the new start can only come from stored settings.
		controller.pause().stop().destroy();
		launch();
		idle(3500);
		shadowOf(fire).clickMenuItem(R.id.mode_option);
		idle(100);
		assertEquals(fire.getString(R.string.MusicMute_OFF), ((Button) view(R.id.btn_option_music)).getText().toString());
		assertEquals(fire.getString(R.string.SoundMute_OFF), ((Button) view(R.id.btn_option_sound)).getText().toString());
	}

	@Test
	public void moreGamesListsItsEntryAndATapAsksForTheStore() {
		idle(3500);
		shadowOf(fire).clickMenuItem(R.id.mode_moregames);
		// The menu item starts MoreGamesList; Robolectric does not run started activities, so the
		// test builds that activity from the same intent.
		Intent intent = shadowOf(fire).getNextStartedActivity();
		assertEquals(MoreGamesList.class.getName(), intent.getComponent().getClassName());

		MoreGamesList list = Robolectric.buildActivity(MoreGamesList.class, intent).setup().get();
		// The more_games array holds one title here, and tapping it starts an ACTION_VIEW market
		// search for the app name.
		assertEquals(1, list.getListView().getCount());
		shadowOf(list.getListView()).performItemClick(0);
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=" + fire.getString(R.string.app_name), store.getDataString());
	}
}
