/*
 * Moshi-serialized payload that pairs a challenge type with an optional three-DS verification,
 * which defaults to null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.VerificationChallenge.ChallengeType

@JsonClass(generateAdapter = true) internal data class ChallengeUpdate(
  val type: ChallengeType,
  val square_threeds_verification: ThreeDsVerification? = null
)
