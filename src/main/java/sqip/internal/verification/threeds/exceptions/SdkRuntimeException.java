package sqip.internal.verification.threeds.exceptions;

import org.jetbrains.annotations.Nullable;

/** The 3DS2 SDK will throw this exception if a fatal error occurs during any SDK operation */
public final class SdkRuntimeException extends RuntimeException {
  /**
   * Optional code beside the message. It may be null even when message or cause is set, so
   * handlers must not depend on it alone.
   */
  @Nullable
  private final String errorCode;

  public SdkRuntimeException(
      @Nullable String message,
      @Nullable Throwable cause,
      @Nullable String errorCode
  ) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  @Nullable
  public final String getErrorCode() {
    return errorCode;
  }
}
