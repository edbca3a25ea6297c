/*
 * Builds a MainThreadDelayedExecutor from a Handler and a clock function that returns a Long.
 * Dagger calls get(), which pulls one value from each provider and passes both to the constructor.
 * No scope is recorded, so each get() creates a new executor.
 */
package sqip.internal;

import android.os.Handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainThreadDelayedExecutor_Factory implements Factory<MainThreadDelayedExecutor> {
  private final Provider<Handler> handlerProvider;

  private final Provider<Function0<Long>> nowProvider;

  public MainThreadDelayedExecutor_Factory(Provider<Handler> handlerProvider,
      Provider<Function0<Long>> nowProvider) {
    this.handlerProvider = handlerProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public MainThreadDelayedExecutor get() {
    // The handler is fetched before the clock, and both are fetched again on every call.
    return newInstance(handlerProvider.get(), nowProvider.get());
  }

  public static MainThreadDelayedExecutor_Factory create(Provider<Handler> handlerProvider,
      Provider<Function0<Long>> nowProvider) {
    return new MainThreadDelayedExecutor_Factory(handlerProvider, nowProvider);
  }

  /**
   * Callers that already hold a Handler and a clock can use this directly and skip the providers.
   */
  public static MainThreadDelayedExecutor newInstance(Handler handler, Function0<Long> now) {
    return new MainThreadDelayedExecutor(handler, now);
  }
}
