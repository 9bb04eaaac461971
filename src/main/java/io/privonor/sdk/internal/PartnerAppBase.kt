package io.privonor.sdk.internal

/**
 * What every partner app has: its id, icon, creative set (null for installed apps) and reward levels.
 */
open class PartnerAppBase(
    val appId: String,
    val appIconURL: String,
    val creativeSetUUID: String?,
    val rewardConfig: List<PlaytimePartnerApp.RewardLevel>,
)
