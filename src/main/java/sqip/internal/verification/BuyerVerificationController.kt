/*
 * The server callbacks chain back into onVerification, and finish records the result so that a
 * later verify call can deliver it to a re-created screen. Each server round looks for the next
 * pending SQUARE_THREEDS challenge, until none is left or a failure ends it.
 */
package sqip.internal.verification

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import sqip.BuyerVerificationResult
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.VerificationChallenge.ChallengeStatus.PENDING
import sqip.internal.verification.models.VerificationChallenge.ChallengeType.SQUARE_THREEDS
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.VerificationResponse
import sqip.internal.verification.threeds.ui.UiCustomization
import sqip.internal.verification.vendor.ThreeDsVerificationResponse
import sqip.internal.verification.vendor.Verifier

/**
 * Runs one buyer verification: creates it on the server, runs the 3-D Secure step for each pending
 * SQUARE_THREEDS challenge and sends its outcome back, then hands the activity the result.
 */
internal class BuyerVerificationController @Inject constructor(
  private val client: SquareThreeDsClient,
  private val verifier: Verifier
) : ViewModel() {
  /**
   * The screen now showing, or null while it is re-created; the 3-D Secure step draws on it.
   */
  var activity: BuyerVerificationActivity? = null
  private var result: BuyerVerificationResult? = null
  private var started = false

  fun verify(activity: BuyerVerificationActivity, parameters: VerificationParameters) {
    this.activity = activity
    result?.let { activity.finishWith(it) }
    // A re-created screen only re-attaches. The server is asked to create a verification once per
    // controller.
    if (started) return
    started = true
    client.createVerification(parameters) { onVerification(it, challenged = false) }
  }

  private fun onVerification(response: NetworkResponse<VerificationResponse>, challenged: Boolean) {
    if (response is NetworkResponse.Failure) return finish(response.error)
    val verification = (response as NetworkResponse.Success).response
    // For example, creation returns one pending SQUARE_THREEDS challenge, the verifier succeeds,
    // and the update answers with none pending, which gives Success(true, token). No pending
    // challenge on creation gives Success(false, token).
    val threeDs = verification.challenges
        .firstOrNull { it.type == SQUARE_THREEDS && it.status == PENDING }
        ?.square_three_ds_verification
        ?: return finish(BuyerVerificationResult.Success(challenged, verification.token))
    // The activity lambda is read when the verifier needs it, so it sees whichever screen is
    // attached then, or null.
    verifier.verify({ activity }, threeDs, UiCustomization(), verification.token) { outcome ->
      when (outcome) {
        is ThreeDsVerificationResponse.Failure -> finish(outcome.error)
        is ThreeDsVerificationResponse.Success -> client.updateVerification(
            verification.token,
            listOf(ChallengeUpdate(SQUARE_THREEDS, threeDs.copy(status = outcome.response)))
        ) { onVerification(it, challenged = true) }
      }
    }
  }

  /**
   * Records the result first, so it survives while no screen is attached.
   */
  private fun finish(result: BuyerVerificationResult) {
    this.result = result
    activity?.finishWith(result)
  }

  /**
   * Runs when the screen's store is cleared on a real exit.
   */
  override fun onCleared() = client.cancel()
}
