package cn.brironor.fireinterface;

/*
 * 游戏控制接口
 */
public interface IGameControl {
	/**
	 * Game flow actions that every game controller must implement.
	 */
	public void startGame();	//	游戏开始
	
	public void pauseGame();	//	游戏暂停
	
	public void endGame();	//	游戏结束
	
	public void continueGame();	//	游戏继续
	
	public void exitGame();	//	退出游戏
	
	public void nextLevel();	//	进入下个等级
}
