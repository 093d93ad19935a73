package com.lanvafen.v8launcher.widget;

import android.app.Activity;
import android.os.Bundle;

import com.lanvafen.foriphone.R;
import com.lanvafen.v8launcher.utils.ScreenUtils;

/**
 * Guides the user through setting this app as home: step one lights the chooser's row for this
 * app, step two its Always button.
 */
public class HomeSetupGuide extends Activity {

	static String firstStepLabel;
	static String secondStepLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstStepLabel = getString(R.string.app_name);
		secondStepLabel = getString(R.string.always);
		GuideOverlay guideOverlay = new GuideOverlay(this);
		setContentView(guideOverlay);
		int screenW = ScreenUtils.getScreenWidth();
		int screenH = ScreenUtils.getScreenHeight();
		guideOverlay.showStepOneAt(0, screenH / 2, screenW, screenH / 10);
		guideOverlay.showStepTwoAt(0, screenH * 9 / 10, screenW / 2, screenH / 10);
		guideOverlay.fadeInStepTwo();
	}
}
