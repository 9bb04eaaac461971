package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Scroller;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.telrevo.cashdabba.android.ViewPager_Adapters.CustomViewPager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewPagerTest {
    @Test
    public void carouselScrollsEveryPageIn1200ms() throws Exception {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication(), null);
        Field f = ViewPager.class.getDeclaredField("mScroller");
        f.setAccessible(true);
        Scroller scroller = (Scroller) f.get(pager);
        scroller.startScroll(0, 0, 300, 0, 50);
        assertEquals(1200, scroller.getDuration());
    }
}
