/*
 * Turns a Retrofit callback into a single NetworkResponse for a NetworkResponseCallback. A 2xx
 * response whose body carries no errors becomes Success. A 2xx body with errors, or a non-2xx
 * error body parsed through the Moshi adapter, becomes Failure built from the first ConnectError.
 * Transport failures become Failure through toError(resources).
 */
package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.R
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.toError
import java.util.Locale

internal class NetworkVerificationCallback<T : ResponseWithErrors>(
  val callback: NetworkResponseCallback<T>,
  private val resources: Resources,
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>
) : Callback<T> {

  /**
   * Used when an error body parses but yields a null response or no errors, so the caller still
   * receives a USAGE_ERROR instead of nothing.
   */
  private fun emptyResponseError(): Error {
    return Error(
        USAGE_ERROR,
        resources.getString(
            R.string.sqip_developer_error_message, "unexpected_empty_response_error_list"
        ),
        "buyer_verification_unexpected_empty_response_error_list",
        resources.getString(
            R.string.sqip_debug_message_unexpected, "unexpected_empty_response_error_list"
        )
    )
  }

  /**
   * Needs a non-empty list, because first() throws on an empty one, and every later error is
   * dropped. The code is lowercased with Locale.US, so "BAD_REQUEST" gives the error code
   * "buyer_verification_bad_request" whatever the device locale.
   */
  private fun firstError(errors: List<ConnectError>): Error {
    val firstError = errors.first()
    val lowerCaseCode = firstError.code.lowercase(Locale.US)
    return when (firstError.codeAsEnum()) {
      // Only this server code maps to UNSUPPORTED_SDK_VERSION with fixed localized messages; every
      // other code falls to USAGE_ERROR.
      ConnectError.Code.UNSUPPORTED_CLIENT_VERSION -> {
        Error(
            UNSUPPORTED_SDK_VERSION,
            resources.getString(R.string.sqip_error_message_unsupported_client_version),
            "buyer_verification_$lowerCaseCode",
            resources.getString(R.string.sqip_debug_message_unsupported_client_version)
        )
      }
      else -> {
        Error(
            USAGE_ERROR,
            resources.getString(R.string.sqip_developer_error_message, lowerCaseCode),
            "buyer_verification_$lowerCaseCode",
            firstError.toString()
        )
      }
    }
  }

  /**
   * Any exception from reading or parsing the body, such as malformed JSON, is caught and
   * converted, so onResponse always hands a Failure to the callback.
   */
  private fun ResponseBody.toError(): Error {
    try {
      val baseResponseError = verificationErrorConverter.fromJson(string())
      // True when the parse returns null or the list is null or empty; the two !! below rely on
      // this check.
      return if (baseResponseError?.errors.isNullOrEmpty()) {
        emptyResponseError()
      } else {
        firstError(baseResponseError!!.errors!!)
      }
    } catch (e: Exception) {
      return e.toError(resources)
    }
  }

  override fun onFailure(
    call: Call<T>,
    t: Throwable
  ) {
    callback(t.toError(resources).asNetworkResponse())
  }

  override fun onResponse(
    call: Call<T>,
    response: Response<T>
  ) {
    if (response.isSuccessful) {
      // The body of a successful response is assumed non-null here.
      val body = response.body()!!
      val result: SquareThreeDsClient.NetworkResponse<T> = if (body.errors.isNullOrEmpty()) {
        body.asNetworkResponse()
      } else {
        firstError(body.errors!!).asNetworkResponse()
      }
      callback(result)
    } else {
      val errorBody = response.errorBody()!!
      callback(errorBody.toError().asNetworkResponse())
    }
  }
}
