// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Hosts the game: a surface with the interface views over it, the current scene, and the loop
 * that runs on the main thread one frame at a time.
 */
public class RokonActivity extends Activity {

	private static final int FRAME_MILLIS = 20;

	private static float gameWidth, gameHeight;
	static String graphicsPath = "";

	private final Handler loop = new Handler(Looper.getMainLooper());
	private View surface;
	private RelativeLayout overlay;
	private Scene scene;

	private final Runnable frame = new Runnable() {
		public void run() {
			Time.update();
			if (scene != null)
				scene.frame();
			loop.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Rokon.activity = this;
		onCreate();
		loop.post(new Runnable() {
			public void run() {
				onLoadComplete();
			}
		});
	}

	/**
	 * The game's own start, called from onCreate(Bundle).
	 */
	public void onCreate() {
	}

	/**
	 * Called once after onCreate has returned.
	 */
	public void onLoadComplete() {
	}

	public void forceFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forceLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void setGameSize(float width, float height) {
		gameWidth = width;
		gameHeight = height;
	}

	public static float getGameWidth() {
		return gameWidth;
	}

	public static float getGameHeight() {
		return gameHeight;
	}

	public void setDrawPriority(int priority) {
	}

	public void setGraphicsPath(String path) {
		graphicsPath = path;
	}

	/**
	 * Sets the content, the game surface with the interface over it, and starts the loop.
	 */
	public void createEngine(boolean fixedSize) {
		FrameLayout content = new FrameLayout(this);
		surface = new View(this);
		overlay = new RelativeLayout(this);
		content.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		content.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		setContentView(content);
		Time.start();
		loop.postDelayed(frame, FRAME_MILLIS);
	}

	public RelativeLayout getInterface() {
		return overlay;
	}

	public Scene getScene() {
		return scene;
	}

	/**
	 * Ends the scene before it and readies the new one.
	 */
	public void setScene(Scene scene) {
		if (this.scene != null)
			this.scene.onEndScene();
		this.scene = scene;
		scene.activity = this;
		scene.onReady();
	}

	/**
	 * Ends the loop.
	 */
	public void dispose() {
		loop.removeCallbacks(frame);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dispose();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (scene != null)
			scene.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (scene != null)
			scene.onResume();
	}

	/**
	 * Maps the touch from the surface to the game's size and hands it to the scene.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scene == null || surface.getWidth() == 0 || surface.getHeight() == 0)
			return false;
		float x = event.getX() * gameWidth / surface.getWidth();
		float y = event.getY() * gameHeight / surface.getHeight();
		int action = event.getAction();
		scene.onTouchReal(x, y, action, event.getPointerCount(), event.getPointerId(0));
		if (action == MotionEvent.ACTION_DOWN)
			scene.onTouchDown(x, y, action, event.getPointerCount(), event.getPointerId(0));
		else if (action == MotionEvent.ACTION_UP)
			scene.touchUp(x, y, action, event.getPointerCount(), event.getPointerId(0));
		return true;
	}
}
