package backend;

/**
 * Withdraw methods (THEDIPLOMAT), their options (GROUNDZERO) and withdrawals (BAIDAKAHANIKAAR) for the rewards backend stand-in.
 */
final class WithdrawApi {

    static void register(RewardsBackend b) {
    }
}
