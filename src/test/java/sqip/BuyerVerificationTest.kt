/*
 * Each test gets a fresh VerificationServer with NetworkMode pointed at it. The amount picks the
 * path, given the server's thresholds of 3000 and 10000 cents: 1500 skips 3DS, 5000 goes through
 * 3DS without a challenge, and 15000 asks for one.
 */
package sqip

import android.app.AlertDialog
import android.net.ConnectivityManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import sqip.BuyerVerificationResult.Error.Code.NO_NETWORK
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.NetworkMode
import sqip.stubs.VerificationServer

/**
 * Buyer verifications from an app's activity, through the library's start and its real graph,
 * against the stand-in server and the stand-in 3DS SDK.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
  /**
   * JUnit creates a new instance for each test, so this initializer gives every test its own
   * server before the test body runs.
   */
  private val server = VerificationServer().also {
    NetworkMode.endpoint = NetworkMode.Endpoint(it.baseUrl)
    InAppPaymentsSdk.setSquareApplicationId("sq0idp-test")
  }

  @After
  fun stopServer() {
    // NetworkMode.endpoint is global, so it is set back to PRODUCTION; otherwise later tests would
    // keep using this closed server.
    server.close()
    NetworkMode.endpoint = NetworkMode.Endpoint.PRODUCTION
  }

  private fun charge(amount: Long, paymentSourceId: String = "cnon:card-nonce-ok") = VerificationParameters(
      paymentSourceId, BuyerAction.Charge(Money(amount, "USD")), SquareIdentifier.LocationToken("location"), Contact("Ada")
  )

  @Test
  fun verificationWithoutThreeDsSucceedsWithTheServersToken() {
    val result = verifyBuyer(charge(1500)) as BuyerVerificationResult.Success
    assertFalse(result.hasChallengedUser)
    // tokens holds every verification this server created, which ties the returned token to this
    // run.
    assertTrue(result.verificationToken in server.tokens)
  }

  @Test
  fun frictionlessThreeDsStepSucceedsAsChallenged() {
    // No dialog is answered: a challenge would leave the verification unfinished.
    val result = verifyBuyer(charge(5000), button = null) as BuyerVerificationResult.Success
    assertTrue(result.hasChallengedUser)
    assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
  }

  @Test
  fun challengeSubmittedSucceedsAndCancelledFails() {
    // Two verifications run in one test: the first challenge is answered with the positive button,
    // the second with the negative one.
    assertTrue((verifyBuyer(charge(15000)) as BuyerVerificationResult.Success).hasChallengedUser)
    val error = verifyBuyer(charge(15000), AlertDialog.BUTTON_NEGATIVE) as BuyerVerificationResult.Error
    assertEquals("buyer_verification_challenge_canceled", error.debugCode)
  }

  @Test
  fun errorsReachTheAppAsErrors() {
    // An empty payment source ID counts as missing, which gives the missing-parameter debug code.
    val refused = verifyBuyer(charge(1500, paymentSourceId = "")) as BuyerVerificationResult.Error
    assertEquals(USAGE_ERROR, refused.code)
    assertEquals("buyer_verification_missing_required_parameter", refused.debugCode)

    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // With no active network info, the same valid charge must end as NO_NETWORK.
    shadowOf(connectivity).setActiveNetworkInfo(null)
    assertEquals(NO_NETWORK, (verifyBuyer(charge(1500)) as BuyerVerificationResult.Error).code)
  }

  @Test
  fun verificationEventsReachTheEventLogger() {
    verifyBuyer(charge(15000))
    // Matching the start of each message logged under IapEvent checks both an event's name and the
    // value of its first field.
    val events = ShadowLog.getLogsForTag("IapEvent").map { it.msg }
    assertTrue(events.any { it.startsWith("ThreeDSAuthenticationRequestCompleted(transStatus=C") })
    assertTrue(events.any { it.startsWith("ThreeDSChallengeCompleted(transactionStatus=Y") })
  }
}
