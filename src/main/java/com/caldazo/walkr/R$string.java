/*
 * Holds fixed int identifiers for string entries, one public static final field per entry, with no
 * methods and no state that changes at run time. Code elsewhere names a field here instead of
 * writing out its number. The values climb from 2131623936 mostly in the alphabetical order of the
 * field names. Some numbers in that range are skipped, and no field here holds them.
 */
package com.caldazo.walkr;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated and serves only as a namespace for the constants. Every field is a static final int
 * set from a literal, so Java treats it as a compile-time constant and copies the number into each
 * class that reads it. A changed value here reaches those classes only when they are compiled
 * again.
 */
public final class R$string {
    /**
     * 2131623936 is the lowest value in the class. The fields after it climb by one each, so
     * abc_action_bar_up_description is 2131623936 + 1 = 2131623937, and
     * abc_toolbar_collapse_description ends this run at 2131623962.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label = 2131623944;
    public static final int abc_menu_ctrl_shortcut_label = 2131623945;
    public static final int abc_menu_delete_shortcut_label = 2131623946;
    public static final int abc_menu_enter_shortcut_label = 2131623947;
    public static final int abc_menu_function_shortcut_label = 2131623948;
    public static final int abc_menu_meta_shortcut_label = 2131623949;
    public static final int abc_menu_shift_shortcut_label = 2131623950;
    public static final int abc_menu_space_shortcut_label = 2131623951;
    public static final int abc_menu_sym_shortcut_label = 2131623952;
    public static final int abc_prepend_shortcut_label = 2131623953;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search = 2131623957;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * am carries the run on at 2131623963, one past abc_toolbar_collapse_description.
     */
    public static final int am = 2131623963;
    /**
     * The app_ fields come in name and content pairs, and each pair sorts content before name, so
     * app_baymax_content is 2131623964 and app_baymax_name is 2131623965.
     */
    public static final int app_baymax_content = 2131623964;
    public static final int app_baymax_name = 2131623965;
    public static final int app_doze_content = 2131623966;
    public static final int app_doze_name = 2131623967;
    public static final int app_marvel_content = 2131623968;
    public static final int app_marvel_name = 2131623969;
    /**
     * The count jumps here: app_marvel_name is 2131623969 and app_only_content is 2131623971, so
     * no field in this class holds 2131623970.
     */
    public static final int app_only_content = 2131623971;
    public static final int app_only_name = 2131623972;
    public static final int app_peppa_content = 2131623973;
    public static final int app_peppa_name = 2131623974;
    public static final int app_sunny_content = 2131623975;
    public static final int app_sunny_name = 2131623976;
    /**
     * apr is declared before appbar_scrolling_view_behavior but has the larger number, 2131623978
     * against 2131623977. Source order does not always follow numeric order, so code that walks
     * these fields cannot assume they are sorted by value.
     */
    public static final int apr = 2131623978;
    public static final int appbar_scrolling_view_behavior = 2131623977;
    /**
     * aug at 2131624029 leaves 2131624029 - 2131623978 - 1 = 50 numbers after apr that no field
     * here uses.
     */
    public static final int aug = 2131624029;
    public static final int bottom_sheet_behavior = 2131624030;
    public static final int bottomsheet_action_expand_halfway = 2131624031;
    public static final int cancel = 2131624032;
    public static final int character_counter_content_description = 2131624033;
    public static final int character_counter_overflowed_content_description = 2131624034;
    public static final int character_counter_pattern = 2131624035;
    public static final int chip_text = 2131624036;
    public static final int clear_text_end_icon_content_description = 2131624037;
    public static final int close = 2131624038;
    /**
     * confirm is 2131624068 but is declared before common_today at 2131624065 and common_yesterday
     * at 2131624067.
     */
    public static final int confirm = 2131624068;

    /**
     * 2131624066, between common_today and common_yesterday, belongs to no field in this class.
     */
    public static final int common_today = 2131624065;

    public static final int common_yesterday = 2131624067;
    /**
     * The current_ month fields run from 2131624069 to 2131624080 in the alphabetical order of
     * their names, not in calendar order. Adding a month offset to current_jan does not give the
     * next month: current_jan + 1 = 2131624074, which is current_jul.
     */
    public static final int current_apr = 2131624069;
    public static final int current_aug = 2131624070;
    public static final int current_dec = 2131624071;
    public static final int current_feb = 2131624072;
    public static final int current_jan = 2131624073;
    public static final int current_jul = 2131624074;
    public static final int current_jun = 2131624075;
    public static final int current_mar = 2131624076;
    public static final int current_may = 2131624077;
    public static final int current_nov = 2131624078;
    public static final int current_oct = 2131624079;
    public static final int current_sept = 2131624080;
    /**
     * The date_ fields take 2131624081 to 2131624090 in name order. date_picker and its daily,
     * monthly and yearly fields fall inside that run because their names sort there.
     */
    public static final int date_month_day_format = 2131624081;
    public static final int date_month_day_week_format = 2131624082;
    public static final int date_month_format = 2131624083;
    public static final int date_picker = 2131624084;
    public static final int date_picker_daily = 2131624085;
    public static final int date_picker_monthly = 2131624086;
    public static final int date_picker_yearly = 2131624087;
    public static final int date_year_month_day_format = 2131624088;
    public static final int date_year_month_day_hour_minute_format = 2131624089;
    public static final int date_year_month_format = 2131624090;
    public static final int dec = 2131624091;
    public static final int delete = 2131624092;
    public static final int error_icon_content_description = 2131624093;
    /**
     * exposed_dropdown_menu_content_description at 2131624100 comes after
     * error_icon_content_description at 2131624093, so the six numbers 2131624094 to 2131624099
     * are not used by this class.
     */
    public static final int exposed_dropdown_menu_content_description = 2131624100;
    public static final int fab_transformation_scrim_behavior = 2131624101;
    public static final int fab_transformation_sheet_behavior = 2131624102;
    public static final int feb = 2131624103;
    /**
     * The short weekday and month fields are not grouped together. They are spread through the
     * class in name order, so fri is 2131624104 while mon is 2131624168, and feb is 2131624103
     * while jan is 2131624118.
     */
    public static final int fri = 2131624104;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624105;
    /**
     * icon_content_description at 2131624114 skips the eight numbers 2131624106 to 2131624113
     * after hide_bottom_view_on_scroll_behavior.
     */
    public static final int icon_content_description = 2131624114;
    public static final int install = 2131624115;
    public static final int install_on_google_play = 2131624116;
    public static final int item_view_role_description = 2131624117;
    public static final int jan = 2131624118;
    public static final int jul = 2131624119;
    public static final int jun = 2131624120;
    public static final int label = 2131624121;
    /**
     * The m3_ fields start at 2131624129, eight above label, and run unbroken through the
     * material_ fields to 2131624164.
     */
    public static final int m3_ref_typeface_brand_medium = 2131624129;
    public static final int m3_ref_typeface_brand_regular = 2131624130;
    public static final int m3_ref_typeface_plain_medium = 2131624131;
    public static final int m3_ref_typeface_plain_regular = 2131624132;
    public static final int m3_sys_motion_easing_emphasized = 2131624133;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131624134;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131624135;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131624136;
    public static final int m3_sys_motion_easing_legacy = 2131624137;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131624138;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131624139;
    public static final int m3_sys_motion_easing_linear = 2131624140;
    public static final int m3_sys_motion_easing_standard = 2131624141;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131624142;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131624143;
    public static final int mar = 2131624144;
    public static final int material_clock_display_divider = 2131624145;
    public static final int material_clock_toggle_content_description = 2131624146;
    public static final int material_hour_selection = 2131624147;
    public static final int material_hour_suffix = 2131624148;
    public static final int material_minute_selection = 2131624149;
    public static final int material_minute_suffix = 2131624150;
    public static final int material_motion_easing_accelerated = 2131624151;
    public static final int material_motion_easing_decelerated = 2131624152;
    public static final int material_motion_easing_emphasized = 2131624153;
    public static final int material_motion_easing_linear = 2131624154;
    public static final int material_motion_easing_standard = 2131624155;
    public static final int material_slider_range_end = 2131624156;
    public static final int material_slider_range_start = 2131624157;
    public static final int material_timepicker_am = 2131624158;
    public static final int material_timepicker_clock_mode_description = 2131624159;
    public static final int material_timepicker_hour = 2131624160;
    public static final int material_timepicker_minute = 2131624161;
    public static final int material_timepicker_pm = 2131624162;
    public static final int material_timepicker_select_time = 2131624163;
    public static final int material_timepicker_text_input_mode_description = 2131624164;
    public static final int may = 2131624165;
    public static final int message = 2131624166;
    public static final int modify = 2131624167;
    public static final int mon = 2131624168;
    public static final int more_apps = 2131624169;
    public static final int more_apps_content = 2131624170;
    public static final int more_apps_title = 2131624171;
    /**
     * The mtrl_ fields form one unbroken run from 2131624172 to 2131624207. That is 2131624207 -
     * 2131624172 + 1 = 36 values, one per field in declaration order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131624172;
    public static final int mtrl_chip_close_icon_content_description = 2131624173;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131624174;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131624175;
    public static final int mtrl_picker_a11y_next_month = 2131624176;
    public static final int mtrl_picker_a11y_prev_month = 2131624177;
    public static final int mtrl_picker_announce_current_selection = 2131624178;
    public static final int mtrl_picker_cancel = 2131624179;
    public static final int mtrl_picker_confirm = 2131624180;
    public static final int mtrl_picker_date_header_selected = 2131624181;
    public static final int mtrl_picker_date_header_title = 2131624182;
    public static final int mtrl_picker_date_header_unselected = 2131624183;
    public static final int mtrl_picker_day_of_week_column_header = 2131624184;
    public static final int mtrl_picker_invalid_format = 2131624185;
    public static final int mtrl_picker_invalid_format_example = 2131624186;
    public static final int mtrl_picker_invalid_format_use = 2131624187;
    public static final int mtrl_picker_invalid_range = 2131624188;
    public static final int mtrl_picker_navigate_to_year_description = 2131624189;
    public static final int mtrl_picker_out_of_range = 2131624190;
    public static final int mtrl_picker_range_header_only_end_selected = 2131624191;
    public static final int mtrl_picker_range_header_only_start_selected = 2131624192;
    public static final int mtrl_picker_range_header_selected = 2131624193;
    public static final int mtrl_picker_range_header_title = 2131624194;
    public static final int mtrl_picker_range_header_unselected = 2131624195;
    public static final int mtrl_picker_save = 2131624196;
    public static final int mtrl_picker_text_input_date_hint = 2131624197;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131624198;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131624199;
    public static final int mtrl_picker_text_input_day_abbr = 2131624200;
    public static final int mtrl_picker_text_input_month_abbr = 2131624201;
    public static final int mtrl_picker_text_input_year_abbr = 2131624202;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131624203;
    public static final int mtrl_picker_toggle_to_day_selection = 2131624204;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131624205;
    public static final int mtrl_picker_toggle_to_year_selection = 2131624206;
    public static final int mtrl_timepicker_confirm = 2131624207;
    public static final int nov = 2131624208;
    public static final int oct = 2131624209;
    public static final int ok = 2131624210;
    public static final int password_toggle_content_description = 2131624211;
    public static final int path_password_eye = 2131624212;
    public static final int path_password_eye_mask_strike_through = 2131624213;
    public static final int path_password_eye_mask_visible = 2131624214;
    public static final int path_password_strike_through = 2131624215;
    public static final int permission = 2131624216;
    public static final int pm = 2131624217;
    public static final int premium = 2131624218;
    public static final int premium_version = 2131624219;
    /**
     * retry at 2131624253 follows premium_version at 2131624219, so the 33 numbers from 2131624220
     * to 2131624252 belong to no field here.
     */
    public static final int retry = 2131624253;
    public static final int rewarded_remove_ad = 2131624254;
    public static final int sat = 2131624255;
    public static final int save = 2131624256;
    public static final int search_menu_title = 2131624257;
    public static final int select = 2131624258;
    public static final int sept = 2131624259;
    public static final int setting = 2131624260;
    public static final int setting_about_content = 2131624261;
    public static final int setting_about_title = 2131624262;
    /**
     * The setting_ fields are not consecutive, so one cannot be reached from its neighbour by
     * adding one. setting_about_title is 2131624262 and setting_dark_content jumps to 2131624275.
     * Within the dark theme fields, 2131624276 and 2131624281 are skipped as well.
     */
    public static final int setting_dark_content = 2131624275;
    public static final int setting_dark_theme_day = 2131624277;
    public static final int setting_dark_theme_mode = 2131624278;
    public static final int setting_dark_theme_night = 2131624279;
    public static final int setting_dark_theme_system = 2131624280;
    public static final int setting_dark_title = 2131624282;
    /**
     * The setting_group_ fields are consecutive from 2131624307, but setting_more_content,
     * setting_privacy_content and setting_theme_color each start after another gap.
     */
    public static final int setting_group_about = 2131624307;
    public static final int setting_group_apps = 2131624308;
    public static final int setting_group_custom = 2131624309;
    public static final int setting_more_content = 2131624324;
    public static final int setting_more_title = 2131624325;
    public static final int setting_privacy_content = 2131624328;
    public static final int setting_privacy_title = 2131624329;
    public static final int setting_rate_content = 2131624330;
    public static final int setting_rate_title = 2131624331;
    public static final int setting_theme_color = 2131624343;
    public static final int setting_ultimate_content = 2131624347;
    public static final int setting_ultimate_title = 2131624348;
    /**
     * status_bar_notification_info_overflow at 2131624376 follows setting_ultimate_title at
     * 2131624348, a gap of 27 numbers.
     */
    public static final int status_bar_notification_info_overflow = 2131624376;
    public static final int stop = 2131624377;
    public static final int sun = 2131624378;
    public static final int thu = 2131624379;
    public static final int tue = 2131624380;
    /**
     * undo at 2131624419 comes 39 above tue, and the upgrade fields follow it directly.
     */
    public static final int undo = 2131624419;
    public static final int upgrade = 2131624420;
    public static final int upgrade_content_default = 2131624421;
    public static final int warning = 2131624425;
    /**
     * wed at 2131624426 holds the largest number in the class.
     */
    public static final int wed = 2131624426;

    /**
     * Private so that no instance can be made, since every member is static.
     */
    private R$string() {
    }
}
