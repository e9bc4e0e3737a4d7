/*
 * Checks the one-minute, hunter and bubble modes through their status fields, the end window and
 * toasts.
 */
package cn.brironor.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.brironor.manager.HunterGame;
import cn.brironor.manager.MyGame;
import cn.brironor.manager.StatusView;

import com.belriren.letsfire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherModesTest extends FireTestBase {

	@Test
	public void oneMinuteShowsTheMinutesMarkerAndEndsAfterSixtyStepsWithExit() {
		MyGame game = startRound("gameQuick").getMyGame();
		StatusView status = (StatusView) game.statusListener;
		// In the one-minute mode, the minutes marker is opaque and the level number is
		// transparent.
		assertEquals(1f, status.levelMinutes.getAlpha(), 0);
		assertEquals(0f, status.levelNum_1.getAlpha(), 0);

		// After 50 seconds the round is still running; by 65 seconds it has ended with the exit
		// button.
		idle(50000);
		assertEquals(View.GONE, view(R.id.gameendwindow).getVisibility());
		idle(15000);
		assertEquals(View.VISIBLE, view(R.id.gameendwindow).getVisibility());
		assertEquals(GameConstant.BTN_EXIT, ((TextView) view(R.id.btnop)).getText().toString());
	}

	@Test
	public void hunterScoresOnlyTheWantedKind() {
		HunterGame game = (HunterGame) startRound("gameHunter").getMyGame();
		StatusView status = (StatusView) game.statusListener;
		// Hunter mode needs 181. Hitting a kind other than hunterTargetType scores nothing and
		// toasts Wrong target!, while the wanted kind scores 20.
		assertEquals(181, status.need);

		tapCentre(targetInField(game, game.hunterTargetType, false));
		idle(600);
		assertEquals(0, status.score);
		assertEquals("Wrong target!", ShadowToast.getTextOfLatestToast());

		tapCentre(targetInField(game, game.hunterTargetType, true));
		idle(600);
		assertEquals(20, status.score);
	}

	@Test
	public void bubbleMissIsFreeButAnEscapedBubbleCostsALife() {
		MyGame game = startRound("gamePop").getMyGame();
		StatusView status = (StatusView) game.statusListener;
		// Bubble mode needs 363. A miss keeps all five lives, but within 12 seconds an unpopped
		// bubble has cost at least one.
		assertEquals(363, status.need);

		float[] spot = emptySpot(game);
		tap(spot[0], spot[1]);
		assertEquals(5, status.life);
		idle(12000);
		assertTrue(status.life < 5);
	}
}
