/*
 * Converts a ParcelableErrorResult to and from a JSON object with the keys code, message,
 * debugCode and debugMessage. fromJson reads the keys in any order into local variables and builds
 * the result only once the object is closed. toJson writes the four keys in a fixed order. Both
 * directions hand field values to adapters obtained from the Moshi instance at construction, and
 * one String adapter serves all three text fields.
 */
package sqip.internal.verification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.BuyerVerificationResult

internal class BuyerVerificationActivity_ParcelableErrorResultJsonAdapter(moshi: Moshi) : JsonAdapter<BuyerVerificationActivity.ParcelableErrorResult>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so reordering
   * them means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "debugCode",
      "debugMessage")

  private val codeAdapter: JsonAdapter<BuyerVerificationResult.Error.Code> =
      moshi.adapter(BuyerVerificationResult.Error.Code::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): BuyerVerificationActivity.ParcelableErrorResult {
    reader.beginObject()
    var code: BuyerVerificationResult.Error.Code? = null
    var message: String? = null
    var debugCode: String? = null
    var debugMessage: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the four keys fails right away, because every field of
        // the result is non-null.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> debugCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debugCode",
            "debugCode", reader)
        3 -> debugMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "debugMessage", "debugMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is reported only here, after endObject; for example, an object
    // holding just code and message fails on debugCode.
    return BuyerVerificationActivity.ParcelableErrorResult(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        debugCode = debugCode ?: throw Util.missingProperty("debugCode", "debugCode", reader),
        debugMessage = debugMessage ?: throw Util.missingProperty("debugMessage", "debugMessage",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BuyerVerificationActivity.ParcelableErrorResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("debugCode")
    stringAdapter.toJson(writer, value.debugCode)
    writer.name("debugMessage")
    stringAdapter.toJson(writer, value.debugMessage)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(69) {
        append("GeneratedJsonAdapter(")
        append("BuyerVerificationActivity.ParcelableErrorResult")
        append(')')
      }
}
