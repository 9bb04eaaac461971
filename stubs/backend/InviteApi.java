package backend;

/**
 * Invites (TUMKOMERIKASAM) and the point histories (SIKANDAR) for the rewards backend stand-in.
 */
final class InviteApi {

    static void register(RewardsBackend b) {
    }
}
