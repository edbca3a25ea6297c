package sqip

import com.squareup.moshi.h_2
import com.squareup.moshi.internal.c_2
import com.squareup.moshi.m_2
import com.squareup.moshi.t_2
import com.squareup.moshi.w_2

internal class BuyerVerificationResult_SuccessJsonAdapter(moshi: w_2) :
    h_2<BuyerVerificationResult.Success>() {
  /**
   * Index 0 is hasChallengedUser and 1 is verificationToken, matching the when branches in
   * fromJson.
   */
  private val options: m_2.b_2 = m_2.b_2.a("hasChallengedUser", "verificationToken")

  private val booleanAdapter: h_2<Boolean> = moshi.g(Boolean::class.java,
      emptySet(), "hasChallengedUser")

  private val stringAdapter: h_2<String> = moshi.g(String::class.java, emptySet(),
      "verificationToken")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Success").append(')') }

  override fun fromJson(reader: m_2): BuyerVerificationResult.Success {
    var hasChallengedUser: Boolean? = null
    var verificationToken: String? = null
    reader.c()
    while (reader.i()) {
      when (reader.P(options)) {
        -1 -> {
          // Reached for any name not in options.
          reader.f0()
          reader.h0()
        }
        // A JSON null for either field throws at once, even though both locals start as null.
        0 -> hasChallengedUser = booleanAdapter.fromJson(reader) ?: throw c_2.B(
            "hasChallengedUser", "hasChallengedUser", reader)
        1 -> verificationToken = stringAdapter.fromJson(reader) ?: throw c_2.B("verificationToken",
            "verificationToken", reader)
      }
    }
    reader.e()
    // Both fields are required; a missing hasChallengedUser is reported before a missing
    // verificationToken.
    return BuyerVerificationResult.Success(
        hasChallengedUser = hasChallengedUser ?: throw c_2.s("hasChallengedUser",
            "hasChallengedUser", reader),
        verificationToken = verificationToken ?: throw c_2.s("verificationToken",
            "verificationToken", reader)
    )
  }

  override fun toJson(writer: t_2, value_: BuyerVerificationResult.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fields are always written, in this fixed order.
    writer.d()
    writer.p("hasChallengedUser")
    booleanAdapter.toJson(writer, value_.hasChallengedUser)
    writer.p("verificationToken")
    stringAdapter.toJson(writer, value_.verificationToken)
    writer.i()
  }
}
