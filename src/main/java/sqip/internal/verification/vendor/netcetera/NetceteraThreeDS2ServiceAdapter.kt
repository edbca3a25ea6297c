/*
 * Adapts the vendor 3-D Secure SDK to the app's own ThreeDS2Service interface. initialize()
 * fetches the vendor service from serviceFactory, stores it, and initializes it with a config, the
 * device locale and a converted UI customization. Every later call delegates to that stored
 * service. Each public call runs inside tryCatch, which rethrows vendor exceptions as the app's
 * exception types. Extension functions map transactions, warnings, authentication parameters,
 * challenge parameters, UI styles and challenge callbacks between the two type families, so
 * callers never handle vendor types.
 */
package sqip.internal.verification.vendor.netcetera

import android.app.Activity
import android.content.Context
import com.netcetera.threeds.sdk.ThreeDS2ServiceInstance
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException
import com.netcetera.threeds.sdk.api.transaction.Transaction
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters
import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent
import com.netcetera.threeds.sdk.api.ui.logic.ButtonCustomization
import com.netcetera.threeds.sdk.api.ui.logic.LabelCustomization
import com.netcetera.threeds.sdk.api.ui.logic.TextBoxCustomization
import com.netcetera.threeds.sdk.api.ui.logic.ToolbarCustomization
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.ProgressView

/**
 * Both factories are lambdas and run only inside initialize(), so constructing the adapter calls
 * no vendor code. The defaults fetch the vendor singleton and build the config from
 * DirectoryServers.
 */
internal class NetceteraThreeDS2ServiceAdapter(
  private val serviceFactory: () -> com.netcetera.threeds.sdk.api.ThreeDS2Service = { ThreeDS2ServiceInstance.get() },
  private val configFactory: (Context) -> ConfigParameters = { context ->
    DirectoryServers.createConfig(context)
  }
) : ThreeDS2Service {
  // Any call before initialize() finds no service here, and tryCatch reports that as
  // SdkNotInitializedException, as ThreeDS2Service promises.
  private lateinit var threeDs2Service: com.netcetera.threeds.sdk.api.ThreeDS2Service

  // The vendor transaction is wrapped at once, so the wrapper's methods also convert exceptions
  // through tryCatch.
  override fun createTransaction(directoryServerID: String, messageVersion: String) = tryCatch {
    threeDs2Service.createTransaction(directoryServerID, messageVersion).toSquareType()
  }

  override fun getSDKVersion(): String = tryCatch { threeDs2Service.sdkVersion }

  override fun getWarnings(): List<Warning> = tryCatch { threeDs2Service.warnings.map { it.toSquareType() } }

  override fun initialize(context: Context, uiCustomization: sqip.internal.verification.threeds.ui.UiCustomization) = tryCatch {
    // The field is assigned before the vendor initialize call. If that call throws, later calls
    // reach the vendor service and get its own errors rather than the lateinit failure. A second
    // initialize fetches the service from the factory again.
    threeDs2Service = serviceFactory()
    threeDs2Service.initialize(
        context,
        configFactory(context),
        context.getDefaultLocale(),
        uiCustomization.toNetceteraType()
    )
  }

  override fun cleanup(context: Context) = tryCatch { threeDs2Service.cleanup(context) }

  // Only Exception subclasses are caught, and Errors pass through. The converted exception
  // replaces the caught one, keeping its message and cause but not the caught object itself.
  private fun <R> tryCatch(block: () -> R): R {
    try {
      return block()
    } catch (e: Exception) {
      throw e.toSquareType()
    }
  }

  private fun Context.getDefaultLocale(): String {
    // Builds a language-country tag from the first configured locale. For example, language en and
    // country US give en-US.
    return resources.configuration.locales.get(0).let { "${it.language}-${it.country}" }
  }

  // The four listed vendor types, and the service not yet fetched, are converted. Every other
  // exception is returned unchanged.
  private fun Exception.toSquareType(): Exception {
    return when (this) {
      is SDKAlreadyInitializedException -> SdkAlreadyInitializedException(message, cause)
      is SDKNotInitializedException, is UninitializedPropertyAccessException -> SdkNotInitializedException(message, cause)
      is InvalidInputException -> sqip.internal.verification.threeds.exceptions.InvalidInputException(message, cause)
      is SDKRuntimeException -> SdkRuntimeException(message, cause, errorCode)
      else -> this
    }
  }

  private fun com.netcetera.threeds.sdk.api.security.Warning.toSquareType(): Warning {
    // Severity is matched by enum constant name. If a vendor severity has no constant of the same
    // name, valueOf throws IllegalArgumentException, and getWarnings' tryCatch rethrows it
    // unchanged.
    return Warning(id, message, Severity.valueOf(severity.name))
  }

  private fun Transaction.toSquareType(): sqip.internal.verification.threeds.transaction.Transaction {
    // Captured under its own name because, inside the anonymous object below, this refers to the
    // wrapper.
    val netceteraTransaction = this

    return object : sqip.internal.verification.threeds.transaction.Transaction {
      override fun close() {
        tryCatch { netceteraTransaction.close() }
      }

      override fun doChallenge(
        activity: Activity?,
        challengeParameters: sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeOut: Int
      ) {
        tryCatch {
          // The requestor app URL is built from this same transaction's SDK transaction ID, read
          // from its authentication request parameters, so the challenge carries the ID of the
          // transaction it runs on.
          netceteraTransaction.doChallenge(
              activity,
              challengeParameters.toNetceteraType(
                  netceteraTransaction.authenticationRequestParameters.sdkTransactionID
              ),
              challengeStatusReceiver.toNetceteraType(),
              timeOut
          )
        }
      }

      override fun getAuthenticationRequestParameters() = tryCatch {
        netceteraTransaction.authenticationRequestParameters.toSquareType()
      }

      override fun getProgressView(activity: Activity): ProgressView {
        // Only fetching the view goes through tryCatch. Exceptions from showProgress and
        // hideProgress reach the caller as vendor types.
        val netceteraProgressView = tryCatch { netceteraTransaction.getProgressView(activity) }
        return object : ProgressView {
          /**
           * Starts false and reflects only calls made through this wrapper. It is set after the
           * vendor call returns, so a throwing call leaves it unchanged.
           */
          override var isProgressShown = false

          override fun showProgress() = netceteraProgressView.showProgress().also { isProgressShown = true }

          override fun hideProgress() = netceteraProgressView.hideProgress().also { isProgressShown = false }
        }
      }
    }
  }

  private fun com.netcetera.threeds.sdk.api.transaction.AuthenticationRequestParameters.toSquareType(): AuthenticationRequestParameters {
    // Fields are passed positionally, so this order must match the constructor of the app's
    // AuthenticationRequestParameters.
    return AuthenticationRequestParameters(
        deviceData,
        messageVersion,
        sdkAppID,
        sdkEphemeralPublicKey,
        sdkReferenceNumber,
        sdkTransactionID
    )
  }

  private fun sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters.toNetceteraType(
    threeDsTxId: String
  ): ChallengeParameters {
    // The server transaction ID and the three ACS values are copied from the app's parameters.
    // Only the requestor URL is derived, by appending threeDsTxId to THREEDS_URL_PREFIX.
    return ChallengeParameters().also { params ->
      params.set3DSServerTransactionID(threeDsServerTransactionID)
      params.acsRefNumber = acsRefNumber
      params.acsSignedContent = acsSignedContent
      params.acsTransactionID = acsTransactionID
      params.threeDSRequestorAppURL = "$THREEDS_URL_PREFIX${threeDsTxId}"
    }
  }

  private fun sqip.internal.verification.threeds.ui.UiCustomization.toNetceteraType(): UiCustomization {
    // The text box, toolbar and label customizations each first get the shared text color, dark
    // text color, font size and font name from applyStyleFrom, then their own fields.
    return UiCustomization().also { ui ->
      ui.textBoxCustomization = textBox.applyStyleFrom(TextBoxCustomization()).also {
        it.borderWidth = textBox.borderWidth
        it.borderColor = textBox.borderColor
        it.cornerRadius = textBox.cornerRadius
        it.darkBorderColor = textBox.darkBorderColor
      }
      ui.toolbarCustomization = toolbar.applyStyleFrom(ToolbarCustomization()).also {
        it.headerText = toolbar.headerText
        it.buttonText = toolbar.buttonText
        it.backgroundColor = toolbar.backgroundColor
        it.darkBackgroundColor = toolbar.darkBackgroundColor
      }
      ui.labelCustomization = label.applyStyleFrom(LabelCustomization()).also {
        it.headingTextColor = label.headingTextColor
        it.headingDarkTextColor = label.headingDarkTextColor
        it.headingTextFontSize = label.headingTextFontSize
        it.headingTextFontName = label.headingTextFontName
      }
      // Each button is styled the same way and registered under its mapped button type. An empty
      // list sets no button customization.
      buttons.forEach { button ->
        ui.setButtonCustomization(
            button.applyStyleFrom(ButtonCustomization()).also {
              it.backgroundColor = button.backgroundColor
              it.darkBackgroundColor = button.darkBackgroundColor
              it.cornerRadius = button.cornerRadius
            },
            button.buttonType.toNetceteraType()
        )
      }
    }
  }

  // The when has no else branch, so adding a ButtonType constant fails compilation until it is
  // mapped here.
  private fun sqip.internal.verification.threeds.ui.Customization.ButtonType.toNetceteraType() = when (this) {
    sqip.internal.verification.threeds.ui.Customization.ButtonType.SUBMIT -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.SUBMIT
    sqip.internal.verification.threeds.ui.Customization.ButtonType.CONTINUE -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.CONTINUE
    sqip.internal.verification.threeds.ui.Customization.ButtonType.NEXT -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.NEXT
    sqip.internal.verification.threeds.ui.Customization.ButtonType.CANCEL -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.CANCEL
    sqip.internal.verification.threeds.ui.Customization.ButtonType.RESEND -> com.netcetera.threeds.sdk.api.ui.logic.UiCustomization.ButtonType.RESEND
  }

  private fun <T : com.netcetera.threeds.sdk.api.ui.logic.Customization> sqip.internal.verification.threeds.ui.Customization.applyStyleFrom(
    customization: T
  ): T {
    // Returns the same instance it was given, typed as T, so callers can chain subtype-specific
    // setters on it.
    return customization.also {
      it.textColor = textColor
      it.darkTextColor = darkTextColor
      it.textFontSize = textFontSize
      it.textFontName = textFontName
    }
  }

  private fun ChallengeStatusReceiver.toNetceteraType(): com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver {
    // Each vendor callback is forwarded to the wrapped receiver. Event objects are rebuilt field
    // by field, so the receiver never sees vendor event types.
    return object : com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver {
      override fun cancelled() = this@toNetceteraType.cancelled()

      override fun completed(completionEvent: CompletionEvent) {
        this@toNetceteraType.completed(
            ChallengeStatusReceiver.CompletionEvent(
                completionEvent.sdkTransactionID,
                completionEvent.transactionStatus
            )
        )
      }

      override fun timedout() = this@toNetceteraType.timedout()

      override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
        this@toNetceteraType.runtimeError(ChallengeStatusReceiver.RuntimeErrorEvent(
            runtimeErrorEvent.errorCode,
            runtimeErrorEvent.errorMessage
        ))
      }

      override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
        // The nested error message is copied in full, and the SDK transaction ID is passed as the
        // second argument.
        this@toNetceteraType.protocolError(ChallengeStatusReceiver.ProtocolErrorEvent(
            ChallengeStatusReceiver.ProtocolErrorEvent.ErrorMessage(
                protocolErrorEvent.errorMessage.errorCode,
                protocolErrorEvent.errorMessage.errorComponent,
                protocolErrorEvent.errorMessage.errorDescription,
                protocolErrorEvent.errorMessage.errorDetails,
                protocolErrorEvent.errorMessage.errorMessageType,
                protocolErrorEvent.errorMessage.messageVersionNumber
            ), protocolErrorEvent.sdkTransactionID)
        )
      }
    }
  }

  companion object {
    /**
     * The transaction ID is appended to this prefix as is, with no encoding.
     */
    private const val THREEDS_URL_PREFIX = "https://requestor.netcetera.com?transID="
  }
}
