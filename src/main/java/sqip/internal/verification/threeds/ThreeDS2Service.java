/*
 * Abstracts a 3DS2 SDK. initialize() with a Context and UI customization has to come first; after
 * that, transactions can be created and the version and warnings read. The declared exceptions
 * signal calls made before initialization, or a second initialize.
 */
package sqip.internal.verification.threeds;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import sqip.internal.verification.threeds.exceptions.InvalidInputException;
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException;
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException;
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException;
import sqip.internal.verification.threeds.security.Warning;
import sqip.internal.verification.threeds.transaction.Transaction;
import sqip.internal.verification.threeds.ui.UiCustomization;

public interface ThreeDS2Service {

  void initialize(
    @NotNull Context context,
    @NotNull UiCustomization uiCustomization
  ) throws InvalidInputException, SdkAlreadyInitializedException, SdkRuntimeException;

  /**
   * Takes a directory server id and a protocol message version, and declares InvalidInputException
   * for malformed arguments.
   */
  @NotNull
  Transaction createTransaction(
    @NotNull String directoryServerId, @NotNull String messageVersion
  ) throws InvalidInputException, SdkNotInitializedException, SdkRuntimeException;

  @NotNull
  String getSDKVersion() throws SdkNotInitializedException, SdkRuntimeException;

  /**
   * Declared to fail when the SDK was never initialized.
   */
  void cleanup(
    @NotNull Context context
  ) throws SdkNotInitializedException;

  @NotNull
  List<Warning> getWarnings() throws SdkNotInitializedException;
}
