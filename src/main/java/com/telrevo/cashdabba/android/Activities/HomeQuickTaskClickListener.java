/*
 * Handles a tap on a home-screen quick task. For a logged-in user it records the position on
 * Home_Activity and opens the task, either in WhatsApp or through General_Methods.handleRedirect.
 * It then replaces the activity's countdown with a TimerFinishedCountDown sized by the task's
 * delay and marks a quick task as pending. A logged-out user only gets the login prompt.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.telrevo.cashdabba.android.Adapter.QuickTask_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;
import com.telrevo.cashdabba.android.Response.HomeDataList_Response;

import java.util.List;

public final class HomeQuickTaskClickListener implements QuickTask_Adapter.QuickTaskItemClick
{
    public final Home_Activity activity;
    public final HomeDataList_Response response;

    public HomeQuickTaskClickListener(Home_Activity activity, HomeDataList_Response response)
    { this.activity = activity; this.response = response; }


    /**
     * position indexes response.getData(). A user without "isLogin" gets General_Methods.showLoginPrompt instead
     * of the task.
     */
    public final void onQuickTaskClick(int position)
        
    {
        if (App_Preferences.getInstance().getBoolean("isLogin"))
        { 
            activity.pendingQuickTaskPosition = position;
            // elapsedRealtime counts milliseconds since boot, so this passes once the device has
            // been up for a second; when it fails nothing opens, though the position is already
            // stored.
            if (SystemClock.elapsedRealtime() >= 1000L)
            { 
                // Share type "1" opens the task url as a view intent bound to the WhatsApp
                // package; any other value, null included, takes the generic redirect path.
                if (response.getData().get(position).getShareType() != null && response.getData().get(position).getShareType().equals("1"))
                {
                    String whatsAppUrl = response.getData().get(position).getUrl();
                    try
                    { Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(whatsAppUrl));
                        intent.setPackage("com.whatsapp");
                        // resolveActivity returns null when no WhatsApp activity can handle the
                        // url, and the tap then opens nothing; the catch swallows a launch failure
                        // the same way.
                        if (intent.resolveActivity(activity.getPackageManager()) != null)
                        { activity.startActivity(intent); } }
                    catch (ActivityNotFoundException e)
                    { e.getMessage(); }
                }
                else
                {
                    String screenNo = response.getData().get(position).getScreenNo();
                    String title = response.getData().get(position).getTitle();
                    String url = response.getData().get(position).getUrl();
                    String itemId = response.getData().get(position).getId();
                    String taskId = response.getData().get(position).getTaskId();
                    String eventName = response.getData().get(position).getEventName();
                    String packageName = response.getData().get(position).getPackageName();
                    General_Methods.handleRedirect(activity, screenNo, title, url, itemId, taskId,
                            eventName,packageName);
                }
                List<DataListIem_Response> quickTasks = response.getData();
                CountDownTimer currentTimer = activity.countDownTimer;
                // The old timer is cancelled first so only one countdown is alive, and taps on two
                // tasks never both finish.
                if (currentTimer != null) currentTimer.cancel();
                // The delay is in seconds, so "5" gives 5000 ms, and the multiplication is done in
                // long. A delay that is not an integer string makes parseInt throw
                // NumberFormatException after the task has already been opened.
                final int delaySeconds = Integer.parseInt(quickTasks.get(position).getDelay());
                final long delayMillis = 1000L * delaySeconds;
                activity.countDownTimer = 
                        new TimerFinishedCountDown(activity,delayMillis);
                activity.pendingQuickTask = true;
                activity.countDownTimer.start();
            }
        }
        else General_Methods.showLoginPrompt(activity);
    }
}
