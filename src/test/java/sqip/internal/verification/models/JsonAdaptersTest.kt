/*
 * Checks the Moshi adapters of the library's results and server models. Every model must get a
 * generated adapter even though KotlinJsonAdapterFactory is installed, and must survive a round
 * trip through JSON. The adapters must also tell an explicit null from a missing key, fill in
 * defaults and skip unknown keys.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.internal.verification.BuyerVerificationActivity.ParcelableErrorResult
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus.PENDING
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.SQUARE_THREEDS

class JsonAdaptersTest {
  /**
   * KotlinJsonAdapterFactory is installed only as a reflective fallback; the assertion on adapter
   * names shows that it is never the one chosen.
   */
  private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

  @Test
  fun resultsAndModelsGoToAndFromJsonThroughTheCommittedAdapters() {
    val threeDs = ThreeDsVerification("A000000003", "2.2.0", ThreeDsVerificationStatus.COMPLETED)
    listOf(
        BuyerVerificationResult.Success(true, "token"),
        BuyerVerificationResult.Error(FAILED, "message", "debug_code", "debug message"),
        ParcelableErrorResult(FAILED, "message", "debug_code", "debug message"),
        ChallengeUpdate(SQUARE_THREEDS, threeDs),
        ConnectError("NOT_FOUND", null, "token", ConnectError.Category.INVALID_REQUEST_ERROR),
        UnitToken("location", "LOCATION"),
        VerificationChallenge(SQUARE_THREEDS, PENDING, null, threeDs),
        VerificationDetails(InternalContact("Ada", null, null, emptyList(), null, null, "GB"), InternalMoney(1500, "USD"), "CHARGE")
    ).forEach { model ->
      val adapter = moshi.adapter(model.javaClass)
      // Moshi codegen adapters' toString begins with GeneratedJsonAdapter(, so this fails if any
      // model falls back to reflection.
      assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter("))
      // Encoding and then decoding must give an equal object, so no field can be written under one
      // key and read under another.
      assertEquals(model, adapter.fromJson(adapter.toJson(model)))
    }
  }

  @Test
  fun anExplicitNullAndAMissingKeyAreToldApart() {
    val adapter = moshi.adapter(BuyerVerificationResult.Error::class.java)
    // message is non-null in Error, so an explicit null fails at that key with its own error text.
    val explicitNull = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"code":"FAILED","message":null}""") }
    assertTrue(explicitNull.message!!.startsWith("Non-null value 'message' was null"))
    // With message present, debugCode is the first required key that is absent.
    val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"code":"FAILED","message":"m"}""") }
    assertTrue(missing.message!!.startsWith("Required value 'debugCode' missing"))
  }

  @Test
  fun aMissingDefaultIsFilledAndUnknownKeysAreSkipped() {
    // Only token is sent; the other constructor argument falls back to its default, which this
    // comparison pins to LOCATION.
    assertEquals(UnitToken("location", "LOCATION"), moshi.adapter(UnitToken::class.java).fromJson("""{"token":"location"}"""))
    // The unknown extra key, holding a nested object and an array, is read past and discarded
    // without an error.
    val success = moshi.adapter(BuyerVerificationResult.Success::class.java)
        .fromJson("""{"extra":{"a":[1]},"hasChallengedUser":false,"verificationToken":"t"}""")
    assertEquals(BuyerVerificationResult.Success(false, "t"), success)
  }
}
