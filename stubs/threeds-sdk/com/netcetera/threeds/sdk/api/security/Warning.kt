// Stand-in of the vendor 3DS SDK's security warning about the device.
package com.netcetera.threeds.sdk.api.security

class Warning(
  val id: String,
  val message: String,
  val severity: Severity
) {
  enum class Severity { LOW, MEDIUM, HIGH }
}
