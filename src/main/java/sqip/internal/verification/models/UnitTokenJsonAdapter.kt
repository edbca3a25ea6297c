/*
 * Converts UnitToken to and from a JSON object with "token" and "type" string keys. fromJson
 * accepts the keys in any order, skips unknown keys, and rejects explicit nulls for either key. A
 * bit mask records whether "type" was read. When it was not, the object is built through a
 * reflectively found constructor that takes the mask, so the default for type is used.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnitTokenJsonAdapter(moshi: Moshi) : JsonAdapter<UnitToken>() {
  /**
   * selectName returns the index in this list: 0 for "token", 1 for "type", and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * The constructor found by reflection is cached here; volatile makes a value stored by one
   * thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<UnitToken>? = null

  override fun fromJson(reader: JsonReader): UnitToken {
    reader.beginObject()
    // All bits start set, and a set bit marks a defaulted parameter that was not read; bit 1
    // (value 2) stands for type.
    var mask0 = -1
    var token: String? = null
    var type: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, which is the value checked after the loop.
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // If "type" was read, mask0 equals 0xfffffffd and the plain constructor is used; if it was
    // absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UnitToken(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          type = type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
              UnitToken::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
      // A missing "token" still throws here; mask0 tells the constructor to substitute type's
      // default, and null fills the marker parameter.
      return localConstructor.newInstance(
          token ?: throw Util.missingProperty("token", "token", reader),
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnitToken?) {
    // Null values are refused, so a caller writing a nullable value must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UnitToken").append(')')
    }
}
