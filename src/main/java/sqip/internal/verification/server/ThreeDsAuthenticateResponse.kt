/*
 * Holds the status and ACS identifiers returned by the authentication call. errors stays private
 * and is read through ResponseWithErrors.
 */
package sqip.internal.verification.server

import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ThreeDsTransactionStatus

/**
 * The server's answer to the 3DS authentication request; the ACS fields lead a challenge.
 */
internal data class ThreeDsAuthenticateResponse(
  val three_ds_server_trans_id: String,
  val three_ds_trans_status: ThreeDsTransactionStatus,
  val acs_ref_number: String,
  val acs_signed_content: String? = null,
  val acs_trans_id: String,
  private val errors: List<ConnectError>? = null
) : ResponseWithErrors {
  /**
   * The only way to read errors, which is null when the server sent none.
   */
  override fun getErrors() = errors
}
