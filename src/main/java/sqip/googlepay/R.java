package sqip.googlepay;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int sqipActivityTitle = 0x7f03014c;
    public static final int sqipCustomParentTheme = 0x7f03014d;
    public static final int sqipErrorColor = 0x7f03014e;
    public static final int sqipSaveButtonText = 0x7f03014f;

    private attr() {
    }
  }

  public static final class color {
    public static final int sqip_black_14p = 0x7f050061;
    public static final int sqip_black_25p = 0x7f050062;
    public static final int sqip_black_7p = 0x7f050063;
    public static final int sqip_button_disabled = 0x7f050064;
    public static final int sqip_cutty_sark = 0x7f050065;
    public static final int sqip_cvv_dot_paint = 0x7f050066;
    public static final int sqip_cvv_focus_dot_paint = 0x7f050067;
    public static final int sqip_cvv_focus_paint = 0x7f050068;
    public static final int sqip_cvv_focus_shadow_paint = 0x7f050069;
    public static final int sqip_cvv_front_dot_paint = 0x7f05006a;
    public static final int sqip_default_dark_grey = 0x7f05006b;
    public static final int sqip_default_disabled_button_text_color = 0x7f05006c;
    public static final int sqip_default_grey = 0x7f05006d;
    public static final int sqip_error_color_red = 0x7f05006e;
    public static final int sqip_french_gray = 0x7f05006f;
    public static final int sqip_hint_color = 0x7f050070;
    public static final int sqip_iron_25p = 0x7f050071;
    public static final int sqip_mine_shaft = 0x7f050072;
    public static final int sqip_non_white_card_digit_paint = 0x7f050073;
    public static final int sqip_non_white_card_focused_paint = 0x7f050074;
    public static final int sqip_red_orange = 0x7f050075;
    public static final int sqip_regent_gray = 0x7f050076;
    public static final int sqip_silver_chalice = 0x7f050077;
    public static final int sqip_silver_chalice_50p = 0x7f050078;
    public static final int sqip_white = 0x7f050079;
    public static final int sqip_white_50p = 0x7f05007a;
    public static final int sqip_white_90p = 0x7f05007b;
    public static final int sqip_white_card_digit_paint = 0x7f05007c;
    public static final int sqip_white_card_focused_paint = 0x7f05007d;

    private color() {
    }
  }

  public static final class drawable {
    public static final int sqip_button_text_color = 0x7f0700b8;
    public static final int sqip_edit_text_background = 0x7f0700b9;
    public static final int sqip_edit_text_bg_selected = 0x7f0700ba;
    public static final int sqip_edit_text_bg_unselected = 0x7f0700bb;
    public static final int sqip_loader_background = 0x7f0700bd;
    public static final int sqip_loader_check = 0x7f0700be;
    public static final int sqip_loader_circle = 0x7f0700bf;
    public static final int sqip_loader_circle_done = 0x7f0700c0;
    public static final int sqip_loader_lock_icon = 0x7f0700c1;
    public static final int sqip_loader_progress = 0x7f0700c2;
    public static final int sqip_loader_spinner = 0x7f0700c3;
    public static final int sqip_rectangle = 0x7f0700c4;
    public static final int sqip_save_button = 0x7f0700c5;

    private drawable() {
    }
  }

  public static final class string {
    public static final int sqip_debug_message_unexpected = 0x7f0e0042;
    public static final int sqip_debug_message_unsupported_client_version = 0x7f0e0043;
    public static final int sqip_developer_error_message = 0x7f0e0044;
    public static final int sqip_error_message_no_network = 0x7f0e0047;
    public static final int sqip_error_message_unsupported_client_version = 0x7f0e0049;

    private string() {
    }
  }
}
