/*
 * Lets response types expose a nullable list of ConnectError entries returned by the server.
 */
package sqip.internal.verification.server;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import sqip.internal.verification.models.ConnectError;

public interface ResponseWithErrors {

  @Nullable
  List<ConnectError> getErrors();
}
