/*
 * isProgressShown tells whether the indicator is showing, between showProgress and hideProgress.
 */
package sqip.internal.verification.threeds.ui

/**
 * The 3DS SDK's progress indicator, shown over the activity while the authentication runs.
 */
interface ProgressView {
  val isProgressShown: Boolean

  fun showProgress()

  fun hideProgress()
}
