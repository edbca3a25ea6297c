/*
 * Fields are snake case to match the JSON keys. universal_tokens takes the list from
 * convertToUniversalToken, and details takes the VerificationDetails.
 */
package sqip.internal.verification.server

import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

internal data class CreateVerificationRequest(
  val client_id: String,
  val universal_tokens: List<UnitToken>,
  val payment_source_token: String,
  val details: VerificationDetails,
  val device_info: Map<String, String>
)
