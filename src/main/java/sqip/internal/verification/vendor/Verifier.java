/*
 * Defines one verification step: given an activity provider, 3DS verification data, UI
 * customization and a verification token, an implementation reports a ThreeDsVerificationResponse
 * through the onDataCaptured callback instead of returning a value.
 */
package sqip.internal.verification.vendor;

import android.app.Activity;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import sqip.internal.verification.models.ThreeDsVerification;
import sqip.internal.verification.threeds.ui.UiCustomization;

public interface Verifier {
  void verify(
    @NotNull Provider<Activity> activity,
    @NotNull ThreeDsVerification threeDsVerification,
    @NotNull UiCustomization uiCustomization,
    @NotNull String verificationToken,
    @NotNull Function1<? super ThreeDsVerificationResponse, Unit> onDataCaptured
  );
}
