/*
 * Reads and writes ChallengeUpdate as a JSON object with type and square_threeds_verification.
 * fromJson collects both keys and then builds the object one of two ways. If
 * square_threeds_verification was present, it calls the primary constructor. Otherwise it calls
 * the Kotlin default-argument constructor, found by reflection, and passes a bit mask so the
 * omitted property takes its declared default. The reflected constructor is cached in a volatile
 * field shared by all calls on this adapter.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import sqip.internal.verification.models.VerificationChallenge.ChallengeType

internal class ChallengeUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "square_threeds_verification")

  private val challengeTypeAdapter: JsonAdapter<ChallengeType> =
      moshi.adapter(ChallengeType::class.java, emptySet(), "type")

  private val nullableThreeDsVerificationAdapter: JsonAdapter<ThreeDsVerification?> =
      moshi.adapter(ThreeDsVerification::class.java, emptySet(), "square_threeds_verification")

  @Volatile
  private var constructorRef: Constructor<ChallengeUpdate>? = null

  override fun fromJson(reader: JsonReader): ChallengeUpdate {
    var type: ChallengeType? = null
    var square_threeds_verification: ThreeDsVerification? = null
    // Each cleared bit marks a property that was present and must not take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = challengeTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        // Unlike type, this value may be null in the JSON, so whatever the adapter returns is
        // stored without a null check.
        1 -> {
          square_threeds_verification = nullableThreeDsVerificationAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, which means square_threeds_verification appeared;
    // type has no bit because it has no default.
    if (mask0 == 0xfffffffd.toInt()) {
      return ChallengeUpdate(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          square_threeds_verification = square_threeds_verification
      )
    }
    // Two threads may both find the field empty and each look up the constructor; the results are
    // equivalent, so whichever is stored serves later calls.
    val localConstructorRef = this.constructorRef
    val constructorRef: Constructor<ChallengeUpdate> =
        if (localConstructorRef == null) {
      val tempConstructorRef: Constructor<ChallengeUpdate> =
          ChallengeUpdate::class.java.getDeclaredConstructor(ChallengeType::class.java,
          ThreeDsVerification::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      this.constructorRef = tempConstructorRef
      tempConstructorRef
    } else {
      localConstructorRef
    }
    // The trailing null fills the marker parameter; with mask0 still -1, bit 1 tells the
    // constructor to use the default for square_threeds_verification.
    return constructorRef.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        square_threeds_verification,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ChallengeUpdate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    challengeTypeAdapter.toJson(writer, value.type)
    writer.name("square_threeds_verification")
    nullableThreeDsVerificationAdapter.toJson(writer, value.square_threeds_verification)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ChallengeUpdate")
        append(')')
      }
}
