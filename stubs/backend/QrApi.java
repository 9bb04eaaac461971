package backend;

/**
 * Scan and pay: QR checks (HELLOACTIVE, NADAANIYAN), payments (LETSMEET) and their details (SARKARIBACCHA) for the rewards backend stand-in.
 */
final class QrApi {

    static void register(RewardsBackend b) {
    }
}
