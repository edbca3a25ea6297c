/*
 * Reads manufacturer, model and OS release from Build on each call, for
 * CreateVerificationRequest's device_info map.
 */
package sqip.internal

import android.os.Build
import javax.inject.Inject

/**
 * What the server is told of the device that a verification runs on.
 */
internal class DeviceInfo @Inject constructor() {
  fun captureDeviceInfo(): Map<String, String> = mapOf(
      "manufacturer" to Build.MANUFACTURER,
      "model" to Build.MODEL,
      "os_version" to Build.VERSION.RELEASE
  )
}
