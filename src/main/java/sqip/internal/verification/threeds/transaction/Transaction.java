/*
 * Represents one 3DS2 transaction returned by createTransaction(). Callers read the authentication
 * request parameters, may show a progress view, and run a challenge whose outcome goes to a
 * ChallengeStatusReceiver, then close() the transaction.
 */
package sqip.internal.verification.threeds.transaction;

import android.app.Activity;

import androidx.annotation.MainThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sqip.internal.verification.threeds.exceptions.InvalidInputException;
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException;
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters;
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver;
import sqip.internal.verification.threeds.ui.ProgressView;

public interface Transaction {

  @NotNull
  AuthenticationRequestParameters getAuthenticationRequestParameters() throws SdkRuntimeException;

  @MainThread
  @NotNull
  ProgressView getProgressView(@NotNull Activity activity) throws SdkRuntimeException, InvalidInputException;

  /**
   * The activity may be null here, unlike in getProgressView, and the timeout is given in whole
   * minutes.
   */
  void doChallenge(
    @Nullable Activity activity,
    @NotNull ChallengeParameters challengeParameters,
    @NotNull ChallengeStatusReceiver challengeStatusReceiver,
    int timeOutInMinutes
  ) throws SdkRuntimeException, InvalidInputException;

  void close() throws SdkRuntimeException;
}
