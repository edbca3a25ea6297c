/*
 * Builds VerifierEventLogger instances for Dagger from an EventLogger provider and a Resources
 * provider. get() resolves both on each call and passes them to newInstance(), which calls the
 * constructor, so every get() returns a new logger.
 */
package sqip.internal.verification.vendor;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import sqip.internal.event.EventLogger;

/**
 * The empty metadata marks the binding as unscoped with no qualifiers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifierEventLogger_Factory implements Factory<VerifierEventLogger> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<Resources> resourcesProvider;

  public VerifierEventLogger_Factory(Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VerifierEventLogger get() {
    return newInstance(eventLoggerProvider.get(), resourcesProvider.get());
  }

  public static VerifierEventLogger_Factory create(Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    return new VerifierEventLogger_Factory(eventLoggerProvider, resourcesProvider);
  }

  /**
   * The arguments go to the constructor in this order: the event logger, then the resources.
   */
  public static VerifierEventLogger newInstance(EventLogger eventLogger, Resources resources) {
    return new VerifierEventLogger(eventLogger, resources);
  }
}
