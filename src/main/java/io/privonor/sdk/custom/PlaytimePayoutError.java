/*
 * Declares a final class holding only an empty nested Companion class.
 */
package io.privonor.sdk.custom;

public final class PlaytimePayoutError {

    public static final class Companion {
    }
}
