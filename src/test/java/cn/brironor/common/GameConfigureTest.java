/*
 * Checks the high-score table kept by GameConfigure without starting Android. A helper renders
 * five ranks of one mode as text. One test fills a mode and then inserts a higher, a tied and a
 * too-low score. The other probes mode and rank indexes that lie outside the table.
 */
package cn.brironor.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameConfigureTest {

	/**
	 * Renders ranks 0 to 4 of a mode as rank:name=score, with the score cut to an int, e.g.
	 * 1:s90=90; the rank read back from each unit counts from 1.
	 */
	private static String board(GameConfigure configure, int mode) {
		StringBuilder board = new StringBuilder();
		for (int rank = 0; rank < 5; rank++) {
			ScoreUnit unit = configure.getHighScoreByType(mode, rank);
			board.append(unit.getRank()).append(':').append(unit.getName()).append('=').append((int) unit.getResult()).append(' ');
		}
		return board.toString().trim();
	}

	@Test
	public void rankedInsertShiftsLowerScoresDownAndATieDoesNotDisplace() {
		GameConfigure configure = new GameConfigure();
		for (int score = 50; score <= 90; score += 10) {
			configure.addHighScoreByType(1, new ScoreUnit(score, 1, "s" + score));
		}
		assertEquals("1:s90=90 2:s80=80 3:s70=70 4:s60=60 5:s50=50", board(configure, 1));

		// 75 lies between 80 and 70, so it takes rank 3, the entries below it move down one, and
		// s50 falls off the five.
		configure.addHighScoreByType(1, new ScoreUnit(75, 1, "new"));
		assertEquals("1:s90=90 2:s80=80 3:new=75 4:s70=70 5:s60=60", board(configure, 1));

		// A second 80 is placed after the existing 80 rather than before it, which pushes s60 out.
		configure.addHighScoreByType(1, new ScoreUnit(80, 1, "tie"));
		assertEquals("1:s90=90 2:s80=80 3:tie=80 4:new=75 5:s70=70", board(configure, 1));

		// 10 is below the lowest kept score of 70, so the board is left unchanged.
		configure.addHighScoreByType(1, new ScoreUnit(10, 1, "low"));
		assertEquals("1:s90=90 2:s80=80 3:tie=80 4:new=75 5:s70=70", board(configure, 1));
	}

	@Test
	public void modesAndRanksPastTheTableFallBackToTheFirst() {
		GameConfigure configure = new GameConfigure();
		// Mode 7 and mode 9 with rank 9 both land on mode 0, rank 0, so the score added under mode
		// 7 reads back from there; mode 3 still holds its initial entry named default.
		configure.addHighScoreByType(7, new ScoreUnit(30, 1, "far"));
		assertEquals("far", configure.getHighScoreByType(0, 0).getName());
		assertEquals("far", configure.getHighScoreByType(9, 9).getName());
		assertEquals("default", configure.getHighScoreByType(3, 0).getName());
	}
}
