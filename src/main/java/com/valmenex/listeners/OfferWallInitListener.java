/*
 * Two outcomes of init. Only the failure carries a message text.
 */
package com.valmenex.listeners;

/** Hears how ValmeNex.init ended. */
public interface OfferWallInitListener {
    void onInitSuccess();

    void onInitFailed(String message);
}
