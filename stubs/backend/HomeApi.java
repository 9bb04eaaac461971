package backend;

/**
 * Home data (PINTUKIPAPPI), quick tasks (SUPERBOYS) and the wallet balance (KAUSHALJISVSKAUSHAL) for the rewards backend stand-in.
 */
final class HomeApi {

    static void register(RewardsBackend b) {
    }
}
