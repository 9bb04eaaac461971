package io.privonor.sdk.custom

/** One day of a coin streak. */
class PlaytimeCoinSetting
