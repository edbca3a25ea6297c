// Stand-in of the vendor 3DS SDK, which no registry here serves. It does what the library relies
// on: one service per process, initialized once; transactions only for the directory servers that
// its configuration lists, each with its own id, ephemeral key and device data; a progress dialog;
// and a challenge dialog whose Submit completes the challenge with status "Y", whose Cancel
// cancels it, and which times out when nobody answers. It reports no security warnings.
package com.netcetera.threeds.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.ProgressBar
import com.netcetera.threeds.sdk.api.ThreeDS2Service
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException
import com.netcetera.threeds.sdk.api.security.Warning
import com.netcetera.threeds.sdk.api.transaction.AuthenticationRequestParameters
import com.netcetera.threeds.sdk.api.transaction.ProgressView
import com.netcetera.threeds.sdk.api.transaction.Transaction
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver
import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization
import java.security.KeyPairGenerator
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Stands in for the 3DS service as a single shared object, answering with fixed values and a plain
 * local dialog where the real SDK does its own device checks and ACS exchange.
 */
object ThreeDS2ServiceInstance {
  private val service = StandInThreeDS2Service()

  fun get(): ThreeDS2Service = service
}

private class StandInThreeDS2Service : ThreeDS2Service {
  private var context: Context? = null
  private var configParameters: ConfigParameters? = null

  private fun initializedContext() =
    context ?: throw SDKNotInitializedException("The 3DS SDK is not initialized")

  /**
   * This is a fixed string in this stub, whereas the real SDK reports its own version.
   */
  override val sdkVersion: String
    get() = initializedContext().let { "1.0.0-stand-in" }

  /**
   * This is always empty in this stub, unlike the real SDK, which reports the results of its
   * device security checks.
   */
  override val warnings: List<Warning>
    get() = initializedContext().let { emptyList() }

  /**
   * This stub ignores locale and uiCustomization, whereas the real SDK applies them to its
   * challenge screens.
   */
  override fun initialize(
    context: Context,
    configParameters: ConfigParameters,
    locale: String?,
    uiCustomization: UiCustomization
  ) {
    if (this.context != null) throw SDKAlreadyInitializedException("The 3DS SDK is already initialized")
    this.context = context.applicationContext
    this.configParameters = configParameters
  }

  override fun createTransaction(directoryServerID: String, messageVersion: String): Transaction {
    val context = initializedContext()
    if (!configParameters!!.hasDirectoryServer(directoryServerID)) {
      throw InvalidInputException("No directory server $directoryServerID is configured")
    }
    val ephemeralKey = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    return StandInTransaction(
        AuthenticationRequestParameters(
            sdkTransactionID = UUID.randomUUID().toString(),
            deviceData = JSONObject()
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("sdk_int", Build.VERSION.SDK_INT)
                .toString(),
            sdkEphemeralPublicKey = Base64.encodeToString(ephemeralKey.public.encoded, Base64.NO_WRAP),
            sdkAppID = context.packageName,
            sdkReferenceNumber = "3DS_STAND_IN_SDK",
            messageVersion = messageVersion
        )
    )
  }

  override fun cleanup(context: Context) {
    initializedContext()
    this.context = null
  }
}

private class StandInTransaction(
  override val authenticationRequestParameters: AuthenticationRequestParameters
) : Transaction {
  override fun getProgressView(activity: Activity): ProgressView = object : ProgressView {
    private val dialog = Dialog(activity).apply {
      setContentView(ProgressBar(activity))
      setCancelable(false)
    }

    override fun showProgress() = dialog.show()

    override fun hideProgress() = dialog.dismiss()
  }

  /**
   * This stub ignores challengeParameters: a plain local dialog takes the place of the real SDK's
   * exchange with the ACS, and Submit always completes with status Y.
   */
  override fun doChallenge(
    activity: Activity?,
    challengeParameters: ChallengeParameters,
    challengeStatusReceiver: ChallengeStatusReceiver,
    timeOut: Int
  ) {
    if (activity == null) throw InvalidInputException("The challenge needs an activity")
    val handler = Handler(Looper.getMainLooper())
    val dialog = AlertDialog.Builder(activity)
        .setTitle("Verify your purchase")
        .setMessage("Your bank asks you to confirm this payment.")
        .setCancelable(false)
        .create()
    val timeout = Runnable {
      dialog.dismiss()
      challengeStatusReceiver.timedout()
    }
    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Submit") { _, _ ->
      handler.removeCallbacks(timeout)
      challengeStatusReceiver.completed(
          CompletionEvent(authenticationRequestParameters.sdkTransactionID, "Y")
      )
    }
    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { _, _ ->
      handler.removeCallbacks(timeout)
      challengeStatusReceiver.cancelled()
    }
    dialog.show()
    handler.postDelayed(timeout, TimeUnit.MINUTES.toMillis(timeOut.toLong()))
  }

  /**
   * This has an empty body here, whereas the real transaction releases the resources it holds.
   */
  override fun close() {
  }
}
