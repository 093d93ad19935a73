/*
 * Checks that HomeSetupGuide places and labels both guide steps through GuideOverlay, that a
 * step-one target in the right half pins the bubble to the right edge, and that the overlay dims
 * the screen everywhere except the highlighted areas while letting touches through.
 */
package com.lanvafen.v8launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvafen.foriphone.R;
import com.lanvafen.v8launcher.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeSetupGuideTest {

	HomeSetupGuide activity;
	GuideOverlay overlay;
	/**
	 * Read from the same system metrics the activity uses, so the expected positions match its own
	 * arithmetic.
	 */
	int screenW = ScreenUtils.getScreenWidth();
	int screenH = ScreenUtils.getScreenHeight();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(HomeSetupGuide.class).setup().get();
		// The overlay is the content view's only child, as setContentView placed it.
		overlay = (GuideOverlay) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startPlacesAndLabelsBothSteps() {
		// measure(0, 0) measures unconstrained, which gives the heights the expected margins need.
		overlay.stepOneView.measure(0, 0);
		overlay.stepTwoView.measure(0, 0);
		FrameLayout.LayoutParams one = (FrameLayout.LayoutParams) overlay.stepOneView.getLayoutParams();
		FrameLayout.LayoutParams two = (FrameLayout.LayoutParams) overlay.stepTwoView.getLayoutParams();
		assertEquals(screenW / 4, one.leftMargin);
		// The activity highlights a row at y = screenH / 2, so the bubble is expected to sit just
		// above it, with its bottom at that row.
		assertEquals(screenH / 2 - overlay.stepOneView.getMeasuredHeight(), one.topMargin);
		assertEquals(screenW / 4, two.leftMargin);
		// Step two is expected 20 pixels lower than sitting right above its button at 9/10 of the
		// height.
		assertEquals(screenH * 9 / 10 - overlay.stepTwoView.getMeasuredHeight() + 20, two.topMargin);
		assertEquals(activity.getString(R.string.set_home_first, "\"Security\""), text(overlay.stepOneView));
		assertEquals(activity.getString(R.string.set_home_then, "\"Always\""), text(overlay.stepTwoView));
		assertEquals(View.VISIBLE, overlay.stepOneView.getVisibility());
		assertEquals(View.VISIBLE, overlay.stepTwoView.getVisibility());

		overlay.hideGuides();
		assertEquals(View.INVISIBLE, overlay.stepOneView.getVisibility());
		assertEquals(View.INVISIBLE, overlay.stepTwoView.getVisibility());
	}

	@Test
	public void stepOneInTheRightHalfPinsToTheRightEdge() {
		// x = 3/4 of the width lies in the right half, so the bubble is expected flush with the
		// right edge and using the second background.
		overlay.showStepOneAt(screenW * 3 / 4, 100, screenW / 4, 40);
		FrameLayout.LayoutParams one = (FrameLayout.LayoutParams) overlay.stepOneView.getLayoutParams();
		assertEquals(screenW - overlay.stepOneView.getMeasuredWidth(), one.leftMargin);
		ImageView bg = (ImageView) overlay.stepOneView.findViewById(R.id.bg);
		assertEquals(R.drawable.step_1_bg_2, shadowOf(bg.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void overlayDimsTheScreenAroundTheHighlightsAndLetsTouchesThrough() {
		Bitmap screen = Bitmap.createBitmap(screenW, screenH, Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new Canvas(screen));
		int dimmed = Color.alpha(screen.getPixel(5, 5));
		// Away from both highlights, alpha should be 180, give or take 1.
		assertEquals(180, dimmed, 1);
		// y = 11/20 of the height lies inside step one's row, which runs from 1/2 to 6/10 of the
		// height. (5, 19/20 of the height) lies inside step two's area, the left half between 9/10
		// of the height and the bottom.
		assertTrue(Color.alpha(screen.getPixel(screenW - 5, screenH * 11 / 20)) < dimmed);
		assertTrue(Color.alpha(screen.getPixel(5, screenH * 19 / 20)) < dimmed);

		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		// false means the overlay did not consume the touch, so it passes through.
		assertFalse(activity.getWindow().getDecorView().dispatchTouchEvent(touch));
	}

	private static String text(View step) {
		return ((TextView) step.findViewById(R.id.text)).getText().toString();
	}
}
