package io.privonor.sdk.custom

import org.json.JSONObject

/** One event of an AdvancePlus config, built from its JSON object. */
class PlaytimeAdvancePlusEvent(json: JSONObject)
