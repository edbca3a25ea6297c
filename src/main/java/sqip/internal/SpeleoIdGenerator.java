/*
 * Produces random string identifiers by encoding one SecureRandom long through LongCodec.
 */
package sqip.internal;

import java.security.SecureRandom;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public final class SpeleoIdGenerator {
  /**
   * The Singleton scope means one SecureRandom instance serves every caller.
   */
  @NotNull private final Random random = new SecureRandom();

  @Inject
  public SpeleoIdGenerator() {
  }

  @NotNull
  public final String next() {
    // Each call draws one fresh 64-bit value.
    return LongCodec.INSTANCE.encodeToString(random.nextLong());
  }
}
