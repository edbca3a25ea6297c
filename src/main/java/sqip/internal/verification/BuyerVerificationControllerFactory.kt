/*
 * Supplies BuyerVerificationController instances to the ViewModel machinery by looking up the
 * requested class in a one-entry map of injected providers.
 */
package sqip.internal.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

internal class BuyerVerificationControllerFactory @Inject constructor(
  myViewModelProvider: Provider<BuyerVerificationController>
) : ViewModelProvider.Factory {
  private val providers: Map<Class<*>, Provider<out ViewModel>> =
      mapOf(BuyerVerificationController::class.java to myViewModelProvider)

  /**
   * Asking for any other class gets null from the map, and the !! throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      providers[modelClass]!!.get() as T
}
