/*
 * Holds only the Config type. loggerName is private and is read through loggerName(); the other
 * three are plain vals.
 */
package io.privonor.sdk.internal

/**
 * Where error events go, and what each event says about the app and user: the config a
 * SentryLogger is given.
 */
object ErrorReporting {
    class Config(
        private val loggerName: String?,
        val buildId: String,
        val userId: String?,
        val endpoint: String,
    ) {
        fun loggerName(): String? = loggerName
    }
}
