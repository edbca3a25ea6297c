/*
 * Converts BuyerVerificationResult.Error to and from a JSON object with four required fields
 * through Moshi. Reading matches each key against the options table by index, skips unknown keys,
 * and rejects explicit nulls. Once the object closes, it throws if any field never appeared.
 * Writing emits the four fields in a fixed order: code goes through an adapter looked up from
 * moshi, and the three strings share one string adapter.
 */
package sqip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BuyerVerificationResult_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<BuyerVerificationResult.Error>() {
  /**
   * The index order here is what the when branches in fromJson rely on: "code" is 0 and
   * "debugMessage" is 3, so reordering these names would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "debugCode", "debugMessage")

  private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> =
      moshi.adapter(BuyerVerificationResult.Error.Code::class.java, emptySet(), "code")

  /**
   * This one adapter serves message, debugCode and debugMessage, and "message" is only the name
   * passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BuyerVerificationResult.Error").append(')') }

  override fun fromJson(reader: JsonReader): BuyerVerificationResult.Error {
    var code: BuyerVerificationResult.Error.Code? = null
    var message: String? = null
    var debugCode: String? = null
    var debugMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options, and both that key and its value are
      // skipped, so extra keys in the input are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a null value fails here with unexpectedNull, apart from the
        // missing-key check below. If a key repeats, the last value wins.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> debugCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debugCode", "debugCode", reader)
        3 -> debugMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debugMessage", "debugMessage", reader)
      }
    }
    reader.endObject()
    // Checks run in argument order, so a field still null here never appeared: with only code and
    // message present, the exception names debugCode.
    return BuyerVerificationResult.Error(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        debugCode = debugCode ?: throw Util.missingProperty("debugCode", "debugCode", reader),
        debugMessage = debugMessage ?: throw Util.missingProperty("debugMessage", "debugMessage", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, which is what the nullSafe() hint
   * in the message refers to.
   */
  override fun toJson(writer: JsonWriter, value_: BuyerVerificationResult.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("debugCode")
    stringAdapter.toJson(writer, value_.debugCode)
    writer.name("debugMessage")
    stringAdapter.toJson(writer, value_.debugMessage)
    writer.endObject()
  }
}
