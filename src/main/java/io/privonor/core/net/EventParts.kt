/*
 * The parts of an error event. Each is an Event that renders one JSON block from its constructor
 * input: the message text, the throwable chain, device and OS fields read from Build plus the
 * Config's build id, the SDK name, the user id, and an empty image list. Nothing is cached, so
 * every toJson call builds a new object.
 */
package io.privonor.core.net

import android.os.Build
import io.privonor.sdk.internal.ErrorReporting
import org.json.JSONArray
import org.json.JSONObject

/** The message block of an event. */
class MessageInfo(private val message: String) : Event {
    override fun toJson(): JSONObject = JSONObject().put("formatted", message)
}

/** The exception block: one entry per throwable in the cause chain, innermost first. */
class ExceptionInfo(private val throwable: Throwable) : Event {
    override fun toJson(): JSONObject {
        val values = JSONArray()
        val chain = ArrayList<Throwable>()
        var t: Throwable? = throwable
        // The loop stops at the first cause already seen, so a cycle of causes can't loop forever.
        // For A caused by B the chain is [A, B], and the loop below emits B, then A.
        while (t != null && !chain.contains(t)) {
            chain.add(t)
            t = t.cause
        }
        for (e in chain.reversed()) {
            val frames = JSONArray()
            // getStackTrace lists the innermost call first; reversed, the outermost caller comes
            // first and the frame that threw comes last.
            for (frame in e.stackTrace.reversed()) {
                frames.put(
                    JSONObject()
                        .put("module", frame.className)
                        .put("function", frame.methodName)
                        .put("filename", frame.fileName)
                        .put("lineno", frame.lineNumber),
                )
            }
            values.put(
                JSONObject()
                    .put("type", e.javaClass.simpleName)
                    .put("module", e.javaClass.getPackage()?.name)
                    .put("value", e.message)
                    .put("stacktrace", JSONObject().put("frames", frames)),
            )
        }
        return JSONObject().put("values", values)
    }
}

/** The device, system and app the event comes from. */
class ContextsInfo(private val config: ErrorReporting.Config) : Event {
    override fun toJson(): JSONObject =
        JSONObject()
            .put("os", JSONObject().put("name", "Android").put("version", Build.VERSION.RELEASE))
            .put(
                "device",
                JSONObject().put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL),
            )
            .put("app", JSONObject().put("app_build", config.buildId))
}

/** The SDK that sent the event. */
class SdkInfo : Event {
    override fun toJson(): JSONObject = JSONObject().put("name", "privonor.android").put("version", "3.1.1")
}

/** The user the event happened to. */
class UserInfo(private val config: ErrorReporting.Config) : Event {
    override fun toJson(): JSONObject = JSONObject().put("id", config.userId)
}

/** Debug images; none are attached. */
class DebugMeta : Event {
    override fun toJson(): JSONObject = JSONObject().put("images", JSONArray())
}
