package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

/**
 * A token that names the seller to the server; the location's id unless another type is given.
 */
@JsonClass(generateAdapter = true)
data class UnitToken(
  val token: String,
  val type: String = "LOCATION"
)
