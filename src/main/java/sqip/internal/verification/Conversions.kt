/*
 * Maps public parameters and failures onto the server's request models and the app's error type.
 */
package sqip.internal.verification

import android.content.res.Resources
import java.util.Locale
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.R
import sqip.internal.verification.models.InternalContact
import sqip.internal.verification.models.InternalMoney
import sqip.internal.verification.models.UnitToken
import sqip.internal.verification.models.VerificationDetails

/**
 * An exception that stopped a verification, as the error the app receives. Without resources the
 * messages fall back to the code and the exception's own text.
 */
internal fun Throwable.toError(resources: Resources?): BuyerVerificationResult.Error {
  // For example, an IOException gives code unexpected_ioexception and debugCode
  // buyer_verification_unexpected_ioexception. Locale.US keeps the lowercasing the same under
  // every device locale.
  val code = "unexpected_${javaClass.simpleName.lowercase(Locale.US)}"
  return BuyerVerificationResult.Error(
      FAILED,
      resources?.getString(R.string.sqip_developer_error_message, code) ?: code,
      "buyer_verification_$code",
      resources?.getString(R.string.sqip_debug_message_unexpected, toString()) ?: toString()
  )
}

/**
 * For example, Charge(Money(1500, "USD")) gives total InternalMoney(1500, "USD") and intent
 * CHARGE, while Store gives a null total and intent STORE.
 */
internal fun VerificationParameters.convertToDetails() = VerificationDetails(
    billing_contact = with(contact) {
      InternalContact(givenName, familyName, email, addressLines, city, postalCode, countryCode)
    },
    total = (buyerAction as? BuyerAction.Charge)?.money?.let { InternalMoney(it.amount, it.currencyCode) },
    intent = if (buyerAction is BuyerAction.Charge) "CHARGE" else "STORE"
)

/**
 * The when must list every SquareIdentifier subclass. A location becomes one token of the default
 * type LOCATION.
 */
internal fun SquareIdentifier.convertToUniversalToken(): List<UnitToken> = when (this) {
  is SquareIdentifier.LocationToken -> listOf(UnitToken(locationId))
}
