package com.lanvafen.v8launcher.utils;

import android.content.res.Resources;

/**
 * Screen size and the guide bubbles' widths, taken from the system display metrics.
 */
public class ScreenUtils {

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static int getFirstGuideWidth() {
		return getScreenWidth() * 2 / 3;
	}

	public static int getSecondGuideWidth() {
		return getScreenWidth() / 2;
	}
}
