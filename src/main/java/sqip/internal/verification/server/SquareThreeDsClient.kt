/*
 * Defines the asynchronous contract for buyer verification requests. Each request reports exactly
 * one NetworkResponse to its callback: Success with the parsed body, or Failure with a
 * BuyerVerificationResult.Error.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult
import sqip.VerificationParameters
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.SdkInfo

/**
 * Client that can perform requests to the Square buyer verification endpoints.
 */
internal interface SquareThreeDsClient {
  fun createVerification(
    params: VerificationParameters,
    callback: NetworkResponseCallback<VerificationResponse>
  )

  fun authenticate(
    token: String,
    sdkInfo: SdkInfo,
    protocolVersion: String,
    callback: NetworkResponseCallback<ThreeDsAuthenticateResponse>
  )

  fun updateVerification(
    token: String,
    challengeUpdates: List<ChallengeUpdate>,
    callback: NetworkResponseCallback<VerificationResponse>
  )

  /**
   * Abandons the request in progress. In RealSquareThreeDsClient this cancels the tracked call and
   * forgets it.
   */
  fun cancel()

  /**
   * Sealed, so a `when` over the two outcomes needs no else branch.
   */
  sealed class NetworkResponse<T : ResponseWithErrors> {
    data class Success<T : ResponseWithErrors>(val response: T) : NetworkResponse<T>()
    data class Failure<T : ResponseWithErrors>(val error: BuyerVerificationResult.Error) :
        NetworkResponse<T>()
  }
}

/**
 * Alias for the single-result lambda every client method takes.
 */
internal typealias NetworkResponseCallback<T> = (SquareThreeDsClient.NetworkResponse<T>) -> Unit
