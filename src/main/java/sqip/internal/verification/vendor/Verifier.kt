package sqip.internal.verification.vendor

import sqip.BuyerVerificationResult
import sqip.internal.verification.models.ThreeDsVerificationStatus

/**
 * Translates a [BuyerVerificationResult.Error] into a [ThreeDsVerificationResponse].
 */
internal fun BuyerVerificationResult.Error.asResponse() = ThreeDsVerificationResponse.Failure(this)

/**
 * Translates a [ThreeDsVerificationStatus] into a [ThreeDsVerificationResponse].
 */
internal fun ThreeDsVerificationStatus.asResponse() = ThreeDsVerificationResponse.Success(this)
