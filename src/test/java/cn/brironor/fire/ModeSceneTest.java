/*
 * Walks through the mode scene's start window. Picking a mode shows that mode's help text, and OK
 * starts a round of its game type with the ad view hidden and round-only menu items. The window's
 * exit button closes it, and another mode can then be picked.
 */
package cn.brironor.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.view.Menu;

import cn.brironor.fire.scene.GameScene2;
import cn.brironor.fireobject.Target;

import com.belriren.letsfire.R;
import com.stickycoding.rokon.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeSceneTest extends FireTestBase {

	/**
	 * Text of the start window's help view.
	 */
	private String helpText() {
		return ((TextView) view(R.id.tv_gamestart_help)).getText().toString();
	}

	@Test
	public void pickedModeShowsItsHelpAndOkStartsItsRound() {
		idle(3500);
		pickMode("gameHunter");
		assertEquals(View.VISIBLE, view(R.id.gamestartwindow).getVisibility());
		assertEquals(fire.getString(R.string.help_game_hunter), helpText());

		// There is no idle after the click, because the scene switch has already happened when
		// performClick returns.
		view(R.id.btn_start_ok).performClick();
		GameScene2 scene = (GameScene2) fire.getScene();
		assertEquals(GameConstant.GAME_HUNTER, scene.getMyGame().gameType);
		assertEquals(View.GONE, view(R.id.adview).getVisibility());
		// A PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill, so the test can see
		// which items it shows during a round.
		Menu menu = new PopupMenu(fire, view(R.id.adview)).getMenu();
		fire.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.game_back).isVisible());
		assertFalse(menu.findItem(R.id.mode_option).isVisible());

		// Four seconds into the round, at least one sprite has come inside the GAME_WIDTH by
		// GAME_HEIGHT field.
		idle(4000);
		boolean inField = false;
		for (Sprite sprite : scene.getMyGame().getList()) {
			inField |= sprite.x > 0 && sprite.x < Fire.GAME_WIDTH && sprite.y > 0 && sprite.y < Fire.GAME_HEIGHT;
		}
		assertTrue(inField);
	}

	@Test
	public void exitClosesTheStartWindowForGoodAndAnotherModeCanBePicked() {
		idle(3500);
		pickMode("gameNormal");
		assertEquals(fire.getString(R.string.help_game_normal), helpText());
		// Three seconds after exit, the window stays gone; picking another mode opens it again
		// with that mode's help.
		view(R.id.btn_start_exit).performClick();
		idle(3000);
		assertEquals(View.GONE, view(R.id.gamestartwindow).getVisibility());

		pickMode("gamePop");
		assertEquals(View.VISIBLE, view(R.id.gamestartwindow).getVisibility());
		assertEquals(fire.getString(R.string.help_game_bubble), helpText());
	}
}
