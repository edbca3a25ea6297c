/*
 * Results cross to the app as JSON strings under one of two extras, which readResult turns back
 * into a result. The screen hands its ViewModelStore to its next instance, so one controller lives
 * through configuration changes and is cleared only on a real exit.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import javax.inject.Inject
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.VerificationParameters
import sqip.internal.ActivityComponentProvider
import sqip.internal.event.EventLogger
import sqip.internal.verification.vendor.VerificationCallbackAdapter.Companion.CANCELED_CODE
import sqip.verifybuyer.R

/**
 * The verification screen. It takes the parameters from its Intent, runs the controller, on which
 * the 3-D Secure step shows its progress and challenge, and finishes with the result.
 */
internal class BuyerVerificationActivity : Activity(), ViewModelStoreOwner {
  /**
   * Set by inject in onCreate and used only to make or find the controller.
   */
  @Inject lateinit var viewModelFactory: BuyerVerificationControllerFactory

  @Inject lateinit var eventLogger: EventLogger

  private lateinit var controller: BuyerVerificationController

  // Kept across a configuration change, so that the controller goes on with the new activity.
  override val viewModelStore: ViewModelStore by lazy {
    // On first use, which is the ViewModelProvider call in onCreate, this takes back the store
    // that onRetainNonConfigurationInstance kept.
    lastNonConfigurationInstance as? ViewModelStore ?: ViewModelStore()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityComponentProvider.getActivityComponent().inject(this)
    // Leaving the screen before the controller finishes ends the verification as cancelled.
    val cancelled = getString(R.string.sqip_verify_challenge_cancelled_message)
    // readResult looks only at the extras, so the app receives this Error, with debugCode
    // CANCELED_CODE, even though the result code is RESULT_CANCELED.
    setResult(RESULT_CANCELED, resultIntent(BuyerVerificationResult.Error(FAILED, cancelled, CANCELED_CODE, cancelled)))
    // After a configuration change this returns the controller already in the store. The factory
    // builds one only when the store has none.
    controller = ViewModelProvider(this, viewModelFactory)[BuyerVerificationController::class.java]
    // An Intent not built by createIntent lacks this extra, and casting its null to
    // VerificationParameters throws.
    @Suppress("DEPRECATION")
    controller.verify(this, intent.getSerializableExtra(EXTRA_PARAMETERS) as VerificationParameters)
  }

  override fun onRetainNonConfigurationInstance(): Any = viewModelStore

  override fun onDestroy() {
    // Detached, the controller only stores a result that arrives until a screen attaches again.
    if (::controller.isInitialized) controller.activity = null
    // Clearing on a real exit lets the controller's onCleared cancel its client calls.
    if (!isChangingConfigurations) viewModelStore.clear()
    if (isFinishing) ActivityComponentProvider.clear()
    super.onDestroy()
  }

  fun finishWith(result: BuyerVerificationResult) {
    // RESULT_OK marks both success and error. Only the cancelled default set in onCreate uses
    // RESULT_CANCELED.
    setResult(RESULT_OK, resultIntent(result))
    finish()
  }

  /**
   * Carries an Error's four fields through JSON. readResult rebuilds the Error from it.
   */
  @JsonClass(generateAdapter = true)
  internal data class ParcelableErrorResult(
    val code: BuyerVerificationResult.Error.Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  )

  companion object {
    private const val EXTRA_PARAMETERS = "sqip.verification.PARAMETERS"
    private const val EXTRA_SUCCESS = "sqip.verification.SUCCESS"
    private const val EXTRA_ERROR = "sqip.verification.ERROR"
    /**
     * No reflective factory is added, so Success and ParcelableErrorResult rely on their generated
     * adapters.
     */
    private val moshi = Moshi.Builder().build()

    fun createIntent(context: Context, parameters: VerificationParameters): Intent =
      Intent(context, BuyerVerificationActivity::class.java).putExtra(EXTRA_PARAMETERS, parameters)

    private fun resultIntent(result: BuyerVerificationResult): Intent = when (result) {
      is BuyerVerificationResult.Success -> Intent().putExtra(
          EXTRA_SUCCESS, moshi.adapter(BuyerVerificationResult.Success::class.java).toJson(result)
      )
      is BuyerVerificationResult.Error -> Intent().putExtra(
          EXTRA_ERROR, moshi.adapter(ParcelableErrorResult::class.java).toJson(
              ParcelableErrorResult(result.code, result.message, result.debugCode, result.debugMessage)
          )
      )
    }

    /**
     * Checks the success extra first. Otherwise the error extra must be present, and a null Intent
     * or a missing error extra throws.
     */
    fun readResult(data: Intent?): BuyerVerificationResult {
      data?.getStringExtra(EXTRA_SUCCESS)?.let {
        return moshi.adapter(BuyerVerificationResult.Success::class.java).fromJson(it)!!
      }
      val error = moshi.adapter(ParcelableErrorResult::class.java)
          .fromJson(data!!.getStringExtra(EXTRA_ERROR)!!)!!
      return BuyerVerificationResult.Error(error.code, error.message, error.debugCode, error.debugMessage)
    }
  }
}
