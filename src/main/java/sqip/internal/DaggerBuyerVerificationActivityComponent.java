/*
 * Builds the object graph for one verification screen. initialize() wires every provider once from
 * the recorded application context, and inject() hands the screen its controller factory and event
 * logger. Providers wrapped in DoubleCheck give one instance per component, so each build() gets
 * its own Moshi, Retrofit, client and logger. Verifiers and controllers are made anew on each
 * get().
 */
package sqip.internal;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import sqip.InAppPaymentsSdk;
import sqip.internal.event.EventLogger;
import sqip.internal.verification.BuyerVerificationActivity;
import sqip.internal.verification.BuyerVerificationActivity_MembersInjector;
import sqip.internal.verification.BuyerVerificationController;
import sqip.internal.verification.BuyerVerificationControllerFactory;
import sqip.internal.verification.BuyerVerificationControllerFactory_Factory;
import sqip.internal.verification.BuyerVerificationModule_CreateErrorResponseAdapterFactory;
import sqip.internal.verification.BuyerVerificationModule_ProvideSpeleoIdFactory;
import sqip.internal.verification.BuyerVerificationModule_SquareThreeDsServiceFactory;
import sqip.internal.verification.models.ConnectErrorResponse;
import sqip.internal.verification.server.RealSquareThreeDsClient;
import sqip.internal.verification.server.RealSquareThreeDsClient_Factory;
import sqip.internal.verification.server.SquareThreeDsService;
import sqip.internal.verification.threeds.ThreeDS2Service;
import sqip.internal.verification.vendor.SquareThreeDsVerifier_Factory;
import sqip.internal.verification.vendor.Verifier;
import sqip.internal.verification.vendor.VerifierEventLogger_Factory;
import sqip.internal.verification.vendor.netcetera.NetceteraThreeDS2ServiceAdapter;

/**
 * Written by hand in the form that Dagger gives a component, from the committed factories:
 * singletons are held through DoubleCheck, the rest are built on each get(). The graph stands on
 * the application context that the library's start records in InAppPaymentsSdk.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerBuyerVerificationActivityComponent implements BuyerVerificationActivityComponent {
  // Filled by initialize() before the constructor returns, and assigned nowhere else.
  private Provider<Resources> resourcesProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<JsonAdapter<ConnectErrorResponse>> createErrorResponseAdapterProvider;

  private Provider<SquareThreeDsService> squareThreeDsServiceProvider;

  private Provider<SpeleoIdGenerator> speleoIdGeneratorProvider;

  private Provider<RealSquareThreeDsClient> realSquareThreeDsClientProvider;

  private Provider<EventLogger> eventLoggerProvider;

  private Provider<Verifier> verifierProvider;

  private Provider<BuyerVerificationControllerFactory> buyerVerificationControllerFactoryProvider;

  private DaggerBuyerVerificationActivityComponent() {
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    // Must already be set by BuyerVerification.verify. If it is null, the getSystemService call
    // below throws NullPointerException.
    Context context = InAppPaymentsSdk.applicationContext;
    // The same main-looper Handler goes to Retrofit's callback executor and to
    // MainThreadDelayedExecutor.
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Function0<Long> clock = System::currentTimeMillis;
    // Built once here and handed out through a lambda, so every client shares this one monitor.
    NetworkMonitor networkMonitor =
        new NetworkMonitor(context.getSystemService(ConnectivityManager.class));
    // InstanceFactory always hands out this same Resources object.
    this.resourcesProvider = InstanceFactory.create(context.getResources());
    // KotlinJsonAdapterFactory lets this Moshi build reflective adapters for Kotlin classes that
    // lack generated ones.
    this.moshiProvider = DoubleCheck.provider(
        () -> new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build());
    // Retrofit hands its callbacks to the main thread, as it does on a device.
    this.retrofitProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
        .baseUrl(NetworkMode.INSTANCE.getEndpoint().getBaseUrl())
        .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get()))
        .callbackExecutor(mainHandler::post)
        .build());
    // The error adapter comes from the same Moshi instance that Retrofit's converter uses.
    this.createErrorResponseAdapterProvider = DoubleCheck.provider(
        BuyerVerificationModule_CreateErrorResponseAdapterFactory.create(moshiProvider));
    this.squareThreeDsServiceProvider = DoubleCheck.provider(
        BuyerVerificationModule_SquareThreeDsServiceFactory.create(retrofitProvider));
    // One SpeleoIdGenerator per component. The id provider built from it below is not wrapped in
    // DoubleCheck.
    this.speleoIdGeneratorProvider = DoubleCheck.provider(SpeleoIdGenerator::new);
    // One client per component, shared by every controller and verifier. It receives a fresh
    // DeviceInfo from each get() of its provider.
    this.realSquareThreeDsClientProvider = DoubleCheck.provider(RealSquareThreeDsClient_Factory.create(
        createErrorResponseAdapterProvider, squareThreeDsServiceProvider, () -> networkMonitor,
        resourcesProvider, DeviceInfo::new,
        BuyerVerificationModule_ProvideSpeleoIdFactory.create(speleoIdGeneratorProvider)));
    // Held once, so the activity's injected logger and the verifier's event logger write through
    // the same instance.
    this.eventLoggerProvider = DoubleCheck.provider(EventLogger::new);
    // Not held: each get() constructs a new adapter.
    Provider<ThreeDS2Service> threeDS2ServiceProvider = NetceteraThreeDS2ServiceAdapter::new;
    // Not held either, so each get() builds a new verifier, though all verifiers share the client
    // and logger above.
    this.verifierProvider = (Provider) SquareThreeDsVerifier_Factory.create(
        threeDS2ServiceProvider,
        VerifierEventLogger_Factory.create(eventLoggerProvider, resourcesProvider),
        (Provider) realSquareThreeDsClientProvider,
        (Provider) MainThreadDelayedExecutor_Factory.create(() -> mainHandler, () -> clock));
    // Each get() builds a new controller from the shared client and a fresh verifier. The
    // controller factory wraps this provider.
    Provider<BuyerVerificationController> buyerVerificationControllerProvider =
        () -> new BuyerVerificationController(realSquareThreeDsClientProvider.get(), verifierProvider.get());
    this.buyerVerificationControllerFactoryProvider =
        BuyerVerificationControllerFactory_Factory.create(buyerVerificationControllerProvider);
  }

  @Override
  public void inject(BuyerVerificationActivity activity) {
    // Called from the activity's onCreate before it reads either field. Each call gives a new
    // factory but the same logger.
    BuyerVerificationActivity_MembersInjector.injectViewModelFactory(
        activity, buyerVerificationControllerFactoryProvider.get());
    BuyerVerificationActivity_MembersInjector.injectEventLogger(activity, eventLoggerProvider.get());
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Each build() runs initialize() anew, so nothing held by DoubleCheck outlives its component.
     */
    public BuyerVerificationActivityComponent build() {
      return new DaggerBuyerVerificationActivityComponent();
    }
  }
}
