/*
 * Tests the network layer without any HTTP. Retrofit responses are fed straight into
 * NetworkVerificationCallback, to check how error bodies and errors inside a body become
 * BuyerVerificationResult error codes. RealSquareThreeDsClient is given a proxy service and proxy
 * calls, to check that starting a new request cancels the one still active.
 */
package sqip.internal.verification.server

import android.net.ConnectivityManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Proxy
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Response
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.verification.BuyerVerificationModule
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse

@RunWith(RobolectricTestRunner::class)
class ServerResponsesTest {
  private val application = RuntimeEnvironment.getApplication()
  /**
   * Built by the module's own factory, so bodies are parsed the way the library's graph parses
   * them.
   */
  private val errorAdapter = BuyerVerificationModule.createErrorResponseAdapter(
      Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  )

  /**
   * Returns a dynamic proxy of interface T. Every method, including toString and equals, returns
   * answer applied to the method's name. A null answer to a method with a primitive return type
   * throws when it is unboxed.
   */
  private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

  private fun errorOf(response: Response<VerificationResponse>): Pair<Any, String> {
    var received: NetworkResponse<VerificationResponse>? = null
    // The first constructor argument is the callback, so received holds whatever onResponse
    // delivers.
    NetworkVerificationCallback<VerificationResponse>({ received = it }, application.resources, errorAdapter)
        .onResponse(fake { null }, response)
    // The cast throws ClassCastException, failing the test, if the response was delivered as a
    // success.
    val error = (received as NetworkResponse.Failure).error
    return error.code to error.debugCode
  }

  /**
   * Response.error needs a code of 400 or more. The body is created without a media type.
   */
  private fun errorBody(json: String) = Response.error<VerificationResponse>(400, ResponseBody.create(null, json))

  @Test
  fun serverAnswersBecomeTheLibrarysErrors() {
    assertEquals(
        UNSUPPORTED_SDK_VERSION to "buyer_verification_unsupported_client_version",
        errorOf(errorBody("""{"errors":[{"code":"UNSUPPORTED_CLIENT_VERSION","category":"INVALID_REQUEST_ERROR"}]}"""))
    )
    // An errors list that is empty has nothing to map, so it gets a USAGE_ERROR of its own.
    assertEquals(USAGE_ERROR to "buyer_verification_unexpected_empty_response_error_list", errorOf(errorBody("""{"errors":[]}""")))
    // A body that isn't JSON ends as FAILED with the JSON-encoding debug code instead of throwing.
    assertEquals(FAILED to "buyer_verification_unexpected_jsonencodingexception", errorOf(errorBody("<html>")))
    val refused = ConnectError("CHALLENGE_REJECTED", null, null, ConnectError.Category.PAYMENT_METHOD_ERROR)
    // A 200 response can still fail: errors inside a successful body are mapped the same way as
    // those in error bodies.
    assertEquals(
        USAGE_ERROR to "buyer_verification_challenge_rejected",
        errorOf(Response.success(VerificationResponse("token", errors = listOf(refused))))
    )
  }

  @Test
  fun aNewCallCancelsTheActiveOne() {
    val calls = mutableListOf<String>()
    var made = 0
    // Each service method call takes the next number from made and returns its own Call proxy.
    // That proxy records cancel under the same number and returns null for every other method.
    val service = fake<SquareThreeDsService> { name ->
      val call = made++
      calls += "$name $call"
      fake<Call<*>> { if (it == "cancel") calls += "cancel $call"; null }
    }
    val client = RealSquareThreeDsClient(
        errorAdapter, service, NetworkMonitor(application.getSystemService(ConnectivityManager::class.java)!!),
        application.resources, DeviceInfo(), "speleo-id"
    )
    client.updateVerification("token", emptyList()) {}
    client.updateVerification("token", emptyList()) {}
    // The second update must cancel call 0 before making call 1, and both calls go to the service
    // method updateVerifyBuyerToken.
    assertEquals(listOf("updateVerifyBuyerToken 0", "cancel 0", "updateVerifyBuyerToken 1"), calls)
  }
}
