// Stand-in of the vendor 3DS SDK, which no registry here serves: the service's interface, with the
// members that the library calls.
package com.netcetera.threeds.sdk.api

import android.content.Context
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.security.Warning
import com.netcetera.threeds.sdk.api.transaction.Transaction
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization

interface ThreeDS2Service {
  val sdkVersion: String

  val warnings: List<Warning>

  fun initialize(
    context: Context,
    configParameters: ConfigParameters,
    locale: String?,
    uiCustomization: UiCustomization
  )

  fun createTransaction(directoryServerID: String, messageVersion: String): Transaction

  fun cleanup(context: Context)
}
