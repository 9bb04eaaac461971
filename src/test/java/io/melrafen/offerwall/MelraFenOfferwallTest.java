package io.melrafen.offerwall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** MelraFen's VPN check stops its init (the "18" path itself runs in OffersRedirectTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App_HandlerClass.class)
public class MelraFenOfferwallTest {
    private App_HandlerClass app;

    @Before
    public void setUp() throws Exception {
        App_HandlerClass.melraFen = null;
        app = (App_HandlerClass) RuntimeEnvironment.getApplication();
        App_Preferences.getInstance().putString("userId", "u42");
    }

    @Test
    public void vpnStopsInit() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        app.initMelraFen();
        MelraFen melraFen = App_HandlerClass.melraFen;
        melraFen.executor.shutdown();
        assertTrue(melraFen.executor.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(melraFen.e);
        melraFen.a();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
