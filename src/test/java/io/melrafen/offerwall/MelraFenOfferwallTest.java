/*
 * Checks that setting up the MelraFen offerwall while the active network reports a VPN transport
 * shows the warning toast to the user. The app's static instance is cleared and a user id is
 * stored before each test.
 */
package io.melrafen.offerwall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** MelraFen's VPN check warns the user (the "18" path itself runs in OffersRedirectTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App_HandlerClass.class)
public class MelraFenOfferwallTest {
    private App_HandlerClass app;

    @Before
    public void setUp() throws Exception {
        // The instance is a static, so clearing it stops one left from an earlier test in the same
        // process being reused.
        App_HandlerClass.melraFen = null;
        app = (App_HandlerClass) RuntimeEnvironment.getApplication();
        App_Preferences.getInstance().putString("userId", "u42");
    }

    @Test
    public void vpnShowsTheWarning() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // A capabilities object with only the VPN transport, attached to the active network so
        // connectivity checks on it report a VPN.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        app.initMelraFen();
        // ShadowToast records the last toast, so this checks the exact text the user would see.
        assertEquals("You have been Connected To VPN!!! Please turn it off to Continue", ShadowToast.getTextOfLatestToast());
    }
}
