/*
 * Each event type carries the data for one way a 3-D Secure challenge can end.
 */
package sqip.internal.verification.threeds.transaction.challenge

/**
 * Hears how a challenge ends: exactly one of these calls for each challenge.
 */
interface ChallengeStatusReceiver {
  fun completed(completionEvent: CompletionEvent)

  fun cancelled()

  fun timedout()

  fun protocolError(protocolErrorEvent: ProtocolErrorEvent)

  fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)

  data class CompletionEvent(
    val sdkTransactionID: String,
    val transactionStatus: String
  )

  /**
   * Pairs the protocol error message with its SDK transaction. Only errorDetails may be null.
   */
  data class ProtocolErrorEvent(
    val errorMessage: ErrorMessage,
    val sdkTransactionID: String
  ) {
    data class ErrorMessage(
      val errorCode: String,
      val errorComponent: String,
      val errorDescription: String,
      val errorDetails: String?,
      val errorMessageType: String,
      val messageVersionNumber: String
    )
  }

  /**
   * Describes a failure outside the protocol. The code may be null, but the message never is.
   */
  data class RuntimeErrorEvent(
    val errorCode: String?,
    val errorMessage: String
  )
}
