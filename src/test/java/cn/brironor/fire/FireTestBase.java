package cn.brironor.fire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.brironor.common.GameConfigure;
import cn.brironor.fire.scene.GameScene2;
import cn.brironor.fireobject.Target;
import cn.brironor.manager.MyGame;
import cn.brironor.fireobject.ModeButton;

import com.belriren.Utils.ScoreloopManager;
import com.scoreloop.client.android.core.model.Session;
import com.stickycoding.rokon.Sprite;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts Fire as the launcher does and plays it with touches and the looper's clock.
 */
public abstract class FireTestBase {

	protected ActivityController<Fire> controller;
	protected Fire fire;

	@Before
	public void launch() {
		// The game keeps its settings and the leaderboard its session in statics, which outlive
		// a test: each test starts as a fresh process would.
		setStatic(GameConfigure.class, "instance", null);
		setStatic(ScoreloopManager.class, "client", null);
		setStatic(Session.class, "current", null);
		// Every music file plays for ten minutes, as Robolectric's media player knows none by itself.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(Fire.class).setup();
		fire = controller.get();
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/** A touch at game coordinates, mapped to the surface as the screen would give it. */
	protected void touch(int action, float gameX, float gameY) {
		View surface = fire.findViewById(android.R.id.content);
		float x = gameX * surface.getWidth() / Fire.GAME_WIDTH;
		float y = gameY * surface.getHeight() / Fire.GAME_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		fire.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float gameX, float gameY) {
		touch(MotionEvent.ACTION_DOWN, gameX, gameY);
		touch(MotionEvent.ACTION_UP, gameX, gameY);
	}

	protected void tapCentre(Sprite sprite) {
		tap(sprite.x + sprite.getWidth() / 2, sprite.y + sprite.getHeight() / 2);
	}

	/** Whether a tap at (x, y) would hit this target, as GameScene2 tests it. */
	protected static boolean hits(Sprite target, float x, float y) {
		return x >= target.x + 5 && x <= target.x + target.getWidth() && y >= target.y + 5 && y <= target.y + target.getHeight();
	}

	/**
	 * A target of the given kind (with same false, of any other kind) in the field that no target
	 * before it in the game's list overlaps, so that a tap anywhere on it hits it; waits for one to
	 * fly in.
	 */
	protected Target targetInField(MyGame game, int kind, boolean same) {
		for (int wait = 0; wait < 40; wait++) {
			List<Sprite> targets = game.getList();
			for (int i = 0; i < targets.size(); i++) {
				Target target = (Target) targets.get(i);
				boolean clear = !target.isHit && target.x > 0 && target.x + target.getWidth() < 340
						&& target.y > 0 && target.y + target.getHeight() < 320
						&& (target.attachmentType == kind) == same;
				for (int j = 0; j < i && clear; j++) {
					Sprite other = targets.get(j);
					clear = other.x + other.getWidth() < target.x || target.x + target.getWidth() < other.x
							|| other.y + other.getHeight() < target.y || target.y + target.getHeight() < other.y;
				}
				if (clear)
					return target;
			}
			idle(250);
		}
		throw new AssertionError("no target flew in");
	}

	/** A point of the field that no target covers. */
	protected float[] emptySpot(MyGame game) {
		for (float y = 20; y < 300; y += 20) {
			for (float x = 20; x < 320; x += 20) {
				boolean free = true;
				for (Sprite target : game.getList()) {
					free &= !hits(target, x, y);
				}
				if (free)
					return new float[] { x, y };
			}
		}
		throw new AssertionError("no empty spot");
	}

	/** Hits the centres of n targets in a row, each scored by the game's next update. */
	protected void hitCentres(MyGame game, int n) {
		for (int i = 0; i < n; i++) {
			tapCentre(targetInField(game, 0, false));
			idle(600);
		}
	}

	protected static void setStatic(Class<?> owner, String name, Object value) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected <T extends View> T view(int id) {
		return fire.findViewById(id);
	}

	/** Taps a mode button on the mode scene and waits for the start window. */
	protected void pickMode(String button) {
		ModeButton target = (ModeButton) field(fire.getScene(), button);
		tapCentre(target);
		idle(1000);
	}

	/** Picks a mode and presses the start window's OK; returns the round's scene. */
	protected GameScene2 startRound(String button) {
		idle(3500);
		pickMode(button);
		view(com.belriren.letsfire.R.id.btn_start_ok).performClick();
		idle(100);
		return (GameScene2) fire.getScene();
	}
}
