package backend;

/**
 * The task list (LOVESTORY), task details (ANCHORMAN), proof uploads (AVENGERS) and task sharing (HINDIMEDIUM) for the rewards backend stand-in.
 */
final class TaskApi {

    static void register(RewardsBackend b) {
    }
}
