package cn.brironor.fireinterface;

/**
 * Receives score, need, life and level changes; the getters return the current values.
 */
public interface IStatusListener {
	
	public int getScore();	//	得到分数
	
	public int getNeed();	//	得到需要
	
	public void updateScore(int _Score);	//	更新分数
	
	public void updateNeed(int _need);	//	更新需要
	
	public void updateLife(int _life);	//	更新命数
	
	public void updateLevel(int _level);	//	更新等级
}
