/*
 * Error entry that holds a raw code string and an enum category; codeAsEnum maps recognized codes
 * onto Code.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class ConnectError(
  val code: String,
  val detail: String?,
  val field: String?,
  val category: Category
) {

  enum class Category { API_ERROR, AUTHENTICATION_ERROR, INVALID_REQUEST_ERROR, RATE_LIMIT_ERROR,
    PAYMENT_METHOD_ERROR, REFUND_ERROR }

  enum class Code { MISSING_REQUIRED_PARAMETER, NOT_AUTHORIZED, UNSUPPORTED_CLIENT_VERSION }

  /**
   * Checking the names first makes an unlisted code return null rather than letting valueOf throw.
   */
  fun codeAsEnum(): Code? = if (Code.values().map { it.name }.contains(code)) {
    Code.valueOf(code)
  } else {
    null
  }
}
