package cn.brironor.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.brironor.fire.scene.ModeScene;

import com.belriren.letsfire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends FireTestBase {

	@Test
	public void logoThenModeSceneAfterThreeSeconds() {
		assertEquals(View.VISIBLE, view(R.id.ImageView01).getVisibility());
		idle(3500);
		assertTrue(fire.getScene() instanceof ModeScene);
		assertEquals(View.GONE, view(R.id.ImageView01).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.adview).getVisibility());
		View surface = fire.findViewById(android.R.id.content);
		System.out.println("content " + surface.getWidth() + "x" + surface.getHeight());
	}
}
