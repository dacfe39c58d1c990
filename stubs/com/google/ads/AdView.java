package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): a View of the
 * size asked for, which loadAd turns into a plain grey box. It fetches nothing.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize dimensione, String idUnita) {
		super(activity);
		float densita = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (dimensione.getWidth() * densita),
				(int) (dimensione.getHeight() * densita)));
	}

	public void loadAd(AdRequest richiesta) {
		setBackgroundColor(Color.GRAY);
	}
}
