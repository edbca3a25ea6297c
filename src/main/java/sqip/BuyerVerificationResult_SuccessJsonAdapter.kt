/*
 * Reads and writes BuyerVerificationResult.Success as a JSON object with a required boolean
 * hasChallengedUser and a required string verificationToken. fromJson walks the keys by index into
 * the options table, skips unknown ones, rejects explicit nulls, and throws after the object
 * closes if either field is absent. toJson writes both fields in a fixed order and refuses a null
 * value.
 */
package sqip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BuyerVerificationResult_SuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<BuyerVerificationResult.Success>() {
  /**
   * Index 0 maps to hasChallengedUser and 1 to verificationToken in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasChallengedUser", "verificationToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasChallengedUser")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationToken")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Success").append(')') }

  override fun fromJson(reader: JsonReader): BuyerVerificationResult.Success {
    var hasChallengedUser: Boolean? = null
    var verificationToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options, and its name and value are both discarded.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a key that is present fails here. A missing key is reported only after
        // endObject.
        0 -> hasChallengedUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hasChallengedUser", "hasChallengedUser", reader)
        1 -> verificationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationToken",
            "verificationToken", reader)
      }
    }
    reader.endObject()
    // Fields are checked in order, so {"verificationToken":"t"} fails naming hasChallengedUser.
    return BuyerVerificationResult.Success(
        hasChallengedUser = hasChallengedUser ?: throw Util.missingProperty("hasChallengedUser",
            "hasChallengedUser", reader),
        verificationToken = verificationToken ?: throw Util.missingProperty("verificationToken",
            "verificationToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BuyerVerificationResult.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasChallengedUser")
    booleanAdapter.toJson(writer, value_.hasChallengedUser)
    writer.name("verificationToken")
    stringAdapter.toJson(writer, value_.verificationToken)
    writer.endObject()
  }
}
