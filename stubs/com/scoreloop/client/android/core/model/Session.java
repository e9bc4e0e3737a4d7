// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The player's session: its user and the boards of every mode, best score first.
 */
public class Session {

	private static Session current;

	private final User user = new User();
	private final HashMap<Integer, List<Score>> boards = new HashMap<Integer, List<Score>>();
	private boolean authenticated;

	static void open() {
		if (current == null)
			current = new Session();
	}

	public static Session getCurrentSession() {
		return current;
	}

	public User getUser() {
		return user;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public void authenticate() {
		authenticated = true;
	}

	public List<Score> getBoard(int mode) {
		List<Score> board = boards.get(mode);
		if (board == null) {
			board = new ArrayList<Score>();
			boards.put(mode, board);
		}
		return board;
	}

	/**
	 * Puts the score on its mode's board below those at least as good.
	 */
	public void addScore(Score score) {
		List<Score> board = getBoard(score.getMode());
		int index = 0;
		while (index < board.size() && board.get(index).getResult() >= score.getResult())
			index++;
		board.add(index, score);
	}
}
