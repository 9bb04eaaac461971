/*
 * Drives scan-and-pay and the payment details screen under Robolectric against a RewardsBackend
 * started for each test. setUp signs in a payer and credits 450 points; with Home's 50 welcome
 * bonus that makes a 500 balance, the base for every amount check. The camera is fed through the
 * cashdabba.camera.frames system property, which names a PNG of a generated QR code. A payment
 * goes through the scanner or payScreenFor, then confirm types the amount and a remark and accepts
 * the dialog. Results are read from the backend ledger, the stored earned points and the text of
 * the latest dialog.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.QRPay_Details_Activity;
import com.telrevo.cashdabba.android.Activities.QR_Pay_Activity;
import com.telrevo.cashdabba.android.Activities.QR_Scan_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import backend.RewardsBackend;

/** Scan and pay (J27) and the payment details (J28). */
@RunWith(RobolectricTestRunner.class)
public class ScanAndPayTest {
    private RewardsBackend backend;
    private RewardsBackend.User user;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.startBackend();
        user = TestHost.signIn(backend, "payer@example.com");
        // With the welcome bonus (50) Home credits the new account, 500 points.
        backend.credit(user, "11", "Task", 450);
    }

    @After
    public void tearDown() {
        // Cleared before the backend stops, so a failed test cannot leave its frame file for the
        // next one.
        System.clearProperty("cashdabba.camera.frames");
        backend.stop();
    }

    @Test
    public void scansAQrCodeChecksThePayeeAndPaysWithPoints() throws Exception {
        // Renders a UPI pay link with a payee address and name into a PNG, which the scanner reads
        // in place of a camera.
        System.setProperty("cashdabba.camera.frames", qrPng("upi://pay?pa=cornershop@upi&pn=Corner%20Shop").getPath());
        // With the scan info flag on, the button goes through the camera permission and the
        // scanner. With it off, as in payScreenFor, the pay screen opens straight away for a typed
        // payee.
        App_Preferences.getInstance().putBoolean("isShowScanAndPayInfo", true);
        Home_Activity home = openHome();
        home.findViewById(R.id.scanPayButton).performClick();
        // The tap requests the camera with code 111. Robolectric shows no system dialog, so the
        // grant is delivered by calling onRequestPermissionsResult directly.
        assertEquals(111, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // The scanner decodes the frame, starts the pay screen and finishes itself, so both
        // activities are taken in order.
        QR_Scan_Activity scan = TestHost.next(QR_Scan_Activity.class);
        QR_Pay_Activity pay = TestHost.next(QR_Pay_Activity.class);
        assertTrue(scan.isFinishing());
        TestHost.waitFor(() -> pay.payLayout.getVisibility() == View.VISIBLE);
        assertEquals("Corner Shop", pay.payeeNameText.getText().toString());
        assertEquals("cornershop@upi", pay.payeeIdText.getText().toString());

        // Worked case: 500 - 120 = 380, both in the backend and in the stored earned points.
        // paymentStarted turns false once the payment call has returned.
        confirm(pay, "120");
        TestHost.waitFor(() -> !pay.paymentStarted);
        assertTrue(dialogText().contains("Paid 120 to Corner Shop with 120 points."));
        assertEquals(380, user.balance());
        // The newest ledger entry is the payment, and it keeps the "lunch" remark from confirm as
        // its comment.
        RewardsBackend.Entry paid = user.ledger.get(user.ledger.size() - 1);
        assertEquals("17", paid.type);
        assertEquals("10", paid.extra.get("withdraw_type").getAsString());
        assertEquals("lunch", paid.extra.get("comment").getAsString());
        assertEquals("380", App_Preferences.getInstance().getEarnedPoints());
    }

    @Test
    public void withoutScanInfoThePayScreenOpensAndAnEmptyAmountSendsNothing() {
        QR_Pay_Activity pay = payScreenFor("freshmart@upi");
        assertEquals("Fresh Mart", pay.payeeNameText.getText().toString());

        // Keeps the current dialog so that assertSame proves no confirm dialog opened for an empty
        // amount.
        Dialog before = ShadowDialog.getLatestDialog();
        pay.amountInput.setText("");
        pay.payButton.performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // Still 500 points and two ledger entries, the 450 task and the 50 bonus, so nothing was
        // charged.
        assertEquals(500, user.balance());
        assertEquals(2, user.ledger.size());
    }

    @Test
    public void payingMoreThanTheBalanceShowsTheMessageAndKeepsThePoints() {
        QR_Pay_Activity pay = payScreenFor("cornershop@upi");
        // 501 is one point over the 500 balance, the smallest amount that must be refused.
        confirm(pay, "501");
        TestHost.waitFor(() -> !pay.paymentStarted);
        assertTrue(dialogText().contains("You do not have enough points for this payment."));
        assertEquals(500, user.balance());
        assertEquals(2, user.ledger.size());
    }

    @Test
    public void paymentDetailsShowStatusAmountsAndTxnIdAndShareTheReceipt() {
        QR_Pay_Activity pay = payScreenFor("cornershop@upi");
        confirm(pay, "75");
        TestHost.waitFor(() -> !pay.paymentStarted);
        // The backend set the id and txnID extras on this entry; the details screen is opened with
        // that id.
        RewardsBackend.Entry paid = user.ledger.get(user.ledger.size() - 1);

        // A withdrawal history row of withdraw_type "10" opens the details with its id.
        QRPay_Details_Activity details = Robolectric.buildActivity(QRPay_Details_Activity.class,
                new Intent().putExtra("withdrawID", paid.extra.get("id").getAsString())).setup().get();
        TestHost.waitFor(() -> details.detailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Payment Successful!", details.statusView.getText().toString());
        // The same 75 shows as a rupee amount and as a plain point count.
        assertEquals("₹ 75", details.amountView.getText().toString());
        assertEquals("75", details.pointsView.getText().toString());
        assertEquals("cornershop@upi", details.emailView.getText().toString());
        String txnId = paid.extra.get("txnID").getAsString();
        assertEquals(txnId, details.txnIdView.getText().toString());

        // Tapping the transaction id copies it to the clipboard as the first item of the primary
        // clip.
        details.txnIdView.performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(txnId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Advances the clock past the tap window. idleFor then runs main-looper work posted within
        // 2 seconds, after which the chooser must have been started.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        details.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I paid with my reward points.", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().endsWith("payment.jpg"));
        // The receipt image is written under the cache directory at shared_images/payment.jpg, and
        // it must not be empty.
        assertTrue(new File(details.getCacheDir(), "shared_images/payment.jpg").length() > 0);
        assertEquals(txnId, details.txnIdCopyView.getText().toString());
    }

    private Home_Activity openHome() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Waits until Home has attached its button listeners before any tap.
        TestHost.waitFor(() -> home.findViewById(R.id.scanPayButton).hasOnClickListeners());
        // The redirect ignores taps within a second of the last one (a static, as in a fresh process).
        General_Methods.lastClickTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return home;
    }

    /** Home's scan-and-pay button with scan info off: the pay screen, where the payee is typed and checked. */
    private QR_Pay_Activity payScreenFor(String payee) {
        openHome().findViewById(R.id.scanPayButton).performClick();
        QR_Pay_Activity pay = TestHost.next(QR_Pay_Activity.class);
        // The payee is typed and then checked. The pay layout appears only after the backend's
        // lookup returns.
        pay.payeeInput.setText(payee);
        pay.checkButton.performClick();
        TestHost.waitFor(() -> pay.payLayout.getVisibility() == View.VISIBLE);
        return pay;
    }

    /** Types the amount and a remark, taps Pay and the confirm dialog's Pay. */
    private static void confirm(QR_Pay_Activity pay, String amount) {
        pay.amountInput.setText(amount);
        pay.remarkInput.setText("lunch");
        pay.payButton.performClick();
        // Keeps the Pay tap and the dialog button tap more than a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The texts of the latest dialog. */
    private static String dialogText() {
        // Reads whichever dialog opened last, so the payment result must have been shown before
        // this is called.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Walks the views depth first, appending each TextView's text on its own line, so a
        // message can be found with contains.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** A PNG of a QR code holding the text, as the camera would see it. */
    private static File qrPng(String text) throws Exception {
        // A 300 by 300 matrix: each set module becomes a black pixel and every other pixel white,
        // in RGB with no alpha.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // A temporary file that is deleted when the JVM exits.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
