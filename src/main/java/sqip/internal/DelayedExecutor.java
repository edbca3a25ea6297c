package sqip.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Schedules work to run later, at a time given in milliseconds on the executor's clock.
 */
public interface DelayedExecutor {

  /**
   * Schedules the given [action] to run once the clock reaches [time], or at once if already past.
   */
  void execute(long time, @NotNull Function0<Unit> action);
}
