// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreController extends RequestController {

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * Puts the score, for the session's user, on its mode's board.
	 */
	public void submitScore(Score score) {
		score.setUser(Session.getCurrentSession().getUser());
		Session.getCurrentSession().addScore(score);
		answerSuccess();
	}
}
