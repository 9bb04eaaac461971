/*
 * Root error logger. Each error call builds an EventPayload at ERROR level, adds any metadata as
 * tags, serializes it and sends it to the config endpoint through JsonUtils.send with a JSON
 * content-type header. withFields returns a TaggedLogger that routes back through this instance,
 * which is why logger returns itself.
 */
package io.privonor.core.net

import io.privonor.sdk.internal.ErrorReporting

class SentryLogger(
    val config: ErrorReporting.Config,
    val logLevel: String,
    val platform: String,
) : LogContext {
    override fun withFields(newFields: FieldMap) =
        TaggedLogger(
            this,
            newFields,
        )

    override fun error(
        tag: String,
        msg: String,
    ) {
        logWithSeverity(
            tag,
            msg,
            null,
            Level.ERROR,
        )
    }

    override fun error(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        logWithSeverity(
            tag,
            msg,
            e,
            Level.ERROR,
        )
    }

    fun logWithSeverity(
        tag: String,
        msg: String,
        e: Throwable?,
        severity: Level,
    ) {
        sendEvent(
            tag,
            msg,
            e,
            severity,
            null,
        )
    }

    fun sendEvent(
        tag: String,
        msg: String,
        e: Throwable?,
        severity: Level,
        metaData: HashMap<String?, String?>?,
    ) {
        // An empty log level turns every call into a no-op, so nothing is built or sent.
        if (logLevel == null ||
            logLevel
                .isEmpty()
        ) {
            return
        }

        // The tag is written into the caller's map, so a TaggedLogger's own fields keep it
        // afterwards; with no metadata, as from this class's error methods, the tag is not sent.
        metaData?.put("tag", tag)
        val message = MessageInfo(msg)

        val sentryEvent =
            EventPayload(
                config,
                severity,
                message,
                e,
                platform,
            )
        val additionalPayload: Map<String?, String?> = metaData?.toMap() ?: mapOf()
        // Metadata entries overwrite the seeded platform and app.build_id tags when the keys
        // clash.
        sentryEvent.tags.putAll(additionalPayload)

        // Any exception raised while building the JSON or sending it is caught and dropped, so an
        // error call never throws.
        try {
            val eventPayload = sentryEvent.toJson()

            val authHeaders = HashMap<String, String>(2)
            authHeaders["Content-Type"] = "application/json"

            JsonUtils.send(
                config.endpoint,
                eventPayload,
                mapOf(),
                authHeaders,
            )
        } catch (_: Exception) {
        }
    }

    override val logger: SentryLogger
        get() = this
}
