// Stand-in for the AlvaRel offerwall SDK's listener (com.alvarel.sdkone.offerwall.models), which is
// not served.
package com.alvarel.sdkone.offerwall.models;

public interface OfferWallListener {
    void onOfferWallShowed();

    void onOfferWallClosed();

    void onRewardClaimed(Reward reward);

    void onFailed(String message);
}
