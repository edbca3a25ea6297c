/*
 * Turns the outcome of a 3DS challenge into a ThreeDsVerificationResponse and passes it to a
 * callback supplied by the caller. asChallengeStatusReceiver wraps this adapter. Cancellation and
 * completion become Success statuses. Protocol, runtime and timeout events become
 * BuyerVerificationResult.Error values with code FAILED. Each path passes through
 * finishVerification, so cleanupAction runs before verificationCallback. Resources may be null,
 * and the companion helpers then use fixed English text.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.ThreeDsVerificationStatus.CANCELED
import sqip.internal.verification.models.ThreeDsVerificationStatus.COMPLETED
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.verifybuyer.R

/**
 * An adapter which translates typed objects from the 3DS SDK into the IAP module.
 */
internal class VerificationCallbackAdapter(
  private val verificationCallback: (ThreeDsVerificationResponse) -> Unit,
  private val resources: Resources?,
  private val cleanupAction: () -> Unit
) {

  /**
   * Translates a [ProtocolErrorEvent] from the 3DS SDK into a [BuyerVerificationResult.Error].
   */
  private fun ChallengeStatusReceiver.ProtocolErrorEvent.asError(): BuyerVerificationResult.Error =
    BuyerVerificationResult.Error(
      FAILED,
      errorMessage.errorDescription,
      "buyer_verification_${errorMessage.errorCode}",
      errorMessage.errorDetails ?: ""
    )

  /**
   * The runtime message is used as both the error message and the debug details, and the raw error
   * code gets a "buyer_verification_" prefix.
   */
  private fun ChallengeStatusReceiver.RuntimeErrorEvent.asError(): BuyerVerificationResult.Error =
    BuyerVerificationResult.Error(
      FAILED,
      errorMessage,
      "buyer_verification_$errorCode",
      errorMessage
    )

  /**
   * This is the single exit point: onFailure and onSuccess both end here, so cleanup and
   * notification always happen together and in the same order.
   */
  private fun finishVerification(response: ThreeDsVerificationResponse) {
    // Cleanup happens before the app is informed of the verification status.
    cleanupAction()

    verificationCallback(response)
  }

  fun asChallengeStatusReceiver(): ChallengeStatusReceiver {
    // Inside the anonymous object, this refers to the receiver, so the adapter is captured under a
    // separate name.
    val verificationCallbackAdapter = this
    return object : ChallengeStatusReceiver {
      override fun cancelled() {
        // Cancellation is reported as a Success response carrying the CANCELED status, not as an
        // error.
        verificationCallbackAdapter.onSuccess(CANCELED)
      }

      override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) {
        verificationCallbackAdapter.onSuccess(COMPLETED)
      }

      override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) {
        verificationCallbackAdapter.onFailure(protocolErrorEvent.asError())
      }

      override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) {
        verificationCallbackAdapter.onFailure(runtimeErrorEvent.asError())
      }

      override fun timedout() {
        // Uses the adapter's nullable resources, so a missing Resources still produces an error
        // that reads "Timed out".
        verificationCallbackAdapter.onFailure(createTimedoutError(resources))
      }
    }
  }

  fun onFailure(error: BuyerVerificationResult.Error) {
    finishVerification(error.asResponse())
  }

  fun onSuccess(status: ThreeDsVerificationStatus) {
    finishVerification(status.asResponse())
  }

  companion object {
    /** A common failure message is stored on these to more readily distinguish between types of errors. */
    const val CANCELED_CODE = "Canceled"
    const val SECURITY_CHECKS_FAILED = "Security Checks Failed"
    const val TIMEDOUT_CODE = "Timed out"

    /**
     * Builds the error that is reported when security warnings are found. The list's toString() is
     * placed into a localized detail string. With null resources the message is "FAILED" and the
     * details are the bare list text.
     */
    fun List<Warning>.asError(resources: Resources?) =
      BuyerVerificationResult.Error(
        FAILED,
        resources?.getString(R.string.sqip_verify_buyer_debug_failure_message) ?: "FAILED",
        SECURITY_CHECKS_FAILED,
        resources?.getString(R.string.sqip_verify_challenge_security_check_failed_message, toString())
          ?: toString()
      )

    /**
     * Message and details share the same text. With null resources, message, code and details are
     * all "Timed out".
     */
    fun createTimedoutError(resources: Resources?): BuyerVerificationResult.Error {
      val message = resources?.getString(R.string.sqip_verify_challenge_timedout_message)
        ?: TIMEDOUT_CODE
      return BuyerVerificationResult.Error(
        FAILED,
        message,
        TIMEDOUT_CODE,
        message
      )
    }
  }
}
