package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/** The 3DS2 SDK will throw this exception if developer passes malformed arguments */
public final class InvalidInputException extends RuntimeException {
  /**
   * Unchecked, so the compiler does not force callers to catch it; message and cause may both be
   * null.
   */
  public InvalidInputException(
    @Nullable String message,
    @Nullable Throwable cause
  ) {
    super(message, cause);
  }
}
