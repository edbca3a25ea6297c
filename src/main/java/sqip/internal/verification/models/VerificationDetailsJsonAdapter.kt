/*
 * Converts VerificationDetails to and from a JSON object with "billing_contact", "total" and
 * "intent" keys. fromJson reads the keys in any order and skips unknown ones. A missing or null
 * "billing_contact" or "intent" throws. "total" may be null or absent. The object is built with a
 * direct constructor call, and no mask is kept.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationDetails>() {
  /**
   * selectName maps these to 0, 1 and 2, and maps any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("billing_contact", "total",
      "intent")

  private val internalContactAdapter: JsonAdapter<InternalContact> =
      moshi.adapter(InternalContact::class.java, emptySet(), "billing_contact")

  private val nullableInternalMoneyAdapter: JsonAdapter<InternalMoney?> =
      moshi.adapter(InternalMoney::class.java, emptySet(), "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intent")

  override fun fromJson(reader: JsonReader): VerificationDetails {
    reader.beginObject()
    var billing_contact: InternalContact? = null
    var total: InternalMoney? = null
    var intent: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for billing_contact throws unexpectedNull, while a missing key is
        // caught after the loop.
        0 -> billing_contact = internalContactAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("billing_contact", "billing_contact", reader)
        // Both a JSON null and an absent "total" leave total null.
        1 -> total = nullableInternalMoneyAdapter.fromJson(reader)
        2 -> intent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent",
            "intent", reader)
      }
    }
    reader.endObject()
    // Each parameter is passed explicitly here, total as null when absent, so no reflective
    // constructor is needed.
    return VerificationDetails(
        billing_contact = billing_contact ?: throw Util.missingProperty("billing_contact",
            "billing_contact", reader),
        total = total,
        intent = intent ?: throw Util.missingProperty("intent", "intent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationDetails?) {
    // Writing a null VerificationDetails needs nullSafe() around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("billing_contact")
    internalContactAdapter.toJson(writer, value_.billing_contact)
    writer.name("total")
    // A null total is handed to the nullable adapter, and the writer's serializeNulls setting
    // decides whether "total" appears as null.
    nullableInternalMoneyAdapter.toJson(writer, value_.total)
    writer.name("intent")
    stringAdapter.toJson(writer, value_.intent)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VerificationDetails").append(')')
    }
}
