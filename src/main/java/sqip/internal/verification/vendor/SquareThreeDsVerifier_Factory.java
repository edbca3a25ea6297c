/*
 * Builds SquareThreeDsVerifier instances for Dagger from providers of the 3DS2 service, the
 * verifier event logger, the 3DS network client and a delayed executor. get() resolves all four
 * providers on every call and passes their values to newInstance(), which invokes the verifier
 * constructor. The factory holds no instance, so each get() returns a new verifier.
 */
package sqip.internal.verification.vendor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import sqip.internal.DelayedExecutor;
import sqip.internal.verification.server.SquareThreeDsClient;
import sqip.internal.verification.threeds.ThreeDS2Service;

/**
 * The empty scope and qualifier metadata mark the binding as unscoped with no qualifiers, so the
 * component does not cache the verifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SquareThreeDsVerifier_Factory implements Factory<SquareThreeDsVerifier> {
  private final Provider<ThreeDS2Service> threeDs2ServiceProvider;

  private final Provider<VerifierEventLogger> eventLoggerProvider;

  private final Provider<SquareThreeDsClient> networkClientProvider;

  private final Provider<DelayedExecutor> delayedExecutorProvider;

  public SquareThreeDsVerifier_Factory(Provider<ThreeDS2Service> threeDs2ServiceProvider,
      Provider<VerifierEventLogger> eventLoggerProvider,
      Provider<SquareThreeDsClient> networkClientProvider,
      Provider<DelayedExecutor> delayedExecutorProvider) {
    this.threeDs2ServiceProvider = threeDs2ServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.networkClientProvider = networkClientProvider;
    this.delayedExecutorProvider = delayedExecutorProvider;
  }

  @Override
  public SquareThreeDsVerifier get() {
    // Providers are resolved left to right, in constructor order.
    return newInstance(threeDs2ServiceProvider.get(), eventLoggerProvider.get(), networkClientProvider.get(), delayedExecutorProvider.get());
  }

  public static SquareThreeDsVerifier_Factory create(
      Provider<ThreeDS2Service> threeDs2ServiceProvider,
      Provider<VerifierEventLogger> eventLoggerProvider,
      Provider<SquareThreeDsClient> networkClientProvider,
      Provider<DelayedExecutor> delayedExecutorProvider) {
    return new SquareThreeDsVerifier_Factory(threeDs2ServiceProvider, eventLoggerProvider, networkClientProvider, delayedExecutorProvider);
  }

  /**
   * The parameters are forwarded by position and must match the SquareThreeDsVerifier constructor
   * order.
   */
  public static SquareThreeDsVerifier newInstance(ThreeDS2Service threeDs2Service,
      VerifierEventLogger eventLogger, SquareThreeDsClient networkClient,
      DelayedExecutor delayedExecutor) {
    return new SquareThreeDsVerifier(threeDs2Service, eventLogger, networkClient, delayedExecutor);
  }
}
