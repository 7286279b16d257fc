/*
 * Maps text-resource names to the integer ids that Android resource lookups, such as
 * Resources.getString, take and resolve at run time to the text for the active configuration. The
 * class holds only compile-time int constants and cannot be instantiated, so it has no state and
 * no call order to respect. Each id carries the prefix 0x7f0e, and the low 16 bits rise by exactly
 * one per declaration, from 0x0000 on the first constant to 0x01f7 on the last. The 504 constants
 * therefore fill one block with no gaps. An id is meaningful only against the resource table
 * packaged in the same build.
 */
package com.caldazo.peppa;

/**
 * The class is final and its constructor is private, so it serves only as a namespace; code
 * reaches each id as R$string.name and never holds an instance. Each field is static final int
 * with a literal initializer, which makes it a constant expression that Java copies into every
 * class using it. That is also why the ids can appear as switch case labels. The flip side is that
 * a class compiled against an older value keeps the old number until it is recompiled.
 */
public final class R$string {
  /**
   * Ids follow Android's packed resource layout. The top byte 0x7f marks the application package,
   * the next byte 0x0e is the type slot that holds strings in this table, and the low 16 bits are
   * the entry index. This entry's index is 0, so it is the first string. Subtracting 0x7f0e0000
   * from any id here gives its position: for example, 0x7f0e001a minus the base is 26, which is
   * abc_toolbar_collapse_description, the last of the 27 abc_ entries.
   */
  public static final int abc_action_bar_home_description = 0x7f0e0000;

  public static final int abc_action_bar_up_description = 0x7f0e0001;

  public static final int abc_action_menu_overflow_description = 0x7f0e0002;

  public static final int abc_action_mode_done = 0x7f0e0003;

  public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;

  public static final int abc_activitychooserview_choose_application = 0x7f0e0005;

  public static final int abc_capital_off = 0x7f0e0006;

  public static final int abc_capital_on = 0x7f0e0007;

  /**
   * The nine abc_menu_*_shortcut_label ids run contiguously from 0x7f0e0008 (alt) to 0x7f0e0010
   * (sym), and abc_prepend_shortcut_label follows at 0x7f0e0011. Nothing in the class ties a
   * family together except adjacent values. Code that needs all of them should name each constant
   * rather than compute ids by offset from the first one.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;

  public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;

  public static final int abc_menu_function_shortcut_label = 0x7f0e000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;

  public static final int abc_menu_space_shortcut_label = 0x7f0e000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;

  public static final int abc_prepend_shortcut_label = 0x7f0e0011;

  public static final int abc_search_hint = 0x7f0e0012;

  public static final int abc_searchview_description_clear = 0x7f0e0013;

  public static final int abc_searchview_description_query = 0x7f0e0014;

  public static final int abc_searchview_description_search = 0x7f0e0015;

  public static final int abc_searchview_description_submit = 0x7f0e0016;

  public static final int abc_searchview_description_voice = 0x7f0e0017;

  public static final int abc_shareactionprovider_share_with = 0x7f0e0018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;

  public static final int abc_toolbar_collapse_description = 0x7f0e001a;

  public static final int am = 0x7f0e001b;

  /**
   * App entries come as _content and _name pairs for six keys, plus app_name, and together they
   * span 0x7f0e001c to 0x7f0e0028, or 13 ids. The two halves of a pair are separate ids, so
   * showing both takes two lookups. For example, app_baymax_content is index 28 and
   * app_baymax_name is index 29.
   */
  public static final int app_baymax_content = 0x7f0e001c;

  public static final int app_baymax_name = 0x7f0e001d;

  public static final int app_doze_content = 0x7f0e001e;

  public static final int app_doze_name = 0x7f0e001f;

  public static final int app_marvel_content = 0x7f0e0020;

  public static final int app_marvel_name = 0x7f0e0021;

  /**
   * At index 34, app_name sits between app_marvel_name (33) and app_only_content (35). A position
   * inside this run therefore does not tell which pair an entry belongs to; match on the full name
   * instead.
   */
  public static final int app_name = 0x7f0e0022;

  public static final int app_only_content = 0x7f0e0023;

  public static final int app_only_name = 0x7f0e0024;

  public static final int app_peppa_content = 0x7f0e0025;

  public static final int app_peppa_name = 0x7f0e0026;

  public static final int app_sunny_content = 0x7f0e0027;

  public static final int app_sunny_name = 0x7f0e0028;

  /**
   * This entry follows app_sunny_name because, after the shared "app", the underscore (character
   * code 0x5F) comes before "b" (0x62). The same rule places bottom_sheet_behavior ahead of
   * bottomsheet_action_expand_halfway further down. Its index is 0x29, or 41.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f0e0029;

  public static final int apr = 0x7f0e002a;

  /**
   * The assets_ family occupies 50 consecutive ids, 0x7f0e002b through 0x7f0e005c. Its first index
   * is 43, which matches the 43 constants declared above it: 27 abc_ entries, am, 13 app_ entries,
   * appbar_scrolling_view_behavior and apr (27 + 1 + 13 + 1 + 1 = 43).
   */
  public static final int assets_add_balance = 0x7f0e002b;

  public static final int assets_add_name = 0x7f0e002c;

  public static final int assets_add_remark = 0x7f0e002d;

  public static final int assets_add_title = 0x7f0e002e;

  public static final int assets_assets = 0x7f0e002f;

  public static final int assets_curve = 0x7f0e0030;

  public static final int assets_detail_bill = 0x7f0e0031;

  public static final int assets_detail_date = 0x7f0e0032;

  public static final int assets_detail_delete_content = 0x7f0e0033;

  public static final int assets_detail_delete_failed = 0x7f0e0034;

  public static final int assets_detail_init_money = 0x7f0e0035;

  public static final int assets_detail_modify = 0x7f0e0036;

  public static final int assets_detail_modify_dialog_delete_tip = 0x7f0e0037;

  public static final int assets_detail_modify_dialog_title = 0x7f0e0038;

  public static final int assets_detail_money = 0x7f0e0039;

  public static final int assets_detail_money_modify = 0x7f0e003a;

  public static final int assets_detail_transfer = 0x7f0e003b;

  public static final int assets_detail_transfer_dialog_delete_tip = 0x7f0e003c;

  public static final int assets_detail_transfer_dialog_from = 0x7f0e003d;

  public static final int assets_detail_transfer_dialog_title = 0x7f0e003e;

  public static final int assets_detail_transfer_dialog_to = 0x7f0e003f;

  public static final int assets_liabilities = 0x7f0e0040;

  public static final int assets_net_assets = 0x7f0e0041;

  public static final int assets_show_gride = 0x7f0e0042;

  public static final int assets_show_list = 0x7f0e0043;

  public static final int assets_summary = 0x7f0e0044;

  /**
   * The assets_time_ ids are ordered by name, not by period length: half_yearly 0x45, monthly
   * 0x46, quarterly 0x47, tip 0x48, weekly 0x49, yearly 0x4a. A selector that steps through
   * periods by adding 1 to an id would therefore go out of period order and would also land on the
   * tip entry. Each period has to be mapped to its constant explicitly.
   */
  public static final int assets_time_half_yearly = 0x7f0e0045;

  public static final int assets_time_monthly = 0x7f0e0046;

  public static final int assets_time_quarterly = 0x7f0e0047;

  public static final int assets_time_tip = 0x7f0e0048;

  public static final int assets_time_weekly = 0x7f0e0049;

  public static final int assets_time_yearly = 0x7f0e004a;

  public static final int assets_total = 0x7f0e004b;

  public static final int assets_transfer_different = 0x7f0e004c;

  public static final int assets_transfer_failed = 0x7f0e004d;

  public static final int assets_transfer_from = 0x7f0e004e;

  public static final int assets_transfer_title = 0x7f0e004f;

  public static final int assets_transfer_to = 0x7f0e0050;

  /**
   * The assets_type_ run holds twelve ids, from 0x7f0e0051 (alipay) to 0x7f0e005c (wechat).
   * assets_type_delete_failed sits at 0x7f0e0056, between credit and funding. Code that maps an
   * index to one of these ids therefore needs an explicit table of constants, not the base plus an
   * offset.
   */
  public static final int assets_type_alipay = 0x7f0e0051;

  public static final int assets_type_bank_card = 0x7f0e0052;

  public static final int assets_type_bond = 0x7f0e0053;

  public static final int assets_type_cash = 0x7f0e0054;

  public static final int assets_type_credit = 0x7f0e0055;

  public static final int assets_type_delete_failed = 0x7f0e0056;

  public static final int assets_type_funding = 0x7f0e0057;

  public static final int assets_type_jingdong = 0x7f0e0058;

  public static final int assets_type_other = 0x7f0e0059;

  public static final int assets_type_stock = 0x7f0e005a;

  public static final int assets_type_trans = 0x7f0e005b;

  public static final int assets_type_wechat = 0x7f0e005c;

  public static final int aug = 0x7f0e005d;

  public static final int bottom_sheet_behavior = 0x7f0e005e;

  public static final int bottomsheet_action_expand_halfway = 0x7f0e005f;

  public static final int cancel = 0x7f0e0060;

  public static final int character_counter_content_description = 0x7f0e0061;

  public static final int character_counter_overflowed_content_description = 0x7f0e0062;

  public static final int character_counter_pattern = 0x7f0e0063;

  public static final int chip_text = 0x7f0e0064;

  public static final int clear_text_end_icon_content_description = 0x7f0e0065;

  public static final int close = 0x7f0e0066;

  public static final int common_balance = 0x7f0e0067;

  public static final int common_date = 0x7f0e0068;

  public static final int common_expenses = 0x7f0e0069;

  public static final int common_export = 0x7f0e006a;

  /**
   * Fifteen common_google_play_services_ ids occupy 0x7f0e006b to 0x7f0e0079. They share the 0x7f
   * package byte and the 0x0e type byte with everything else here, so the number alone cannot
   * separate this family from its neighbours; only the name prefix groups it.
   */
  public static final int common_google_play_services_enable_button = 0x7f0e006b;

  public static final int common_google_play_services_enable_text = 0x7f0e006c;

  public static final int common_google_play_services_enable_title = 0x7f0e006d;

  public static final int common_google_play_services_install_button = 0x7f0e006e;

  public static final int common_google_play_services_install_text = 0x7f0e006f;

  public static final int common_google_play_services_install_title = 0x7f0e0070;

  public static final int common_google_play_services_notification_channel_name = 0x7f0e0071;

  public static final int common_google_play_services_notification_ticker = 0x7f0e0072;

  public static final int common_google_play_services_unknown_issue = 0x7f0e0073;

  public static final int common_google_play_services_unsupported_text = 0x7f0e0074;

  public static final int common_google_play_services_update_button = 0x7f0e0075;

  public static final int common_google_play_services_update_text = 0x7f0e0076;

  public static final int common_google_play_services_update_title = 0x7f0e0077;

  public static final int common_google_play_services_updating_text = 0x7f0e0078;

  public static final int common_google_play_services_wear_update_text = 0x7f0e0079;

  public static final int common_income = 0x7f0e007a;

  public static final int common_more = 0x7f0e007b;

  public static final int common_open_on_phone = 0x7f0e007c;

  public static final int common_reimburse = 0x7f0e007d;

  public static final int common_signin_button_text = 0x7f0e007e;

  public static final int common_signin_button_text_long = 0x7f0e007f;

  public static final int common_time = 0x7f0e0080;

  public static final int common_today = 0x7f0e0081;

  public static final int common_transfer = 0x7f0e0082;

  public static final int common_yesterday = 0x7f0e0083;

  public static final int confirm = 0x7f0e0084;

  /**
   * The twelve current_ ids run from 0x7f0e0085 to 0x7f0e0090 in alphabetical order of their
   * suffixes, not calendar order: apr 0x85, aug 0x86, dec 0x87, through sept 0x90. Mapping a month
   * number to one of them needs a twelve-entry table of constants. Computing 0x7f0e0085 plus a
   * zero-based month index would give the wrong entry; January, index 0, would get current_apr.
   */
  public static final int current_apr = 0x7f0e0085;

  public static final int current_aug = 0x7f0e0086;

  public static final int current_dec = 0x7f0e0087;

  public static final int current_feb = 0x7f0e0088;

  public static final int current_jan = 0x7f0e0089;

  public static final int current_jul = 0x7f0e008a;

  public static final int current_jun = 0x7f0e008b;

  public static final int current_mar = 0x7f0e008c;

  public static final int current_may = 0x7f0e008d;

  public static final int current_nov = 0x7f0e008e;

  public static final int current_oct = 0x7f0e008f;

  public static final int current_sept = 0x7f0e0090;

  /**
   * The ten date_ ids, 0x7f0e0091 to 0x7f0e009a, are one id per pattern. The names indicate which
   * fields each pattern covers, but the pattern text is stored in the resource table and not in
   * this class. Checking what an id formats means reading that string resource.
   */
  public static final int date_month_day_format = 0x7f0e0091;

  public static final int date_month_day_week_format = 0x7f0e0092;

  public static final int date_month_format = 0x7f0e0093;

  public static final int date_picker = 0x7f0e0094;

  public static final int date_picker_daily = 0x7f0e0095;

  public static final int date_picker_monthly = 0x7f0e0096;

  public static final int date_picker_yearly = 0x7f0e0097;

  public static final int date_year_month_day_format = 0x7f0e0098;

  public static final int date_year_month_day_hour_minute_format = 0x7f0e0099;

  public static final int date_year_month_format = 0x7f0e009a;

  public static final int dec = 0x7f0e009b;

  public static final int delete = 0x7f0e009c;

  public static final int error_icon_content_description = 0x7f0e009d;

  public static final int export_date = 0x7f0e009e;

  public static final int export_record_asset = 0x7f0e009f;

  public static final int export_record_money = 0x7f0e00a0;

  public static final int export_record_name = 0x7f0e00a1;

  public static final int export_record_remark = 0x7f0e00a2;

  public static final int export_record_type = 0x7f0e00a3;

  public static final int exposed_dropdown_menu_content_description = 0x7f0e00a4;

  public static final int fab_transformation_scrim_behavior = 0x7f0e00a5;

  public static final int fab_transformation_sheet_behavior = 0x7f0e00a6;

  public static final int feb = 0x7f0e00a7;

  public static final int fri = 0x7f0e00a8;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e00a9;

  /**
   * The home_ family takes eight ids, 0x7f0e00aa to 0x7f0e00b1. It includes paired entries such as
   * home_assets_credit and home_assets_credit_remark at consecutive indexes 171 and 172, and
   * home_assets_default and its _remark at 173 and 174.
   */
  public static final int home_assets = 0x7f0e00aa;

  public static final int home_assets_credit = 0x7f0e00ab;

  public static final int home_assets_credit_remark = 0x7f0e00ac;

  public static final int home_assets_default = 0x7f0e00ad;

  public static final int home_assets_default_remark = 0x7f0e00ae;

  public static final int home_bookkeeping = 0x7f0e00af;

  public static final int home_setting = 0x7f0e00b0;

  public static final int home_statistics = 0x7f0e00b1;

  public static final int icon_content_description = 0x7f0e00b2;

  public static final int install = 0x7f0e00b3;

  public static final int install_on_google_play = 0x7f0e00b4;

  public static final int item_view_role_description = 0x7f0e00b5;

  public static final int jan = 0x7f0e00b6;

  public static final int jul = 0x7f0e00b7;

  public static final int jun = 0x7f0e00b8;

  public static final int label = 0x7f0e00b9;

  /**
   * The seven lock_ ids run from 0x7f0e00ba (lock_failed_tip) to 0x7f0e00c0 (lock_tip). The three
   * lock_system_unlock entries sit at 0xbd, 0xbe and 0xbf, with the base name ahead of its
   * _content and _title variants.
   */
  public static final int lock_failed_tip = 0x7f0e00ba;

  public static final int lock_fingerprint_disable = 0x7f0e00bb;

  public static final int lock_fingerprint_unlock = 0x7f0e00bc;

  public static final int lock_system_unlock = 0x7f0e00bd;

  public static final int lock_system_unlock_content = 0x7f0e00be;

  public static final int lock_system_unlock_title = 0x7f0e00bf;

  public static final int lock_tip = 0x7f0e00c0;

  /**
   * The fifteen m3_ ids, 0x7f0e00c1 to 0x7f0e00cf, come after lock_tip and before mar because the
   * digit "3" (0x33) sorts ahead of every lowercase letter. That places the whole m3_ block ahead
   * of any name starting "ma"; mar follows at 0x7f0e00d0 and the material_ run at 0x7f0e00d1.
   */
  public static final int m3_ref_typeface_brand_medium = 0x7f0e00c1;

  public static final int m3_ref_typeface_brand_regular = 0x7f0e00c2;

  public static final int m3_ref_typeface_plain_medium = 0x7f0e00c3;

  public static final int m3_ref_typeface_plain_regular = 0x7f0e00c4;

  public static final int m3_sys_motion_easing_emphasized = 0x7f0e00c5;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f0e00c6;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f0e00c7;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f0e00c8;

  public static final int m3_sys_motion_easing_legacy = 0x7f0e00c9;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f0e00ca;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f0e00cb;

  public static final int m3_sys_motion_easing_linear = 0x7f0e00cc;

  public static final int m3_sys_motion_easing_standard = 0x7f0e00cd;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f0e00ce;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f0e00cf;

  public static final int mar = 0x7f0e00d0;

  public static final int material_clock_display_divider = 0x7f0e00d1;

  public static final int material_clock_toggle_content_description = 0x7f0e00d2;

  public static final int material_hour_selection = 0x7f0e00d3;

  public static final int material_hour_suffix = 0x7f0e00d4;

  public static final int material_minute_selection = 0x7f0e00d5;

  public static final int material_minute_suffix = 0x7f0e00d6;

  public static final int material_motion_easing_accelerated = 0x7f0e00d7;

  public static final int material_motion_easing_decelerated = 0x7f0e00d8;

  public static final int material_motion_easing_emphasized = 0x7f0e00d9;

  public static final int material_motion_easing_linear = 0x7f0e00da;

  public static final int material_motion_easing_standard = 0x7f0e00db;

  public static final int material_slider_range_end = 0x7f0e00dc;

  public static final int material_slider_range_start = 0x7f0e00dd;

  /**
   * material_timepicker_am and material_timepicker_pm are not adjacent: they are 0x7f0e00de and
   * 0x7f0e00e2, with the clock_mode_description, hour and minute entries between them. Code that
   * picks one of the pair has to name both constants.
   */
  public static final int material_timepicker_am = 0x7f0e00de;

  public static final int material_timepicker_clock_mode_description = 0x7f0e00df;

  public static final int material_timepicker_hour = 0x7f0e00e0;

  public static final int material_timepicker_minute = 0x7f0e00e1;

  public static final int material_timepicker_pm = 0x7f0e00e2;

  public static final int material_timepicker_select_time = 0x7f0e00e3;

  public static final int material_timepicker_text_input_mode_description = 0x7f0e00e4;

  public static final int may = 0x7f0e00e5;

  public static final int message = 0x7f0e00e6;

  public static final int modify = 0x7f0e00e7;

  public static final int mon = 0x7f0e00e8;

  public static final int more_apps = 0x7f0e00e9;

  public static final int more_apps_content = 0x7f0e00ea;

  public static final int more_apps_title = 0x7f0e00eb;

  /**
   * The mtrl_ family spans 36 ids, 0x7f0e00ec to 0x7f0e010f. Within it, the 31 mtrl_picker_ names
   * take 0x7f0e00f0 through 0x7f0e010e, and mtrl_timepicker_confirm closes the run at 0x7f0e010f.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f0e00ec;

  public static final int mtrl_chip_close_icon_content_description = 0x7f0e00ed;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0e00ee;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0e00ef;

  public static final int mtrl_picker_a11y_next_month = 0x7f0e00f0;

  public static final int mtrl_picker_a11y_prev_month = 0x7f0e00f1;

  public static final int mtrl_picker_announce_current_selection = 0x7f0e00f2;

  public static final int mtrl_picker_cancel = 0x7f0e00f3;

  public static final int mtrl_picker_confirm = 0x7f0e00f4;

  public static final int mtrl_picker_date_header_selected = 0x7f0e00f5;

  public static final int mtrl_picker_date_header_title = 0x7f0e00f6;

  public static final int mtrl_picker_date_header_unselected = 0x7f0e00f7;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f0e00f8;

  public static final int mtrl_picker_invalid_format = 0x7f0e00f9;

  public static final int mtrl_picker_invalid_format_example = 0x7f0e00fa;

  public static final int mtrl_picker_invalid_format_use = 0x7f0e00fb;

  public static final int mtrl_picker_invalid_range = 0x7f0e00fc;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f0e00fd;

  public static final int mtrl_picker_out_of_range = 0x7f0e00fe;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f0e00ff;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f0e0100;

  public static final int mtrl_picker_range_header_selected = 0x7f0e0101;

  public static final int mtrl_picker_range_header_title = 0x7f0e0102;

  public static final int mtrl_picker_range_header_unselected = 0x7f0e0103;

  public static final int mtrl_picker_save = 0x7f0e0104;

  public static final int mtrl_picker_text_input_date_hint = 0x7f0e0105;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0e0106;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0e0107;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f0e0108;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f0e0109;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f0e010a;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0e010b;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f0e010c;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0e010d;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f0e010e;

  public static final int mtrl_timepicker_confirm = 0x7f0e010f;

  public static final int nov = 0x7f0e0110;

  public static final int oct = 0x7f0e0111;

  public static final int ok = 0x7f0e0112;

  public static final int password_toggle_content_description = 0x7f0e0113;

  public static final int path_password_eye = 0x7f0e0114;

  public static final int path_password_eye_mask_strike_through = 0x7f0e0115;

  public static final int path_password_eye_mask_visible = 0x7f0e0116;

  public static final int path_password_strike_through = 0x7f0e0117;

  public static final int permission = 0x7f0e0118;

  public static final int pm = 0x7f0e0119;

  public static final int premium = 0x7f0e011a;

  public static final int premium_version = 0x7f0e011b;

  /**
   * The record_ family is 26 ids, 0x7f0e011c to 0x7f0e0135. Its eight record_budget_ entries sit
   * together at 0x7f0e0122 to 0x7f0e0129, with the bare record_budget at 0x7f0e0122 coming before
   * record_budget_content at 0x7f0e0123.
   */
  public static final int record_add_amount = 0x7f0e011c;

  public static final int record_add_assets = 0x7f0e011d;

  public static final int record_add_remark = 0x7f0e011e;

  public static final int record_add_remark_title = 0x7f0e011f;

  public static final int record_add_title = 0x7f0e0120;

  public static final int record_add_type_setting = 0x7f0e0121;

  public static final int record_budget = 0x7f0e0122;

  public static final int record_budget_content = 0x7f0e0123;

  public static final int record_budget_daily = 0x7f0e0124;

  public static final int record_budget_days = 0x7f0e0125;

  public static final int record_budget_left = 0x7f0e0126;

  public static final int record_budget_reset = 0x7f0e0127;

  public static final int record_budget_title = 0x7f0e0128;

  public static final int record_budget_total = 0x7f0e0129;

  public static final int record_delete_content = 0x7f0e012a;

  public static final int record_delete_title = 0x7f0e012b;

  public static final int record_detail_asset = 0x7f0e012c;

  public static final int record_detail_money = 0x7f0e012d;

  public static final int record_detail_type = 0x7f0e012e;

  public static final int record_empty_content = 0x7f0e012f;

  public static final int record_empty_title = 0x7f0e0130;

  public static final int record_modify_title = 0x7f0e0131;

  public static final int record_monthly_summary = 0x7f0e0132;

  public static final int record_save_success = 0x7f0e0133;

  public static final int record_transfer_success = 0x7f0e0134;

  public static final int record_type_delete_content = 0x7f0e0135;

  /**
   * The seven reimburse_ ids run from 0x7f0e0136 to 0x7f0e013c. The two reimburse_type_ entries
   * are the last pair, 0x13b for _not and 0x13c for _reimbursed.
   */
  public static final int reimburse_delete_content = 0x7f0e0136;

  public static final int reimburse_dialog_content = 0x7f0e0137;

  public static final int reimburse_dialog_undo = 0x7f0e0138;

  public static final int reimburse_not_empty = 0x7f0e0139;

  public static final int reimburse_reimbursed_empty = 0x7f0e013a;

  public static final int reimburse_type_not = 0x7f0e013b;

  public static final int reimburse_type_reimbursed = 0x7f0e013c;

  public static final int retry = 0x7f0e013d;

  public static final int rewarded_remove_ad = 0x7f0e013e;

  public static final int sat = 0x7f0e013f;

  public static final int save = 0x7f0e0140;

  public static final int search_menu_title = 0x7f0e0141;

  public static final int select = 0x7f0e0142;

  public static final int sept = 0x7f0e0143;

  /**
   * The bare setting id together with the setting_ family is the largest contiguous run in the
   * class. It covers 105 ids, 0x7f0e0144 through 0x7f0e01ac, which is more than a fifth of the 504
   * constants (105 / 504 ≈ 0.21).
   */
  public static final int setting = 0x7f0e0144;

  public static final int setting_about_content = 0x7f0e0145;

  public static final int setting_about_title = 0x7f0e0146;

  public static final int setting_assets_pie_content = 0x7f0e0147;

  public static final int setting_assets_pie_title = 0x7f0e0148;

  /**
   * The setting_backup_ ids take 0x7f0e0149 to 0x7f0e0150 and the setting_restore_ ids take
   * 0x7f0e018e to 0x7f0e0196. The two runs are not parallel: restore has nine entries, including
   * _empty and _reboot_app, while backup has eight. An entry in one run therefore has no fixed
   * offset to its counterpart in the other.
   */
  public static final int setting_backup_dialog_content = 0x7f0e0149;

  public static final int setting_backup_dialog_title = 0x7f0e014a;

  public static final int setting_backup_done = 0x7f0e014b;

  public static final int setting_backup_failed = 0x7f0e014c;

  public static final int setting_backup_loading_content = 0x7f0e014d;

  public static final int setting_backup_loading_title = 0x7f0e014e;

  public static final int setting_backup_storage_permission = 0x7f0e014f;

  public static final int setting_backup_title = 0x7f0e0150;

  public static final int setting_currency_content = 0x7f0e0151;

  public static final int setting_currency_title = 0x7f0e0152;

  public static final int setting_dark_content = 0x7f0e0153;

  public static final int setting_dark_theme_content = 0x7f0e0154;

  public static final int setting_dark_theme_day = 0x7f0e0155;

  public static final int setting_dark_theme_mode = 0x7f0e0156;

  public static final int setting_dark_theme_night = 0x7f0e0157;

  public static final int setting_dark_theme_system = 0x7f0e0158;

  public static final int setting_dark_theme_title = 0x7f0e0159;

  public static final int setting_dark_title = 0x7f0e015a;

  public static final int setting_export_bills_content = 0x7f0e015b;

  public static final int setting_export_bills_title = 0x7f0e015c;

  public static final int setting_export_dialog_all_content = 0x7f0e015d;

  public static final int setting_export_dialog_all_title = 0x7f0e015e;

  public static final int setting_export_dialog_loading_content = 0x7f0e015f;

  public static final int setting_export_dialog_loading_empty = 0x7f0e0160;

  public static final int setting_export_dialog_loading_failed = 0x7f0e0161;

  public static final int setting_export_dialog_loading_success = 0x7f0e0162;

  public static final int setting_export_dialog_part_content = 0x7f0e0163;

  public static final int setting_export_dialog_part_title = 0x7f0e0164;

  public static final int setting_export_dialog_send = 0x7f0e0165;

  /**
   * setting_export_time_begin and setting_export_time_end are adjacent at 0x7f0e0166 and
   * 0x7f0e0167, because "b" sorts before "e". The begin id is the lower of the two only because of
   * that ordering.
   */
  public static final int setting_export_time_begin = 0x7f0e0166;

  public static final int setting_export_time_end = 0x7f0e0167;

  public static final int setting_google_drive_account_content = 0x7f0e0168;

  public static final int setting_google_drive_account_title = 0x7f0e0169;

  public static final int setting_google_drive_auto_content = 0x7f0e016a;

  public static final int setting_google_drive_auto_failed = 0x7f0e016b;

  public static final int setting_google_drive_auto_success = 0x7f0e016c;

  public static final int setting_google_drive_auto_title = 0x7f0e016d;

  public static final int setting_google_drive_backup_content = 0x7f0e016e;

  public static final int setting_google_drive_restore_content = 0x7f0e016f;

  public static final int setting_google_drive_sign_failed = 0x7f0e0170;

  public static final int setting_google_drive_sign_no_service = 0x7f0e0171;

  public static final int setting_google_drive_sign_out = 0x7f0e0172;

  public static final int setting_group_about = 0x7f0e0173;

  public static final int setting_group_apps = 0x7f0e0174;

  public static final int setting_group_custom = 0x7f0e0175;

  public static final int setting_group_google_drive = 0x7f0e0176;

  public static final int setting_group_manage = 0x7f0e0177;

  public static final int setting_group_webdav_backup = 0x7f0e0178;

  public static final int setting_lock_content = 0x7f0e0179;

  public static final int setting_lock_dialog_content = 0x7f0e017a;

  public static final int setting_lock_dialog_title = 0x7f0e017b;

  public static final int setting_lock_title = 0x7f0e017c;

  /**
   * The _1st, _2nd and _3rd entries take 0x7f0e017d to 0x7f0e017f, while setting_month_begin_th
   * lands at 0x7f0e0182, after _content and _dialog_content. Code choosing among the four ordinal
   * entries cannot step from _1st by offset, since _th is three places past _3rd.
   */
  public static final int setting_month_begin_1st = 0x7f0e017d;

  public static final int setting_month_begin_2nd = 0x7f0e017e;

  public static final int setting_month_begin_3rd = 0x7f0e017f;

  public static final int setting_month_begin_content = 0x7f0e0180;

  public static final int setting_month_begin_dialog_content = 0x7f0e0181;

  public static final int setting_month_begin_th = 0x7f0e0182;

  public static final int setting_month_begin_title = 0x7f0e0183;

  public static final int setting_more_content = 0x7f0e0184;

  public static final int setting_more_title = 0x7f0e0185;

  public static final int setting_pie_content = 0x7f0e0186;

  public static final int setting_pie_title = 0x7f0e0187;

  public static final int setting_privacy_content = 0x7f0e0188;

  public static final int setting_privacy_title = 0x7f0e0189;

  public static final int setting_rate_content = 0x7f0e018a;

  public static final int setting_rate_title = 0x7f0e018b;

  public static final int setting_reimburse_content = 0x7f0e018c;

  public static final int setting_reimburse_title = 0x7f0e018d;

  public static final int setting_restore_dialog_content = 0x7f0e018e;

  public static final int setting_restore_dialog_title = 0x7f0e018f;

  public static final int setting_restore_done = 0x7f0e0190;

  public static final int setting_restore_empty = 0x7f0e0191;

  public static final int setting_restore_failed = 0x7f0e0192;

  public static final int setting_restore_loading_content = 0x7f0e0193;

  public static final int setting_restore_loading_title = 0x7f0e0194;

  public static final int setting_restore_reboot_app = 0x7f0e0195;

  public static final int setting_restore_title = 0x7f0e0196;

  public static final int setting_theme_color = 0x7f0e0197;

  public static final int setting_type_content = 0x7f0e0198;

  public static final int setting_type_is_exist = 0x7f0e0199;

  public static final int setting_type_title = 0x7f0e019a;

  public static final int setting_ultimate_content = 0x7f0e019b;

  public static final int setting_ultimate_title = 0x7f0e019c;

  /**
   * The sixteen setting_webdav_ ids close the setting_ run, from 0x7f0e019d to 0x7f0e01ac.
   * setting_group_webdav_backup sits earlier, at 0x7f0e0178 among the setting_group_ entries,
   * because the second word of a name, not a shared fragment later in it, decides where the entry
   * falls.
   */
  public static final int setting_webdav_auto_content = 0x7f0e019d;

  public static final int setting_webdav_auto_failed = 0x7f0e019e;

  public static final int setting_webdav_auto_success = 0x7f0e019f;

  public static final int setting_webdav_auto_title = 0x7f0e01a0;

  public static final int setting_webdav_backup_content = 0x7f0e01a1;

  public static final int setting_webdav_dialog_setup_account_hint = 0x7f0e01a2;

  public static final int setting_webdav_dialog_setup_account_title = 0x7f0e01a3;

  public static final int setting_webdav_dialog_setup_address_hint = 0x7f0e01a4;

  public static final int setting_webdav_dialog_setup_address_title = 0x7f0e01a5;

  public static final int setting_webdav_dialog_setup_password_hint = 0x7f0e01a6;

  public static final int setting_webdav_dialog_setup_password_title = 0x7f0e01a7;

  public static final int setting_webdav_dialog_setup_title = 0x7f0e01a8;

  public static final int setting_webdav_restore_content = 0x7f0e01a9;

  public static final int setting_webdav_setup_content = 0x7f0e01aa;

  public static final int setting_webdav_setup_tip = 0x7f0e01ab;

  public static final int setting_webdav_setup_title = 0x7f0e01ac;

  /**
   * The eleven statistics_ ids span 0x7f0e01ad to 0x7f0e01b7. The three statistics_time_ entries
   * are daily 0x1b3, monthly 0x1b4 and yearly 0x1b5, and the two statistics_type_ entries are
   * expenses 0x1b6 and income 0x1b7.
   */
  public static final int statistics_curve_title = 0x7f0e01ad;

  public static final int statistics_empty = 0x7f0e01ae;

  public static final int statistics_hist_title = 0x7f0e01af;

  public static final int statistics_search_empty = 0x7f0e01b0;

  public static final int statistics_search_hint = 0x7f0e01b1;

  public static final int statistics_search_summary = 0x7f0e01b2;

  public static final int statistics_time_daily = 0x7f0e01b3;

  public static final int statistics_time_monthly = 0x7f0e01b4;

  public static final int statistics_time_yearly = 0x7f0e01b5;

  public static final int statistics_type_expenses = 0x7f0e01b6;

  public static final int statistics_type_income = 0x7f0e01b7;

  public static final int status_bar_notification_info_overflow = 0x7f0e01b8;

  public static final int stop = 0x7f0e01b9;

  public static final int sun = 0x7f0e01ba;

  public static final int thu = 0x7f0e01bb;

  public static final int tue = 0x7f0e01bc;

  public static final int type_add_name_hint = 0x7f0e01bd;

  /**
   * The nine type_category_ ids run from 0x7f0e01be to 0x7f0e01c6. type_category_title at
   * 0x7f0e01c5 falls between shopping and traffic, so any code that lists categories from this run
   * must leave that id out by name.
   */
  public static final int type_category_eat = 0x7f0e01be;

  public static final int type_category_education = 0x7f0e01bf;

  public static final int type_category_entertainment = 0x7f0e01c0;

  public static final int type_category_income = 0x7f0e01c1;

  public static final int type_category_life = 0x7f0e01c2;

  public static final int type_category_medical = 0x7f0e01c3;

  public static final int type_category_shopping = 0x7f0e01c4;

  public static final int type_category_title = 0x7f0e01c5;

  public static final int type_category_traffic = 0x7f0e01c6;

  /**
   * The seventeen type_default_ ids occupy 0x7f0e01c7 (apple) to 0x7f0e01d7 (tax), in name order.
   * An index into this run counts positions by name and carries no other meaning.
   */
  public static final int type_default_apple = 0x7f0e01c7;

  public static final int type_default_bus = 0x7f0e01c8;

  public static final int type_default_cafe = 0x7f0e01c9;

  public static final int type_default_car = 0x7f0e01ca;

  public static final int type_default_drink = 0x7f0e01cb;

  public static final int type_default_eat = 0x7f0e01cc;

  public static final int type_default_education = 0x7f0e01cd;

  public static final int type_default_game = 0x7f0e01ce;

  public static final int type_default_hospital = 0x7f0e01cf;

  public static final int type_default_medical = 0x7f0e01d0;

  public static final int type_default_other = 0x7f0e01d1;

  public static final int type_default_pet = 0x7f0e01d2;

  public static final int type_default_plane = 0x7f0e01d3;

  public static final int type_default_shopping = 0x7f0e01d4;

  public static final int type_default_sport = 0x7f0e01d5;

  public static final int type_default_supermarket = 0x7f0e01d6;

  public static final int type_default_tax = 0x7f0e01d7;

  /**
   * The eight type_income_ ids follow directly, at 0x7f0e01d8 to 0x7f0e01df. The three
   * type_sub_category_ ids come after them, at 0x7f0e01e0 to 0x7f0e01e2.
   */
  public static final int type_income_awards = 0x7f0e01d8;

  public static final int type_income_cash = 0x7f0e01d9;

  public static final int type_income_dividends = 0x7f0e01da;

  public static final int type_income_manage = 0x7f0e01db;

  public static final int type_income_others = 0x7f0e01dc;

  public static final int type_income_refunds = 0x7f0e01dd;

  public static final int type_income_salary = 0x7f0e01de;

  public static final int type_income_sale = 0x7f0e01df;

  public static final int type_sub_category_add = 0x7f0e01e0;

  public static final int type_sub_category_title = 0x7f0e01e1;

  public static final int type_sub_category_top_level = 0x7f0e01e2;

  public static final int undo = 0x7f0e01e3;

  public static final int upgrade = 0x7f0e01e4;

  public static final int upgrade_content_default = 0x7f0e01e5;

  /**
   * For the three entries shown, upgrade_item_n has id 0x7f0e01e5 plus n. For example,
   * upgrade_item_2 is 0x7f0e01e5 + 2 = 0x7f0e01e7. The base used here, 0x7f0e01e5, is itself the
   * id of upgrade_content_default.
   */
  public static final int upgrade_item_1 = 0x7f0e01e6;

  public static final int upgrade_item_2 = 0x7f0e01e7;

  public static final int upgrade_item_3 = 0x7f0e01e8;

  public static final int warning = 0x7f0e01e9;

  public static final int wed = 0x7f0e01ea;

  public static final int widget_budget_title = 0x7f0e01eb;

  /**
   * The six widget_pie_title_ ids form a regular grid, computed as 0x7f0e01ec + 2 × period + kind,
   * where day = 0, month = 1 and year = 2, and expense = 0 and income = 1. Tracing month income
   * gives 0x1ec + 2 + 1 = 0x1ef, which matches widget_pie_title_month_income. Year expense gives
   * 0x1ec + 4 + 0 = 0x1f0.
   */
  public static final int widget_pie_title_day_expense = 0x7f0e01ec;

  public static final int widget_pie_title_day_income = 0x7f0e01ed;

  public static final int widget_pie_title_month_expense = 0x7f0e01ee;

  public static final int widget_pie_title_month_income = 0x7f0e01ef;

  public static final int widget_pie_title_year_expense = 0x7f0e01f0;

  public static final int widget_pie_title_year_income = 0x7f0e01f1;

  public static final int widget_record_title = 0x7f0e01f2;

  public static final int widget_show_time = 0x7f0e01f3;

  public static final int widget_show_type = 0x7f0e01f4;

  /**
   * The three widget_today_title_ ids are day 0x1f5, month 0x1f6 and year 0x1f7, which happens to
   * be the same period order as the pie titles above.
   */
  public static final int widget_today_title_day = 0x7f0e01f5;

  public static final int widget_today_title_month = 0x7f0e01f6;

  /**
   * This is the last constant, at index 0x01f7 = 503, so the class holds 504 ids. An int above
   * 0x7f0e01f7 with this prefix has no constant here.
   */
  public static final int widget_today_title_year = 0x7f0e01f7;

  /**
   * The constructor is private and empty, so no code outside the class can create an instance.
   * None is needed, because every field is static.
   */
  private R$string() {}
}
