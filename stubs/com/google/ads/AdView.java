// Stand-in for the ad library (the banner view); not the library itself.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A banner that shows nothing; it keeps the last request it was given. */
public class AdView extends View {
	public AdRequest request;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		// The stub only stores the request, whereas the library's view fetches an ad and shows it.
		this.request = request;
	}
}
