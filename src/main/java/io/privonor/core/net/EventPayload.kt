/*
 * Builds one error-report event from the reporting config, a severity level, a message, an
 * optional throwable and a platform name, and serializes it to a JSONObject. The constructor sets
 * every field once, including a random event ID, the current time in seconds, and constant
 * release, server name and environment values. Only tags stays mutable, and SentryLogger adds its
 * metadata to it before calling toJson. toJson always writes the core entries, skips optional
 * strings that are null or empty, and skips exception or message when null.
 */
package io.privonor.core.net

import io.privonor.sdk.internal.ErrorReporting

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

class EventPayload(
    config: ErrorReporting.Config,
    level: Level,
    messageInfo: MessageInfo,
    e: Throwable?,
    platform: String,
) : Event {
    val level: Level
    val timestamp: Long
    val logger: String?
    val serverName: String
    val platform: String
    val release: String
    val environment: String
    /**
     * Seeded with platform and app.build_id in init, so it is never empty and toJson always writes
     * a tags entry; later entries under those keys replace the seeded values.
     */
    val tags = HashMap<String?, String?>()
    val exception: ExceptionInfo?
    val message: MessageInfo?
    val contexts: ContextsInfo
    val sdk: SdkInfo
    val user: UserInfo
    val eventId: UUID

    init {
        this.eventId = UUID.randomUUID()
        // Whole seconds since the epoch, because integer division drops the milliseconds; for
        // example, 12_999 ms becomes 12.
        this.timestamp = System
            .currentTimeMillis() /
            1000
        this.sdk = SdkInfo()
        this.logger = config.loggerName()
        this.release = "3.1.1"
        this.level = level
        this.serverName = "https://prod.privonor.zone"
        this.environment = "production"
        this.user = UserInfo(
            config,
        )
        // Without a throwable no ExceptionInfo is built, and toJson then omits the exception
        // entry.
        this.exception = if (e != null) ExceptionInfo(e) else null
        this.message = messageInfo
        this.contexts = ContextsInfo(
            config,
        )
        this.platform = platform

        tags.put("platform", platform)
        tags.put("app.build_id", config.buildId)
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val payload = JSONObject()
        // Hyphens are stripped, so the 36-character UUID text becomes 32 hex characters.
        payload.put(
            "event_id",
            eventId.toString().replace("-", ""),
        )
        payload.put(
            "timestamp",
            timestamp,
        )
        // A new DebugMeta is created on every call rather than stored with the event.
        payload.put(
            "debug_meta",
            DebugMeta().toJson(),
        )
        payload.put("platform", platform)
        payload.put(
            "level",
            level.toString(),
        )
        if (logger != null &&
            logger
                .isNotEmpty()
        ) {
            payload.put(
                "logger",
                logger,
            )
        }
        if (serverName != null &&
            serverName
                .isNotEmpty()
        ) {
            payload.put(
                "server_name",
                serverName,
            )
        }
        if (release != null &&
            release
                .isNotEmpty()
        ) {
            payload.put(
                "release",
                release,
            )
        }
        if (tags
                .isNotEmpty()
        ) {
            payload.put(
                "tags",
                JsonUtils
                    .toJson(tags),
            )
        }
        if (environment != null &&
            environment
                .isNotEmpty()
        ) {
            payload.put(
                "environment",
                environment,
            )
        }

        payload.put("sdk", sdk.toJson())

        if (exception !=
            null
        ) {
            payload.put(
                "exception",
                exception
                    .toJson(),
            )
        }
        if (message !=
            null
        ) {
            payload.put(
                "message",
                message
                    .toJson(),
            )
        }
        payload.put("user", user.toJson())
        payload.put(
            "contexts",
            contexts
                .toJson(),
        )
        return payload
    }
}
