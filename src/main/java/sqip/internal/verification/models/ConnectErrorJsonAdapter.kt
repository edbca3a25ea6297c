/*
 * Reads and writes ConnectError as a JSON object with code, detail, field and category. fromJson
 * gathers the keys in any order and skips unknown keys along with their values. It checks the
 * required keys only after the object ends. toJson writes the four keys in a fixed order, and
 * detail and field go through an adapter that accepts null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sqip.internal.verification.models.ConnectError.Category

internal class ConnectErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "detail", "field",
      "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * detail and field share this adapter, which accepts JSON null, so those keys may hold null or
   * be absent and still produce a ConnectError with null there.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "detail")

  private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java,
      emptySet(), "category")

  override fun fromJson(reader: JsonReader): ConnectError {
    reader.beginObject()
    var code: String? = null
    var detail: String? = null
    var field: String? = null
    var category: Category? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // code and category reject an explicit null here, whereas an absent key is reported by
        // missingProperty after endObject.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> detail = nullableStringAdapter.fromJson(reader)
        2 -> field = nullableStringAdapter.fromJson(reader)
        3 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"NOT_AUTHORIZED","category":"API_ERROR"} passes both required checks and
    // yields a ConnectError whose detail and field are null.
    return ConnectError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        detail = detail,
        field = field,
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnectError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value.detail)
    writer.name("field")
    nullableStringAdapter.toJson(writer, value.field)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(34) {
        append("GeneratedJsonAdapter(")
        append("ConnectError")
        append(')')
      }
}
