package backend;

/**
 * The daily bonus (CHHAAVA, JAAT) and coupon codes (HINDIVINDI, BEHAPPY) for the rewards backend stand-in.
 */
final class BonusApi {

    static void register(RewardsBackend b) {
    }
}
