/*
 * Runs a buyer verification end to end under Robolectric. AppActivity starts the verification from
 * onCreate, taking the parameters from its intent. verifyBuyer builds AppActivity, launches the
 * BuyerVerificationActivity it asked for, and pumps the main looper while answering dialogs. It
 * then delivers the screen's result back, so onActivityResult stores it in result.
 */
package sqip

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sqip.internal.verification.BuyerVerificationActivity

/**
 * An app's activity: it asks the library for a buyer verification when it starts, and reads the
 * result in onActivityResult.
 */
class AppActivity : Activity() {
  /**
   * Null until onActivityResult sees REQUEST_CODE; verifyBuyer reads it with !!.
   */
  var result: BuyerVerificationResult? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    @Suppress("DEPRECATION")
    BuyerVerification.verify(this, intent.getSerializableExtra(PARAMETERS) as VerificationParameters, REQUEST_CODE)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results for any other request code are ignored, and result stays null.
    if (requestCode == REQUEST_CODE) result = BuyerVerification.handleActivityResult(data)
  }

  companion object {
    const val PARAMETERS = "parameters"
    const val REQUEST_CODE = 7
  }
}

/**
 * Plays Android's part under Robolectric: starts the screen that the app asked for, presses the
 * challenge dialog's [button] when one shows (none leaves it unanswered), and hands the result back
 * to the app.
 */
fun verifyBuyer(parameters: VerificationParameters, button: Int? = AlertDialog.BUTTON_POSITIVE): BuyerVerificationResult {
  // setup() runs onCreate, so the app has already called verify and recorded the intent it
  // started.
  val app = Robolectric.buildActivity(AppActivity::class.java, Intent().putExtra(AppActivity.PARAMETERS, parameters)).setup().get()
  val started = shadowOf(app).nextStartedActivityForResult
  val screen = Robolectric.buildActivity(BuyerVerificationActivity::class.java, started.intent).setup()
  var turns = 0
  // Stops when the screen finishes, or after 1000 turns. Each turn advances the looper 500 ms of
  // virtual time, so at most about 500 virtual seconds pass.
  while (!screen.get().isFinishing && turns++ < 1000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && button != null }
        ?.getButton(button!!)?.performClick()
    // Unlike idleFor, this sleep is real time, so work on other threads gets time to run between
    // turns.
    Thread.sleep(5)
  }
  // Delivers the screen's result code and intent as Android would, even when the loop ran out of
  // turns.
  shadowOf(app).receiveResult(started.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
  screen.destroy()
  // Throws NullPointerException if onActivityResult never stored a result.
  return app.result!!
}
