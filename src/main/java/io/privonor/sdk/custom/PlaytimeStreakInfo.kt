/*
 * Reads a streak JSON object that must contain LastAchievedDay, Failed and a CoinSettings array.
 */
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeStreakInfo(json: JSONObject) {
  val coinSettings: ArrayList<PlaytimeCoinSetting> = ArrayList()

  init {
      json.getInt("LastAchievedDay")
      json.getBoolean("Failed")
      val jsonCoinSettings = json.getJSONArray("CoinSettings")
      // Each array entry needs integer Day and Coins values, or JSONException is thrown. One
      // PlaytimeCoinSetting is added per entry, in array order.
      for (i in 0 until jsonCoinSettings.length()) {
          val jsonCoinSetting = jsonCoinSettings.getJSONObject(i)
          val coinSetting = PlaytimeCoinSetting()
          jsonCoinSetting.getInt("Day")
          jsonCoinSetting.getInt("Coins")
          coinSettings.add(coinSetting)
      }
  }
}
