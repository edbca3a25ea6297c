/*
 * Request body for authenticate; Moshi generates its adapter and uses the snake_case property
 * names as JSON keys.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.SdkInfo

@JsonClass(generateAdapter = true)
internal data class ThreeDsAuthenticateRequest(
  val client_id: String,
  val token: String,
  val sdk_info: SdkInfo
)
