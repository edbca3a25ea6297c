/*
 * Declares the one call that fills the verification screen's injected fields.
 */
package sqip.internal

import sqip.internal.verification.BuyerVerificationActivity

/**
 * The graph that BuyerVerificationActivity takes its dependencies from.
 */
internal interface BuyerVerificationActivityComponent {
  fun inject(activity: BuyerVerificationActivity)
}
