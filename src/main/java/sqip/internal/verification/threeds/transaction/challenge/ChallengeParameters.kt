package sqip.internal.verification.threeds.transaction.challenge

/**
 * What the server's authentication answer gives the challenge.
 */
data class ChallengeParameters(
  val threeDsServerTransactionID: String,
  val acsRefNumber: String,
  val acsSignedContent: String,
  val acsTransactionID: String
)
