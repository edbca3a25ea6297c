// Stand-in of the vendor 3DS SDK's transaction, its authentication request parameters and its
// progress view.
package com.netcetera.threeds.sdk.api.transaction

import android.app.Activity
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver

interface Transaction {
  val authenticationRequestParameters: AuthenticationRequestParameters

  fun getProgressView(activity: Activity): ProgressView

  fun doChallenge(
    activity: Activity?,
    challengeParameters: ChallengeParameters,
    challengeStatusReceiver: ChallengeStatusReceiver,
    timeOut: Int
  )

  fun close()
}

class AuthenticationRequestParameters(
  val sdkTransactionID: String,
  val deviceData: String,
  val sdkEphemeralPublicKey: String,
  val sdkAppID: String,
  val sdkReferenceNumber: String,
  val messageVersion: String
)

interface ProgressView {
  fun showProgress()

  fun hideProgress()
}
