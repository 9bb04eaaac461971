/*
 * The shared contract: each part renders itself as one JSONObject.
 */
package io.privonor.core.net

import org.json.JSONObject

/** Anything that is sent as (or inside) an error event. */
interface Event {
    fun toJson(): JSONObject
}
