/*
 * Keeps one process-wide high-score table of four modes with five ranks each and stores it as one
 * serialized object in a private app file. getInstance loads it lazily and falls back to a fresh
 * all-zero table when the file is absent or unreadable. addHighScoreByType edits the table in
 * memory, and saveConfigure writes the shared instance back. Both score methods fold a mode or
 * rank above its upper limit to 0.
 */
package cn.brironor.common;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class GameConfigure implements Serializable {
	
	// static
	private static String configurefilename = "HitIt.conf";
	private static transient GameConfigure instance = null;
	
	private final int MODE_COUNT = 4;
	private final int RANK_COUNT = 5;

	/**
	 * One row per mode with index 0 the best; rank labels 1 to 5 are set here and kept, since
	 * updates only change name and result.
	 */
	private ScoreUnit[][] localscores = { { new ScoreUnit(0, 1, "default"),
			new ScoreUnit(0, 2, "default"), new ScoreUnit(0, 3, "default"),
			new ScoreUnit(0, 4, "default"), new ScoreUnit(0, 5, "default") },
			{ new ScoreUnit(0, 1, "default"), new ScoreUnit(0, 2, "default"),
					new ScoreUnit(0, 3, "default"),
					new ScoreUnit(0, 4, "default"),
					new ScoreUnit(0, 5, "default") },
			{ new ScoreUnit(0, 1, "default"), new ScoreUnit(0, 2, "default"),
					new ScoreUnit(0, 3, "default"),
					new ScoreUnit(0, 4, "default"),
					new ScoreUnit(0, 5, "default") },
			{ new ScoreUnit(0, 1, "default"), new ScoreUnit(0, 2, "default"),
					new ScoreUnit(0, 3, "default"),
					new ScoreUnit(0, 4, "default"),
					new ScoreUnit(0, 5, "default") } };

	public static synchronized GameConfigure getInstance(Context context) {
		if (instance == null) {
			try (FileInputStream fis = context.openFileInput(configurefilename);
					ObjectInputStream ois = new ObjectInputStream(fis)) {
				instance = (GameConfigure) ois.readObject();
			} catch (Exception e) {
				instance = new GameConfigure();
			}
		}

		return instance;
	}

	
	// methods
	public GameConfigure() {

	}

	/**
	 * Errors are logged, not thrown. A half-written file makes the next getInstance fall back to
	 * defaults.
	 */
	public void saveConfigure(Context context) {
		try (FileOutputStream fos = context.openFileOutput(
					configurefilename, Context.MODE_PRIVATE);
				ObjectOutputStream objectoutputStream = new ObjectOutputStream(fos)) {
			// Writes the static instance rather than this, so it saves the table handed out by
			// getInstance.
			objectoutputStream.writeObject(instance);
			Log.i("Letsfire", "saveConfigure");
		} catch (Exception ex) {
			Log.e("Letsfire", "saveConfigure failed", ex);
		}

	}

	public ScoreUnit getHighScoreByType(int t, int rank) {
		int type, r;

		// For example t = 7 reads mode 0, and rank 9 reads the top slot.
		if (t > MODE_COUNT - 1)
			type = 0;
		else
			type = t;

		if (rank > RANK_COUNT - 1)
			r = 0;
		else
			r = rank;

		return localscores[type][r];
	}

	public void addHighScoreByType(int inType, ScoreUnit u) {
		int type;

		if (inType > MODE_COUNT - 1)
			type = 0;
		else
			type = inType;

		// Finds the first slot the new score strictly beats, so a tie goes below the existing
		// entry. With 90, 80, 70, 60, 50 and a new 75, i is 2: slots 3 to 4 take the values of 2
		// to 3, 50 drops out, and the row becomes 90, 80, 75, 70, 60. Values are copied rather
		// than objects moved, so each slot keeps its rank, and a score beating none changes
		// nothing.
		for (int i = 0; i < RANK_COUNT; i++) {
			if (u.getResult() > localscores[type][i].getResult()) {
				if (i < RANK_COUNT - 1) {
					for (int j = RANK_COUNT - 1; j > i; j--) {
						localscores[type][j].setName(localscores[type][j - 1]
								.getName());
						localscores[type][j].setResult(localscores[type][j - 1]
								.getResult());
					}
				}

				localscores[type][i].setName(u.getName());
				localscores[type][i].setResult(u.getResult());
				break;
			}
		}
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
