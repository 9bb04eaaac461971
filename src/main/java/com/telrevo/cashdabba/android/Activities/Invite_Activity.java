/*
 * Shows a signed-in user's referral code, referral totals and a how-it-works list, and lets them
 * copy the code or share an invite through the system chooser, Telegram or WhatsApp. onCreate
 * binds the views and, when online, starts Invite_API for signed-in users and wires every button.
 * showInviteData stores the Invite_Response that the copy, share and permission paths all read.
 * Share taps set shareTarget, pass a one-second debounce on lastClickTime, then go through
 * shareMessage to shareWithImage. That method sends a cached image, hands a download to
 * ShareInviteData_API, or sends text only. Login state is read from an "isLogin" flag at each tap,
 * not once.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.Invite_API;
import com.telrevo.cashdabba.android.API_Calling.ShareInviteData_API;
import com.telrevo.cashdabba.android.Adapter.HowWorks_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.HowtoWork_Response;
import com.telrevo.cashdabba.android.Response.Invite_Response;

import java.io.File;
import java.util.List;

public class Invite_Activity extends AppCompatActivity {

    public LinearLayout copyCodeLayout, shareLayout, loginPromptLayout, historyLayout, pointHistoryLayout;
    public LinearLayout earnHistoryLayout;
    public RelativeLayout contentLayout;
    public TextView referralCodeText;
    public ImageView copyIcon, shareIcon, telegramIcon, whatsappIcon, historyIcon;
    public TextView totalReferralsText, totalIncomeText, signInText, balanceText;
    /**
     * Assigned only in showInviteData within this class; until then it is null and hasInviteData
     * makes the copy and share taps return early.
     */
    public Invite_Response inviteResponse;

    public ClipboardManager clipboardManager;

    /**
     * Chooses where shareWithImage sends the invite and is passed on to ShareInviteData_API: "1"
     * targets Telegram, "2" targets WhatsApp, and any other value opens the system chooser. Each
     * share tap overwrites it, so the last button tapped also decides the target of the
     * permission-result retry.
     */
    public String shareTarget = "0";
    public RelativeLayout howToWorkLayout, walletLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System bars are styled here only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        setContentView(R.layout.activity_invite);
        walletLayout = findViewById(R.id.walletLayout);
        balanceText = findViewById(R.id.balanceText);
        earnHistoryLayout = findViewById(R.id.earnHistoryLayout);
        historyLayout = findViewById(R.id.historyLayout);
        pointHistoryLayout = findViewById(R.id.pointHistoryLayout);
        referralCodeText = findViewById(R.id.referralCodeText);
        copyCodeLayout = findViewById(R.id.copyCodeLayout);
        shareLayout = findViewById(R.id.shareLayout);
        telegramIcon = findViewById(R.id.telegramIcon);
        whatsappIcon = findViewById(R.id.whatsappIcon);
        shareIcon = findViewById(R.id.shareIcon);
        contentLayout = findViewById(R.id.contentLayout);
        historyIcon = findViewById(R.id.historyIcon);


        copyIcon = findViewById(R.id.copyIcon);
        loginPromptLayout = findViewById(R.id.loginPromptLayout);
        signInText = findViewById(R.id.signInText);
        totalReferralsText = findViewById(R.id.totalReferralsText);
        totalIncomeText = findViewById(R.id.totalIncomeText);
        howToWorkLayout = findViewById(R.id.howToWorkLayout);
        HomeMain_Response response = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response",new Gson(),HomeMain_Response.class);

        // Fills the balance text from stored points right away, before any network result arrives.
        if (PreferenceHelper.getBoolean("isLogin")){
            PreferenceHelper.showPoints(balanceText);
        }else {
            PreferenceHelper.showPoints(balanceText);
        }

        // An offline tap does nothing. A signed-out tap shows the action dialog with an empty
        // callback, so closing it starts nothing further.
        walletLayout.setOnClickListener(v -> {
            if (General_Methods.isNetworkAvailable(Invite_Activity.this)) {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    startActivity(new Intent(Invite_Activity.this, Wallet_Activity.class));
                } else {
                    General_Methods.showActionDialog(this, false, () -> {

                    });
                }
            }
        });

        // All listeners below are registered only in this online branch. If the screen opens
        // offline, the buttons get no listeners and only the retry dialog at the end can start
        // Invite_API.
        if (General_Methods.isNetworkAvailable(this)) {
            if (PreferenceHelper.getBoolean("isLogin")) {
                new Invite_API(this);
            } else {
                // No API call is made when signed out, so inviteResponse stays null and the copy
                // and share buttons stay inert.
                loginPromptLayout.setVisibility(View.VISIBLE);
            }

            signInText.setOnClickListener(v -> {
                try {
                    // The extra key and value are passed exactly as written; the screen that reads
                    // them must use the same spelling.
                    startActivity(new Intent(this, SignIn_Activity.class).putExtra("Diaolog", "ISLOGIN"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Copying needs a network connection even though the clipboard is local. With a code
            // of "AB12", the clip reads as the app name followed by " Referral Code: AB12".
            copyCodeLayout.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    copyToClipboard(getString(R.string.app_name) + " Referral Code: " + inviteResponse.getReferralCode());
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // Same behaviour as copyCodeLayout, for the icon.
            copyIcon.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    copyToClipboard(getString(R.string.app_name) + " Referral Code: " + inviteResponse.getReferralCode());
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            shareLayout.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    // The target is set before the debounce check, so even a suppressed tap
                    // changes shareTarget.
                    shareTarget = "0";
                    // Debounce example: a share started at elapsed 5000 ms stamps about 5000, and
                    // a tap at 5600 gives 600 < 1000 and returns. A tap at 6100 goes through.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                        return;

                    shareMessage(inviteResponse.getShareMessage());
                    // The stamp is taken after shareMessage returns, so the one-second window
                    // counts from when the share was launched.
                    lastClickTime = SystemClock.elapsedRealtime();

                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // Same behaviour as shareLayout, using the general share message and the chooser
            // target.
            shareIcon.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    shareTarget = "0";
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                        return;

                    shareMessage(inviteResponse.getShareMessage());
                    lastClickTime = SystemClock.elapsedRealtime();
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // setOnClickListener replaces any earlier listener, so this registration is the one
            // that runs for shareLayout.
            shareLayout.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    shareTarget = "0";
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                        return;
                    shareMessage(inviteResponse.getShareMessage());
                    lastClickTime = SystemClock.elapsedRealtime();

                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }

            });

            // WhatsApp uses its own message text and target "2", so shareWithImage restricts the
            // intent to the WhatsApp package.
            whatsappIcon.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    shareTarget = "2";
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                        return;
                    shareMessage(inviteResponse.getShareMessageWhatsApp());
                    lastClickTime = SystemClock.elapsedRealtime();

                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // Telegram uses its own message text and target "1", so the intent is restricted to
            // the Telegram package.
            telegramIcon.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (!hasInviteData()) return;
                    shareTarget = "1";
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                        return;

                    shareMessage(inviteResponse.getShareMessageTelegram());
                    lastClickTime = SystemClock.elapsedRealtime();
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // historyLayout opens the invite history (its two tabs); the other three history views
            // open the same screen with the same title and type extras; keep them in step.
            earnHistoryLayout.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        Intent intent = new Intent(Invite_Activity.this, PointHistoryGeneral_Activity.class);
                        intent.putExtra("title", "Refer History");
                        intent.putExtra("type", "13");
                        startActivity(intent);
                    } else {
                        General_Methods.showLoginPrompt(Invite_Activity.this);
                    }
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // This view opens InviteHistory_Activity. earnHistoryLayout, historyIcon and
            // pointHistoryLayout open PointHistoryGeneral_Activity. All four send title "Refer
            // History" and type "13".
            historyLayout.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        Intent intent = new Intent(Invite_Activity.this, InviteHistory_Activity.class);
                        intent.putExtra("title", "Refer History");
                        intent.putExtra("type", "13");
                        startActivity(intent);
                    } else {
                        General_Methods.showLoginPrompt(Invite_Activity.this);
                    }
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // Same as earnHistoryLayout: opens PointHistoryGeneral_Activity when online and signed
            // in, otherwise shows the login prompt or a no-internet toast.
            historyIcon.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        Intent intent = new Intent(Invite_Activity.this, PointHistoryGeneral_Activity.class);
                        intent.putExtra("title", "Refer History");
                        intent.putExtra("type", "13");
                        startActivity(intent);
                    } else {
                        General_Methods.showLoginPrompt(Invite_Activity.this);
                    }
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });

            // Same target and extras as historyIcon.
            pointHistoryLayout.setOnClickListener(v -> {
                if (General_Methods.isNetworkAvailable(this)) {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        Intent intent = new Intent(Invite_Activity.this, PointHistoryGeneral_Activity.class);
                        intent.putExtra("title", "Refer History");
                        intent.putExtra("type", "13");
                        startActivity(intent);
                    } else {
                        General_Methods.showLoginPrompt(Invite_Activity.this);
                    }
                } else {
                    Toast.makeText(Invite_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            // Offline at startup: the dialog's retry callback builds Invite_API directly. It does
            // not check the login flag and does not register the button listeners above.
            General_Methods.showActionDialog(this, true, () -> new Invite_API(Invite_Activity.this));
        }
    }

    /**
     * The copy and share buttons need the invite data, which only a signed-in user gets: a
     * signed-out tap shows the login prompt, and a tap before the data arrives does nothing.
     */
    public boolean hasInviteData() {
        // Login is checked first, so a signed-out user sees the prompt even if invite data is
        // already loaded.
        if (!PreferenceHelper.getBoolean("isLogin")) {
            General_Methods.showLoginPrompt(Invite_Activity.this);
            return false;
        }
        // Signed in but no response yet: returns false without any message, so the tap is silently
        // ignored.
        return inviteResponse != null;
    }

    /**
     * Copies the given text as a plain-text clip labelled "Copied Text" and confirms with a toast.
     */
    public void copyToClipboard(String text) {
        // The clipboard service is fetched again on every call and kept in the field.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Copied Text", text);
        clipboardManager.setPrimaryClip(myClip);
        Toast.makeText(Invite_Activity.this, "Copied Code", Toast.LENGTH_SHORT).show();
    }

    /**
     * Measured with SystemClock.elapsedRealtime, which counts from boot and ignores wall-clock
     * changes. Starting at 0 lets the first share tap through.
     */
    public long lastClickTime = 0;

    /**
     * Checks login, then delegates to shareWithImage with the stored share image URL. Any
     * exception, such as one from a null inviteResponse, is caught and printed, so the tap simply
     * does nothing.
     */
    public void shareMessage(String message) {
        try {
            if (!App_Preferences.getInstance().getBoolean("isLogin")) {
                General_Methods.showLoginPrompt(Invite_Activity.this);
                return;
            }
            // Both branches call shareWithImage with the same arguments; the blank-URL case is
            // decided inside that method.
            if (!General_Methods.isNullOrEmpty(inviteResponse.getShareImage())) {
                shareWithImage(Invite_Activity.this, inviteResponse.getShareImage(), message);
            } else {
                shareWithImage(Invite_Activity.this, inviteResponse.getShareImage(), message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the content visible, stores the response for later copy and share taps, and fills the
     * totals and code text.
     */
    public void showInviteData(Invite_Response inviteResponse) {
        contentLayout.setVisibility(View.VISIBLE);
        this.inviteResponse = inviteResponse;
        // The login prompt is hidden when the flag says signed in and shown otherwise.
        loginPromptLayout.setVisibility(PreferenceHelper.getBoolean("isLogin") ? View.GONE : View.VISIBLE);
        totalReferralsText.setText(this.inviteResponse.getTotalReferrals());
        totalIncomeText.setText(this.inviteResponse.getTotalReferralIncome());
        referralCodeText.setText(this.inviteResponse.getReferralCode());

        // A null or empty how-it-works list hides its whole section instead of showing an empty
        // RecyclerView.
        if (inviteResponse.getHowToWork() != null && inviteResponse.getHowToWork().size() > 0) {
            RecyclerView howWorkRecyclerView = findViewById(R.id.recycler_view);
            List<HowtoWork_Response> data = inviteResponse.getHowToWork();
            // The adapter gets its activity, inflater and items through public fields, all set
            // before setAdapter attaches it.
            HowWorks_Adapter howWorks_adapter = new HowWorks_Adapter();
            howWorks_adapter.activity = this;
            howWorks_adapter.inflater = LayoutInflater.from(this);
            howWorks_adapter.items = data;
            howWorkRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            howWorkRecyclerView.setAdapter(howWorks_adapter);
        } else {
            howToWorkLayout.setVisibility(View.GONE);
        }

        // The top ad is shown only when an ad object exists with a non-empty image. Any failure
        // while showing it is caught so it cannot crash the screen.
        try {
            if (inviteResponse.getTopAds() != null && !General_Methods.isNullOrEmpty(inviteResponse.getTopAds().getImage()))
                General_Methods.showTopAd(this, findViewById(R.id.ads_layout), inviteResponse.getTopAds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-blank image URL shares an image: a cached file in the app's Pictures folder if
     * present, else a download through ShareInviteData_API. A blank URL shares text only.
     */
    public void shareWithImage(Invite_Activity inviteActivity, String shareImage, String shareMessage) {
        Intent shareIntent;

        // A null or whitespace-only URL skips all file handling and goes to the text-only branch
        // at the end.
        if (shareImage != null && shareImage.trim().length() > 0) {
            String downloadUrl = shareImage;
            String extension = "";
            // The file name comes from the last "/" segment. A query string stays part of it:
            // "…/banner.jpg?v=2" yields "banner.jpg?v=2". String.split drops trailing empty
            // strings, so a URL ending in "/" uses the segment before the slash.
            String[] pathSegments = downloadUrl.trim().split("/");

            // The extension runs from the last dot to the end of the segment, so "banner.jpg?v=2"
            // gives ".jpg?v=2".
            if (pathSegments[pathSegments.length - 1].contains(".")) {
                extension = pathSegments[pathSegments.length - 1].substring(pathSegments[pathSegments.length - 1].lastIndexOf("."));
            }
            // Reuses the variable as a suffix: a recognised ".png", ".jpg" or ".gif" adds nothing,
            // and anything else adds ".png". For example, "banner.jpg" stays "banner.jpg",
            // "banner" becomes "banner.png", and "banner.jpg?v=2" becomes "banner.jpg?v=2.png".
            if (!extension.equals(".png") && !extension.equals(".jpg") && !extension.equals(".gif")) {
                extension = ".png";
            } else {
                extension = "";
            }
            // The images live in an app-specific folder named after the app, under the external
            // Pictures directory.
            String filePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    getString(R.string.app_name))
                    + File.separator;

            File mediaStorage = new File(filePath);

            // Creates the folder on first use.
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }

            // The same URL always maps to the same file, so a file from an earlier download is
            // reused as a cache.
            String fileName = pathSegments[pathSegments.length - 1] + extension;
            File file = new File(mediaStorage, fileName);

            // Only the file's presence is checked; an existing file is shared without downloading
            // it again.
            if (file.exists()) {
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    // Read permission on the content URI lets the receiving app open the image.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority must match a FileProvider declared for this package with a
                    // path covering this folder. Otherwise getUriForFile throws, the catch below
                    // prints it, and nothing is shared.
                    Uri uri = FileProvider.getUriForFile(inviteActivity.getApplicationContext(), inviteActivity.getPackageName() + ".provider", file);
                    shareIntent.setType("image/*");
                    // The GIF type is chosen when ".gif" appears anywhere in the URL, not only at
                    // the end of the name. The setType call above is always overridden here.
                    if (downloadUrl.contains(".gif")) {
                        shareIntent.setType("image/gif");
                    } else {
                        shareIntent.setType("image/*");
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // A targeted share checks that the app is installed and shows a toast instead
                    // of launching when it is missing.
                    if (shareTarget.equals("1")) {
                        if (General_Methods.isPackageInstalled(this, "org.telegram.messenger")) {
                            shareIntent.setPackage("org.telegram.messenger");
                            inviteActivity.startActivity(shareIntent);
                        } else {
                            Toast.makeText(inviteActivity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
                        }
                    } else if (shareTarget.equals("2")) {
                        if (General_Methods.isPackageInstalled(this, "com.whatsapp")) {
                            shareIntent.setPackage("com.whatsapp");
                            inviteActivity.startActivity(shareIntent);
                        } else {
                            Toast.makeText(inviteActivity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any target other than "1" or "2" goes to the system chooser.
                        inviteActivity.startActivity(Intent.createChooser(shareIntent, "Share"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (General_Methods.isNetworkAvailable(this)) {
                if (General_Methods.isNetworkAvailable(Invite_Activity.this)) {
                    // Downloads the share image into the file, then shares it
                    ShareInviteData_API shareInviteDataApi = new ShareInviteData_API();
                    shareInviteDataApi.activity = inviteActivity;
                    shareInviteDataApi.shareChannel = shareTarget;
                    shareInviteDataApi.imageUrl = shareImage;
                    shareInviteDataApi.shareText = shareMessage;
                    shareInviteDataApi.imageFile = file;
                    shareInviteDataApi.execute();
                } else {
                    Toast.makeText(inviteActivity, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Text-only share with the app name as subject, using the same target rules as the
            // image branch.
            try {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                shareIntent.setType("text/plain");
                if (shareTarget.equals("1")) {
                    if (General_Methods.isPackageInstalled(this, "org.telegram.messenger")) {
                        shareIntent.setPackage("org.telegram.messenger");
                        inviteActivity.startActivity(shareIntent);
                    } else {
                        Toast.makeText(inviteActivity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
                    }
                } else if (shareTarget.equals("2")) {
                    if (General_Methods.isPackageInstalled(this, "com.whatsapp")) {
                        shareIntent.setPackage("com.whatsapp");
                        inviteActivity.startActivity(shareIntent);
                    } else {
                        Toast.makeText(inviteActivity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    inviteActivity.startActivity(Intent.createChooser(shareIntent, "Share"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1000: on a grant, the image share is retried with the general share
            // message and whatever shareTarget currently holds. On denial or an empty result, a
            // toast asks for storage access. A null inviteResponse throws inside the try and is
            // only printed.
            case 1000:

                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        shareWithImage(Invite_Activity.this, inviteResponse.getShareImage(), inviteResponse.getShareMessage());
                    } else {
                        Toast.makeText(Invite_Activity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Refreshes the balance each time the screen comes back to the front, for example after
     * returning from the wallet, and re-applies the system bar styling.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceHelper.getBoolean("isLogin")){
            PreferenceHelper.showPoints(balanceText);
        }else {
            PreferenceHelper.showPoints(balanceText);
        }

        General_Methods.applySystemBars(this);
    }
}
