package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/** The 3DS2 SDK will throw this exception if the developer tries to use the 3DS2 SDK without initializing */
public final class SdkNotInitializedException extends RuntimeException {
  /**
   * Unchecked and raised when calls precede initialization; message and cause may both be null.
   */
  public SdkNotInitializedException(
    @Nullable String message,
    @Nullable Throwable cause
  ) {
    super(message, cause);
  }
}
