/*
 * Tests the adapters between the vendor 3DS SDK and the library's own types. The challenge
 * receiver from VerificationCallbackAdapter turns protocol, runtime and timeout events into error
 * responses, running its cleanup first each time. NetceteraThreeDS2ServiceAdapter must rethrow the
 * vendor's exceptions as the library's own exception types.
 */
package sqip.internal.verification.vendor

import android.content.Context
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException
import com.netcetera.threeds.sdk.api.security.Warning
import com.netcetera.threeds.sdk.api.transaction.Transaction
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.internal.verification.vendor.netcetera.NetceteraThreeDS2ServiceAdapter
import sqip.verifybuyer.R

@RunWith(RobolectricTestRunner::class)
class VendorAdaptersTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  @Test
  fun challengeErrorsReachTheCallbackAfterCleanup() {
    val events = mutableListOf<Any>()
    // events collects both the cleanup marks and the responses, so the assertion checks their
    // order as well as their content.
    val receiver = VerificationCallbackAdapter({ events += it }, context.resources) { events += "cleanup" }
        .asChallengeStatusReceiver()
    // Code 203 becomes the debug code buyer_verification_203, and the error description becomes
    // the message; the debug message is empty.
    receiver.protocolError(ProtocolErrorEvent(ProtocolErrorEvent.ErrorMessage("203", "A", "Invalid message", null, "Erro", "2.2.0"), "transaction"))
    // A runtime error's message serves as both message and debug message, and its code 5 goes into
    // the debug code.
    receiver.runtimeError(RuntimeErrorEvent("5", "Lost connection"))
    // A timeout takes its text from the sqip_verify_challenge_timedout_message string, with
    // TIMEDOUT_CODE as its debug code.
    receiver.timedout()
    val timedOut = context.getString(R.string.sqip_verify_challenge_timedout_message)
    // Every event produces cleanup followed by its response; earlier errors don't stop later
    // events from being delivered.
    assertEquals(
        listOf(
            "cleanup", BuyerVerificationResult.Error(FAILED, "Invalid message", "buyer_verification_203", "").asResponse(),
            "cleanup", BuyerVerificationResult.Error(FAILED, "Lost connection", "buyer_verification_5", "Lost connection").asResponse(),
            "cleanup", BuyerVerificationResult.Error(FAILED, timedOut, VerificationCallbackAdapter.TIMEDOUT_CODE, timedOut).asResponse()
        ),
        events
    )
  }

  @Test
  fun vendorExceptionsBecomeTheLibrarys() {
    // failure is read at each call, so reassigning it changes what every vendor member throws
    // next.
    var failure: Exception = SDKAlreadyInitializedException("Initialized before")
    val vendor = object : com.netcetera.threeds.sdk.api.ThreeDS2Service {
      override val sdkVersion: String get() = throw failure
      override val warnings: List<Warning> get() = throw failure

      override fun initialize(context: Context, configParameters: ConfigParameters, locale: String?, uiCustomization: UiCustomization) = throw failure

      override fun createTransaction(directoryServerID: String, messageVersion: String): Transaction = throw failure

      override fun cleanup(context: Context) = throw failure
    }
    val adapter = NetceteraThreeDS2ServiceAdapter({ vendor }, { ConfigParameters() })
    // The same vendor exception comes out as SdkNotInitializedException from getWarnings but as
    // SdkAlreadyInitializedException from initialize.
    assertThrows(SdkNotInitializedException::class.java) { adapter.getWarnings() }
    assertThrows(SdkAlreadyInitializedException::class.java) {
      adapter.initialize(context, sqip.internal.verification.threeds.ui.UiCustomization())
    }
    // The library has its own InvalidInputException, written out in full here to tell it apart
    // from the vendor class of the same name.
    failure = InvalidInputException("Unknown directory server")
    assertThrows(sqip.internal.verification.threeds.exceptions.InvalidInputException::class.java) {
      adapter.createTransaction("A000000000", "2.2.0")
    }
    failure = SDKRuntimeException("Broken", null, "E7")
    // The vendor exception's error code E7 must be carried over to the library's exception.
    assertEquals("E7", assertThrows(SdkRuntimeException::class.java) { adapter.getSDKVersion() }.errorCode)
  }
}
