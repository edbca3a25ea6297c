/*
 * Process-wide holder of the app's application id and of the context the verification graph uses,
 * both in plain mutable fields.
 */
package sqip

import android.content.Context

/**
 * The app's settings for the library: its Square application id, set before the first
 * verification.
 */
object InAppPaymentsSdk {
  private var squareApplicationId = ""

  /**
   * The application context that the verification screen's graph is built on; the library's start
   * records it from the app's activity.
   */
  @JvmField internal var applicationContext: Context? = null

  /**
   * Stored as given, with no check on its value.
   */
  fun setSquareApplicationId(squareApplicationId: String) {
    this.squareApplicationId = squareApplicationId
  }

  fun getSquareApplicationId(): String = squareApplicationId
}
