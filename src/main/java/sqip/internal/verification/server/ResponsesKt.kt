/*
 * Extension helpers that wrap an Error as Failure or a response as Success.
 */
@file:JvmName("ResponsesKt")

package sqip.internal.verification.server

import sqip.BuyerVerificationResult

internal fun <T : ResponseWithErrors> BuyerVerificationResult.Error.asNetworkResponse() =
  SquareThreeDsClient.NetworkResponse.Failure<T>(this)

internal fun <T : ResponseWithErrors> T.asNetworkResponse() =
  SquareThreeDsClient.NetworkResponse.Success(this)
