/*
 * Severity is one of three fixed levels, LOW to HIGH, alongside an id and a message.
 */
package sqip.internal.verification.threeds.security

/**
 * A security warning that the 3DS SDK reports about the device.
 */
data class Warning(
  val id: String,
  val message: String,
  val severity: Severity
)

enum class Severity { LOW, MEDIUM, HIGH }
