/*
 * A missing challenges list defaults to empty, which makes the controller finish with Success at
 * once. errors stays private behind getErrors.
 */
package sqip.internal.verification.server

import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.VerificationChallenge

/**
 * A verification as the server answers it: its token and the challenges still to meet.
 */
internal data class VerificationResponse(
  val token: String,
  val challenges: List<VerificationChallenge> = emptyList(),
  private val errors: List<ConnectError>? = null
) : ResponseWithErrors {
  override fun getErrors() = errors
}
