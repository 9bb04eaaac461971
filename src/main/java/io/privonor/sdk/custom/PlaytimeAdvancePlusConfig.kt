/*
 * Builds a reward configuration from a JSON object. Total coins and the two highest-coin values
 * come from optInt, so each is 0 when its key is absent. The two event lists are filled from
 * arrays whose keys the caller passes, which lets the same class read both the
 * "SequentialEvents"/"BonusEvents" and the "SequentialActions"/"BonusActions" layouts. toString
 * renders everything as a tab-indented, multi-line debug string.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeAdvancePlusConfig (json: JSONObject, sequentialEventKey: String, bonusEventKey: String) {
  val totalCoins: Int = json.optInt("TotalCoins")
  val sequentialEvents: ArrayList<PlaytimeAdvancePlusEvent> = ArrayList()
  val bonusEvents: ArrayList<PlaytimeAdvancePlusEvent> = ArrayList()
  val highestBonusEventCoins: Int = json.optInt("HighestBonusEventCoins")
  val highestSequentialEventCoins: Int = json.optInt("HighestSequentialEventCoins")

  init {
      // A missing array leaves the list empty, and events keep the array's order. Each element
      // must be a JSON object, or getJSONObject throws JSONException and construction fails.
      json.optJSONArray(sequentialEventKey)?.let { sequentialEventJson ->
          for (i in 0 until sequentialEventJson.length()) {
              val obj = sequentialEventJson.getJSONObject(i)
              sequentialEvents.add(PlaytimeAdvancePlusEvent(obj))
          }
      }
      json.optJSONArray(bonusEventKey)?.let { bonusEventsJson ->
          for (i in 0 until bonusEventsJson.length()) {
              val obj = bonusEventsJson.getJSONObject(i)
              bonusEvents.add(PlaytimeAdvancePlusEvent(obj))
          }
      }
  }

  override fun toString(): String {
      val sb = StringBuilder("PlaytimeAdvancePlusConfig{\n\t")
      sb.append("totalCoins=").append(totalCoins).append("\n\t")
      sb.append("sequentialEvents=[ ")
      // The "Empty" marker replaces the event entries, so with no sequential events this section
      // reads "sequentialEvents=[ \n\tEmpty\n\t],".
      if (sequentialEvents.isEmpty()) {
          sb.append("\n\tEmpty")
      }
      // Every event is followed by a comma, including the last one.
      for (event in sequentialEvents) {
        sb.append(event.toString())
        sb.append(",")
      }
      sb.append("\n\t],\n\t bonusEvents=[ ")
      if (bonusEvents.isEmpty()) {
        sb.append("\n\tEmpty")
      }
      for (event in bonusEvents) {
          sb.append(event.toString())
          sb.append(",")
      }
      sb.append("\n\t],\n\t highestBonusEventCoins=").append(highestBonusEventCoins).append("\n\t")
      sb.append(" highestSequentialEventCoins=").append(highestSequentialEventCoins).append("\n\t}")
      return sb.toString()
    }
}
