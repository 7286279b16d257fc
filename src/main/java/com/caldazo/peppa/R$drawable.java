/*
 * Holds one int constant per drawable resource of the app, so code can refer to an image or shape
 * by a compile-time id instead of a file name. Each value packs three parts: the top byte 0x7f is
 * the app package id, the next byte 0x07 is the resource type shared by every field here, and the
 * low 16 bits are the entry index. Indices run 6 to 0x1e1 (481), rising by one from each field to
 * the next, giving 476 fields. No method or instance state exists; callers only read the
 * constants.
 */
package com.caldazo.peppa;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated, and
 * every use is a static read such as R$drawable.icon_add. Because each field is a static final int
 * with a constant initializer, javac inlines the value into every referencing class. Changing a
 * number here without recompiling those classes leaves them holding the old id.
 */
public final class R$drawable {
    /**
     * The first field carries entry index 6 (0x0006), the lowest in this class; each following
     * line adds one. Every id keeps the high bit clear because the top byte 0x7f is below 0x80, so
     * all values are positive ints. None equals 0, which Android treats as "no resource".
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * The two abc_btn_switch_to_on fields differ only in their numeric suffix yet get consecutive
     * indices, 0x13 (19) and 0x14 (20). The suffix is part of the name only and plays no part in
     * the number. Lookups must use the exact field, not an id computed from a suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    /**
     * Pairs such as abc_list_divider_material and abc_list_divider_mtrl_alpha are separate entries
     * with separate ids, 0x30 (48) and 0x31 (49). Swapping one constant for the other in a caller
     * picks a different resource even though the names share a stem. The compiler cannot catch the
     * mix-up, since both are plain ints.
     */
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    /**
     * Last of the abc_ prefixed fields, at index 0x5b (91). The group spans indices 6 through 91,
     * which is 91 - 6 + 1 = 86 consecutive fields. The next field, arrow_down, continues at 0x5c
     * (92) with no gap.
     */
    public static final int abc_vector_test = 0x7f07005b;
    public static final int arrow_down = 0x7f07005c;
    /**
     * The assets_ group takes indices 0x5d (93) through 0x6d (109), 17 fields, one per line. A
     * switch statement on these ids works because they are compile-time constants. Keeping such a
     * switch in step with this group means adding a case whenever an assets_ field appears here.
     */
    public static final int assets_alipay = 0x7f07005d;
    public static final int assets_bond = 0x7f07005e;
    public static final int assets_card = 0x7f07005f;
    public static final int assets_cash = 0x7f070060;
    public static final int assets_dou = 0x7f070061;
    public static final int assets_funding = 0x7f070062;
    public static final int assets_hourse = 0x7f070063;
    public static final int assets_insurance = 0x7f070064;
    public static final int assets_jingdong = 0x7f070065;
    public static final int assets_kuai = 0x7f070066;
    public static final int assets_other = 0x7f070067;
    public static final int assets_safe = 0x7f070068;
    public static final int assets_sale = 0x7f070069;
    public static final int assets_stock = 0x7f07006a;
    public static final int assets_trans = 0x7f07006b;
    public static final int assets_wangwang = 0x7f07006c;
    public static final int assets_wechat = 0x7f07006d;
    /**
     * avd_hide_password and avd_show_password sit at 0x6e (110) and 0x6f (111). Like every id
     * here, they only locate the resource; which drawable class the platform builds from them
     * depends on the resource file, not on anything in this class.
     */
    public static final int avd_hide_password = 0x7f07006e;
    public static final int avd_show_password = 0x7f07006f;
    public static final int background_launcher = 0x7f070070;
    /**
     * The btn_ group runs from 0x71 (113) to 0x78 (120), eight fields. Names differ between
     * checked and unchecked states and their transition entries, and each gets its own index. Code
     * that toggles state must pass the exact constant for each state, because adjacent ids are
     * unrelated resources.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070071;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070072;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070073;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070074;
    public static final int btn_radio_off_mtrl = 0x7f070075;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070076;
    public static final int btn_radio_on_mtrl = 0x7f070077;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070078;
    /**
     * button_bg, button_bg_normal and button_bg_press are three distinct ids, 0x79 to 0x7b (121 to
     * 123). Setting only button_bg on a view uses that one resource. Any link between it and the
     * other two lives in the resource file, not in these integers.
     */
    public static final int button_bg = 0x7f070079;
    public static final int button_bg_normal = 0x7f07007a;
    public static final int button_bg_press = 0x7f07007b;
    /**
     * This group of 19 fields spans 0x7c (124) to 0x8e (142). Worked check: 142 - 124 + 1 = 19,
     * matching the 19 lines from common_full_open_on_phone down to the last _normal_background
     * entry. So no index in that range is skipped or repeated.
     */
    public static final int common_full_open_on_phone = 0x7f07007c;
    public static final int common_google_signin_btn_icon_dark = 0x7f07007d;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f07007e;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f07007f;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070080;
    public static final int common_google_signin_btn_icon_disabled = 0x7f070081;
    public static final int common_google_signin_btn_icon_light = 0x7f070082;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f070083;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f070084;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070085;
    public static final int common_google_signin_btn_text_dark = 0x7f070086;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f070087;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f070088;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070089;
    public static final int common_google_signin_btn_text_disabled = 0x7f07008a;
    public static final int common_google_signin_btn_text_light = 0x7f07008b;
    public static final int common_google_signin_btn_text_light_focused = 0x7f07008c;
    public static final int common_google_signin_btn_text_light_normal = 0x7f07008d;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f07008e;
    /**
     * The design_ fields use 0x8f to 0x93 (143 to 147), five in total. The googleg_ pair on the
     * following lines continues at 0x94 and 0x95, showing that ids follow field order across
     * prefix groups rather than restarting per group.
     */
    public static final int design_fab_background = 0x7f07008f;
    public static final int design_ic_visibility = 0x7f070090;
    public static final int design_ic_visibility_off = 0x7f070091;
    public static final int design_password_eye = 0x7f070092;
    public static final int design_snackbar_background = 0x7f070093;
    public static final int googleg_disabled_color_18 = 0x7f070094;
    public static final int googleg_standard_color_18 = 0x7f070095;
    /**
     * The ic_ group occupies 0x96 (150) through 0x9e (158), nine fields. Its neighbour icon_about
     * starts at 0x9f. A name typo such as ic_ for icon_ fails to compile rather than quietly
     * picking another resource, which is the main guard these constants give over string lookups.
     */
    public static final int ic_clock_black_24dp = 0x7f070096;
    public static final int ic_keyboard_black_24dp = 0x7f070097;
    public static final int ic_m3_chip_check = 0x7f070098;
    public static final int ic_m3_chip_checked_circle = 0x7f070099;
    public static final int ic_m3_chip_close = 0x7f07009a;
    public static final int ic_mtrl_checked_circle = 0x7f07009b;
    public static final int ic_mtrl_chip_checked_black = 0x7f07009c;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07009d;
    public static final int ic_mtrl_chip_close_circle = 0x7f07009e;
    /**
     * The icon_ group is the largest prefix block of the app's own names, from 0x9f (159) to 0xe5
     * (229), so 229 - 159 + 1 = 71 fields. Ids are positional. A build that adds an entry sorted
     * earlier would renumber later ones, so saved data should store a name rather than one of
     * these ints.
     */
    public static final int icon_about = 0x7f07009f;
    public static final int icon_add = 0x7f0700a0;
    public static final int icon_app = 0x7f0700a1;
    public static final int icon_backup = 0x7f0700a2;
    public static final int icon_backup_auto = 0x7f0700a3;
    public static final int icon_backup_setting = 0x7f0700a4;
    public static final int icon_balance = 0x7f0700a5;
    public static final int icon_baymax = 0x7f0700a6;
    public static final int icon_budget = 0x7f0700a7;
    public static final int icon_category = 0x7f0700a8;
    public static final int icon_center = 0x7f0700a9;
    public static final int icon_checked = 0x7f0700aa;
    public static final int icon_close = 0x7f0700ab;
    public static final int icon_currency = 0x7f0700ac;
    public static final int icon_dark_mode = 0x7f0700ad;
    public static final int icon_dark_night = 0x7f0700ae;
    public static final int icon_dark_system = 0x7f0700af;
    public static final int icon_date = 0x7f0700b0;
    public static final int icon_del = 0x7f0700b1;
    public static final int icon_delete = 0x7f0700b2;
    public static final int icon_down = 0x7f0700b3;
    public static final int icon_doze = 0x7f0700b4;
    public static final int icon_edit = 0x7f0700b5;
    public static final int icon_equal = 0x7f0700b6;
    public static final int icon_expense = 0x7f0700b7;
    public static final int icon_export = 0x7f0700b8;
    public static final int icon_fingerprint = 0x7f0700b9;
    public static final int icon_google = 0x7f0700ba;
    public static final int icon_google_play_big = 0x7f0700bb;
    public static final int icon_grid = 0x7f0700bc;
    /**
     * icon_hide_password (0xbd, 189) and icon_show_password (0xda, 218) are far apart in value
     * although their roles pair up by name. Code cannot step from one to the other by adding an
     * offset. Each must be referenced by its own field.
     */
    public static final int icon_hide_password = 0x7f0700bd;
    public static final int icon_hist = 0x7f0700be;
    public static final int icon_income = 0x7f0700bf;
    public static final int icon_indicator = 0x7f0700c0;
    public static final int icon_left = 0x7f0700c1;
    public static final int icon_linner = 0x7f0700c2;
    public static final int icon_marvel = 0x7f0700c3;
    public static final int icon_more = 0x7f0700c4;
    public static final int icon_more_arrow = 0x7f0700c5;
    public static final int icon_more_corner = 0x7f0700c6;
    public static final int icon_none = 0x7f0700c7;
    public static final int icon_num = 0x7f0700c8;
    public static final int icon_ok = 0x7f0700c9;
    public static final int icon_ok_again = 0x7f0700ca;
    public static final int icon_only = 0x7f0700cb;
    public static final int icon_option = 0x7f0700cc;
    public static final int icon_peppa = 0x7f0700cd;
    public static final int icon_percent = 0x7f0700ce;
    public static final int icon_pie = 0x7f0700cf;
    public static final int icon_privacy = 0x7f0700d0;
    /**
     * icon_radio_checked (0xd1) and icon_radio_unchecked (0xd2) are adjacent only because their
     * names sort next to each other. A similar pair, icon_checked (0xaa) and icon_unchecked
     * (0xe2), lies 56 apart. Neighbouring values carry no meaning beyond naming order.
     */
    public static final int icon_radio_checked = 0x7f0700d1;
    public static final int icon_radio_unchecked = 0x7f0700d2;
    public static final int icon_rate = 0x7f0700d3;
    public static final int icon_reimburse = 0x7f0700d4;
    public static final int icon_remark = 0x7f0700d5;
    public static final int icon_restore = 0x7f0700d6;
    public static final int icon_right = 0x7f0700d7;
    public static final int icon_search = 0x7f0700d8;
    public static final int icon_setting = 0x7f0700d9;
    public static final int icon_show_password = 0x7f0700da;
    public static final int icon_sort = 0x7f0700db;
    public static final int icon_star = 0x7f0700dc;
    public static final int icon_style = 0x7f0700dd;
    public static final int icon_sub = 0x7f0700de;
    public static final int icon_sunny = 0x7f0700df;
    public static final int icon_theme = 0x7f0700e0;
    public static final int icon_transfer = 0x7f0700e1;
    public static final int icon_unchecked = 0x7f0700e2;
    public static final int icon_up = 0x7f0700e3;
    public static final int icon_v_hist = 0x7f0700e4;
    public static final int icon_vip = 0x7f0700e5;
    /**
     * The img_ group spans 0xe6 (230) to 0xf8 (248), 19 fields. These constants say nothing about
     * image size or format. A caller that needs dimensions must load the drawable and query it,
     * because the id is only a lookup key into the resource table.
     */
    public static final int img_background_big = 0x7f0700e6;
    public static final int img_background_curve = 0x7f0700e7;
    public static final int img_background_curve_big = 0x7f0700e8;
    public static final int img_banner = 0x7f0700e9;
    public static final int img_bookmark = 0x7f0700ea;
    public static final int img_circle_big = 0x7f0700eb;
    public static final int img_dot_middle = 0x7f0700ec;
    public static final int img_dot_mini = 0x7f0700ed;
    public static final int img_empty_bottom = 0x7f0700ee;
    public static final int img_empty_top = 0x7f0700ef;
    public static final int img_fingerprint = 0x7f0700f0;
    public static final int img_logo = 0x7f0700f1;
    public static final int img_many_dots = 0x7f0700f2;
    public static final int img_upgrade_dark = 0x7f0700f3;
    public static final int img_upgrade_dialog = 0x7f0700f4;
    public static final int img_upgrade_lock = 0x7f0700f5;
    public static final int img_upgrade_pie = 0x7f0700f6;
    public static final int img_upgrade_theme = 0x7f0700f7;
    public static final int img_vip = 0x7f0700f8;
    /**
     * The m3_ group covers 0xf9 (249) through 0x100 (256), eight fields. The step from
     * m3_tabs_rounded_line_indicator at 0xff to m3_tabs_transparent_background at 0x100 shows that
     * the entry index is a 16-bit field. It carries into the next byte while the type byte stays
     * 0x07.
     */
    public static final int m3_appbar_background = 0x7f0700f9;
    public static final int m3_popupmenu_background_overlay = 0x7f0700fa;
    public static final int m3_radiobutton_ripple = 0x7f0700fb;
    public static final int m3_selection_control_ripple = 0x7f0700fc;
    public static final int m3_tabs_background = 0x7f0700fd;
    public static final int m3_tabs_line_indicator = 0x7f0700fe;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0700ff;
    public static final int m3_tabs_transparent_background = 0x7f070100;
    /**
     * material_ fields take 0x101 (257) through 0x10a (266), ten entries. The menu_background trio
     * follows at 0x10b to 0x10d and mini_checked at 0x10e, again one apart. Those three
     * menu_background ids are independent values with no numeric link between the base name and
     * its state variants.
     */
    public static final int material_cursor_drawable = 0x7f070101;
    public static final int material_ic_calendar_black_24dp = 0x7f070102;
    public static final int material_ic_clear_black_24dp = 0x7f070103;
    public static final int material_ic_edit_black_24dp = 0x7f070104;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070105;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070106;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070107;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070108;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070109;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07010a;
    public static final int menu_background = 0x7f07010b;
    public static final int menu_background_normal = 0x7f07010c;
    public static final int menu_background_press = 0x7f07010d;
    public static final int mini_checked = 0x7f07010e;
    /**
     * The mtrl_ group spans 0x10f (271) to 0x118 (280), ten fields. mtrl_ic_arrow_drop_down and
     * mtrl_ic_arrow_drop_up are consecutive at 0x111 and 0x112. Code choosing between them must
     * still pick the field explicitly rather than add one, since that adjacency comes only from
     * the names.
     */
    public static final int mtrl_dialog_background = 0x7f07010f;
    public static final int mtrl_dropdown_arrow = 0x7f070110;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070111;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070112;
    public static final int mtrl_ic_cancel = 0x7f070113;
    public static final int mtrl_ic_error = 0x7f070114;
    public static final int mtrl_navigation_bar_item_background = 0x7f070115;
    public static final int mtrl_popupmenu_background = 0x7f070116;
    public static final int mtrl_popupmenu_background_overlay = 0x7f070117;
    public static final int mtrl_tabs_default_indicator = 0x7f070118;
    public static final int navigation_empty_icon = 0x7f070119;
    /**
     * The notification_ group uses 0x11a (282) through 0x124 (292), eleven fields, and
     * notify_panel_notification_icon_bg follows at 0x125. Because these are ordinary ints, passing
     * one where a layout or string id is expected compiles without error. The platform reports the
     * mismatch only when it resolves the id.
     */
    public static final int notification_action_background = 0x7f07011a;
    public static final int notification_bg = 0x7f07011b;
    public static final int notification_bg_low = 0x7f07011c;
    public static final int notification_bg_low_normal = 0x7f07011d;
    public static final int notification_bg_low_pressed = 0x7f07011e;
    public static final int notification_bg_normal = 0x7f07011f;
    public static final int notification_bg_normal_pressed = 0x7f070120;
    public static final int notification_icon_background = 0x7f070121;
    public static final int notification_template_icon_bg = 0x7f070122;
    public static final int notification_template_icon_low_bg = 0x7f070123;
    public static final int notification_tile_bg = 0x7f070124;
    public static final int notify_panel_notification_icon_bg = 0x7f070125;
    /**
     * preview_ entries occupy 0x126 to 0x12a (294 to 298) and screenshot_ entries 0x12b to 0x130
     * (299 to 304). The two groups share suffixes such as pie and peppa in places but hold
     * different ids, so a lookup by suffix has to name the group explicitly.
     */
    public static final int preview_budget = 0x7f070126;
    public static final int preview_fast = 0x7f070127;
    public static final int preview_pie = 0x7f070128;
    public static final int preview_record = 0x7f070129;
    public static final int preview_today = 0x7f07012a;
    public static final int screenshot_baymax = 0x7f07012b;
    public static final int screenshot_doze = 0x7f07012c;
    public static final int screenshot_marvel = 0x7f07012d;
    public static final int screenshot_only = 0x7f07012e;
    public static final int screenshot_peppa = 0x7f07012f;
    public static final int screenshot_sunny = 0x7f070130;
    /**
     * seek_bar_ fields take 0x131 to 0x133, setting_item_ 0x134 to 0x136, and tab_ 0x137 to 0x13a.
     * That is 3 + 3 + 4 = 10 consecutive indices from 305 to 314. The total confirms no gap
     * between these small groups.
     */
    public static final int seek_bar_bg = 0x7f070131;
    public static final int seek_bar_bg_12 = 0x7f070132;
    public static final int seek_bar_thumb = 0x7f070133;
    public static final int setting_item_developer = 0x7f070134;
    public static final int setting_item_language = 0x7f070135;
    public static final int setting_item_notification = 0x7f070136;
    public static final int tab_asset = 0x7f070137;
    public static final int tab_bill = 0x7f070138;
    public static final int tab_record = 0x7f070139;
    public static final int tab_setting = 0x7f07013a;
    public static final int test_custom_background = 0x7f07013b;
    public static final int tip_arrow = 0x7f07013c;
    public static final int tip_arrow_right = 0x7f07013d;
    public static final int tooltip_frame_dark = 0x7f07013e;
    public static final int tooltip_frame_light = 0x7f07013f;
    /**
     * The type_ blocks start here. type_eat_ runs 0x140 (320) to 0x159 (345), 26 fields.
     * type_education_ follows at 0x15a to 0x164, eleven fields. A table mapping categories to
     * icons can store these ints directly, but only within the same build that produced them.
     */
    public static final int type_eat_apple = 0x7f070140;
    public static final int type_eat_beaf = 0x7f070141;
    public static final int type_eat_beer = 0x7f070142;
    public static final int type_eat_berry = 0x7f070143;
    public static final int type_eat_bread = 0x7f070144;
    public static final int type_eat_breakfast = 0x7f070145;
    public static final int type_eat_cafe = 0x7f070146;
    public static final int type_eat_cake = 0x7f070147;
    public static final int type_eat_cherry = 0x7f070148;
    public static final int type_eat_chicken = 0x7f070149;
    public static final int type_eat_chips = 0x7f07014a;
    public static final int type_eat_cola = 0x7f07014b;
    public static final int type_eat_donut = 0x7f07014c;
    public static final int type_eat_drink = 0x7f07014d;
    public static final int type_eat_fish = 0x7f07014e;
    public static final int type_eat_hamburger = 0x7f07014f;
    public static final int type_eat_ice = 0x7f070150;
    public static final int type_eat_icecream = 0x7f070151;
    public static final int type_eat_lemon = 0x7f070152;
    public static final int type_eat_lunch = 0x7f070153;
    public static final int type_eat_noodle = 0x7f070154;
    public static final int type_eat_nut = 0x7f070155;
    public static final int type_eat_pea = 0x7f070156;
    public static final int type_eat_pisa = 0x7f070157;
    public static final int type_eat_potato = 0x7f070158;
    public static final int type_eat_wine = 0x7f070159;
    public static final int type_education_bag = 0x7f07015a;
    public static final int type_education_book = 0x7f07015b;
    public static final int type_education_calculator = 0x7f07015c;
    public static final int type_education_draw = 0x7f07015d;
    public static final int type_education_guitar = 0x7f07015e;
    public static final int type_education_hat = 0x7f07015f;
    public static final int type_education_knowledge = 0x7f070160;
    public static final int type_education_pen = 0x7f070161;
    public static final int type_education_penhead = 0x7f070162;
    public static final int type_education_physics = 0x7f070163;
    public static final int type_education_school = 0x7f070164;
    /**
     * type_happy_ spans 0x165 (357) to 0x17e (382), 26 fields, matching the 26 lines from
     * badminton to volleyball. The next group, type_income_, begins immediately at 0x17f, so each
     * group's first id equals the previous group's last id plus one.
     */
    public static final int type_happy_badminton = 0x7f070165;
    public static final int type_happy_baseball = 0x7f070166;
    public static final int type_happy_basketball = 0x7f070167;
    public static final int type_happy_bowling = 0x7f070168;
    public static final int type_happy_camping = 0x7f070169;
    public static final int type_happy_dice = 0x7f07016a;
    public static final int type_happy_fitness = 0x7f07016b;
    public static final int type_happy_football = 0x7f07016c;
    public static final int type_happy_gamble = 0x7f07016d;
    public static final int type_happy_game = 0x7f07016e;
    public static final int type_happy_golf = 0x7f07016f;
    public static final int type_happy_movie = 0x7f070170;
    public static final int type_happy_music = 0x7f070171;
    public static final int type_happy_pingpang = 0x7f070172;
    public static final int type_happy_poke = 0x7f070173;
    public static final int type_happy_rugby = 0x7f070174;
    public static final int type_happy_snow = 0x7f070175;
    public static final int type_happy_sport = 0x7f070176;
    public static final int type_happy_star = 0x7f070177;
    public static final int type_happy_sun = 0x7f070178;
    public static final int type_happy_surfing = 0x7f070179;
    public static final int type_happy_swim = 0x7f07017a;
    public static final int type_happy_tennis = 0x7f07017b;
    public static final int type_happy_vacation = 0x7f07017c;
    public static final int type_happy_vip = 0x7f07017d;
    public static final int type_happy_volleyball = 0x7f07017e;
    /**
     * type_income_ covers 0x17f (383) to 0x18a (394), twelve fields. Some suffixes repeat in other
     * groups, for example sale and safe also appear among assets_ and type_life_. Each repeat is a
     * separate resource with its own id, so the full field name is what selects the drawable.
     */
    public static final int type_income_auction = 0x7f07017f;
    public static final int type_income_awards = 0x7f070180;
    public static final int type_income_cash = 0x7f070181;
    public static final int type_income_discount = 0x7f070182;
    public static final int type_income_dividends = 0x7f070183;
    public static final int type_income_manage = 0x7f070184;
    public static final int type_income_money = 0x7f070185;
    public static final int type_income_packet = 0x7f070186;
    public static final int type_income_refund = 0x7f070187;
    public static final int type_income_safe = 0x7f070188;
    public static final int type_income_salary = 0x7f070189;
    public static final int type_income_sale = 0x7f07018a;
    /**
     * type_life_ is the longest type_ block, 0x18b (395) to 0x1a7 (423), so 423 - 395 + 1 = 29
     * fields. type_life_cat and type_life_cat2 are distinct entries at 0x18f and 0x190, not two
     * densities or versions of one resource.
     */
    public static final int type_life_baby = 0x7f07018b;
    public static final int type_life_bird = 0x7f07018c;
    public static final int type_life_boll = 0x7f07018d;
    public static final int type_life_call = 0x7f07018e;
    public static final int type_life_cat = 0x7f07018f;
    public static final int type_life_cat2 = 0x7f070190;
    public static final int type_life_cut = 0x7f070191;
    public static final int type_life_dog = 0x7f070192;
    public static final int type_life_fish = 0x7f070193;
    public static final int type_life_flower = 0x7f070194;
    public static final int type_life_furniture = 0x7f070195;
    public static final int type_life_heart = 0x7f070196;
    public static final int type_life_horse = 0x7f070197;
    public static final int type_life_house = 0x7f070198;
    public static final int type_life_party = 0x7f070199;
    public static final int type_life_roll = 0x7f07019a;
    public static final int type_life_safe = 0x7f07019b;
    public static final int type_life_shampoo = 0x7f07019c;
    public static final int type_life_shower = 0x7f07019d;
    public static final int type_life_smoke = 0x7f07019e;
    public static final int type_life_stroller = 0x7f07019f;
    public static final int type_life_tableware = 0x7f0701a0;
    public static final int type_life_tax = 0x7f0701a1;
    public static final int type_life_todo = 0x7f0701a2;
    public static final int type_life_toy = 0x7f0701a3;
    public static final int type_life_tv = 0x7f0701a4;
    public static final int type_life_vegetable = 0x7f0701a5;
    public static final int type_life_washer = 0x7f0701a6;
    public static final int type_life_water = 0x7f0701a7;
    /**
     * type_medical_ runs 0x1a8 (424) to 0x1b0 (432), nine fields. type_other sits alone at 0x1b1
     * (433) between medical and shop because of where its name sorts, not because it closes either
     * group.
     */
    public static final int type_medical_ambulance = 0x7f0701a8;
    public static final int type_medical_crystal = 0x7f0701a9;
    public static final int type_medical_doctor = 0x7f0701aa;
    public static final int type_medical_hospital = 0x7f0701ab;
    public static final int type_medical_injection = 0x7f0701ac;
    public static final int type_medical_pill = 0x7f0701ad;
    public static final int type_medical_pregnant = 0x7f0701ae;
    public static final int type_medical_tooth = 0x7f0701af;
    public static final int type_medical_wheelchair = 0x7f0701b0;
    public static final int type_other = 0x7f0701b1;
    /**
     * type_shop_ spans 0x1b2 (434) through 0x1cf (463), thirty fields. Entries such as
     * type_shop_watch and type_shop_iwatch are separate ids 0x1cf and 0x1c1. Choosing one by
     * partial name match at run time would need the platform's name lookup, not arithmetic on
     * these values.
     */
    public static final int type_shop_bag = 0x7f0701b2;
    public static final int type_shop_camera = 0x7f0701b3;
    public static final int type_shop_cap_man = 0x7f0701b4;
    public static final int type_shop_cart = 0x7f0701b5;
    public static final int type_shop_clothes = 0x7f0701b6;
    public static final int type_shop_computer = 0x7f0701b7;
    public static final int type_shop_cosmetics = 0x7f0701b8;
    public static final int type_shop_desktop = 0x7f0701b9;
    public static final int type_shop_gift = 0x7f0701ba;
    public static final int type_shop_glass = 0x7f0701bb;
    public static final int type_shop_glove = 0x7f0701bc;
    public static final int type_shop_handbag = 0x7f0701bd;
    public static final int type_shop_headset = 0x7f0701be;
    public static final int type_shop_high = 0x7f0701bf;
    public static final int type_shop_inner = 0x7f0701c0;
    public static final int type_shop_iwatch = 0x7f0701c1;
    public static final int type_shop_jewelry = 0x7f0701c2;
    public static final int type_shop_leather = 0x7f0701c3;
    public static final int type_shop_mask = 0x7f0701c4;
    public static final int type_shop_mouse = 0x7f0701c5;
    public static final int type_shop_phone = 0x7f0701c6;
    public static final int type_shop_shirt = 0x7f0701c7;
    public static final int type_shop_shoes = 0x7f0701c8;
    public static final int type_shop_skirt = 0x7f0701c9;
    public static final int type_shop_socks = 0x7f0701ca;
    public static final int type_shop_sweater = 0x7f0701cb;
    public static final int type_shop_tie = 0x7f0701cc;
    public static final int type_shop_trousers = 0x7f0701cd;
    public static final int type_shop_warmhat = 0x7f0701ce;
    public static final int type_shop_watch = 0x7f0701cf;
    /**
     * type_traffic_ holds sixteen fields from 0x1d0 (464) to 0x1df (479). Across all eight type_
     * groups plus type_other, the block spans 0x140 to 0x1df: 479 - 320 + 1 = 160 ids, all
     * contiguous.
     */
    public static final int type_traffic_bike = 0x7f0701d0;
    public static final int type_traffic_boat = 0x7f0701d1;
    public static final int type_traffic_bus = 0x7f0701d2;
    public static final int type_traffic_car = 0x7f0701d3;
    public static final int type_traffic_charge = 0x7f0701d4;
    public static final int type_traffic_clean = 0x7f0701d5;
    public static final int type_traffic_ebike = 0x7f0701d6;
    public static final int type_traffic_fly = 0x7f0701d7;
    public static final int type_traffic_gas = 0x7f0701d8;
    public static final int type_traffic_helm = 0x7f0701d9;
    public static final int type_traffic_moto = 0x7f0701da;
    public static final int type_traffic_park = 0x7f0701db;
    public static final int type_traffic_road = 0x7f0701dc;
    public static final int type_traffic_train = 0x7f0701dd;
    public static final int type_traffic_trucks = 0x7f0701de;
    public static final int type_traffic_yacht = 0x7f0701df;
    /**
     * widget_bg_day and widget_bg_night close the class at 0x1e0 (480) and 0x1e1 (481), the
     * highest index here. Any caller that picks between them at run time must branch on its own
     * condition, because nothing in these constants marks a day or night variant.
     */
    public static final int widget_bg_day = 0x7f0701e0;
    public static final int widget_bg_night = 0x7f0701e1;

    /**
     * Private and empty, so no instance of this holder can be made even through reflection without
     * overriding access checks. Only the static constants above are meant to be read.
     */
    private R$drawable() {
    }
}
