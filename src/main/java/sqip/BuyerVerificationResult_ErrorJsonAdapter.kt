package sqip

import com.squareup.moshi.h_2
import com.squareup.moshi.internal.c_2
import com.squareup.moshi.m_2
import com.squareup.moshi.t_2
import com.squareup.moshi.w_2

internal class BuyerVerificationResult_ErrorJsonAdapter(moshi: w_2) :
    h_2<BuyerVerificationResult.Error>() {
  /**
   * The order of these names sets the indexes matched in fromJson: 0 code, 1 message, 2 debugCode,
   * 3 debugMessage.
   */
  private val options: m_2.b_2 = m_2.b_2.a("code", "message", "debugCode", "debugMessage")

  private val codeAdapter: h_2<BuyerVerificationResult.Error.Code> =
      moshi.g(BuyerVerificationResult.Error.Code::class.java, emptySet(), "code")

  private val stringAdapter: h_2<String> = moshi.g(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Error").append(')') }

  override fun fromJson(reader: m_2): BuyerVerificationResult.Error {
    var code: BuyerVerificationResult.Error.Code? = null
    var message: String? = null
    var debugCode: String? = null
    var debugMessage: String? = null
    reader.c()
    while (reader.i()) {
      when (reader.P(options)) {
        -1 -> {
          // Reached when the name matches none of the four options.
          reader.f0()
          reader.h0()
        }
        // An explicit JSON null for any field throws at once, while an absent field is only
        // reported after the loop.
        0 -> code = codeAdapter.fromJson(reader) ?: throw c_2.B("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw c_2.B("message", "message", reader)
        2 -> debugCode = stringAdapter.fromJson(reader) ?: throw c_2.B("debugCode", "debugCode", reader)
        3 -> debugMessage = stringAdapter.fromJson(reader) ?: throw c_2.B("debugMessage", "debugMessage", reader)
      }
    }
    reader.e()
    // All four fields are required; if several are unset, the error names the first in argument
    // order, starting with code.
    return BuyerVerificationResult.Error(
        code = code ?: throw c_2.s("code", "code", reader),
        message = message ?: throw c_2.s("message", "message", reader),
        debugCode = debugCode ?: throw c_2.s("debugCode", "debugCode", reader),
        debugMessage = debugMessage ?: throw c_2.s("debugMessage", "debugMessage", reader)
    )
  }

  override fun toJson(writer: t_2, value_: BuyerVerificationResult.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.p("code")
    codeAdapter.toJson(writer, value_.code)
    writer.p("message")
    stringAdapter.toJson(writer, value_.message)
    writer.p("debugCode")
    stringAdapter.toJson(writer, value_.debugCode)
    writer.p("debugMessage")
    stringAdapter.toJson(writer, value_.debugMessage)
    writer.i()
  }
}
