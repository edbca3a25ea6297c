/*
 * Builds a new ConfigParameters on each call by registering every ID in a fixed list of directory
 * servers with addDirectoryServer, in list order.
 */
package sqip.internal.verification.vendor.netcetera

import android.content.Context
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters

/**
 * The card schemes' directory servers that the 3DS SDK may create transactions for.
 */
internal object DirectoryServers {
  private val DIRECTORY_SERVER_IDS = listOf(
      "A000000003", // Visa
      "A000000004", // Mastercard
      "A000000025", // American Express
      "A000000152", // Discover
      "A000000065" // JCB
  )

  /**
   * The context argument is never read.
   */
  @Suppress("UNUSED_PARAMETER")
  fun createConfig(context: Context): ConfigParameters = ConfigParameters().also { config ->
    DIRECTORY_SERVER_IDS.forEach { config.addDirectoryServer(it) }
  }
}
