/*
 * Builds a MediaSessionManager.RemoteUserInfo, moving the caller's pid, uid, package arguments
 * into the constructor's package-first order.
 */
package com.valmenex;

import android.media.session.MediaSessionManager;

public abstract class MediaSessionUtils {

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
