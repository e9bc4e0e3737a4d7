/*
 * Exercises HighScoreActivity against the in-memory leaderboard and GameConfigure's local table.
 * It covers the local board for each mode, flinging between modes, paging the online board, and
 * the submit form opened from a finished round, including its email check and cancel. Each
 * activity that Fire starts is built by hand from the started intent. Rows are read from the list
 * adapter as maps keyed by name, score and rank.
 */
package com.belriren.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.brironor.common.GameConfigure;
import cn.brironor.common.ScoreUnit;
import cn.brironor.fire.FireTestBase;
import cn.brironor.manager.MyGame;

import com.belriren.letsfire.R;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest extends FireTestBase {

	/**
	 * The activity last opened by open(), which the helpers below act on.
	 */
	private HighScoreActivity scores;

	/**
	 * Checks the intent's target, builds the activity through setup, then idles 100 ms so that
	 * leaderboard answers posted to the main looper are delivered.
	 */
	private HighScoreActivity open(Intent intent) {
		assertEquals(HighScoreActivity.class.getName(), intent.getComponent().getClassName());
		scores = Robolectric.buildActivity(HighScoreActivity.class, intent).setup().get();
		idle(100);
		return scores;
	}

	private ListAdapter rows() {
		return ((ListView) scores.findViewById(R.id.list_view)).getAdapter();
	}

	private Object cell(int row, String key) {
		return ((Map<?, ?>) rows().getItem(row)).get(key);
	}

	/**
	 * Sends a lone ACTION_UP at (5,5) to the view; the tests use this to switch between the local
	 * and online tabs.
	 */
	private void touchUp(int id) {
		long now = SystemClock.uptimeMillis();
		scores.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		idle(100);
	}

	private void click(int id) {
		scores.findViewById(id).performClick();
		idle(100);
	}

	/**
	 * A down, move and up along y=100, 20 ms long, handed straight to the activity's onTouchEvent;
	 * a fromX greater than toX makes a leftward fling.
	 */
	private void fling(float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		scores.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		scores.onTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		scores.onTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void localBoardFlingsBetweenModesAndTheOnlineBoardPages() {
		GameConfigure configure = GameConfigure.getInstance(fire);
		// Six local scores from 10 to 60 go into mode 0, so the five-row board keeps 60 down to 20
		// and drops p1; mode 1 gets a single entry.
		for (int i = 1; i <= 6; i++) {
			configure.addHighScoreByType(0, new ScoreUnit(i * 10, 1, "p" + i));
		}
		configure.addHighScoreByType(1, new ScoreUnit(77, 1, "q"));
		RequestControllerObserver ignore = new RequestControllerObserver() {
			public void requestControllerDidReceiveResponse(RequestController controller) {
			}

			public void requestControllerDidFail(RequestController controller, Exception exception) {
			}
		};
		// Seven online scores from 1 to 7 go on mode 1's board for the session user; the observer
		// ignores the replies.
		for (int i = 1; i <= 7; i++) {
			Score score = new Score((double) i, null);
			score.setMode(1);
			new ScoreController(ignore).submitScore(score);
		}

		shadowOf(fire).clickMenuItem(R.id.mode_highscore);
		open(shadowOf(fire).getNextStartedActivity());
		assertEquals(5, rows().getCount());
		assertEquals("p6", cell(0, "name"));
		assertEquals(20.0, cell(4, "score"));
		// On the local board the next button is invisible.
		assertEquals(View.INVISIBLE, scores.findViewById(R.id.btn_next).getVisibility());

		// After one leftward and two rightward flings, the board shows mode 1, titled 1 Minute
		// Mode, with q on top.
		fling(300, 100);
		fling(100, 300);
		fling(100, 300);
		assertEquals("1 Minute Mode", ((TextView) scores.findViewById(R.id.txtview_playmode)).getText().toString());
		assertEquals("q", cell(0, "name"));

		// The online board shows five of the seven scores, best first. Prev on the first page and
		// next on the last page toast instead of loading, next shows ranks 6 and 7, and top
		// returns to rank 1.
		touchUp(R.id.txtview_online);
		assertEquals(5, rows().getCount());
		assertEquals(7.0, cell(0, "score"));
		click(R.id.btn_prev);
		assertEquals("Already at the top of leaderboard", ShadowToast.getTextOfLatestToast());
		click(R.id.btn_next);
		assertEquals(2, rows().getCount());
		assertEquals(6, cell(0, "rank"));
		click(R.id.btn_next);
		assertEquals("Already at the tail of leaderboard", ShadowToast.getTextOfLatestToast());
		click(R.id.btn_top);
		assertEquals(1, cell(0, "rank"));

		// Switching back to the local tab keeps the mode picked by the flings.
		touchUp(R.id.txtview_local);
		assertEquals("q", cell(0, "name"));
	}

	/**
	 * Plays one normal round with a single centre hit worth 20, lets the countdown end it, and
	 * opens the form from the end window's submit button.
	 */
	private void finishRoundAndSubmit() {
		MyGame game = startRound("gameNormal").getMyGame();
		hitCentres(game, 1);
		idle(21000);
		fire.findViewById(R.id.btn_submit).performClick();
		open(shadowOf(fire).getNextStartedActivity());
	}

	/**
	 * Fills the form's name and email fields and presses its submit button.
	 */
	private void fillIn(String name, String email) {
		((EditText) scores.findViewById(R.id.edt_name)).setText(name);
		((EditText) scores.findViewById(R.id.edt_email)).setText(email);
		click(R.id.btn_submit);
	}

	@Test
	public void submitKeepsTheScoreLocallyAndOnlineThenShowsTheOnlineBoard() {
		finishRoundAndSubmit();
		// A malformed address is refused with a toast and nothing is stored, so mode 0's top local
		// score is still 0.
		fillIn("ann", "bad-address");
		assertEquals("Invalid email format, please check!", ShadowToast.getTextOfLatestToast());
		assertEquals(0.0, GameConfigure.getInstance(fire).getHighScoreByType(0, 0).getResult(), 0);

		// A valid address stores 20 under ann both online, where the board shows one row, and in
		// the local table.
		fillIn("ann", "ann@example.org");
		assertEquals(1, rows().getCount());
		assertEquals("ann", cell(0, "name"));
		assertEquals(20.0, cell(0, "score"));
		ScoreUnit best = GameConfigure.getInstance(fire).getHighScoreByType(0, 0);
		assertEquals("ann", best.getName());
		assertEquals(20.0, best.getResult(), 0);
	}

	@Test
	public void cancelShowsTheLocalBoard() {
		finishRoundAndSubmit();
		// Cancel drops the form, whose name field no longer exists, and shows the five-row local
		// board with the top button invisible.
		click(R.id.btn_cancel);
		assertEquals(5, rows().getCount());
		assertEquals(View.INVISIBLE, scores.findViewById(R.id.btn_top).getVisibility());
		assertTrue(scores.findViewById(R.id.edt_name) == null);
	}
}
