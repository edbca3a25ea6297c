/*
 * Runs one buyer verification against a local VerificationServer, with the action, card and
 * challenge answer chosen by system properties. It prints the result rather than asserting on it.
 */
package sqip

import android.app.AlertDialog
import java.math.BigDecimal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqip.internal.NetworkMode
import sqip.stubs.VerificationServer

/**
 * The README's example: one buyer verification, from an app's activity, against the stand-in
 * server. -Damount=150.00 (or -Dstore) sets what the card is for, -DpaymentSourceId the card, and
 * -Dchallenge=submit or cancel the answer to a challenge.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerVerificationExample {
  @Test
  fun verifyBuyer() {
    // use closes the server when the block ends, even if verifyBuyer throws.
    VerificationServer().use { server ->
      NetworkMode.endpoint = NetworkMode.Endpoint(server.baseUrl)
      InAppPaymentsSdk.setSquareApplicationId("sq0idp-example")
      // A store property with any value, even an empty one, picks Store, and the amount is then
      // ignored.
      val action = if (System.getProperty("store") != null) {
        BuyerAction.Store
      } else {
        // movePointRight(2) turns the decimal amount into cents: 150.00 becomes 15000. toLong
        // drops any further digits, so 1.239 becomes 123.
        BuyerAction.Charge(Money(BigDecimal(System.getProperty("amount", "15.00")).movePointRight(2).toLong(), "USD"))
      }
      val parameters = VerificationParameters(
          System.getProperty("paymentSourceId", "cnon:card-nonce-ok"),
          action,
          SquareIdentifier.LocationToken("example-location"),
          Contact("Ada", "Lovelace", "ada@example.com", listOf("1 Main Street"), "London", "N1 1AA", "GB")
      )
      // Any challenge value other than cancel, or none at all, presses the positive button.
      val button = if (System.getProperty("challenge") == "cancel") AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE
      println(verifyBuyer(parameters, button))
    }
  }
}
