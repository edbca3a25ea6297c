// Stand-in of the vendor 3DS SDK's look of the challenge screen; the stand-in takes it but draws
// its plain dialog.
package com.netcetera.threeds.sdk.api.ui.logic

/**
 * This stub stores every color, font name and size as given, with no check. The SDK's
 * customization setters throw InvalidInputException on an invalid value.
 */
open class Customization {
  var textColor: String? = null
  var darkTextColor: String? = null
  var textFontSize = 0
  var textFontName: String? = null
}

class ButtonCustomization : Customization() {
  var backgroundColor: String? = null
  var darkBackgroundColor: String? = null
  var cornerRadius = 0
}

class LabelCustomization : Customization() {
  var headingTextColor: String? = null
  var headingDarkTextColor: String? = null
  var headingTextFontSize = 0
  var headingTextFontName: String? = null
}

class TextBoxCustomization : Customization() {
  var borderWidth = 0
  var borderColor: String? = null
  var cornerRadius = 0
  var darkBorderColor: String? = null
}

class ToolbarCustomization : Customization() {
  var headerText: String? = null
  var buttonText: String? = null
  var backgroundColor: String? = null
  var darkBackgroundColor: String? = null
}

class UiCustomization {
  var textBoxCustomization: TextBoxCustomization? = null
  var toolbarCustomization: ToolbarCustomization? = null
  var labelCustomization: LabelCustomization? = null
  private val buttonCustomizations = mutableMapOf<ButtonType, ButtonCustomization>()

  fun setButtonCustomization(buttonCustomization: ButtonCustomization, buttonType: ButtonType) {
    buttonCustomizations[buttonType] = buttonCustomization
  }

  enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }
}
