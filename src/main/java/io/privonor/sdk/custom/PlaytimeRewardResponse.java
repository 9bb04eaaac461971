/*
 * Declares a final class holding only an empty nested Companion class.
 */
package io.privonor.sdk.custom;

public final class PlaytimeRewardResponse {

    public static final class Companion {
    }
}
