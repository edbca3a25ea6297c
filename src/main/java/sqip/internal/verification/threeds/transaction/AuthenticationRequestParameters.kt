package sqip.internal.verification.threeds.transaction

/**
 * What the 3DS SDK made for one transaction, which the server's authentication request carries.
 */
data class AuthenticationRequestParameters(
  val deviceData: String,
  val messageVersion: String,
  val sdkAppId: String,
  val sdkEphemeralPublicKey: String,
  val sdkReferenceNumber: String,
  val sdkTransactionID: String
)
