/*
 * Event types for the buyer verification's 3-D Secure step that EventLogger writes out. Each data
 * class prints all its fields in its toString.
 */
package sqip.internal.event

internal sealed class IapEvent {
  sealed class BuyerVerification : IapEvent() {
    /**
     * Reports a failed 3-D Secure step with its code, details and duration, tied to the
     * verification token.
     */
    data class ThreeDSError(
      val errorCode: String,
      val errorDetails: String,
      val duration: Long,
      val verificationToken: String
    ) : BuyerVerification()

    data class ThreeDSChallengeCompleted(
      val transactionStatus: String,
      val challengeType: String,
      val verificationToken: String,
      val serverTransactionId: String
    ) : BuyerVerification()

    data class ThreeDSAuthenticationRequestCompleted(
      val transStatus: String,
      val challengeType: String,
      val verificationToken: String,
      val serverTransactionId: String
    ) : BuyerVerification()

    data class ThreeDSSecurityWarning(
      val id: String,
      val message: String,
      val severity: String
    ) : BuyerVerification()
  }
}
