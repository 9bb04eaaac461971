package io.privonor.core.net

import io.privonor.sdk.internal.ErrorReporting
import org.json.JSONObject

object JsonUtils {
    fun toJson(map: Map<String?, String?>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            if (key != null) json.put(key, value)
        }
        return json
    }

    /** Posts an event to the configured endpoint, without waiting; nothing is sent while none is set. */
    fun send(payload: JSONObject, params: Map<String, String>, headers: Map<String, String>) {
        val endpoint = ErrorReporting.config?.endpoint ?: return
        HttpClient.executeAsync(
            HttpRequest(endpoint, "POST", params, headers, payload.toString()),
            object : ResponseCallback {
                override fun onSuccess(result: HttpResult) {}

                override fun onError(e: Exception) {}
            },
        )
    }
}
