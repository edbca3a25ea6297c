/*
 * Runs one 3DS buyer verification. It initializes the 3DS SDK, checks its security warnings,
 * creates a transaction and shows its progress view, then sends the SDK's authentication
 * parameters to the server. The server's transaction status either ends the verification or starts
 * a challenge. The fields transaction, progressView and progressShownStartTime are shared state.
 * verify sets them, and the helpers and the cleanup lambda read them later, so the transaction
 * must exist before the endpoint call or the challenge. Every outcome is reported through one
 * VerificationCallbackAdapter, whose cleanup lambda closes the current transaction.
 */
package sqip.internal.verification.vendor

import android.app.Activity
import android.content.res.Resources

import sqip.internal.DelayedExecutor
import sqip.internal.NetworkMode
import sqip.internal.verification.toError
import sqip.internal.verification.models.SdkInfo
import sqip.internal.verification.models.ThreeDsTransactionStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.ThreeDsVerificationStatus
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse.Failure
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse.Success
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization

import javax.inject.Inject
import javax.inject.Provider
import sqip.internal.verification.vendor.VerificationCallbackAdapter.Companion.asError
import sqip.internal.verification.vendor.VerifierEventLogger.Companion.logResponse

internal class SquareThreeDsVerifier @Inject constructor(
  private val threeDs2Service: ThreeDS2Service,
  private val eventLogger: VerifierEventLogger,
  private val networkClient: SquareThreeDsClient,
  private val delayedExecutor: DelayedExecutor
) : Verifier {
  /**
   * Assigned in verify and read later by doChallenge and the cleanup lambda. The lambda reads the
   * field when it runs, not when the adapter is built.
   */
  private var transaction: Transaction? = null
  /**
   * Milliseconds from System.currentTimeMillis, taken when progress was shown. It is the base for
   * the minimum display time.
   */
  private var progressShownStartTime: Long = 0
  private var progressView: ProgressView? = null

  override fun verify(
    activityProvider: Provider<Activity>,
    verification: ThreeDsVerification,
    uiCustomization: UiCustomization,
    verificationToken: String,
    callback: (ThreeDsVerificationResponse) -> Unit
  ) {
    // The adapter is built first so that every exit below, including a failed initialization,
    // reports through it. The resources are null if the provider returns no activity.
    val cleanupAndExecuteCallback =
      toCallbackAdapter(callback, activityProvider.get()?.resources)
    eventLogger.verificationToken = verificationToken
    try {
      // The provider must return an activity here. Otherwise the NullPointerException from !! is
      // caught by the general catch below and reported as a failure.
      threeDs2Service.initialize(activityProvider.get()!!.applicationContext, uiCustomization)
    } catch (e: SdkAlreadyInitializedException) {
      // We purposely do nothing: the SDK is already initialized.
    } catch (e: Exception) {
      // Any other initialization error ends the verification after logging and SDK cleanup.
      cleanupAndFinish(e, activityProvider, cleanupAndExecuteCallback)
      return
    }

    try {
      val warnings = threeDs2Service.getWarnings()
      eventLogger.logSecurityWarnings(warnings)
      // HIGH severity warnings abort the verification only against the production endpoint. On
      // other endpoints they are just logged.
      if (NetworkMode.endpoint == NetworkMode.Endpoint.PRODUCTION) {
        // For example, warnings of HIGH and LOW severity leave only the HIGH one here, so the
        // verification fails.
        val failWarnings = warnings.filter { it.severity == Severity.HIGH }
        if (failWarnings.isNotEmpty()) {
          cleanupAndExecuteCallback.onFailure(
            failWarnings.asError(activityProvider.get()?.resources)
          )
          return
        }
      }
      // The server-supplied directory server id and message version select how the SDK builds the
      // transaction.
      transaction = threeDs2Service.createTransaction(
        verification.directory_server_id,
        verification.message_version
      )
    } catch (e: RuntimeException) {
      // Only RuntimeException is caught here. Other throwables propagate to the caller of verify.
      cleanupAndFinish(e, activityProvider, cleanupAndExecuteCallback)
      return
    }

    // The progress view is created and shown only while an activity is available.
    activityProvider.get()?.let {
      progressView = transaction?.getProgressView(it)
      progressView?.let { progressView ->
        progressView.showProgress()
      }
    }
    // The timestamp is recorded even when no view was shown. hideProgressViewAndExecute only uses
    // it when a view is showing.
    progressShownStartTime = System.currentTimeMillis()

    // The transaction was assigned above. This callback runs only after hideProgressViewAndExecute
    // has handled the progress view.
    callAuthenticationEndpoint(
      verificationToken,
      transaction!!.authenticationRequestParameters
    ) { networkResponse ->
      networkResponse.logResponse("ThreeDsAuthenticate")
      if (networkResponse is Success) {
        val response = networkResponse.response
        // The server transaction id is stored on the logger before the response and any challenge
        // events are logged.
        eventLogger.serverTransactionId = response.three_ds_server_trans_id
        eventLogger.logAuthenticationResponse(response)
        when (response.three_ds_trans_status) {
          ThreeDsTransactionStatus.CHALLENGE_REQUIRED -> {
            val activity = activityProvider.get()
            if (activity == null) {
              // The activity for the challenge no longer exists, so the verification
              // is reported as canceled by the buyer.
              cleanupAndExecuteCallback.onSuccess(ThreeDsVerificationStatus.CANCELED)
            } else {
              doChallenge(activity, response, cleanupAndExecuteCallback)
            }
          }
          ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPT_REJECTED -> {
            cleanupAndExecuteCallback.onSuccess(ThreeDsVerificationStatus.REJECTED)
          }
          // An attempted authentication is reported the same way as a full authentication.
          ThreeDsTransactionStatus.AUTHENTICATION_ATTEMPTED,
          ThreeDsTransactionStatus.AUTHENTICATED -> {
            cleanupAndExecuteCallback.onSuccess(ThreeDsVerificationStatus.AUTHENTICATED)
          }
          // These statuses all complete the verification without an authentication.
          ThreeDsTransactionStatus.UNABLE_TO_PERFORM_AUTHENTICATION,
          ThreeDsTransactionStatus.NOT_AUTHENTICATED,
          ThreeDsTransactionStatus.DECOUPLED_AUTHENTICATION_REQUIRED -> {
            cleanupAndExecuteCallback.onSuccess(ThreeDsVerificationStatus.COMPLETED)
          }
        }
      } else if (networkResponse is Failure) {
        // A network failure is logged and then passed unchanged to the callback as the failure.
        eventLogger.logAuthenticationError(networkResponse.error)
        cleanupAndExecuteCallback.onFailure(networkResponse.error)
      }
    }
  }

  private fun doChallenge(
    activity: Activity,
    response: ThreeDsAuthenticateResponse,
    callback: VerificationCallbackAdapter
  ) {
    // Nothing happens if no transaction exists. A missing signed content becomes an empty string.
    // The composite receiver forwards challenge status to both the logger and the callback
    // adapter.
    transaction?.doChallenge(
      activity,
      ChallengeParameters(
        response.three_ds_server_trans_id,
        response.acs_ref_number,
        response.acs_signed_content ?: "",
        response.acs_trans_id
      ),
      CompositeChallengeStatusReceiver(
        null,
        eventLogger.asChallengeStatusReceiver(),
        callback.asChallengeStatusReceiver()
      ),
      SDK_MAX_TIMEOUT_MINUTES
    )
  }

  /**
   * If the progress view is shown, it stays visible for at least
   * MINIMUM_PROGRESS_SHOW_DURATION after it was shown; it is then hidden
   * and the action is executed. Otherwise the action is executed right away.
   */
  private fun hideProgressViewAndExecute(actionAfter: () -> Unit) {
    // The delayed action is scheduled for an absolute time. For example, if progress was shown at
    // 10,000 ms, the action is scheduled for 12,000 ms, whether the response arrives at 10,500 or
    // later.
    progressView?.let { progressView ->
      if (progressView.isProgressShown) {
        delayedExecutor.execute(
          progressShownStartTime + MINIMUM_PROGRESS_SHOW_DURATION
        ) {
          // This reads the field, not the captured local, when the delayed action runs.
          this.progressView!!.hideProgress()
          actionAfter()
        }
      } else {
        actionAfter()
      }
    } ?: run {
      actionAfter()
    }
  }

  private fun callAuthenticationEndpoint(
    verificationToken: String,
    parameters: AuthenticationRequestParameters,
    callback: (networkResponse: SquareThreeDsClient.NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  ) {
    // SdkInfo combines the SDK's request parameters with the same timeout later used for the
    // challenge. The message version is sent separately.
    networkClient.authenticate(
      verificationToken, SdkInfo(
        parameters.deviceData,
        parameters.sdkTransactionID,
        parameters.sdkAppId,
        parameters.sdkReferenceNumber,
        parameters.sdkEphemeralPublicKey,
        SDK_MAX_TIMEOUT_MINUTES
      ), parameters.messageVersion
    ) {
      // Both success and failure responses pass through the progress-hiding step before reaching
      // the callback.
      hideProgressViewAndExecute {
        callback(it)
      }
    }
  }

  private fun toCallbackAdapter(
    callback: (ThreeDsVerificationResponse) -> Unit,
    resources: Resources?
  ): VerificationCallbackAdapter =
    VerificationCallbackAdapter(callback, resources) {
      try {
        // Closing errors of type SdkRuntimeException are swallowed so they do not propagate out of
        // the cleanup.
        transaction?.close()
      } catch (e: SdkRuntimeException) {
        // A failure while closing the transaction is ignored.
      }
    }

  /**
   * Logs the exception, cleans up the 3DS SDK and reports the exception
   * as a failure to the callback.
   */
  private fun cleanupAndFinish(
    e: Exception,
    activityProvider: Provider<Activity>,
    callback: VerificationCallbackAdapter
  ) {
    eventLogger.logException(e)
    try {
      // SDK cleanup needs an application context, so it is skipped when no activity is available.
      activityProvider.get()?.let {
        threeDs2Service.cleanup(it.applicationContext)
      }
    } catch (e: SdkNotInitializedException) {
      // Nothing to clean up.
    }

    // The exception is converted to an error using the activity's resources, which may be null.
    callback.onFailure(e.toError(activityProvider.get()?.resources))
  }

  companion object {
    /**
     * Two seconds, in milliseconds.
     */
    private const val MINIMUM_PROGRESS_SHOW_DURATION: Long = 2_000
    /**
     * Sent to the server in SdkInfo and passed as the challenge timeout.
     */
    private const val SDK_MAX_TIMEOUT_MINUTES = 5
  }
}
