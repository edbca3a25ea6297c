/*
 * verify records the app context and starts BuyerVerificationActivity. The app later passes that
 * screen's result Intent to handleActivityResult.
 */
package sqip

import android.app.Activity
import android.content.Intent
import sqip.internal.verification.BuyerVerificationActivity

/**
 * The library's start: an app's activity asks for a buyer verification, and turns the result that
 * its onActivityResult receives back into a [BuyerVerificationResult].
 */
object BuyerVerification {
  /**
   * Starts the verification screen for a result, which comes back to [activity] under
   * [requestCode].
   */
  fun verify(activity: Activity, parameters: VerificationParameters, requestCode: Int) {
    // Recorded before the screen starts, because the screen's component reads this context when it
    // builds its graph.
    InAppPaymentsSdk.applicationContext = activity.applicationContext
    activity.startActivityForResult(
        BuyerVerificationActivity.createIntent(activity, parameters), requestCode
    )
  }

  /**
   * Expects the data from onActivityResult. A null Intent, or one without a result extra, throws.
   */
  fun handleActivityResult(data: Intent?): BuyerVerificationResult =
    BuyerVerificationActivity.readResult(data)
}
