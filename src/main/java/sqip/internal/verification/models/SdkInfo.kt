package sqip.internal.verification.models

/**
 * What the 3DS SDK says of its transaction, for the server's authentication request.
 */
internal data class SdkInfo(
  val device_data: String,
  val sdk_trans_id: String,
  val sdk_app_id: String,
  val sdk_reference_number: String,
  val sdk_ephemeral_public_key: String,
  val sdk_max_timeout: Int
)
