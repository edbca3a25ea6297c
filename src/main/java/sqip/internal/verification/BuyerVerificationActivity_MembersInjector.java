/*
 * Fills in two fields of a BuyerVerificationActivity that has already been constructed: its
 * controller factory and its event logger. injectMembers gets one value from each provider and
 * then calls the static setters, which write straight to the activity's fields. Each field must
 * therefore be visible from this package. The static setters can also set a single field without
 * any providers.
 */
package sqip.internal.verification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import sqip.internal.event.EventLogger;

@QualifierMetadata
@DaggerGenerated
public final class BuyerVerificationActivity_MembersInjector implements MembersInjector<BuyerVerificationActivity> {
  private final Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public BuyerVerificationActivity_MembersInjector(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<BuyerVerificationActivity> create(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider, eventLoggerProvider);
  }

  /**
   * The view-model factory is set before the logger. Because get() is called on every injection,
   * an unscoped binding gives each activity its own instances.
   */
  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The annotation names the exact activity field that this setter writes.
   */
  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
