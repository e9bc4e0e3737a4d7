/*
 * Base for game modes, holding the live target list, a queue of sprites awaiting removal from the
 * scene, and the current status code. Lifecycle calls set gameStatus, forward the call to the
 * IGameControl, and manage the lists. Score, level and need changes go to the IStatusListener.
 * Subclasses call update() once per frame.
 */
package cn.brironor.manager;

import cn.brironor.fire.GameConstant;
import cn.brironor.fireinterface.IGameControl;
import cn.brironor.fireinterface.IStatusListener;

import com.stickycoding.rokon.Sprite;

import java.util.LinkedList;

public abstract class MyGame implements IGameControl {
	
	public LinkedList<Sprite> objList;//target list
	public LinkedList<Sprite> invalidObj;//sprites waiting to be removed from the scene
	public int touchDownCount = 0;
	public int gameStatus = 0;//0:NONE 1:NEW 2:CONTINUE 3:LEVEL 4:PAUSE 5:END 6:EXIT
	public int gameType = -1;
	
	public IGameControl gameControl;
	public IStatusListener statusListener;
	
	public MyGame(IStatusListener sl,IGameControl gc){
		this.gameControl = gc;
		this.statusListener = sl;
	}
	
	public abstract void update();
	
	/**
	 * Creates the list on first use if startGame() has not yet built one.
	 */
	public LinkedList<Sprite> getList(){
		if(objList == null){
			objList = new LinkedList<Sprite>();
		}
		return objList;
	}
	
	/**
	 * Need falls by each score while it is nonzero, and a need of 0 is left alone. For example,
	 * need 10 and n 3 give 7. Need 2 and n 3 give -1, which keeps falling on later scores.
	 */
	public void checkScore(int n){
		statusListener.updateScore(n);
		if(statusListener.getNeed() != 0)
			statusListener.updateNeed(statusListener.getNeed() - n);
	}
	
	public void checkLevel(int n){
		statusListener.updateLevel(n);
	}
	
	public void checkNeed(int n){
		statusListener.updateNeed(n);
	}
	
	public void nextLevel() {
		GameSeed.reset();
		gameStatus = GameConstant.ONGAME;
		gameControl.nextLevel();
	}

	public void continueGame() {
		gameStatus = GameConstant.CONTINUEGAME;
		gameControl.continueGame();
	}

	/**
	 * objList and invalidObj are created in startGame(), so startGame() must run before endGame()
	 * or exitGame().
	 */
	public void endGame() {
		gameStatus = GameConstant.ENDGAME;
		gameControl.endGame();
		objList.clear();
		invalidObj.clear();
		
	}

	public void exitGame(){
		gameStatus = GameConstant.EXITGAME;
		gameControl.exitGame();
		objList.clear();
		invalidObj.clear();
	}

	public void pauseGame() {
		gameStatus = GameConstant.PAUSEGAME;
		gameControl.pauseGame();
	}

	public void startGame() {
		gameStatus = GameConstant.STARTGAME;
		gameControl.startGame();
		// Each start replaces both lists with new empty ones and resets GameSeed.
		objList = new LinkedList<Sprite>();
		invalidObj = new LinkedList<Sprite>();
		GameSeed.reset();
	}
}
