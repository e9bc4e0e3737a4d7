// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

import android.widget.Toast;

import com.stickycoding.rokon.background.Background;

import java.util.ArrayList;

/**
 * Layers of sprites that the engine's loop updates each frame after onGameLoop. Layer sizes are
 * the game's plan only; nothing caps them.
 */
public class Scene {

	public RokonActivity activity;
	protected Background background;

	private final Layer[] layers;
	private boolean paused;

	public Scene(int layers, int layerSize) {
		this.layers = new Layer[layers];
		for (int i = 0; i < layers; i++) {
			this.layers[i] = new Layer();
		}
	}

	public Scene(int layers, int[] layerSizes) {
		this(layers, 0);
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public void add(int layer, Sprite sprite) {
		layers[layer].sprites.add(sprite);
	}

	public void remove(Sprite sprite) {
		for (Layer layer : layers) {
			layer.sprites.remove(sprite);
		}
	}

	public Layer getLayer(int layer) {
		return layers[layer];
	}

	/**
	 * Stops the loop's calls to onGameLoop and the sprites' updates until resume().
	 */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * One frame: the game's loop, then every sprite of every layer, over copies since the game
	 * adds and removes sprites as it goes.
	 */
	void frame() {
		if (paused)
			return;
		onGameLoop();
		for (Layer layer : layers) {
			for (Sprite sprite : new ArrayList<Sprite>(layer.sprites)) {
				sprite.onUpdate();
			}
		}
	}

	/**
	 * Hands a touch up to each touchable sprite under it.
	 */
	void touchUp(float x, float y, int action, int pointerCount, int pointerId) {
		for (Layer layer : layers) {
			for (Sprite sprite : new ArrayList<Sprite>(layer.sprites)) {
				if (sprite.isTouchable() && MathHelper.pointInRect(x, y, sprite.x, sprite.y, sprite.width, sprite.height))
					sprite.onTouchUp(x, y, action, pointerCount, pointerId);
			}
		}
	}

	public void toastLong(String message) {
		Toast.makeText(Rokon.getActivity(), message, Toast.LENGTH_LONG).show();
	}

	public void onReady() {
	}

	public void onGameLoop() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onKeyDown(int keyCode) {
	}

	public void onKeyUp(int keyCode) {
	}

	protected void onEndScene() {
	}

	public void onTouchDown(float x, float y, int action, int pointerCount, int pointerIndex) {
	}

	public void onTouchReal(float x, float y, int action, int pointerCount, int pointerIndex) {
	}
}
