/*
 * Static wrappers around platform calls. The notification helpers share the fixed channel id
 * "channel_01", so a builder passed through withChannelId targets the high-importance channel that
 * newChannel creates, and the two literals must stay equal. The other helpers register an exported
 * receiver and build relative paths.
 */
package com.valmenex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.valmenex.activity.PlaytimeOfferWallActivity;

import java.nio.file.FileSystemLoopException;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class NotificationHelper {
    public static NotificationChannel newChannel(CharSequence name) {
        return new NotificationChannel(
                "channel_01",
                name,
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static Notification.Builder withChannelId(Notification.Builder builder) {
        return builder.setChannelId("channel_01");
    }

    public static void registerExportedReceiver(PlaytimeOfferWallActivity activity,
                                                BroadcastReceiver receiver,
                                                IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver, not only this
        // app's own.
        activity.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_EXPORTED
        );
    }

    public static Path newPath(String[] more) {
        return Paths.get("", more);
    }

    public static FileSystemLoopException newLoopException(String target) {
        return new FileSystemLoopException(target);
    }

    public static Path resolveParentPath(String[] more) {
        // For more {"a","b"} this yields ../a/b, whereas newPath yields a/b because its empty
        // first part is dropped.
        return Paths.get("..", more);
    }

    public static void noOp() {
    }
}
