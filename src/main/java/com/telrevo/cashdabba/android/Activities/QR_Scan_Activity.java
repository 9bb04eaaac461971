/*
 * Polls a frame source on the main thread every half second, decodes each frame with ZXing's QR
 * reader, and hands the first decoded text to QR_Pay_Activity before closing. Polling is driven by
 * one Runnable posted to a main-looper Handler: startScanning restarts it, onPause removes it, and
 * scanFrame reposts itself only when no code was found. Scanning starts only with the camera
 * permission, either on resume or when the request with code 111 is granted; a denial closes the
 * screen.
 */
package com.telrevo.cashdabba.android.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.ViewPager_Adapters.QRscan_ViewPager_Adapter;

import camera.FrameSource;

/**
 * Scan and pay: reads camera frames until one holds a QR code, then opens QR_Pay_Activity with
 * the code's text in extra "dataScanned". The scan-and-pay slider of the home response runs
 * above the camera; a tap on a slide opens the scan-and-pay offer.
 */
public class QR_Scan_Activity extends AppCompatActivity {
    /**
     * A main-looper handler, so scanFrame and the activity start it performs both run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * A single fixed Runnable instance, so removeCallbacks can find and cancel exactly the posts
     * made with it.
     */
    private final Runnable scanFrame = this::scanFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        General_Methods.applySystemBars(this);
        setContentView(R.layout.activity_qr_scan);
        ViewPager slider = findViewById(R.id.qrSlider);

        HomeMain_Response homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        // The slider shows only when the cached home response has a non-empty scan-and-pay list;
        // otherwise it is hidden.
        if (homeData != null && homeData.getScanAndPaySlider() != null && !homeData.getScanAndPaySlider().isEmpty()) {
            QRscan_ViewPager_Adapter adapter = new QRscan_ViewPager_Adapter(this, homeData.getScanAndPaySlider());
            // Every slide opens the same scan-and-pay offer, because the position is not used.
            adapter.itemClickListener = position -> General_Methods.handleRedirect(this, homeData.getScanAndPayofferScreenNo(),
                    homeData.getScanAndPayofferTitle(), homeData.getScanAndPayofferUrl(), homeData.getScanAndPayofferId(),
                    homeData.getScanAndPayofferTaskId(), "", "");
            slider.setAdapter(adapter);
        } else {
            slider.setVisibility(View.GONE);
        }

        // The redirect asks for the camera before opening this screen; without it, ask again here
        // with the same request code 111.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 111);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts the polling that onPause stopped; without the permission, nothing
        // starts until the permission result arrives.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is hidden, so no frame is decoded and no activity is
        // started in the background.
        handler.removeCallbacks(scanFrame);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning();
            } else {
                Toast.makeText(this, "Camera permission is needed to scan", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void startScanning() {
        // Removing first keeps only one chain of posts alive, for example when both onResume and a
        // permission grant start scanning.
        handler.removeCallbacks(scanFrame);
        handler.post(scanFrame);
    }

    /**
     * Decodes one frame; a frame without a readable QR code tries the next one half a second
     * later.
     */
    private void scanFrame() {
        // A null frame skips decoding and just schedules the next attempt.
        Bitmap frame = FrameSource.nextFrame();
        if (frame != null) {
            int width = frame.getWidth();
            int height = frame.getHeight();
            // ARGB pixels are copied row by row with a stride equal to the width; a 640x480 frame
            // needs 307200 ints.
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                String scanned = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
                startActivity(new Intent(this, QR_Pay_Activity.class).putExtra("dataScanned", scanned));
                // finish followed by return ends polling, because nothing is reposted after a
                // successful decode.
                finish();
                return;
            } catch (ReaderException e) {
                // no QR code in this frame
            }
        }
        // Reached for a null frame or one with no readable code; the next attempt comes 500 ms
        // later.
        handler.postDelayed(scanFrame, 500);
    }
}
