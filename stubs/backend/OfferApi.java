package backend;

/**
 * Offerwalls (KORUNTOWN), games (KEMOCHOGAME) and S2S offer clicks for the rewards backend stand-in.
 */
final class OfferApi {

    static void register(RewardsBackend b) {
    }
}
