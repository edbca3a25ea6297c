/*
 * The controller passes a default-built instance for each 3-D Secure step. Each part class adds
 * its own fields to the shared text style, and buttons are told apart by ButtonType.
 */
package sqip.internal.verification.threeds.ui

/**
 * How the 3DS SDK's challenge screen looks. Each value left null or 0 keeps the SDK's own look.
 */
class UiCustomization(
  val textBox: Customization.TextBox = Customization.TextBox(),
  val toolbar: Customization.Toolbar = Customization.Toolbar(),
  val label: Customization.Label = Customization.Label(),
  val buttons: List<Customization.Button> = emptyList()
)

/**
 * The text style that every part of the challenge screen shares, and the parts. Colours are
 * #RRGGBB strings.
 */
sealed class Customization {
  var textColor: String? = null
  var darkTextColor: String? = null
  var textFontSize = 0
  var textFontName: String? = null

  class TextBox : Customization() {
    var borderWidth = 0
    var borderColor: String? = null
    var cornerRadius = 0
    var darkBorderColor: String? = null
  }

  class Toolbar : Customization() {
    var headerText: String? = null
    var buttonText: String? = null
    var backgroundColor: String? = null
    var darkBackgroundColor: String? = null
  }

  class Label : Customization() {
    var headingTextColor: String? = null
    var headingDarkTextColor: String? = null
    var headingTextFontSize = 0
    var headingTextFontName: String? = null
  }

  /**
   * buttonType is fixed at construction and names the button that the colours and radius apply to.
   */
  class Button(val buttonType: ButtonType) : Customization() {
    var backgroundColor: String? = null
    var darkBackgroundColor: String? = null
    var cornerRadius = 0
  }

  /**
   * The buttons a challenge screen can restyle, one Button entry for each type.
   */
  enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }
}
