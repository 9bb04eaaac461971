package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.Activities.Tutorial_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RewardsBackend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private RewardsBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherCountsOpensStoresLauncherDataAndOpensTutorial() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Splash_Activity.class, launch).setup();

        Tutorial_Activity tutorial = TestHost.next(Tutorial_Activity.class);
        App_Preferences prefs = App_Preferences.getInstance();
        assertEquals(1, prefs.getInt("totalOpen"));
        assertEquals("1.0", prefs.getString("AppVersion"));
        assertTrue(prefs.getString("SplashDATA").contains("Complete tasks"));
        TestHost.waitFor(() -> tutorial.viewPager.getAdapter() != null);
        assertEquals(3, tutorial.viewPager.getAdapter().getItemCount());
    }
}
