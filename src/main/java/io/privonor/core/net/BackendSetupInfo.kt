/*
 * Immutable bundle of screen size, app version and ID, device type and target SDK level.
 */
package io.privonor.core.net

import android.graphics.Point

data class BackendSetupInfo(
    val screenSize: Point,
    val appVersion: Long,
    val appId: String,
    val deviceType: String,
    val targetSDKVersion: Int,
)
