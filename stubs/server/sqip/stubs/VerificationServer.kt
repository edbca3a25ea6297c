// Stand-in of the verification server behind SquareThreeDsService, which can't be had here. It is
// an HTTP server on 127.0.0.1, on a port chosen when it starts, written from the library's own
// request and response models; it keeps in memory the verifications that it created. 3-D Secure
// applies to a STORE or to a CHARGE of 30.00 or more; the 3DS step asks for a challenge for a
// STORE or a charge of 100.00 or more. Errors are answered as the library reads them: an HTTP
// error status with {"errors": [...]}.
package sqip.stubs

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ConnectError.Category.INVALID_REQUEST_ERROR
import sqip.internal.verification.models.ConnectError.Category.PAYMENT_METHOD_ERROR
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.SQUARE_THREEDS
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.server.VerificationResponse

class VerificationServer : AutoCloseable {
  private class Verification(
    val token: String,
    val intent: String,
    val amount: Long,
    var challenges: List<VerificationChallenge>
  )

  private class Refusal(val status: Int, val error: ConnectError) : Exception()

  private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  private val requestAdapter = moshi.adapter<Map<String, Any?>>(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
  )
  private val verifications = ConcurrentHashMap<String, Verification>()
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

  init {
    server.createContext(PATH) { exchange -> answer(exchange) }
    server.start()
  }

  val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

  /** The tokens of the verifications that this server created. */
  val tokens: Set<String> get() = verifications.keys

  override fun close() = server.stop(0)

  private fun answer(exchange: HttpExchange) {
    val (status, body) = try {
      200 to route(exchange)
    } catch (refusal: Refusal) {
      refusal.status to ConnectErrorResponse(listOf(refusal.error))
    }
    val json = moshi.adapter<Any>(body.javaClass).toJson(body).toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(status, json.size.toLong())
    exchange.responseBody.use { it.write(json) }
  }

  private fun route(exchange: HttpExchange): Any {
    if (exchange.requestHeaders.getFirst("X-Speleo-Trace-Id").isNullOrEmpty()) {
      throw missing("X-Speleo-Trace-Id")
    }
    val request = requestAdapter.fromJson(exchange.requestBody.bufferedReader().readText()) ?: emptyMap()
    // Only the presence of client_id is checked in this stub; its value is never matched to an
    // application.
    request.required("client_id")
    val path = exchange.requestURI.path.removePrefix(PATH).split('/').filter { it.isNotEmpty() }
    return when {
      exchange.requestMethod == "POST" && path.isEmpty() -> create(request)
      exchange.requestMethod == "PUT" && path.size == 2 && path[1] == "three-ds-authentication" ->
        authenticate(find(path[0]), request)
      exchange.requestMethod == "PUT" && path.size == 1 -> update(find(path[0]), request)
      else -> throw notFound(exchange.requestURI.path)
    }
  }

  private fun create(request: Map<String, Any?>): VerificationResponse {
    // Only the presence of these fields is checked here. The payment source token and the unit
    // token are never looked up, so any non-empty value passes.
    request.required("payment_source_token")
    request.required("universal_tokens", "0", "token")
    request.required("details", "billing_contact")
    val intent = request.required("details", "intent") as String
    val amount = ((request.value("details", "total", "amount") as Number?)?.toLong() ?: 0)
    val challenges = if (intent == "STORE" || amount >= THREE_DS_MINIMUM) {
      listOf(VerificationChallenge(SQUARE_THREEDS, ChallengeStatus.PENDING, null, ThreeDsVerification(DIRECTORY_SERVER_ID, MESSAGE_VERSION)))
    } else {
      emptyList()
    }
    val verification = Verification(UUID.randomUUID().toString(), intent, amount, challenges)
    verifications[verification.token] = verification
    return VerificationResponse(verification.token, verification.challenges)
  }

  private fun authenticate(verification: Verification, request: Map<String, Any?>): ThreeDsAuthenticateResponse {
    listOf("device_data", "sdk_trans_id", "sdk_app_id", "sdk_reference_number", "sdk_ephemeral_public_key", "sdk_max_timeout")
        .forEach { request.required("sdk_info", it) }
    // In this stub, whether a challenge is asked for follows only from the intent and the amount.
    // In 3-D Secure, the card issuer's ACS makes that decision.
    val challenge = verification.intent == "STORE" || verification.amount >= CHALLENGE_MINIMUM
    // In this stub, acs_signed_content is only random text. In 3-D Secure, the ACS sends a signed
    // JWS in that field, and the SDK checks it before it shows a challenge.
    return ThreeDsAuthenticateResponse(
        three_ds_server_trans_id = UUID.randomUUID().toString(),
        three_ds_trans_status = if (challenge) ThreeDsTransactionStatus.CHALLENGE_REQUIRED else ThreeDsTransactionStatus.AUTHENTICATED,
        acs_ref_number = ACS_REFERENCE_NUMBER,
        acs_signed_content = if (challenge) "signed-challenge-${UUID.randomUUID()}" else null,
        acs_trans_id = UUID.randomUUID().toString()
    )
  }

  private fun update(verification: Verification, request: Map<String, Any?>): VerificationResponse {
    val status = ThreeDsVerificationStatus.valueOf(
        request.required("details", "0", "square_threeds_verification", "status") as String
    )
    val error = when (status) {
      ThreeDsVerificationStatus.AUTHENTICATED, ThreeDsVerificationStatus.COMPLETED -> null
      else -> ConnectError("CHALLENGE_$status", "The buyer's 3-D Secure challenge ended $status", null, PAYMENT_METHOD_ERROR)
    }
    verification.challenges = verification.challenges.map {
      if (it.type != SQUARE_THREEDS || it.status != ChallengeStatus.PENDING) it
      else it.copy(status = if (error == null) ChallengeStatus.COMPLETED else ChallengeStatus.CANCELED, error = error)
    }
    return VerificationResponse(verification.token, verification.challenges, error?.let { listOf(it) })
  }

  private fun find(token: String) = verifications[token] ?: throw notFound("verification $token")

  private fun Map<String, Any?>.value(vararg path: String): Any? = path.fold(this as Any?) { value, name ->
    when (value) {
      is Map<*, *> -> value[name]
      is List<*> -> value.getOrNull(name.toInt())
      else -> null
    }
  }

  private fun Map<String, Any?>.required(vararg path: String): Any {
    val value = value(*path)
    if (value == null || value == "" || value == emptyList<Any>() || value == emptyMap<String, Any>()) {
      throw missing(path.filter { it.toIntOrNull() == null }.joinToString("."))
    }
    return value
  }

  private fun missing(field: String) = Refusal(
      400, ConnectError("MISSING_REQUIRED_PARAMETER", "Missing required parameter.", field, INVALID_REQUEST_ERROR)
  )

  private fun notFound(what: String) =
    Refusal(404, ConnectError("NOT_FOUND", "Not found: $what", null, INVALID_REQUEST_ERROR))

  private companion object {
    const val PATH = "/v2/analytics/verifications"
    const val THREE_DS_MINIMUM = 3000L
    const val CHALLENGE_MINIMUM = 10000L
    const val DIRECTORY_SERVER_ID = "A000000003"
    const val MESSAGE_VERSION = "2.2.0"
    const val ACS_REFERENCE_NUMBER = "3DS_STAND_IN_ACS"
  }
}
