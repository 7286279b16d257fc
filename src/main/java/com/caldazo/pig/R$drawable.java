/*
 * Holds a flat table of int constants, one per named image entry, which other code reads as static
 * fields. Nothing here runs or changes at runtime. The names are listed in alphabetical order, and
 * the values rise in that same order, so a constant's place in the file matches its place in the
 * number sequence. The only shared state is these constants, and no call order applies: the class
 * has no methods and cannot be instantiated.
 */
package com.caldazo.pig;

/**
 * Declared final and given only a private constructor, so it cannot be subclassed or instantiated.
 * The only way to use it is to read its static fields by qualified name, for example
 * R$drawable.icon_add, which yields 2131165344.
 */
public final class R$drawable {
  /**
   * Every field here is a static final int set from a literal, which makes it a compile-time
   * constant. javac copies the number itself into each class that reads it. Editing a value here
   * therefore changes nothing in classes compiled earlier until they are recompiled as well. This
   * first value, 2131165190, is the lowest in the table, and each later field is larger than the
   * one before it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

  public static final int abc_action_bar_item_background_material = 2131165191;

  public static final int abc_btn_borderless_material = 2131165192;

  public static final int abc_btn_check_material = 2131165193;

  /**
   * A name sorts directly after any shorter name it begins with, because a string that is a prefix
   * of another compares as smaller. That is why the _anim entry takes 2131165194, directly after
   * abc_btn_check_material at 2131165193.
   */
  public static final int abc_btn_check_material_anim = 2131165194;

  /**
   * Numeric suffixes are ordered as text, character by character, not by their numeric value. Here
   * _000 and _015 agree until the second digit, and '0' sorts before '1', giving 2131165195 and
   * then 2131165196.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

  public static final int abc_btn_colored_material = 2131165197;

  public static final int abc_btn_default_mtrl_shape = 2131165198;

  public static final int abc_btn_radio_material = 2131165199;

  public static final int abc_btn_radio_material_anim = 2131165200;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

  public static final int abc_cab_background_internal_bg = 2131165205;

  public static final int abc_cab_background_top_material = 2131165206;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

  public static final int abc_control_background_material = 2131165208;

  public static final int abc_dialog_material_background = 2131165209;

  public static final int abc_edit_text_material = 2131165210;

  public static final int abc_ic_ab_back_material = 2131165211;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

  public static final int abc_ic_clear_material = 2131165213;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

  public static final int abc_ic_go_search_api_material = 2131165215;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

  public static final int abc_ic_menu_overflow_material = 2131165218;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

  public static final int abc_ic_search_api_material = 2131165222;

  public static final int abc_ic_star_black_16dp = 2131165223;

  public static final int abc_ic_star_black_36dp = 2131165224;

  public static final int abc_ic_star_black_48dp = 2131165225;

  public static final int abc_ic_star_half_black_16dp = 2131165226;

  public static final int abc_ic_star_half_black_36dp = 2131165227;

  public static final int abc_ic_star_half_black_48dp = 2131165228;

  public static final int abc_ic_voice_search_api_material = 2131165229;

  /**
   * Where an entry comes in dark and light forms, the dark one always comes first because 'd'
   * sorts before 'l'. The two values differ by exactly one, as with 2131165230 and 2131165231
   * here.
   */
  public static final int abc_item_background_holo_dark = 2131165230;

  public static final int abc_item_background_holo_light = 2131165231;

  public static final int abc_list_divider_material = 2131165232;

  public static final int abc_list_divider_mtrl_alpha = 2131165233;

  public static final int abc_list_focused_holo = 2131165234;

  public static final int abc_list_longpressed_holo = 2131165235;

  public static final int abc_list_pressed_holo_dark = 2131165236;

  public static final int abc_list_pressed_holo_light = 2131165237;

  /**
   * The long selector names follow the same rule as the short ones. The transition pair, the
   * disabled pair and the plain pair are each ordered dark then light, filling 2131165238 through
   * 2131165243 with no value skipped.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

  public static final int abc_list_selector_background_transition_holo_light = 2131165239;

  public static final int abc_list_selector_disabled_holo_dark = 2131165240;

  public static final int abc_list_selector_disabled_holo_light = 2131165241;

  public static final int abc_list_selector_holo_dark = 2131165242;

  public static final int abc_list_selector_holo_light = 2131165243;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

  public static final int abc_popup_background_mtrl_mult = 2131165245;

  public static final int abc_ratingbar_indicator_material = 2131165246;

  public static final int abc_ratingbar_material = 2131165247;

  public static final int abc_ratingbar_small_material = 2131165248;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

  public static final int abc_seekbar_thumb_material = 2131165254;

  public static final int abc_seekbar_tick_mark_material = 2131165255;

  public static final int abc_seekbar_track_material = 2131165256;

  public static final int abc_spinner_mtrl_am_alpha = 2131165257;

  public static final int abc_spinner_textfield_background_material = 2131165258;

  public static final int abc_switch_thumb_material = 2131165259;

  public static final int abc_switch_track_mtrl_alpha = 2131165260;

  public static final int abc_tab_indicator_material = 2131165261;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

  public static final int abc_text_cursor_material = 2131165263;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

  public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

  public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

  public static final int abc_textfield_default_mtrl_alpha = 2131165271;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

  public static final int abc_textfield_search_material = 2131165274;

  /**
   * This is the last abc_ entry. The abc_ run covers 86 fields, from 2131165190 to 2131165275,
   * with every value in between used once; arrow_down continues directly with 2131165276.
   */
  public static final int abc_vector_test = 2131165275;

  public static final int arrow_down = 2131165276;

  /**
   * The assets_ entries form one unbroken run of 17 values, 2131165277 through 2131165293. Their
   * order comes only from the text after the prefix, so assets_wechat is last at 2131165293.
   */
  public static final int assets_alipay = 2131165277;

  public static final int assets_bond = 2131165278;

  public static final int assets_card = 2131165279;

  public static final int assets_cash = 2131165280;

  public static final int assets_dou = 2131165281;

  public static final int assets_funding = 2131165282;

  public static final int assets_hourse = 2131165283;

  public static final int assets_insurance = 2131165284;

  public static final int assets_jingdong = 2131165285;

  public static final int assets_kuai = 2131165286;

  public static final int assets_other = 2131165287;

  public static final int assets_safe = 2131165288;

  public static final int assets_sale = 2131165289;

  public static final int assets_stock = 2131165290;

  public static final int assets_trans = 2131165291;

  public static final int assets_wangwang = 2131165292;

  public static final int assets_wechat = 2131165293;

  /**
   * The hide form takes 2131165294 and the show form 2131165295, because 'h' sorts before 's'. The
   * two are separate constants with no numeric link beyond being adjacent.
   */
  public static final int avd_hide_password = 2131165294;

  public static final int avd_show_password = 2131165295;

  public static final int background_launcher = 2131165296;

  public static final int btn_checkbox_checked_mtrl = 2131165297;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165298;

  public static final int btn_checkbox_unchecked_mtrl = 2131165299;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165300;

  public static final int btn_radio_off_mtrl = 2131165301;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165302;

  public static final int btn_radio_on_mtrl = 2131165303;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165304;

  /**
   * button_bg is followed by its _normal and _press extensions, at 2131165305, 2131165306 and
   * 2131165307. This follows from the rule that a name sorts before any longer name that starts
   * with it.
   */
  public static final int button_bg = 2131165305;

  public static final int button_bg_normal = 2131165306;

  public static final int button_bg_press = 2131165307;

  public static final int common_full_open_on_phone = 2131165308;

  /**
   * The common_google_signin_btn_ entries span 18 consecutive values, 2131165309 to 2131165326.
   * All icon_ variants come before all text_ variants. Within each set the order is dark,
   * dark_focused, dark_normal, dark_normal_background, disabled, then the light versions in the
   * same pattern.
   */
  public static final int common_google_signin_btn_icon_dark = 2131165309;

  public static final int common_google_signin_btn_icon_dark_focused = 2131165310;

  public static final int common_google_signin_btn_icon_dark_normal = 2131165311;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131165312;

  public static final int common_google_signin_btn_icon_disabled = 2131165313;

  public static final int common_google_signin_btn_icon_light = 2131165314;

  public static final int common_google_signin_btn_icon_light_focused = 2131165315;

  public static final int common_google_signin_btn_icon_light_normal = 2131165316;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131165317;

  public static final int common_google_signin_btn_text_dark = 2131165318;

  public static final int common_google_signin_btn_text_dark_focused = 2131165319;

  public static final int common_google_signin_btn_text_dark_normal = 2131165320;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131165321;

  public static final int common_google_signin_btn_text_disabled = 2131165322;

  public static final int common_google_signin_btn_text_light = 2131165323;

  public static final int common_google_signin_btn_text_light_focused = 2131165324;

  public static final int common_google_signin_btn_text_light_normal = 2131165325;

  public static final int common_google_signin_btn_text_light_normal_background = 2131165326;

  /**
   * The design_ entries run from 2131165327 to 2131165331. design_ic_visibility precedes
   * design_ic_visibility_off because it is a prefix of it, and design_password_eye follows because
   * 'p' sorts after 'i'.
   */
  public static final int design_fab_background = 2131165327;

  public static final int design_ic_visibility = 2131165328;

  public static final int design_ic_visibility_off = 2131165329;

  public static final int design_password_eye = 2131165330;

  public static final int design_snackbar_background = 2131165331;

  public static final int googleg_disabled_color_18 = 2131165332;

  public static final int googleg_standard_color_18 = 2131165333;

  public static final int ic_clock_black_24dp = 2131165334;

  public static final int ic_keyboard_black_24dp = 2131165335;

  public static final int ic_m3_chip_check = 2131165336;

  public static final int ic_m3_chip_checked_circle = 2131165337;

  public static final int ic_m3_chip_close = 2131165338;

  public static final int ic_mtrl_checked_circle = 2131165339;

  public static final int ic_mtrl_chip_checked_black = 2131165340;

  public static final int ic_mtrl_chip_checked_circle = 2131165341;

  public static final int ic_mtrl_chip_close_circle = 2131165342;

  /**
   * The icon_ family starts here at 2131165343 and continues through icon_vip at 2131165413. It is
   * the only family that spans the one value absent from the table.
   */
  public static final int icon_about = 2131165343;

  public static final int icon_add = 2131165344;

  public static final int icon_app = 2131165345;

  public static final int icon_backup = 2131165346;

  public static final int icon_backup_auto = 2131165347;

  public static final int icon_backup_setting = 2131165348;

  public static final int icon_balance = 2131165349;

  public static final int icon_baymax = 2131165350;

  public static final int icon_budget = 2131165351;

  /**
   * icon_category is the last field whose value still equals 2131165190 plus its zero-based
   * position in the file. It sits 162 places after abc_ab_share_pack_mtrl_alpha and is exactly 162
   * larger, at 2131165352.
   */
  public static final int icon_category = 2131165352;

  /**
   * The value 2131165353 is held by no field, so icon_checked jumps to 2131165354. From here to
   * the end, each value is one more than its position would suggest. icon_checked sits 163 places
   * after the first field but is 164 larger, and widget_bg_night at position 474 is 475 larger.
   * Arithmetic that steps from one constant to another by counting fields is only exact on one
   * side of this gap.
   */
  public static final int icon_checked = 2131165354;

  public static final int icon_close = 2131165355;

  public static final int icon_currency = 2131165356;

  public static final int icon_dark_mode = 2131165357;

  public static final int icon_dark_night = 2131165358;

  public static final int icon_dark_system = 2131165359;

  public static final int icon_date = 2131165360;

  /**
   * icon_del and icon_delete are two distinct constants, 2131165361 and 2131165362, despite the
   * similar names. Code reading one gets nothing that ties it to the other.
   */
  public static final int icon_del = 2131165361;

  public static final int icon_delete = 2131165362;

  public static final int icon_down = 2131165363;

  public static final int icon_doze = 2131165364;

  public static final int icon_edit = 2131165365;

  public static final int icon_equal = 2131165366;

  public static final int icon_expense = 2131165367;

  public static final int icon_export = 2131165368;

  public static final int icon_fingerprint = 2131165369;

  public static final int icon_google = 2131165370;

  public static final int icon_google_play_big = 2131165371;

  public static final int icon_grid = 2131165372;

  public static final int icon_hide_password = 2131165373;

  public static final int icon_hist = 2131165374;

  public static final int icon_income = 2131165375;

  public static final int icon_indicator = 2131165376;

  public static final int icon_left = 2131165377;

  public static final int icon_linner = 2131165378;

  public static final int icon_marvel = 2131165379;

  public static final int icon_more = 2131165380;

  public static final int icon_more_arrow = 2131165381;

  public static final int icon_more_corner = 2131165382;

  public static final int icon_none = 2131165383;

  public static final int icon_num = 2131165384;

  /**
   * icon_ok precedes icon_ok_again by the prefix rule, at 2131165385 and 2131165386.
   */
  public static final int icon_ok = 2131165385;

  public static final int icon_ok_again = 2131165386;

  public static final int icon_only = 2131165387;

  public static final int icon_option = 2131165388;

  public static final int icon_peppa = 2131165389;

  public static final int icon_percent = 2131165390;

  public static final int icon_pie = 2131165391;

  public static final int icon_privacy = 2131165392;

  /**
   * The radio pair here is separate from icon_checked at 2131165354 and icon_unchecked at
   * 2131165410. Names that share a word do not share or neighbour a value unless the alphabet puts
   * them side by side.
   */
  public static final int icon_radio_checked = 2131165393;

  public static final int icon_radio_unchecked = 2131165394;

  public static final int icon_rate = 2131165395;

  public static final int icon_reimburse = 2131165396;

  public static final int icon_remark = 2131165397;

  public static final int icon_restore = 2131165398;

  public static final int icon_right = 2131165399;

  public static final int icon_search = 2131165400;

  public static final int icon_setting = 2131165401;

  public static final int icon_show_password = 2131165402;

  public static final int icon_sort = 2131165403;

  public static final int icon_star = 2131165404;

  public static final int icon_style = 2131165405;

  public static final int icon_sub = 2131165406;

  public static final int icon_sunny = 2131165407;

  public static final int icon_theme = 2131165408;

  public static final int icon_transfer = 2131165409;

  public static final int icon_unchecked = 2131165410;

  public static final int icon_up = 2131165411;

  public static final int icon_v_hist = 2131165412;

  public static final int icon_vip = 2131165413;

  /**
   * The img_ entries occupy 19 consecutive values, 2131165414 through 2131165432. The five
   * img_upgrade_ names sit together near the end because they share that prefix.
   */
  public static final int img_background_big = 2131165414;

  public static final int img_background_curve = 2131165415;

  public static final int img_background_curve_big = 2131165416;

  public static final int img_banner = 2131165417;

  public static final int img_bookmark = 2131165418;

  public static final int img_circle_big = 2131165419;

  public static final int img_dot_middle = 2131165420;

  public static final int img_dot_mini = 2131165421;

  public static final int img_empty_bottom = 2131165422;

  public static final int img_empty_top = 2131165423;

  public static final int img_fingerprint = 2131165424;

  public static final int img_logo = 2131165425;

  public static final int img_many_dots = 2131165426;

  public static final int img_upgrade_dark = 2131165427;

  public static final int img_upgrade_dialog = 2131165428;

  public static final int img_upgrade_lock = 2131165429;

  public static final int img_upgrade_pie = 2131165430;

  public static final int img_upgrade_theme = 2131165431;

  public static final int img_vip = 2131165432;

  /**
   * m3_ sorts before material_ because after the shared 'm' the character '3' (code 51) compares
   * below 'a' (code 97). That places all eight m3_ fields, 2131165433 to 2131165440, ahead of the
   * material_ run.
   */
  public static final int m3_appbar_background = 2131165433;

  public static final int m3_popupmenu_background_overlay = 2131165434;

  public static final int m3_radiobutton_ripple = 2131165435;

  public static final int m3_selection_control_ripple = 2131165436;

  public static final int m3_tabs_background = 2131165437;

  public static final int m3_tabs_line_indicator = 2131165438;

  public static final int m3_tabs_rounded_line_indicator = 2131165439;

  public static final int m3_tabs_transparent_background = 2131165440;

  public static final int material_cursor_drawable = 2131165441;

  public static final int material_ic_calendar_black_24dp = 2131165442;

  public static final int material_ic_clear_black_24dp = 2131165443;

  public static final int material_ic_edit_black_24dp = 2131165444;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165445;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165446;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165447;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165448;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165449;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165450;

  /**
   * menu_background and its _normal and _press forms take 2131165451 to 2131165453. mini_checked
   * follows, then the mtrl_ run, since 'e' < 'i' < 't' in the second letter.
   */
  public static final int menu_background = 2131165451;

  public static final int menu_background_normal = 2131165452;

  public static final int menu_background_press = 2131165453;

  public static final int mini_checked = 2131165454;

  public static final int mtrl_dialog_background = 2131165455;

  public static final int mtrl_dropdown_arrow = 2131165456;

  public static final int mtrl_ic_arrow_drop_down = 2131165457;

  public static final int mtrl_ic_arrow_drop_up = 2131165458;

  public static final int mtrl_ic_cancel = 2131165459;

  public static final int mtrl_ic_error = 2131165460;

  public static final int mtrl_navigation_bar_item_background = 2131165461;

  public static final int mtrl_popupmenu_background = 2131165462;

  public static final int mtrl_popupmenu_background_overlay = 2131165463;

  public static final int mtrl_tabs_default_indicator = 2131165464;

  public static final int navigation_empty_icon = 2131165465;

  /**
   * notification_ entries all precede notify_panel_notification_icon_bg because "notifi" and
   * "notify" first differ at 'i' versus 'y'. That puts the single notify_ field last in this
   * stretch, at 2131165477.
   */
  public static final int notification_action_background = 2131165466;

  public static final int notification_bg = 2131165467;

  public static final int notification_bg_low = 2131165468;

  public static final int notification_bg_low_normal = 2131165469;

  public static final int notification_bg_low_pressed = 2131165470;

  public static final int notification_bg_normal = 2131165471;

  public static final int notification_bg_normal_pressed = 2131165472;

  public static final int notification_icon_background = 2131165473;

  public static final int notification_template_icon_bg = 2131165474;

  public static final int notification_template_icon_low_bg = 2131165475;

  public static final int notification_tile_bg = 2131165476;

  public static final int notify_panel_notification_icon_bg = 2131165477;

  /**
   * The five preview_ entries take 2131165478 through 2131165482 in the order budget, fast, pie,
   * record, today.
   */
  public static final int preview_budget = 2131165478;

  public static final int preview_fast = 2131165479;

  public static final int preview_pie = 2131165480;

  public static final int preview_record = 2131165481;

  public static final int preview_today = 2131165482;

  /**
   * The six screenshot_ names reuse the suffixes of six icon_ names, yet their values are
   * unrelated. For example, icon_baymax is 2131165350 and screenshot_baymax is 2131165483, 133
   * apart. The only link between such pairs is the text of the name.
   */
  public static final int screenshot_baymax = 2131165483;

  public static final int screenshot_doze = 2131165484;

  public static final int screenshot_marvel = 2131165485;

  public static final int screenshot_only = 2131165486;

  public static final int screenshot_peppa = 2131165487;

  public static final int screenshot_sunny = 2131165488;

  /**
   * seek_bar_bg_12 falls between seek_bar_bg and seek_bar_thumb because it extends the shorter
   * name and "bg" sorts before "thumb". This gives 2131165489, 2131165490 and 2131165491.
   */
  public static final int seek_bar_bg = 2131165489;

  public static final int seek_bar_bg_12 = 2131165490;

  public static final int seek_bar_thumb = 2131165491;

  public static final int setting_item_developer = 2131165492;

  public static final int setting_item_language = 2131165493;

  public static final int setting_item_notification = 2131165494;

  /**
   * The four tab_ entries hold 2131165495 to 2131165498. test_custom_background follows at
   * 2131165499 because "tab" sorts before "tes".
   */
  public static final int tab_asset = 2131165495;

  public static final int tab_bill = 2131165496;

  public static final int tab_record = 2131165497;

  public static final int tab_setting = 2131165498;

  public static final int test_custom_background = 2131165499;

  /**
   * tip_arrow precedes tip_arrow_right by the prefix rule. tooltip_ entries come after both
   * because 'i' sorts before 'o' in the second letter.
   */
  public static final int tip_arrow = 2131165500;

  public static final int tip_arrow_right = 2131165501;

  public static final int tooltip_frame_dark = 2131165502;

  public static final int tooltip_frame_light = 2131165503;

  /**
   * The type_ entries form the largest block, 2131165504 to 2131165663, grouped by the word after
   * type_. In order there are 26 eat, 11 education, 26 happy, 12 income, 29 life, 9 medical, the
   * single type_other, 30 shop and 16 traffic. Each group fills its values without a gap.
   */
  public static final int type_eat_apple = 2131165504;

  public static final int type_eat_beaf = 2131165505;

  public static final int type_eat_beer = 2131165506;

  public static final int type_eat_berry = 2131165507;

  public static final int type_eat_bread = 2131165508;

  public static final int type_eat_breakfast = 2131165509;

  public static final int type_eat_cafe = 2131165510;

  public static final int type_eat_cake = 2131165511;

  public static final int type_eat_cherry = 2131165512;

  public static final int type_eat_chicken = 2131165513;

  public static final int type_eat_chips = 2131165514;

  public static final int type_eat_cola = 2131165515;

  public static final int type_eat_donut = 2131165516;

  public static final int type_eat_drink = 2131165517;

  public static final int type_eat_fish = 2131165518;

  public static final int type_eat_hamburger = 2131165519;

  public static final int type_eat_ice = 2131165520;

  public static final int type_eat_icecream = 2131165521;

  public static final int type_eat_lemon = 2131165522;

  public static final int type_eat_lunch = 2131165523;

  public static final int type_eat_noodle = 2131165524;

  public static final int type_eat_nut = 2131165525;

  public static final int type_eat_pea = 2131165526;

  public static final int type_eat_pisa = 2131165527;

  public static final int type_eat_potato = 2131165528;

  public static final int type_eat_wine = 2131165529;

  /**
   * The education group starts at 2131165530, directly after type_eat_wine at 2131165529. Because
   * groups are contiguous, a group's first value is always the previous group's last value plus
   * one.
   */
  public static final int type_education_bag = 2131165530;

  public static final int type_education_book = 2131165531;

  public static final int type_education_calculator = 2131165532;

  public static final int type_education_draw = 2131165533;

  public static final int type_education_guitar = 2131165534;

  public static final int type_education_hat = 2131165535;

  public static final int type_education_knowledge = 2131165536;

  public static final int type_education_pen = 2131165537;

  public static final int type_education_penhead = 2131165538;

  public static final int type_education_physics = 2131165539;

  public static final int type_education_school = 2131165540;

  /**
   * The happy group starts at 2131165541 and ends with type_happy_volleyball at 2131165566. Like
   * the other groups, it has 26 entries from its first value to its last.
   */
  public static final int type_happy_badminton = 2131165541;

  public static final int type_happy_baseball = 2131165542;

  public static final int type_happy_basketball = 2131165543;

  public static final int type_happy_bowling = 2131165544;

  public static final int type_happy_camping = 2131165545;

  public static final int type_happy_dice = 2131165546;

  public static final int type_happy_fitness = 2131165547;

  public static final int type_happy_football = 2131165548;

  public static final int type_happy_gamble = 2131165549;

  public static final int type_happy_game = 2131165550;

  public static final int type_happy_golf = 2131165551;

  public static final int type_happy_movie = 2131165552;

  public static final int type_happy_music = 2131165553;

  public static final int type_happy_pingpang = 2131165554;

  public static final int type_happy_poke = 2131165555;

  public static final int type_happy_rugby = 2131165556;

  public static final int type_happy_snow = 2131165557;

  public static final int type_happy_sport = 2131165558;

  public static final int type_happy_star = 2131165559;

  public static final int type_happy_sun = 2131165560;

  public static final int type_happy_surfing = 2131165561;

  public static final int type_happy_swim = 2131165562;

  public static final int type_happy_tennis = 2131165563;

  public static final int type_happy_vacation = 2131165564;

  public static final int type_happy_vip = 2131165565;

  public static final int type_happy_volleyball = 2131165566;

  /**
   * The income group is 12 values, 2131165567 through 2131165578.
   */
  public static final int type_income_auction = 2131165567;

  public static final int type_income_awards = 2131165568;

  public static final int type_income_cash = 2131165569;

  public static final int type_income_discount = 2131165570;

  public static final int type_income_dividends = 2131165571;

  public static final int type_income_manage = 2131165572;

  public static final int type_income_money = 2131165573;

  public static final int type_income_packet = 2131165574;

  public static final int type_income_refund = 2131165575;

  public static final int type_income_safe = 2131165576;

  public static final int type_income_salary = 2131165577;

  public static final int type_income_sale = 2131165578;

  /**
   * The life group is 29 values, 2131165579 through 2131165607.
   */
  public static final int type_life_baby = 2131165579;

  public static final int type_life_bird = 2131165580;

  public static final int type_life_boll = 2131165581;

  public static final int type_life_call = 2131165582;

  public static final int type_life_cat = 2131165583;

  /**
   * type_life_cat2 sorts directly after type_life_cat by the prefix rule, giving 2131165583 and
   * 2131165584. The trailing digit has no numeric link to the value.
   */
  public static final int type_life_cat2 = 2131165584;

  public static final int type_life_cut = 2131165585;

  public static final int type_life_dog = 2131165586;

  public static final int type_life_fish = 2131165587;

  public static final int type_life_flower = 2131165588;

  public static final int type_life_furniture = 2131165589;

  public static final int type_life_heart = 2131165590;

  public static final int type_life_horse = 2131165591;

  public static final int type_life_house = 2131165592;

  public static final int type_life_party = 2131165593;

  public static final int type_life_roll = 2131165594;

  public static final int type_life_safe = 2131165595;

  public static final int type_life_shampoo = 2131165596;

  public static final int type_life_shower = 2131165597;

  public static final int type_life_smoke = 2131165598;

  public static final int type_life_stroller = 2131165599;

  public static final int type_life_tableware = 2131165600;

  public static final int type_life_tax = 2131165601;

  public static final int type_life_todo = 2131165602;

  public static final int type_life_toy = 2131165603;

  public static final int type_life_tv = 2131165604;

  public static final int type_life_vegetable = 2131165605;

  public static final int type_life_washer = 2131165606;

  public static final int type_life_water = 2131165607;

  /**
   * The nine medical values run from 2131165608 to 2131165616.
   */
  public static final int type_medical_ambulance = 2131165608;

  public static final int type_medical_crystal = 2131165609;

  public static final int type_medical_doctor = 2131165610;

  public static final int type_medical_hospital = 2131165611;

  public static final int type_medical_injection = 2131165612;

  public static final int type_medical_pill = 2131165613;

  public static final int type_medical_pregnant = 2131165614;

  public static final int type_medical_tooth = 2131165615;

  public static final int type_medical_wheelchair = 2131165616;

  /**
   * type_other stands alone between the medical and shop groups because 'o' sorts between 'm' and
   * 's'. It holds 2131165617.
   */
  public static final int type_other = 2131165617;

  /**
   * The shop group runs from 2131165618 to 2131165647. type_shop_cap_man sorts before
   * type_shop_cart because '_' (code 95) compares below 'r' (code 114).
   */
  public static final int type_shop_bag = 2131165618;

  public static final int type_shop_camera = 2131165619;

  public static final int type_shop_cap_man = 2131165620;

  public static final int type_shop_cart = 2131165621;

  public static final int type_shop_clothes = 2131165622;

  public static final int type_shop_computer = 2131165623;

  public static final int type_shop_cosmetics = 2131165624;

  public static final int type_shop_desktop = 2131165625;

  public static final int type_shop_gift = 2131165626;

  public static final int type_shop_glass = 2131165627;

  public static final int type_shop_glove = 2131165628;

  public static final int type_shop_handbag = 2131165629;

  public static final int type_shop_headset = 2131165630;

  public static final int type_shop_high = 2131165631;

  public static final int type_shop_inner = 2131165632;

  public static final int type_shop_iwatch = 2131165633;

  public static final int type_shop_jewelry = 2131165634;

  public static final int type_shop_leather = 2131165635;

  public static final int type_shop_mask = 2131165636;

  public static final int type_shop_mouse = 2131165637;

  public static final int type_shop_phone = 2131165638;

  public static final int type_shop_shirt = 2131165639;

  public static final int type_shop_shoes = 2131165640;

  public static final int type_shop_skirt = 2131165641;

  public static final int type_shop_socks = 2131165642;

  public static final int type_shop_sweater = 2131165643;

  public static final int type_shop_tie = 2131165644;

  public static final int type_shop_trousers = 2131165645;

  public static final int type_shop_warmhat = 2131165646;

  public static final int type_shop_watch = 2131165647;

  /**
   * The traffic group holds the last type_ values, 2131165648 through 2131165663. It ends with
   * type_traffic_yacht.
   */
  public static final int type_traffic_bike = 2131165648;

  public static final int type_traffic_boat = 2131165649;

  public static final int type_traffic_bus = 2131165650;

  public static final int type_traffic_car = 2131165651;

  public static final int type_traffic_charge = 2131165652;

  public static final int type_traffic_clean = 2131165653;

  public static final int type_traffic_ebike = 2131165654;

  public static final int type_traffic_fly = 2131165655;

  public static final int type_traffic_gas = 2131165656;

  public static final int type_traffic_helm = 2131165657;

  public static final int type_traffic_moto = 2131165658;

  public static final int type_traffic_park = 2131165659;

  public static final int type_traffic_road = 2131165660;

  public static final int type_traffic_train = 2131165661;

  public static final int type_traffic_trucks = 2131165662;

  public static final int type_traffic_yacht = 2131165663;

  /**
   * The day and night entries close the table. widget_bg_night, at 2131165665, is the largest
   * value, and the whole table fits easily within int, since Integer.MAX_VALUE is 2147483647.
   */
  public static final int widget_bg_day = 2131165664;

  public static final int widget_bg_night = 2131165665;

  /**
   * This empty private constructor is the only constructor. Without it, Java would supply a public
   * no-argument one and allow new R$drawable() from any class. With it, instances can be made only
   * from inside this class, and no code here does so.
   */
  private R$drawable() {}
}
