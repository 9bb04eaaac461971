/*
 * Enumerates the gender values MALE, FEMALE and UNKNOWN, and exposes them as a Kotlin EnumEntries
 * list built once from values().
 */
package io.privonor.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlaytimeGender {
    MALE,
    FEMALE,
    UNKNOWN;

    private static final EnumEntries<PlaytimeGender> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaytimeGender> getEntries() {
        return entries;
    }
}
