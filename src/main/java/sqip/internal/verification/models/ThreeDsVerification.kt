/*
 * status stays null as the server sends the step. The controller copies the verifier's outcome
 * into it before the update request.
 */
package sqip.internal.verification.models

/**
 * The 3-D Secure step that a challenge asks for; a ChallengeUpdate sends it back with its status.
 */
data class ThreeDsVerification(
  val directory_server_id: String,
  val message_version: String,
  val status: ThreeDsVerificationStatus? = null
)

enum class ThreeDsVerificationStatus { AUTHENTICATED, REJECTED, COMPLETED, CANCELED }
