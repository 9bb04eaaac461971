/*
 * Holds the fixed version string split on dots.
 */
package io.privonor.core.net;

import java.util.List;

import kotlin.text.StringsKt;

public final class SdkVersion {
    public final List versionParts;

    public SdkVersion() {
        String version = "3.1.1";
        String[] delimiters = {"."};
        // Kotlin split with ignoreCase false and limit 0 (no limit), so "3.1.1" becomes ["3", "1",
        // "1"].
        List parts = StringsKt.split(version, delimiters, false, 0);
        this.versionParts = parts;
    }
}
