/*
 * Holds a challenge's type, status, optional error and optional ThreeDsVerification, which
 * defaults to null; the JsonClass annotation lets Moshi find VerificationChallengeJsonAdapter for
 * it.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

/**
 * Data class for a verification challenge.
 */
@JsonClass(generateAdapter = true)
data class VerificationChallenge(
  val type: ChallengeType,
  val status: ChallengeStatus,
  val error: ConnectError?,
  val square_three_ds_verification: ThreeDsVerification? = null
) {
  enum class ChallengeStatus {
    UNKNOWN_CHALLENGE_STATUS,
    PENDING,
    CANCELED,
    COMPLETED
  }

  enum class ChallengeType {
    UNKNOWN_CHALLENGE_TYPE,
    SQUARE_THREEDS
  }
}
