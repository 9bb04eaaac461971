package com.telrevo.cashdabba.android.ViewPager_Adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Depends on the private field name; if it is missing, the trace is printed and the default
 * scroller stays.
 */
public class CustomViewPager extends ViewPager {
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Use reflection to access the private 'mScroller' field in ViewPager
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);

			// Use your custom scroller with a slower duration
			SlowScroller scroller = new SlowScroller(getContext(), new DecelerateInterpolator(1.0f));
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class SlowScroller extends Scroller {
		public SlowScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		/**
		 * Both overloads discard the caller's duration, so every page scroll takes 1200 ms.
		 */
		@Override
		public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Increase the duration to slow down the scroll
			super.startScroll(startX, startY, dx, dy, 1200);
		}

		@Override
		public final void startScroll(int startX, int startY, int dx, int dy) {
			// Increase the duration to slow down the scroll
			super.startScroll(startX, startY, dx, dy, 1200);
		}
	}
}
