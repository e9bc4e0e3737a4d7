/*
 * Holds one high-score entry: a numeric result, a rank and a player name. The result and name can
 * be overwritten in place, while the rank stays as constructed. Its readObject and writeObject
 * hooks only apply default serialization, so all three fields are stored.
 */
package cn.brironor.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ScoreUnit implements Serializable {

	private double mResult;
	private int mRank;
	private String mName;
	
	public ScoreUnit(double result, int rank, String name) {
		mResult = result;
		mRank = rank;
		mName = name;
	}
	
	public int getRank() {
		return mRank;
	}
	
	public double getResult() {
		return mResult;
	}
	
	public String getName() {
		return mName;
	}
	
	public void setResult(double value) {
		this.mResult = value;
	}
	
	public void setName(String str) {
		this.mName = str;
	}
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
