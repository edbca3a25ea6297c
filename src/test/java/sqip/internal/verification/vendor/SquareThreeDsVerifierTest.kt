/*
 * Tests SquareThreeDsVerifier with in-test objects for the 3DS service, its transaction and
 * progress view, and the server client. Its DelayedExecutor only records the actions it is given.
 * Fields set before a run choose the case: status is what authenticate answers, deviceWarnings
 * what the service reports, and activity what the verifier's provider lambda returns. start()
 * builds a new verifier and calls verify. verify() then runs the recorded delayed actions and
 * returns the response that the verifier's callback stored.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sqip.VerificationParameters
import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.event.EventLogger
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.server.NetworkResponseCallback
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization

/**
 * The 3-D Secure step, with doubles of the 3DS SDK, the server and the delayed executor.
 */
@RunWith(RobolectricTestRunner::class)
class SquareThreeDsVerifierTest {
  /**
   * Nullable because authenticate sets it to null when a challenge is required. start() needs it
   * for resources, so no run can follow one that cleared it.
   */
  private var activity: Activity? = Robolectric.buildActivity(Activity::class.java).setup().get()
  private var deviceWarnings = emptyList<Warning>()
  /**
   * Counts createTransaction calls and is never reset between runs within a test.
   */
  private var transactionsCreated = 0
  private var status = ThreeDsTransactionStatus.AUTHENTICATED
  private var response: ThreeDsVerificationResponse? = null
  /**
   * Pairs of the time given to the executor and its action; nothing here runs until a test invokes
   * it.
   */
  private val delayed = mutableListOf<Pair<Long, () -> Unit>>()

  private val progress = object : ProgressView {
    // Tracked so a test can see whether the verifier left progress shown or hidden.
    override var isProgressShown = false

    override fun showProgress() { isProgressShown = true }

    override fun hideProgress() { isProgressShown = false }
  }

  private val transaction = object : Transaction {
    override fun getAuthenticationRequestParameters() =
      AuthenticationRequestParameters("device", "2.2.0", "app", "key", "reference", "sdk-transaction")

    override fun getProgressView(activity: Activity) = progress

    // Does nothing, so a challenge is never answered through the receiver.
    override fun doChallenge(activity: Activity?, parameters: ChallengeParameters, receiver: ChallengeStatusReceiver, timeOut: Int) {}

    override fun close() {}
  }

  private val service = object : ThreeDS2Service {
    override fun initialize(context: Context, uiCustomization: UiCustomization) {}

    // Returns the same transaction object every time.
    override fun createTransaction(directoryServerId: String, messageVersion: String): Transaction =
      transaction.also { transactionsCreated++ }

    override fun getSDKVersion() = "1"

    override fun cleanup(context: Context) {}

    override fun getWarnings() = deviceWarnings
  }

  private val client = object : SquareThreeDsClient {
    override fun authenticate(token: String, sdkInfo: SdkInfo, protocolVersion: String, callback: NetworkResponseCallback<ThreeDsAuthenticateResponse>) {
      // A challenge finds the activity gone.
      if (status == ThreeDsTransactionStatus.CHALLENGE_REQUIRED) activity = null
      // Calls back synchronously, inside the authenticate call, with the current status.
      callback(NetworkResponse.Success(ThreeDsAuthenticateResponse("server-transaction", status, "reference", null, "acs-transaction")))
    }

    // Neither this nor updateVerification ever invokes its callback.
    override fun createVerification(params: VerificationParameters, callback: NetworkResponseCallback<VerificationResponse>) {}

    override fun updateVerification(token: String, challengeUpdates: List<ChallengeUpdate>, callback: NetworkResponseCallback<VerificationResponse>) {}

    override fun cancel() {}
  }

  /**
   * Clears the previous run's response and recorded actions, so they aren't replayed.
   */
  private fun start() {
    response = null
    delayed.clear()
    // The executor records the time and the action instead of waiting.
    SquareThreeDsVerifier(service, VerifierEventLogger(EventLogger(), activity!!.resources), client, DelayedExecutor { time, action -> delayed += time to action })
        .verify({ activity }, ThreeDsVerification("A000000003", "2.2.0"), UiCustomization(), "token") { response = it }
  }

  private fun verify(): ThreeDsVerificationResponse? {
    start()
    // Runs every recorded action in recording order, whatever its time.
    delayed.forEach { it.second() }
    return response
  }

  @Test
  fun eachTransactionStatusEndsTheStepItsWay() {
    // mapOf keeps insertion order, so CHALLENGE_REQUIRED runs last. Its authenticate call clears
    // activity, and start could not run again after it.
    mapOf(
        ThreeDsTransactionStatus.AUTHENTICATED to ThreeDsVerificationStatus.AUTHENTICATED,
        ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPT_REJECTED to ThreeDsVerificationStatus.REJECTED,
        ThreeDsTransactionStatus.NOT_AUTHENTICATED to ThreeDsVerificationStatus.COMPLETED,
        ThreeDsTransactionStatus.CHALLENGE_REQUIRED to ThreeDsVerificationStatus.CANCELED
    ).forEach { (given, ending) ->
      status = given
      // With CHALLENGE_REQUIRED, the activity is gone by the time a challenge would start, and the
      // step ends as CANCELED.
      assertEquals(ThreeDsVerificationResponse.Success(ending), verify())
    }
  }

  @Test
  fun highWarningsStopTheStepOnlyAgainstProduction() {
    // A warning of HIGH severity must fail the step before any transaction is created.
    deviceWarnings = listOf(Warning("SW01", "The device is rooted", Severity.HIGH))
    val failure = verify() as ThreeDsVerificationResponse.Failure
    assertEquals(VerificationCallbackAdapter.SECURITY_CHECKS_FAILED, failure.error.debugCode)
    assertEquals(0, transactionsCreated)

    // With any endpoint other than PRODUCTION, the same warning lets the step through.
    // transactionsCreated is not reset, but it isn't checked again.
    NetworkMode.endpoint = NetworkMode.Endpoint("http://localhost/")
    try {
      assertEquals(ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.AUTHENTICATED), verify())
    } finally {
      // Restored in finally, because endpoint is global and would otherwise leak into other tests.
      NetworkMode.endpoint = NetworkMode.Endpoint.PRODUCTION
    }
  }

  @Test
  fun theProgressViewStaysForItsMinimumTime() {
    // Taken from the real clock. The recorded time is compared with it, so the verifier must ask
    // for roughly 2000 ms from now, with 100 ms of slack.
    val startedAt = System.currentTimeMillis()
    start()
    // single() also asserts that exactly one delayed action was recorded.
    val (time, action) = delayed.single()
    assertTrue(time - startedAt in 2_000..2_100)
    assertTrue(progress.isProgressShown)
    // The response is held back until the delayed action runs, even though authenticate answered
    // at once.
    assertNull(response)
    // Running the action must both hide progress and deliver the result.
    action()
    assertFalse(progress.isProgressShown)
    assertEquals(ThreeDsVerificationResponse.Success(ThreeDsVerificationStatus.AUTHENTICATED), response)
  }
}
