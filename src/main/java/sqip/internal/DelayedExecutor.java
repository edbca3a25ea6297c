package sqip.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Schedules work to run later, with the delay given in milliseconds.
 */
public interface DelayedExecutor {

  /**
   * Schedules the given [action] to run after [delayMs].
   */
  void execute(long delayMs, @NotNull Function0<Unit> action);
}
