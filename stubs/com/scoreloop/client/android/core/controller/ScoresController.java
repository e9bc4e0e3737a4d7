// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one mode's board, best first, ranks counted from 1.
 */
public class ScoresController extends RequestController {

	private int mode;
	private int rangeLength = 25;
	private int start;
	private List<Score> scores = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	public List<Score> getScores() {
		return scores;
	}

	/**
	 * The page that holds the user's best score in the mode, or the top page.
	 */
	public void loadRangeForUser(User user) {
		List<Score> board = Session.getCurrentSession().getBoard(mode);
		int index = 0;
		while (index < board.size() && board.get(index).getUser() != user)
			index++;
		load(index < board.size() ? index / rangeLength * rangeLength : 0);
	}

	public void loadRangeAtRank(int rank) {
		load(rank - 1);
	}

	public boolean hasPreviousRange() {
		return start > 0;
	}

	public void loadPreviousRange() {
		load(Math.max(0, start - rangeLength));
	}

	public boolean hasNextRange() {
		return start + rangeLength < Session.getCurrentSession().getBoard(mode).size();
	}

	public void loadNextRange() {
		load(start + rangeLength);
	}

	private void load(int start) {
		List<Score> board = Session.getCurrentSession().getBoard(mode);
		this.start = start;
		scores = new ArrayList<Score>();
		for (int i = start; i < Math.min(board.size(), start + rangeLength); i++) {
			Score score = board.get(i);
			score.setRank(i + 1);
			scores.add(score);
		}
		answerSuccess();
	}
}
