/*
 * Serializable, so the whole set travels in the verification screen's Intent extra.
 * convertToDetails and convertToUniversalToken turn it into the server's request models.
 */
package sqip

import java.io.Serializable

/**
 * What the app asks to verify: the card (its payment source id), what the buyer does with it, the
 * seller's location and the buyer's billing contact.
 */
data class VerificationParameters(
  val paymentSourceId: String,
  val buyerAction: BuyerAction,
  val squareIdentifier: SquareIdentifier,
  val contact: Contact
) : Serializable

/**
 * Charge sends its Money as the total with intent CHARGE. Store sends no total and intent STORE.
 */
sealed class BuyerAction : Serializable {
  data class Charge(val money: Money) : BuyerAction()

  object Store : BuyerAction()
}

/**
 * An amount in the currency's minor units: Money(1500, "USD") is 15.00 dollars.
 */
data class Money(
  val amount: Long,
  val currencyCode: String
) : Serializable

sealed class SquareIdentifier : Serializable {
  data class LocationToken(val locationId: String) : SquareIdentifier()
}

/**
 * Only givenName is required. Each field maps one to one onto InternalContact, with countryCode
 * becoming country.
 */
data class Contact(
  val givenName: String,
  val familyName: String? = null,
  val email: String? = null,
  val addressLines: List<String> = emptyList(),
  val city: String? = null,
  val postalCode: String? = null,
  val countryCode: String? = null
) : Serializable
