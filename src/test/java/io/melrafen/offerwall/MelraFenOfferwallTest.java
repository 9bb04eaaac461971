package io.melrafen.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

import io.melrafen.offerwall.apiServices.RetrofitInstance;
import io.melrafen.offerwall.ui.melraFenMainActivity;
import io.melrafen.server.MelraFenServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Screen code "18": MelraFen init, the offerwall screen against the server stand-in, the VPN stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App_HandlerClass.class)
public class MelraFenOfferwallTest {
    private MelraFenServer server;
    private App_HandlerClass app;

    @Before
    public void setUp() throws Exception {
        server = MelraFenServer.start(0);
        System.setProperty("melrafen.api.url", server.url());
        System.setProperty("melrafen.web.url", server.exploreUrl());
        RetrofitInstance.retrofit = null;
        RetrofitInstance.apiServices = null;
        App_HandlerClass.melraFen = null;
        app = (App_HandlerClass) RuntimeEnvironment.getApplication();
        App_Preferences.getInstance().putString("userId", "u42");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("melrafen.api.url");
        System.clearProperty("melrafen.web.url");
    }

    @Test
    public void initOpensOfferwallWhichLoadsProfileAndExplorePage() throws Exception {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:get_usage_stats",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        app.initMelraFen();
        MelraFen melraFen = App_HandlerClass.melraFen;
        long deadline = System.currentTimeMillis() + 10000;
        while (!melraFen.e && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(melraFen.e);

        melraFen.a();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(melraFenMainActivity.class.getName(), intent.getComponent().getClassName());

        melraFenMainActivity activity = Robolectric.buildActivity(melraFenMainActivity.class, intent).setup().get();
        String url = null;
        deadline = System.currentTimeMillis() + 10000;
        while (url == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            url = shadowOf(activity.binding.webView).getLastLoadedUrl();
        }
        assertNotNull("explore page not loaded", url);
        assertTrue(url, url.startsWith(server.exploreUrl() + "?appId=" + MelraFen.APP_ID + "&userId=u42&accountId=" + MelraFen.ACCOUNT_ID));
        assertEquals(1, server.sessions.size());
        assertEquals("u42", server.sessions.values().iterator().next().get("userId").getAsString());

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("/pending") && page.contains("/completed") && page.contains("u42"));
        }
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
