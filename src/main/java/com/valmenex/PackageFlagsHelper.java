/*
 * Builds the typed flag objects that PackageManager takes for package and application lookups,
 * checks that a package exists, and reads a Messenger extra from an Intent.
 */
package com.valmenex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;

public abstract class PackageFlagsHelper {

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // A zero flag value asks only for the basic package info, with no optional fields.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ApplicationInfoFlags metaDataApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags signingCertificatesPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }

    /**
     * The returned PackageInfo is dropped, so this works only as an existence check that throws
     * NameNotFoundException for a missing package.
     */
    public static void requirePackageInfo(PackageManager pm, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        pm.getPackageInfo(packageName, flags);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // The result is typed as Object, so callers must cast it back to Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
