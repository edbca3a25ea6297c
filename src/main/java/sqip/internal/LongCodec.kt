/*
 * The 8 big-endian bytes that ByteBuffer writes hold 64 bits. At 6 bits per character that makes
 * 11 characters once padding is dropped.
 */
package sqip.internal

import android.util.Base64
import java.nio.ByteBuffer

/**
 * Writes a 64-bit value as 11 URL-safe characters, as the trace id header carries it.
 */
internal object LongCodec {
  fun encodeToString(value: Long): String = Base64.encodeToString(
      ByteBuffer.allocate(Long.SIZE_BYTES).putLong(value).array(),
      Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
  )
}
