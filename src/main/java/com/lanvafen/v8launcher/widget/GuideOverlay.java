/*
 * Draws a full-screen dim layer with two rounded target areas lightened, and places an inflated
 * hint view next to each target. Callers pass each target's bounds to showStepOneAt and
 * showStepTwoAt. These store the rects that onDraw uses, and they set the hint's margins and text.
 * Step one fades in right away, while step two is only positioned and must be revealed with
 * fadeInStepTwo. Both show methods must run before the first draw, because onDraw draws both
 * rects. Both touch hooks return false, so the overlay neither intercepts nor consumes touches.
 */
package com.lanvafen.v8launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvafen.foriphone.R;
import com.lanvafen.v8launcher.utils.ScreenUtils;

public class GuideOverlay extends FrameLayout {

	LayoutInflater inflater;
	View stepOneView;
	View stepTwoView;
	RectF stepOneRect;
	RectF stepTwoRect;
	
	public GuideOverlay(Context context) {
		super(context);
		// FrameLayout skips onDraw by default, and the dim layer depends on it.
		setWillNotDraw(false);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflating with a null parent lets addView supply FrameLayout.LayoutParams, which the
		// show methods cast and edit; both hints start invisible.
		stepOneView = inflater.inflate(R.layout.set_guiding_step_1, null,false);
		addView(stepOneView);
		stepOneView.setVisibility(View.INVISIBLE);
		
		stepTwoView = inflater.inflate(R.layout.set_guiding_step_2, null, false);
		addView(stepTwoView);
		stepTwoView.setVisibility(View.INVISIBLE);
		
	}
	
	public void hideGuides(){
		if(stepOneView!=null){
			stepOneView.setVisibility(View.INVISIBLE);
		}
		if(stepTwoView!=null){
			stepTwoView.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showStepOneAt(int x , int y , int w ,int h){
		if(stepOneRect == null) {
			stepOneRect = new RectF();
		}
		stepOneRect.left = x;
		stepOneRect.right = stepOneRect.left + w;
		stepOneRect.top = y;
		stepOneRect.bottom = stepOneRect.top + h;
		// measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured size is the hint's
		// own preferred size.
		stepOneView.measure(0, 0);
		int viewW = stepOneView.getMeasuredWidth();
		int viewH = stepOneView.getMeasuredHeight();
		LayoutParams layoutParams = (LayoutParams) stepOneView.getLayoutParams();
		// The hint sits directly above the target, and its left edge is x + w/4; e.g. x=100 and
		// w=80 give 100+40-20=120.
		layoutParams.topMargin = y-viewH;
			layoutParams.leftMargin = x+(w/2) - (w/4);
		
		ImageView bgImg = stepOneView.findViewById(R.id.bg);
		bgImg.setImageResource(R.drawable.step_1_bg);
		TextView stepOneTextView = stepOneView.findViewById(R.id.text);
		// The label is wrapped in quotes and inserted into the localized format string.
		String textViewStr = "\""+HomeSetupGuide.firstStepLabel+"\"";
		stepOneTextView.setText(String.format(getResources().getString(R.string.set_home_first), textViewStr));
		stepOneTextView.setWidth(ScreenUtils.getFirstGuideWidth() - 40);
		int screenW = ScreenUtils.getScreenWidth();
		// For a target in the right half, the hint is pinned to the right edge and uses the
		// mirrored background; e.g. screenW 1080 and viewW 400 give a leftMargin of 680.
		if(x>=screenW/2) {
			
			layoutParams.leftMargin = screenW - viewW;
			bgImg.setImageResource(R.drawable.step_1_bg_2);
		}
		fadeInStepOne();
	}
	
	public void fadeInStepOne() {
		
		AnimationSet setAnimation = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(1500);
		setAnimation.addAnimation(alphaAnimation);
		// fillAfter keeps the final alpha of 1 after the 1.5 s fade; the listener does nothing.
		setAnimation.setFillAfter(true);
		setAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		// The view must be visible before the animation starts, or the fade would not be seen.
		stepOneView.setVisibility(View.VISIBLE);
		stepOneView.startAnimation(setAnimation);
		
	}
	
	public void showStepTwoAt(int x, int y , int w ,int h) {
		if(stepTwoRect==null){
			stepTwoRect = new RectF();
		}
		stepTwoRect.left = x;
		stepTwoRect.right = stepTwoRect.left + w;
		stepTwoRect.top = y;
		stepTwoRect.bottom = stepTwoRect.top + h;
		stepTwoView.measure(0, 0);
		int viewH = stepTwoView.getMeasuredHeight();
		LayoutParams layoutParams = (LayoutParams) stepTwoView.getLayoutParams();
		// The hint sits 20 px lower than flush above the target, with its left edge at the
		// target's center; e.g. x=200 and w=100 give 250.
		layoutParams.topMargin = (y-viewH)+20;
			layoutParams.leftMargin = x+w/2;
			
		TextView textView = stepTwoView.findViewById(R.id.text);
		String textViewStr = "\""+HomeSetupGuide.secondStepLabel+"\"";
		textView.setText(String.format(getResources().getString(R.string.set_home_then), textViewStr));
		textView.setWidth(ScreenUtils.getSecondGuideWidth() - 20);
	}
	
	/**
	 * showStepTwoAt does not call this, so the second hint stays invisible until this method runs.
	 */
	public void fadeInStepTwo() {
		
		AnimationSet setAnimation = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(1500);
		setAnimation.addAnimation(alphaAnimation);
		setAnimation.setFillAfter(true);
		setAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		
		stepTwoView.setVisibility(View.VISIBLE);
		stepTwoView.startAnimation(setAnimation);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint alphaPaint = new Paint();
		alphaPaint.setAntiAlias(true);
		alphaPaint.setColor(0xFF000000);
		// XOR keeps the two highlighted areas clear inside the dimmed full-screen overlay
		alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		// setAlpha comes after setColor, so the paint ends up black at 180 of 255 alpha.
		alphaPaint.setAlpha(180);
		// The two rects are drawn before the full-screen rect, so under XOR the overlapping areas
		// come out lighter than the rest of the dim layer.
		canvas.drawRoundRect(stepOneRect, 20, 20, alphaPaint);
		canvas.drawRoundRect(stepTwoRect, 20, 20, alphaPaint);
		int screenW = ScreenUtils.getScreenWidth();
		int screenH = ScreenUtils.getScreenHeight();
		Rect alphaRect = new Rect(0,0,screenW,screenH);
		canvas.drawRect(alphaRect, alphaPaint);
		// The children are drawn last, so the hint views appear on top of the dim layer.
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}
	
}
