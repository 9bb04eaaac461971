/*
 * Two helpers for event JSON: turning a string map into a JSONObject, and an asynchronous POST.
 */
package io.privonor.core.net

import org.json.JSONObject

object JsonUtils {
    /**
     * Entries with a null key are skipped, and a null value also leaves its key out, since
     * org.json's put removes the key for null. For example, {a=1, null=2, b=null} gives {"a":"1"}.
     */
    fun toJson(map: Map<String?, String?>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            if (key != null) json.put(key, value)
        }
        return json
    }

    /** Posts an event to the endpoint, without waiting. */
    fun send(endpoint: String, payload: JSONObject, params: Map<String, String>, headers: Map<String, String>) {
        // Fire and forget: both callbacks are empty, so a failed send is dropped.
        HttpClient.executeAsync(
            HttpRequest(endpoint, "POST", params, headers, payload.toString()),
            object : ResponseCallback {
                override fun onSuccess(result: HttpResult) {}

                override fun onError(e: Exception) {}
            },
        )
    }
}
