package sqip.internal.verification.threeds.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Colors are #RRGGBB hex strings: fully opaque black and white. Both are private to this class.
 */
public final class UiCustomizationKt {
  /** Simple constant definitions */
  @NotNull
  private static final String BLACK = "#000000";

  /** Simple constant definitions */
  @NotNull
  private static final String WHITE = "#FFFFFF";
}
