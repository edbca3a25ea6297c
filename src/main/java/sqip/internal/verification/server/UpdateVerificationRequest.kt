/*
 * Body sent after a challenge, naming the verification by its token together with its challenge
 * updates.
 */
package sqip.internal.verification.server

import sqip.internal.verification.models.ChallengeUpdate

internal data class UpdateVerificationRequest(
  val client_id: String,
  val token: String,
  val details: List<ChallengeUpdate>
)
