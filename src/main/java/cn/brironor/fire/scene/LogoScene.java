/*
 * A one-layer scene that only stores the Handler it is given; its ready, loop, key, pause and
 * resume handlers do nothing.
 */
package cn.brironor.fire.scene;

import android.os.Handler;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

public class LogoScene extends Scene{
	private Sprite logo;
	private Handler myHandler;
	public LogoScene(Handler p_handler)
	{
		super(1,1);
		myHandler = p_handler;
	}
	
	public void onReady()
	{
	}

	@Override
	public void onGameLoop() {
		
	}
	
	public void onKeyDown(int p_key){
		
	}
	
	public void onKeyUp(int p_key){
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
				
	}
}
