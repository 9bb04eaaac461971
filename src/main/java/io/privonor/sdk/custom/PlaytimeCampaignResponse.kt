/*
 * Holds a campaign response's partner apps, with a shared empty instance.
 */
package io.privonor.sdk.custom

class PlaytimeCampaignResponse(
  val partnerApps: List<Any>,
  seenCampaigns: Int,
) {

  companion object {
    val EMPTY: PlaytimeCampaignResponse = PlaytimeCampaignResponse(listOf(), 0)
  }
}
