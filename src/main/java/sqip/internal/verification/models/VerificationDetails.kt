/*
 * Property names are snake case and serve as the JSON keys as written.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

/**
 * What the verification is for: the buyer's billing contact, the charge's total (none when the card
 * is stored) and the intent, CHARGE or STORE.
 */
@JsonClass(generateAdapter = true)
data class VerificationDetails(
  val billing_contact: InternalContact,
  val total: InternalMoney?,
  val intent: String
)

/**
 * Filled field by field from the public Contact by convertToDetails.
 */
data class InternalContact(
  val given_name: String,
  val family_name: String?,
  val email: String?,
  val address_lines: List<String>,
  val city: String?,
  val postal_code: String?,
  val country: String?
)

/**
 * In minor units, copied unchanged from Money.
 */
data class InternalMoney(
  val amount: Long,
  val currency_code: String
)
