package io.privonor.sdk.internal

/**
 * Where error events go: the config in use, and what each event says about the app and user.
 */
object ErrorReporting {
    /** Set by whoever turns error reporting on; while it is null no event is sent. */
    @Volatile
    @JvmStatic
    var config: Config? = null

    class Config(
        private val loggerName: String?,
        val buildId: String,
        val userId: String?,
        val endpoint: String,
    ) {
        fun loggerName(): String? = loggerName
    }
}
