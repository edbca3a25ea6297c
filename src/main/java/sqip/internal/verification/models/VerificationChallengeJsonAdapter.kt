/*
 * Converts VerificationChallenge to and from a JSON object. fromJson reads the keys in any order
 * and skips unknown keys. It requires non-null "type" and "status", and allows null or absence for
 * "error" and "square_three_ds_verification". Reading the last key clears a bit in a mask. If that
 * key never appears, the object is built through a cached reflective constructor, so its default
 * applies.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificationChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationChallenge>() {
  /**
   * The positions here are the indices that selectName returns: 0 type, 1 status, 2 error, 3
   * square_three_ds_verification, and -1 for anything else.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "status", "error", "square_three_ds_verification")

  /**
   * The two enum adapters produce non-null values, so an explicit JSON null for "type" or "status"
   * is rejected in fromJson.
   */
  private val challengeTypeAdapter: JsonAdapter<VerificationChallenge.ChallengeType> =
      moshi.adapter(VerificationChallenge.ChallengeType::class.java, emptySet(), "type")

  private val challengeStatusAdapter: JsonAdapter<VerificationChallenge.ChallengeStatus> =
      moshi.adapter(VerificationChallenge.ChallengeStatus::class.java, emptySet(), "status")

  private val nullableConnectErrorAdapter: JsonAdapter<ConnectError?> =
      moshi.adapter(ConnectError::class.java, emptySet(), "error")

  private val nullableThreeDsVerificationAdapter: JsonAdapter<ThreeDsVerification?> =
      moshi.adapter(ThreeDsVerification::class.java, emptySet(),
          "square_three_ds_verification")

  /**
   * The reflective constructor is looked up the first time a payload lacks
   * square_three_ds_verification and is reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<VerificationChallenge>? = null

  override fun fromJson(reader: JsonReader): VerificationChallenge {
    reader.beginObject()
    // Bit 3 (value 8) marks square_three_ds_verification as not yet read; the other bits stay set.
    var mask0 = -1
    var type: VerificationChallenge.ChallengeType? = null
    var status: VerificationChallenge.ChallengeStatus? = null
    var error: ConnectError? = null
    var square_three_ds_verification: ThreeDsVerification? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = challengeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        1 -> status = challengeStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // An explicit null and an absent "error" key both leave error null, which the constructor
        // accepts.
        2 -> error = nullableConnectErrorAdapter.fromJson(reader)
        3 -> {
          square_three_ds_verification = nullableThreeDsVerificationAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // provided and is not replaced by the default.
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared gives 0xfffffff7, the value reached only when the last key appeared.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VerificationChallenge(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          error = error,
          square_three_ds_verification = square_three_ds_verification
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
              VerificationChallenge::class.java.getDeclaredConstructor(
                  VerificationChallenge.ChallengeType::class.java,
                  VerificationChallenge.ChallengeStatus::class.java,
                  ConnectError::class.java,
                  ThreeDsVerification::class.java,
                  Integer.TYPE,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The missingProperty checks for type and status run before the call; mask0 is -1 here, so
      // the constructor supplies the default for its fourth parameter.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          error,
          square_three_ds_verification,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerificationChallenge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    challengeTypeAdapter.toJson(writer, value_.type)
    writer.name("status")
    challengeStatusAdapter.toJson(writer, value_.status)
    // When error is null, the writer's serializeNulls setting decides whether a JSON null is
    // written or the key is dropped.
    writer.name("error")
    nullableConnectErrorAdapter.toJson(writer, value_.error)
    writer.name("square_three_ds_verification")
    nullableThreeDsVerificationAdapter.toJson(writer, value_.square_three_ds_verification)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerificationChallenge").append(')')
    }
}
