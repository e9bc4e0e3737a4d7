// Stand-in for the ad banners: no ad is fetched; the two banner containers show as plain placeholders.
package com.belriren.Utils;

import android.app.Activity;
import android.view.View;

public class Crowns {

	private final Activity activity;
	private View banner0, banner1;

	public Crowns(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Takes the ids of the two banner containers; the placeholders have no use for the style.
	 */
	public void initGGGG(int banner0Id, int banner1Id, int style) {
		banner0 = activity.findViewById(banner0Id);
		banner1 = activity.findViewById(banner1Id);
	}

	public void ShowGGGGG(boolean show) {
		int visibility = show ? View.VISIBLE : View.GONE;
		banner0.setVisibility(visibility);
		banner1.setVisibility(visibility);
	}
}
