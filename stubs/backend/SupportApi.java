package backend;

/**
 * The profile (BORDER) and help tickets (AACHARIBAA, KANTARA) for the rewards backend stand-in.
 */
final class SupportApi {

    static void register(RewardsBackend b) {
    }
}
