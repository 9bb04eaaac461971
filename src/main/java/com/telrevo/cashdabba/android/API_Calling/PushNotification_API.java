/*
 * Turns one push payload into a posted system notification. The constructor copies the caller's
 * values and reads points, btnName and btnColor from the JSON string. doInBackground fetches the
 * image on a worker thread. onPostExecute then runs on the main thread: it re-reads the same JSON
 * for the icon and id, builds the tap intent, and renders the chosen layout. The Bitmap reaches
 * onPostExecute only as its argument, while every other input comes from fields set in the
 * constructor. Failures are caught and printed, so a bad payload or image ends with no
 * notification rather than a crash.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

/**
 * Downloads the image at imageUrl off the main thread, then builds and posts one notification
 * whose layout is chosen by template "1" to "6". Any other template posts nothing. The download
 * result, a Bitmap or null, arrives in onPostExecute as downloadedImage.
 */
public class PushNotification_API extends AsyncTask {
    /**
     * Compared with String.matches in onPostExecute, which must match the whole string, so "01" or
     * " 1" match no branch and nothing is posted.
     */
    public final String template;
    public final Context context;
    public final String title;
    public final String message;
    public final String imageUrl;
    /**
     * points, buttonName and buttonColor stay null unless the constructor finds all keys up to and
     * including their own, and only template "5" reads them.
     */
    public String points;
    public String buttonName;
    public String buttonColor;
    /**
     * Passed to both setAutoCancel and setOngoing in every template branch.
     */
    public final boolean dismissable;
    /**
     * Raw payload string. onPostExecute parses it again for "icon" and "Notification_Id" and puts
     * it unchanged into the tap intent as the "bundle" extra.
     */
    public final String data;
    /**
     * Assigned by whichever template branch runs. It stays null for an unmatched template, or when
     * onPostExecute throws before a build.
     */
    public Notification notification = null;

    /**
     * Stores the arguments and does no network work; the download begins only when the caller runs
     * execute, which AsyncTask allows once per instance.
     */
    public PushNotification_API(Context context, String templateId, String title, String message, String imageUrl, boolean dismissable , String json) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.data = json;
        this.template = templateId;
        this.dismissable = dismissable;

        // The three reads share one try and stop at the first missing key. For
        // {"btnName":"Go","btnColor":"FF0000"} with no "points", the first getString throws, so
        // buttonName and buttonColor also stay null. A null or malformed json argument ends the
        // same way.
        try {
            this.points = new JSONObject(json).getString("points");
            this.buttonName = new JSONObject(json).getString("btnName");
            this.buttonColor = new JSONObject(json).getString("btnColor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on AsyncTask's worker thread, and its return value, a decoded Bitmap or null, becomes
     * the downloadedImage argument of onPostExecute.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        try {
            // A null or malformed imageUrl throws here, so the catch returns null instead of a
            // Bitmap.
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // 300000 ms gives the connection up to five minutes to open.
            connection.setConnectTimeout(300000);
            connection.connect();
            // decodeStream returns null rather than throwing when the bytes are not a decodable
            // image, so onPostExecute can get null on both the success and failure paths.
            return BitmapFactory.decodeStream(connection.getInputStream());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the main thread once the download ends. It picks the icons, resolves the
     * notification id and tap intent, then builds and posts the layout named by template. Any
     * exception, including a missing JSON key, lands in the final catch, and nothing further is
     * posted.
     */
    @Override
    public final void onPostExecute(Object downloadedImage) {
        super.onPostExecute(downloadedImage);
        int resource_id_push ;

        Bitmap large_icon_push ;


        try {
            // getString throws when "icon", or later "Notification_Id", is absent, so both keys
            // must be present for any notification to appear.
            JSONObject object = new JSONObject(data);
            // the same drawable is used as small icon and as large icon
            large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230856);
            resource_id_push = 2131230856;
            // A recognised name swaps both the large bitmap and the small-icon id to one drawable.
            // The test is exact and case-sensitive, so "Fire" keeps the default.
            if (!General_Methods.isNullOrEmpty(object.getString("icon"))) {
                if (object.getString("icon").equals("fire")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230951);
                    resource_id_push = 2131230951;

                } else if (object.getString("icon").equals("playtime")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230992);
                    resource_id_push = 2131230992;

                } else if (object.getString("icon").equals("paytm")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230990);
                    resource_id_push = 2131230990;

                } else if (object.getString("icon").equals("upi")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131231007);
                    resource_id_push = 2131231007;

                } else if (object.getString("icon").equals("code")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230997);
                    resource_id_push = 2131230997;

                } else if (object.getString("icon").equals("whatsapp")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131231011);
                    resource_id_push = 2131231011;

                } else if (object.getString("icon").equals("success")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131231153);
                    resource_id_push = 2131231153;

                } else if (object.getString("icon").equals("free")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230961);
                    resource_id_push = 2131230961;

                } else if (object.getString("icon").equals("fast_withdraw")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230960);
                    resource_id_push = 2131230960;

                } else if (object.getString("icon").equals("instant_withdraw")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230969);

                    resource_id_push = 2131230969;

                } else if (object.getString("icon").equals("loot_now")) {
                    large_icon_push = BitmapFactory.decodeResource(context.getResources(), 2131230973);
                    resource_id_push = 2131230973;

                }
            }


            // Tapping opens Splash_Activity with the whole payload in the "bundle" extra. With
            // CLEAR_TOP and SINGLE_TOP, an instance already in the task closes the activities
            // above it and receives the intent through onNewIntent.
            Intent resultIntent = new Intent(context, Splash_Activity.class);
            resultIntent.putExtra("bundle", data);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            int id ;
            // A numeric value such as "42" becomes the id. A blank or whitespace-only value draws
            // a random id from 0 to 499. A non-numeric value makes parseInt throw, ending the
            // method without a notification.
            if(new JSONObject(data).getString("Notification_Id")!=null && new JSONObject(data).getString("Notification_Id").trim().length()>0)
            {
                id = Integer.parseInt(new JSONObject(data).getString("Notification_Id")) ;
            }
            else {
                id = new Random().nextInt(500);
            }

            // The same id serves as the PendingIntent request code and the notify id.
            // FLAG_UPDATE_CURRENT lets a later push with the same id refresh the extras, and
            // notify with that id replaces the shown notification. FLAG_IMMUTABLE is required for
            // PendingIntents on Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);



            // Template 1 uses the platform big-picture style: the downloaded Bitmap is the
            // expanded image, message is its summary, and the drawable chosen above is the large
            // icon.
            if (template.matches("1")) {
                // Notification channels exist from Android 8.0 (API 26), where a notification must
                // name one. Each template therefore creates channel "x" on those versions before
                // building.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    // Creating a channel whose id already exists does not add another; the system
                    // keeps one channel "x" and applies only some later settings to it, such as
                    // name, here the current title, and description.
                    NotificationChannel notificationChannel = new NotificationChannel("x", title, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("Offers");
                    mNotifyMgr.createNotificationChannel(notificationChannel);


                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setChannelId("x")
                            .setStyle(new Notification.BigPictureStyle().bigPicture(((Bitmap) downloadedImage)).setSummaryText(message))
                            .build();

                    // Bits are OR-ed in after build, adding default sound and vibration to
                    // whatever the builder set. On Android 8.0+ the channel's settings govern
                    // sound and vibration.
                    notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                    mNotifyMgr.notify(id, notification);
                } else {
                    // Below Android 8.0 no channel is involved, so only the builder and the
                    // defaults bits control how the notification alerts.
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setStyle(new Notification.BigPictureStyle().bigPicture(((Bitmap) downloadedImage)).setSummaryText(message));

                    notification = builder.build();
                    notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                    mNotifyMgr.notify(id, notification);
                }
            }
            else if (template.matches("2")) {
                // Template 2 pairs a custom collapsed view with a separate expanded view. Title
                // and message use different text view ids in the two layouts, while the picture
                // goes to the same image view id in both.
                RemoteViews collapsedLayout = new RemoteViews(context.getPackageName(), 2131558466);
                collapsedLayout.setTextViewText(2131362837, title);
                collapsedLayout.setTextViewText(2131362835, message);
                collapsedLayout.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                // This expanded layout resource is the only difference between templates 2 and 3.
                RemoteViews expandedLayout = new RemoteViews(context.getPackageName(), 2131558467);
                expandedLayout.setTextViewText(2131362838, title);
                expandedLayout.setTextViewText(2131362836, message);
                expandedLayout.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                // Only the Android 8.0+ builds set a custom big content view. Older devices show
                // just the collapsed custom view, with large_icon_push attached instead.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel notificationChannel = new NotificationChannel("x", title, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("Offers");
                    mNotifyMgr.createNotificationChannel(notificationChannel);

                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(collapsedLayout)
                            .setCustomBigContentView(expandedLayout)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setChannelId("x")
                            .build();
                } else {
                    // Pre-8.0 builds attach only the collapsed view and set large_icon_push, which
                    // the 8.0+ custom-view branches leave unset.
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(collapsedLayout)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable);
                    notification = builder.build();
                }
                // Runs after either version branch, both of which assign notification before
                // reaching this line.
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                mNotifyMgr.notify(id, notification);

            } else if (template.matches("3")) {
                RemoteViews collapsedLayout = new RemoteViews(context.getPackageName(), 2131558466);
                collapsedLayout.setTextViewText(2131362837, title);
                collapsedLayout.setTextViewText(2131362835, message);
                collapsedLayout.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                // Same collapsed layout and ids as template 2; only this expanded layout resource
                // differs.
                RemoteViews expandedLayout = new RemoteViews(context.getPackageName(), 2131558463);
                expandedLayout.setTextViewText(2131362838, title);
                expandedLayout.setTextViewText(2131362836, message);
                expandedLayout.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel notificationChannel = new NotificationChannel("x", title, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("Offers");
                    mNotifyMgr.createNotificationChannel(notificationChannel);


                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(collapsedLayout)
                            .setCustomBigContentView(expandedLayout)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setChannelId("x")
                            .build();

                } else {
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(collapsedLayout)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable);
                    notification = builder.build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                mNotifyMgr.notify(id, notification);

            } else if (template.matches("4")) {
                // Template 4's collapsed view holds only the picture, in an image view id that no
                // other template uses, with no title or message written into it.
                RemoteViews collapsedLayout = new RemoteViews(context.getPackageName(), 2131558464);
                collapsedLayout.setImageViewBitmap(2131362264, (Bitmap) downloadedImage);

                // Same expanded layout and ids as template 3.
                RemoteViews expandedLayout = new RemoteViews(context.getPackageName(), 2131558463);
                expandedLayout.setTextViewText(2131362838, title);
                expandedLayout.setTextViewText(2131362836, message);
                expandedLayout.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel notificationChannel = new NotificationChannel("x", title, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("Offers");
                    mNotifyMgr.createNotificationChannel(notificationChannel);

                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(collapsedLayout)
                            .setCustomBigContentView(expandedLayout)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setChannelId("x")
                            .build();

                } else {
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(collapsedLayout)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable);
                    notification = builder.build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                mNotifyMgr.notify(id, notification);

            } else if (template.matches("5")) {
                // Template 5 uses one view for both the collapsed and, on Android 8.0+, the
                // expanded state, adding points and a button whose text and colour come from the
                // payload.
                RemoteViews customView = new RemoteViews(context.getPackageName(), 2131558465);
                customView.setTextViewText(2131362838, title);
                customView.setTextViewText(2131362836, message);
                // Each optional field is written only when non-empty, so the layout's own text
                // remains for absent values.
                if (!General_Methods.isNullOrEmpty(points)) {
                    customView.setTextViewText(2131362843, points);
                }
                if(!General_Methods.isNullOrEmpty(buttonName)){
                    customView.setTextViewText(2131362831, buttonName);
                }
                if(!General_Methods.isNullOrEmpty(buttonColor)){
                    // btnColor is hex without the '#', so "FF5722" becomes "#FF5722". parseColor
                    // throws on input it cannot parse, which sends control to the outer catch and
                    // posts nothing.
                    customView.setInt(2131362831, "setBackgroundColor", Color.parseColor("#"+buttonColor));
                }

                customView.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel notificationChannel = new NotificationChannel("x", title, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("Offers");
                    mNotifyMgr.createNotificationChannel(notificationChannel);

                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(customView)
                            .setCustomBigContentView(customView)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setChannelId("x")
                            .build();
                } else {
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(customView)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable);
                    notification = builder.build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                mNotifyMgr.notify(id, notification);

            } else if (template.matches("6")) {

                // Template 6 reuses template 2's collapsed layout and ids but sets no big content
                // view, so it has no separate expanded layout on any version.
                RemoteViews customView = new RemoteViews(context.getPackageName(), 2131558466);
                customView.setTextViewText(2131362837, title);
                customView.setTextViewText(2131362835, message);
                customView.setImageViewBitmap(2131362255, (Bitmap) downloadedImage);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel notificationChannel = new NotificationChannel("x", title, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("Offers");
                    mNotifyMgr.createNotificationChannel(notificationChannel);


                    notification = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(customView)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable)
                            .setChannelId("x")
                            .build();

                } else {
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(title)
                            .setContent(customView)
                            .setSmallIcon(resource_id_push)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(large_icon_push)
                            .setAutoCancel(dismissable)
                            .setOngoing(dismissable);
                    notification = builder.build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                mNotifyMgr.notify(id, notification);

            }
        } catch (Exception e) {
            // Every failure above, from JSON parsing to resource decoding or notify, ends here
            // with only a printed stack trace.
            e.printStackTrace();
        }
    }

}
