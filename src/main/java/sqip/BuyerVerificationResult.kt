/*
 * Both outcomes travel back to the app as JSON through Moshi's generated adapters.
 */
package sqip

import com.squareup.moshi.JsonClass

/**
 * What a buyer verification ends with: the token that the app charges or stores the card with, or
 * the error that stopped it.
 */
sealed class BuyerVerificationResult {
  /**
   * hasChallengedUser is true when at least one 3-D Secure challenge ran before the token came
   * back.
   */
  @JsonClass(generateAdapter = true)
  data class Success(
    val hasChallengedUser: Boolean,
    val verificationToken: String
  ) : BuyerVerificationResult()

  @JsonClass(generateAdapter = true)
  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : BuyerVerificationResult() {
    enum class Code { USAGE_ERROR, UNSUPPORTED_SDK_VERSION, NO_NETWORK, FAILED }
  }
}
