/*
 * Builds Square buyer verification requests, sends them through SquareThreeDsService tagged with
 * speleoId, and parses the replies with NetworkVerificationCallback. All three requests go through
 * enqueueCall, which checks connectivity first and tracks one call at a time. Starting any new
 * request cancels the one still tracked, and cancel() drops it.
 */
package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import retrofit2.Call
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.NO_NETWORK
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.verification.convertToDetails
import sqip.internal.verification.convertToUniversalToken
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.models.SdkInfo
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class RealSquareThreeDsClient @Inject constructor(
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>,
  private val squareThreeDsService: SquareThreeDsService,
  private val networkMonitor: NetworkMonitor,
  private val resources: Resources,
  private val deviceInfo: DeviceInfo,
  @param:Named("speleoId") private val speleoId: String
) : SquareThreeDsClient {

  /**
   * Holds only the most recently enqueued call. Each enqueue replaces it, and cancel() clears it.
   */
  private var activeNetworkCall: Call<*>? = null

  /**
   * The call is passed as a lambda, so no request or device info is built when the device is
   * offline.
   */
  private fun <T : ResponseWithErrors> enqueueCall(
    callback: NetworkResponseCallback<T>,
    call: () -> Call<T>
  ) {
    // Offline requests fail at once, on the caller's thread, with code
    // "buyer_verification_no_network" and the same localized text as both messages.
    if (!networkMonitor.isConnected()) {
      val error = resources.getString(R.string.sqip_error_message_no_network)
      callback.invoke(
          Error(NO_NETWORK, error, "buyer_verification_${NO_NETWORK.name.lowercase(Locale.US)}", error)
              .asNetworkResponse()
      )
      return
    }
    // Cancels any request still in flight before the new one starts, so at most one request is
    // tracked.
    activeNetworkCall?.cancel()
    activeNetworkCall = call().apply {
      enqueue(NetworkVerificationCallback(callback, resources, verificationErrorConverter))
    }
  }

  /**
   * The token is sent both as a separate service argument and inside the request body.
   */
  override fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: NetworkResponseCallback<ThreeDsAuthenticateResponse>
  ) {
    enqueueCall(callback) {
      squareThreeDsService.authenticate(
          token,
          ThreeDsAuthenticateRequest(
              client_id = InAppPaymentsSdk.getSquareApplicationId(),
              token = token,
              sdk_info = sdkInfo
          ),
          speleoId
      )
    }
  }

  override fun cancel() {
    activeNetworkCall?.cancel()
    activeNetworkCall = null
  }

  /**
   * Device info is captured when the request is built, after the connectivity check passes.
   */
  override fun createVerification(
    params: VerificationParameters,
    callback: NetworkResponseCallback<VerificationResponse>
  ) {
    enqueueCall(callback) {
      squareThreeDsService.createVerifyBuyerToken(
          CreateVerificationRequest(
              client_id = InAppPaymentsSdk.getSquareApplicationId(),
              universal_tokens = params.squareIdentifier.convertToUniversalToken(),
              payment_source_token = params.paymentSourceId,
              details = params.convertToDetails(),
              device_info = deviceInfo.captureDeviceInfo()
          ),
          speleoId
      )
    }
  }

  /**
   * Sends the challenge updates for an existing verification token, using the same token in both
   * places like authenticate.
   */
  override fun updateVerification(
    token: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: NetworkResponseCallback<VerificationResponse>
  ) {
    enqueueCall(callback) {
      squareThreeDsService.updateVerifyBuyerToken(
          token,
          UpdateVerificationRequest(
              client_id = InAppPaymentsSdk.getSquareApplicationId(),
              token = token,
              details = challengeUpdates
          ),
          speleoId
      )
    }
  }
}
