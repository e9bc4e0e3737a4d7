// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which no registry serves: the parts the game calls, drawing nothing.
package com.stickycoding.rokon;

/**
 * A textured rectangle. Speed and acceleration act frame by frame in onUpdate; timed effects
 * (fade, rotate, move, scale) take their end values at once.
 */
public class Sprite {

	public float x, y, width, height;

	private float speedX, speedY, accelerationX, accelerationY;
	private float alpha = 1, rotation;
	private boolean visible = true, touchable;
	private Texture texture;
	private int tile;

	public Sprite(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setTexture(Texture texture) {
		setTextureTile(texture, 0);
	}

	public void setTextureTile(Texture texture, int tile) {
		this.texture = texture;
		this.tile = tile;
	}

	public void setTextureTile(int tile) {
		this.tile = tile;
	}

	public void centre(float x, float y) {
		this.x = x - width / 2;
		this.y = y - height / 2;
	}

	public void show() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void fade(float alpha, int time) {
		this.alpha = alpha;
	}

	public void fade(float alpha, int time, int type) {
		this.alpha = alpha;
	}

	public void rotate(float angle) {
		rotation += angle;
	}

	public void rotateTo(float angle, int direction, int time, int type) {
		rotation = angle;
	}

	public void rotateAboutPoint(float x, float y) {
	}

	public void rotateAboutCentre() {
	}

	public void setSpeed(float x, float y) {
		speedX = x;
		speedY = y;
	}

	public void setSpeedX(float x) {
		speedX = x;
	}

	public void setSpeedY(float y) {
		speedY = y;
	}

	public float getSpeedX() {
		return speedX;
	}

	public void accelerate(float x, float y) {
		accelerationX = x;
		accelerationY = y;
	}

	public void accelerateX(float x) {
		accelerationX = x;
	}

	public void accelerateY(float y) {
		accelerationY = y;
	}

	public void moveTo(float x, float y, int time, int type) {
		this.x = x;
		this.y = y;
	}

	public void scaleFromCentre(float width, float height, int time, int type) {
		x += (this.width - width) / 2;
		y += (this.height - height) / 2;
		this.width = width;
		this.height = height;
	}

	public void animate(int[] tiles, int time) {
		tile = tiles[0];
	}

	public void setTouchable() {
		touchable = true;
	}

	boolean isTouchable() {
		return touchable;
	}

	public void onTouchUp(float x, float y, int action, int pointerCount, int pointerId) {
	}

	/**
	 * Moves the sprite by its speed, and the speed by its acceleration, over the frame's time.
	 */
	public void onUpdate() {
		float seconds = Time.frameMillis / 1000f;
		speedX += accelerationX * seconds;
		speedY += accelerationY * seconds;
		x += speedX * seconds;
		y += speedY * seconds;
	}
}
