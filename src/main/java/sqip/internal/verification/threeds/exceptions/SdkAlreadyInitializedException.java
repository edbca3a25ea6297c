package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/** The 3DS2 SDK will throw this exception if an 3DS2 SDK is already initialized within the application */
public final class SdkAlreadyInitializedException extends RuntimeException {
  /**
   * Unchecked and raised on repeated initialization; message and cause may both be null.
   */
  public SdkAlreadyInitializedException(
    @Nullable String message,
    @Nullable Throwable cause
  ) {
    super(message, cause);
  }
}
