/*
 * Plays normal mode through touches on the game field and reads the outcome from StatusView fields
 * and the end window's texts. It covers centre hits, off-centre hits, misses, running out of
 * lives, meeting a level's need and the third level's big-target round. A round ends either on the
 * looper's clock or when the lives run out.
 */
package cn.brironor.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.brironor.fire.scene.GameScene2;
import cn.brironor.fireobject.Target;
import cn.brironor.manager.MyGame;
import cn.brironor.manager.NormalGame;
import cn.brironor.manager.StatusView;

import com.belriren.letsfire.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalModeTest extends FireTestBase {

	/**
	 * Text of a TextView found in the activity.
	 */
	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void centreHitsScoreInARowAMissCostsALifeAndTheCountdownEndsTheRound() {
		GameScene2 scene = startRound("gameNormal");
		MyGame game = scene.getMyGame();
		StatusView status = (StatusView) game.statusListener;
		// The first level needs 121 points.
		assertEquals(121, status.need);

		// Two centre hits in a row score 20 and then 40, so the streak doubles the second hit.
		hitCentres(game, 2);
		assertEquals(20 + 40, status.score);
		// A tap where no target is costs one of the five lives.
		float[] spot = emptySpot(game);
		tap(spot[0], spot[1]);
		assertEquals(4, status.life);

		// 21 seconds runs out the round's countdown; 60 is short of 121, so the end window offers
		// exit, and the best score shown is still 0.
		idle(21000);
		assertEquals(View.VISIBLE, view(R.id.gameendwindow).getVisibility());
		assertEquals("60", text(R.id.roundscore));
		assertEquals("0", text(R.id.highestscore));
		assertEquals(GameConstant.BTN_EXIT, text(R.id.btnop));

		// An end message without a round score keeps the last one.
		((Handler) field(fire, "myHandler")).sendEmptyMessage(GameConstant.SHOWEND);
		idle(100);
		assertEquals("60", text(R.id.roundscore));
	}

	@Test
	public void noLifeLeftEndsTheRoundAndItsResetShowsEveryLifeAgain() {
		MyGame game = startRound("gameNormal").getMyGame();
		StatusView status = (StatusView) game.statusListener;
		// Five misses use up all five lives, and 600 ms lets the next update show the end window.
		for (int i = 0; i < 5; i++) {
			float[] spot = emptySpot(game);
			tap(spot[0], spot[1]);
		}
		idle(600);
		assertEquals(View.VISIBLE, view(R.id.gameendwindow).getVisibility());
		assertEquals(GameConstant.BTN_EXIT, text(R.id.btnop));

		// The exit button resets the round to full lives, so updateLife(-1) then hides only the
		// first life marker, as read from each marker's private visible field.
		view(R.id.btnop).performClick();
		status.updateLife(-1);
		assertEquals(Arrays.asList(false, true, true, true, true), Arrays.asList(field(status.life1, "visible"),
				field(status.life2, "visible"), field(status.life3, "visible"), field(status.life4, "visible"),
				field(status.life5, "visible")));
	}

	@Test
	public void metNeedGoesOnAndTheThirdLevelIsTheBigTargetRound() {
		GameScene2 scene = startRound("gameNormal");
		NormalGame game = (NormalGame) scene.getMyGame();
		StatusView status = (StatusView) game.statusListener;

		// Four centre hits meet the first need, so the end window offers go on; level 2 then needs
		// 144.
		hitCentres(game, 4);
		idle(21000);
		assertEquals(GameConstant.BTN_GOON, text(R.id.btnop));
		view(R.id.btnop).performClick();
		assertEquals(2, status.level);
		assertEquals(144, status.need);

		idle(1000);
		// Four more hits pass level 2, and going on opens level 3, where specialGame is set and a
		// single big target is in play.
		hitCentres(game, 4);
		idle(21000);
		view(R.id.btnop).performClick();
		assertEquals(3, status.level);
		assertTrue(game.specialGame);

		int score = status.score;
		// Eleven taps on the big target's centre, 100 ms apart, end that round with a higher score
		// and no life lost.
		for (int i = 0; i < 11; i++) {
			idle(100);
			tapCentre(game.getBigTarget());
		}
		idle(600);
		assertEquals(View.VISIBLE, view(R.id.gameendwindow).getVisibility());
		assertTrue(status.score > score);
		assertEquals(5, status.life);
	}

	@Test
	public void offCentreHitsScoreByDistanceAndBreakTheStreak() {
		MyGame game = startRound("gameNormal").getMyGame();
		StatusView status = (StatusView) game.statusListener;

		hitCentres(game, 1);
		Target target = targetInField(game, 0, false);
		// 12 units right of centre scores 8 or 9 instead of 20, and 18 units below centre scores 6
		// or 7, so the points fall off with distance from the centre.
		tap(target.x + target.getWidth() / 2 + 12, target.y + target.getHeight() / 2);
		idle(600);
		assertTrue(status.score == 20 + 8 || status.score == 20 + 9);

		int score = status.score;
		target = targetInField(game, 0, false);
		tap(target.x + target.getWidth() / 2, target.y + target.getHeight() / 2 + 18);
		idle(600);
		assertTrue(status.score == score + 6 || status.score == score + 7);

		score = status.score;
		// The off-centre hits broke the streak, so a centre hit is worth 20 again rather than a
		// doubled amount.
		hitCentres(game, 1);
		assertEquals(score + 20, status.score);
	}
}
