/*
 * Records buyer-verification events through EventLogger. It offers a ChallengeStatusReceiver that
 * mirrors challenge outcomes, plus methods for authentication responses, authentication errors,
 * exceptions and security warnings. Error paths go through logError, which adds the verification
 * token and the time elapsed since this instance was constructed. verificationToken must be
 * assigned before any error, completion or authentication response is logged. serverTransactionId
 * must be assigned before completed fires. Otherwise lateinit access throws
 * UninitializedPropertyAccessException.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import javax.inject.Inject
import sqip.BuyerVerificationResult
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.server.ResponseWithErrors
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.vendor.VerificationCallbackAdapter.Companion.CANCELED_CODE
import sqip.internal.verification.vendor.VerificationCallbackAdapter.Companion.TIMEDOUT_CODE
import sqip.verifybuyer.R

/**
 * An abstraction layer on top of the [EventLogger] for logging buyer verification events.
 */
internal class VerifierEventLogger @Inject constructor(
  private val eventLogger: EventLogger,
  private val resources: Resources
) {
  /**
   * The time, in milliseconds, when the verification process was started.
   */
  private val verificationStartTime: Long = System.currentTimeMillis()

  /**
   * The verification token for the buyer verification event.
   */
  lateinit var verificationToken: String

  /**
   * The server side transaction id which is associated with the 3ds authentication request.
   */
  lateinit var serverTransactionId: String

  /**
   * Computes the time, in milliseconds, it took from when the verification process was started up until now.
   */
  private fun calculateDuration(): Long = System.currentTimeMillis() - verificationStartTime

  /**
   * Shared by every error path. The duration is now minus construction time, so an instance built
   * at 1000 ms that logs at 4500 ms reports 3500 ms.
   */
  private fun logError(
    errorCode: String,
    errorDetails: String
  ) {
    logw("Verification Error [$errorCode - $errorDetails]")
    eventLogger.log(
      IapEvent.BuyerVerification.ThreeDSError(errorCode, errorDetails, calculateDuration(), verificationToken)
    )
  }

  // Does nothing.
  private fun logw(
    message: String,
    e: Exception = Exception()
  ) {
  }

  fun asChallengeStatusReceiver(): ChallengeStatusReceiver {
    // The logger is captured under its own name because this inside the object refers to the
    // receiver.
    val verifierEventLogger = this
    return object : ChallengeStatusReceiver {
      override fun cancelled() {
        // Cancellation is logged here as an error with CANCELED_CODE, although the callback
        // adapter reports it as a success status.
        verifierEventLogger.logError(CANCELED_CODE,
          verifierEventLogger.resources.getString(R.string.sqip_verify_challenge_cancelled_message))
      }

      override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) {
        // Completion is not an error, so it skips logError and has no duration. It records the
        // SDK's transaction status under the fixed source label "SQUARE_THREEDS".
        verifierEventLogger.eventLogger.log(
          IapEvent.BuyerVerification.ThreeDSChallengeCompleted(
            completionEvent.transactionStatus,
            "SQUARE_THREEDS",
            verifierEventLogger.verificationToken,
            verifierEventLogger.serverTransactionId
          )
        )
      }

      override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) {
        // Logs the raw errorCode, without the "buyer_verification_" prefix that the adapter adds
        // to the result.
        verifierEventLogger.logError(
          protocolErrorEvent.errorMessage.errorCode, protocolErrorEvent.errorMessage.errorDescription
        )
      }

      override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) {
        // A null errorCode is logged as an empty string.
        verifierEventLogger.logError(runtimeErrorEvent.errorCode ?: "", runtimeErrorEvent.errorMessage)
      }

      override fun timedout() {
        // Uses the same TIMEDOUT_CODE and timed-out message resource as the adapter's
        // createTimedoutError, so the log and the result match.
        verifierEventLogger.logError(TIMEDOUT_CODE,
          verifierEventLogger.resources.getString(R.string.sqip_verify_challenge_timedout_message))
      }
    }
  }

  fun logAuthenticationError(error: BuyerVerificationResult.Error) {
    logError(error.code.toString(), error.message)
  }

  fun logAuthenticationResponse(response: ThreeDsAuthenticateResponse) {
    // Status and transaction id come straight from the server response. This method does not
    // assign the serverTransactionId field.
    eventLogger.log(
      IapEvent.BuyerVerification.ThreeDSAuthenticationRequestCompleted(
        response.three_ds_trans_status.value,
        "SQUARE_THREEDS",
        verificationToken,
        response.three_ds_server_trans_id
      )
    )
  }

  fun logException(e: Exception) {
    logw("Exception in 3DS SDK", e)

    // The exception's simple class name becomes the code. For example, an IllegalStateException
    // with no message is logged as ("IllegalStateException", "").
    logError(e.javaClass.simpleName, e.message ?: "")
  }

  /**
   * Logs one event per warning, in list order. An empty list logs nothing, and these events carry
   * no token or duration.
   */
  fun logSecurityWarnings(warnings: List<Warning>) {
    warnings.forEach {
      eventLogger.log(
        IapEvent.BuyerVerification.ThreeDSSecurityWarning(
          it.id,
          it.message,
          it.severity.name
        )
      )
    }
  }

  companion object {
    fun <T: ResponseWithErrors> SquareThreeDsClient.NetworkResponse<T>.logResponse(calledMethod: String) {
    }
  }
}
