// Stand-in for the AlvaRel offerwall SDK's reward model (com.alvarel.sdkone.offerwall.models),
// which is not served. The stand-in offerwall has no offers, so it never hands one out.
package com.alvarel.sdkone.offerwall.models;

public final class Reward {
}
