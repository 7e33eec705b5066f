/*
 * Gives each of 374 names a fixed public int constant, with no methods or state. The class keeps a
 * single rule, the numbering. Names run in ascending character order, and each value is one more
 * than the value above it. The first entry is 2131165190 and the last is 2131165563, so every
 * value is distinct and the order of the ids matches the order of the names.
 */
package app.data;

/**
 * The class is final, and every member is a static final int with a literal initializer, which
 * makes each one a compile-time constant. It can therefore serve as a switch case label or an
 * annotation value, and because the values are distinct, such cases never collide. Java copies a
 * constant's value into each class that reads it at compile time, so changing a value here has no
 * effect on code that was compiled earlier until that code is rebuilt.
 */
public final class DrawableIds {

    /**
     * The abc_ entries form one contiguous run of 86 values, from 2131165190 here to
     * abc_vector_test at 2131165275. The other prefixes below also keep each of their groups in
     * one unbroken range, because the sorting puts names with a shared prefix next to each other.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * Suffix digits sort as characters, not as numbers. Here _000 and _015 happen to come out in
     * numeric order, and the two entries get 2131165195 and 2131165196.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * The _00001 and _00012 suffixes sort character by character, so _00001 takes 2131165203 and
     * _00012 takes 2131165204.
     */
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
    /**
     * Every star_black entry sorts ahead of every star_half entry because 'b' comes before 'h'. As
     * a result, entries of the same size are not neighbours: star_black_16dp is 2131165223 and
     * star_half_black_16dp is 2131165226, three apart.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    /**
     * Within list_selector, the names run background_transition, then disabled, then plain holo,
     * by the letters b < d < h. Each pair puts dark one below light, for example 2131165238 and
     * 2131165239.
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
    /**
     * The text_select_handle entries alternate dark and light within left, middle and right. Each
     * side takes two consecutive values, so left_dark is 2131165264, middle_dark is 2131165266 and
     * right_dark is 2131165268.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    /**
     * All textfield names sort after every text_ name because '_' comes before 'f'. That is why
     * this run starts right after the last text_select_handle entry.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * This is the last abc_ entry at 2131165275. The next name, avd_hide_password, gets
     * 2131165276, so the numbering does not restart or leave a gap between prefixes.
     */
    public static final int abc_vector_test = 2131165275;
    /**
     * The avd_ pair sorts as hide before show, giving 2131165276 and 2131165277.
     */
    public static final int avd_hide_password = 2131165276;
    public static final int avd_show_password = 2131165277;
    /**
     * The ayp_ run has 10 entries, 2131165278 through 2131165287. Its background and drop_shadow
     * names come before the ic_ names, which come before shape_rounded_corners.
     */
    public static final int ayp_background_item_selected = 2131165278;
    public static final int ayp_drop_shadow_bottom = 2131165279;
    public static final int ayp_drop_shadow_top = 2131165280;
    public static final int ayp_ic_fullscreen_24dp = 2131165281;
    public static final int ayp_ic_fullscreen_exit_24dp = 2131165282;
    public static final int ayp_ic_menu_24dp = 2131165283;
    public static final int ayp_ic_pause_36dp = 2131165284;
    public static final int ayp_ic_play_36dp = 2131165285;
    public static final int ayp_ic_youtube_24dp = 2131165286;
    public static final int ayp_shape_rounded_corners = 2131165287;
    /**
     * This entry sits between the ayp_ and btn_ runs only because of its first letter, so it is
     * far from ltr_logo_splash at 2131165524 even though both names end in splash.
     */
    public static final int background_splash = 2131165288;
    /**
     * The btn_ run has 8 entries, 2131165289 through 2131165296. Checkbox names come before radio
     * names. Within each, a state's plain name comes just before the longer name that extends it
     * with _to_..._animation.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165289;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165290;
    public static final int btn_checkbox_unchecked_mtrl = 2131165291;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165292;
    public static final int btn_radio_off_mtrl = 2131165293;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165294;
    public static final int btn_radio_on_mtrl = 2131165295;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165296;
    /**
     * check_box_icon comes before checked because '_' (0x5F) is below 'e' (0x65), which gives
     * 2131165297 and 2131165298.
     */
    public static final int check_box_icon = 2131165297;
    public static final int checked = 2131165298;
    /**
     * The common_ run has 19 entries, 2131165299 through 2131165317. This single
     * full_open_on_phone entry is followed by two blocks of nine google_signin entries, one for
     * icon and one for text. In each block the order is dark, dark_focused, dark_normal,
     * dark_normal_background, disabled, then the same four for light.
     */
    public static final int common_full_open_on_phone = 2131165299;
    public static final int common_google_signin_btn_icon_dark = 2131165300;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165301;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165302;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165303;
    public static final int common_google_signin_btn_icon_disabled = 2131165304;
    public static final int common_google_signin_btn_icon_light = 2131165305;
    public static final int common_google_signin_btn_icon_light_focused = 2131165306;
    public static final int common_google_signin_btn_icon_light_normal = 2131165307;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165308;
    public static final int common_google_signin_btn_text_dark = 2131165309;
    public static final int common_google_signin_btn_text_dark_focused = 2131165310;
    public static final int common_google_signin_btn_text_dark_normal = 2131165311;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165312;
    public static final int common_google_signin_btn_text_disabled = 2131165313;
    public static final int common_google_signin_btn_text_light = 2131165314;
    public static final int common_google_signin_btn_text_light_focused = 2131165315;
    public static final int common_google_signin_btn_text_light_normal = 2131165316;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165317;
    /**
     * The design_ run has 6 entries, 2131165318 through 2131165323. visibility sorts before
     * visibility_off because the shorter name is a prefix of the longer one.
     */
    public static final int design_bottom_navigation_item_background = 2131165318;
    public static final int design_fab_background = 2131165319;
    public static final int design_ic_visibility = 2131165320;
    public static final int design_ic_visibility_off = 2131165321;
    public static final int design_password_eye = 2131165322;
    public static final int design_snackbar_background = 2131165323;
    public static final int edit_icon = 2131165324;
    /**
     * The flag_ run has 148 entries, from flag_abw at 2131165325 to flag_zim at 2131165472. Most
     * suffixes are three letters, but the run is ordered purely by character, so any longer name
     * that shares the prefix lands inside it.
     */
    public static final int flag_abw = 2131165325;
    public static final int flag_afg = 2131165326;
    public static final int flag_alb = 2131165327;
    public static final int flag_alg = 2131165328;
    public static final int flag_and = 2131165329;
    public static final int flag_ang = 2131165330;
    public static final int flag_ant = 2131165331;
    public static final int flag_arg = 2131165332;
    public static final int flag_arm = 2131165333;
    public static final int flag_atg = 2131165334;
    public static final int flag_aus = 2131165335;
    public static final int flag_aut = 2131165336;
    public static final int flag_aze = 2131165337;
    public static final int flag_bah = 2131165338;
    public static final int flag_ban = 2131165339;
    public static final int flag_bar = 2131165340;
    public static final int flag_bdi = 2131165341;
    public static final int flag_bel = 2131165342;
    public static final int flag_ben = 2131165343;
    public static final int flag_bih = 2131165344;
    public static final int flag_blr = 2131165345;
    public static final int flag_bol = 2131165346;
    public static final int flag_bot = 2131165347;
    public static final int flag_bra = 2131165348;
    public static final int flag_brn = 2131165349;
    public static final int flag_bul = 2131165350;
    public static final int flag_bur = 2131165351;
    public static final int flag_cam = 2131165352;
    public static final int flag_can = 2131165353;
    public static final int flag_chi = 2131165354;
    public static final int flag_chn = 2131165355;
    public static final int flag_civ = 2131165356;
    public static final int flag_cmr = 2131165357;
    public static final int flag_cod = 2131165358;
    public static final int flag_col = 2131165359;
    public static final int flag_crc = 2131165360;
    public static final int flag_cro = 2131165361;
    public static final int flag_cub = 2131165362;
    public static final int flag_cyp = 2131165363;
    public static final int flag_cze = 2131165364;
    public static final int flag_den = 2131165365;
    public static final int flag_dom = 2131165366;
    public static final int flag_ecu = 2131165367;
    public static final int flag_egy = 2131165368;
    public static final int flag_esa = 2131165369;
    public static final int flag_esp = 2131165370;
    public static final int flag_est = 2131165371;
    public static final int flag_eth = 2131165372;
    public static final int flag_fin = 2131165373;
    public static final int flag_fra = 2131165374;
    public static final int flag_gab = 2131165375;
    public static final int flag_gbr = 2131165376;
    public static final int flag_geo = 2131165377;
    public static final int flag_ger = 2131165378;
    public static final int flag_gha = 2131165379;
    public static final int flag_gre = 2131165380;
    /**
     * flag_greyed_out falls between flag_gre and flag_gua because gre is a prefix of greyed_out
     * and 'e' < 'u'. Code that assumes every flag_ name in this range has a three-letter suffix
     * would meet this entry at 2131165381.
     */
    public static final int flag_greyed_out = 2131165381;
    public static final int flag_gua = 2131165382;
    public static final int flag_hkg = 2131165383;
    public static final int flag_hon = 2131165384;
    public static final int flag_hun = 2131165385;
    public static final int flag_ina = 2131165386;
    public static final int flag_ind = 2131165387;
    public static final int flag_iri = 2131165388;
    public static final int flag_irl = 2131165389;
    public static final int flag_irq = 2131165390;
    public static final int flag_isl = 2131165391;
    public static final int flag_isr = 2131165392;
    public static final int flag_ita = 2131165393;
    public static final int flag_jam = 2131165394;
    public static final int flag_jpn = 2131165395;
    public static final int flag_kaz = 2131165396;
    public static final int flag_ken = 2131165397;
    public static final int flag_kgz = 2131165398;
    public static final int flag_kor = 2131165399;
    public static final int flag_ksa = 2131165400;
    public static final int flag_kuw = 2131165401;
    public static final int flag_lao = 2131165402;
    public static final int flag_lat = 2131165403;
    public static final int flag_lib = 2131165404;
    public static final int flag_lie = 2131165405;
    public static final int flag_ltu = 2131165406;
    public static final int flag_lux = 2131165407;
    public static final int flag_mad = 2131165408;
    public static final int flag_mar = 2131165409;
    public static final int flag_mas = 2131165410;
    public static final int flag_mda = 2131165411;
    public static final int flag_mex = 2131165412;
    public static final int flag_mkd = 2131165413;
    public static final int flag_mli = 2131165414;
    public static final int flag_mlt = 2131165415;
    public static final int flag_mne = 2131165416;
    public static final int flag_mon = 2131165417;
    public static final int flag_mri = 2131165418;
    public static final int flag_mya = 2131165419;
    public static final int flag_nam = 2131165420;
    public static final int flag_nca = 2131165421;
    public static final int flag_ned = 2131165422;
    public static final int flag_ngr = 2131165423;
    public static final int flag_nmi = 2131165424;
    public static final int flag_nor = 2131165425;
    public static final int flag_nzl = 2131165426;
    public static final int flag_oma = 2131165427;
    public static final int flag_pak = 2131165428;
    public static final int flag_pan = 2131165429;
    public static final int flag_par = 2131165430;
    public static final int flag_per = 2131165431;
    public static final int flag_phi = 2131165432;
    public static final int flag_png = 2131165433;
    public static final int flag_pol = 2131165434;
    public static final int flag_por = 2131165435;
    public static final int flag_pry = 2131165436;
    public static final int flag_pur = 2131165437;
    public static final int flag_qat = 2131165438;
    public static final int flag_rou = 2131165439;
    public static final int flag_rsa = 2131165440;
    public static final int flag_rus = 2131165441;
    public static final int flag_rwa = 2131165442;
    public static final int flag_sam = 2131165443;
    public static final int flag_sen = 2131165444;
    public static final int flag_sin = 2131165445;
    public static final int flag_slo = 2131165446;
    public static final int flag_srb = 2131165447;
    public static final int flag_sri = 2131165448;
    public static final int flag_sud = 2131165449;
    public static final int flag_sui = 2131165450;
    public static final int flag_svk = 2131165451;
    public static final int flag_swe = 2131165452;
    public static final int flag_syr = 2131165453;
    public static final int flag_tha = 2131165454;
    public static final int flag_tjk = 2131165455;
    public static final int flag_tkm = 2131165456;
    public static final int flag_tog = 2131165457;
    public static final int flag_tpe = 2131165458;
    public static final int flag_tto = 2131165459;
    public static final int flag_tun = 2131165460;
    public static final int flag_tur = 2131165461;
    public static final int flag_twn = 2131165462;
    public static final int flag_uae = 2131165463;
    public static final int flag_uga = 2131165464;
    public static final int flag_ukr = 2131165465;
    /**
     * flag_unk sorts by its letters like any other name, landing between flag_ukr and flag_uru at
     * 2131165466.
     */
    public static final int flag_unk = 2131165466;
    public static final int flag_uru = 2131165467;
    public static final int flag_usa = 2131165468;
    public static final int flag_uzb = 2131165469;
    public static final int flag_ven = 2131165470;
    public static final int flag_vie = 2131165471;
    /**
     * This is the last flag_ entry at 2131165472. The googleg_ names follow right after it because
     * "fl" < "go".
     */
    public static final int flag_zim = 2131165472;
    /**
     * The googleg_ pair sorts as disabled before standard, giving 2131165473 and 2131165474.
     */
    public static final int googleg_disabled_color_18 = 2131165473;
    public static final int googleg_standard_color_18 = 2131165474;
    public static final int gray_circle = 2131165475;
    /**
     * The ic_ run has 11 entries, 2131165476 through 2131165486, and every one comes before any
     * icon_ name because '_' sorts below 'o'. For example, ic_refresh_icon is 2131165485 while
     * icon_refresh_toggle is 2131165521, which is 36 apart.
     */
    public static final int ic_menu_camera = 2131165476;
    public static final int ic_menu_gallery = 2131165477;
    public static final int ic_menu_manage = 2131165478;
    public static final int ic_menu_send = 2131165479;
    public static final int ic_menu_share = 2131165480;
    public static final int ic_menu_slideshow = 2131165481;
    public static final int ic_mtrl_chip_checked_black = 2131165482;
    public static final int ic_mtrl_chip_checked_circle = 2131165483;
    public static final int ic_mtrl_chip_close_circle = 2131165484;
    public static final int ic_refresh_icon = 2131165485;
    public static final int ic_refresh_icon_clicked = 2131165486;
    /**
     * The icon_category run has 27 entries, 2131165487 through 2131165513, ordered by characters
     * rather than by the numbers in the names. For that reason atp_1000 (2131165487) comes before
     * atp_250 (2131165488) and atp_500 (2131165489).
     */
    public static final int icon_category_atp_1000 = 2131165487;
    public static final int icon_category_atp_250 = 2131165488;
    public static final int icon_category_atp_500 = 2131165489;
    public static final int icon_category_atp_challenger_100 = 2131165490;
    public static final int icon_category_atp_challenger_110 = 2131165491;
    public static final int icon_category_atp_challenger_125 = 2131165492;
    public static final int icon_category_atp_challenger_50 = 2131165493;
    public static final int icon_category_atp_challenger_80 = 2131165494;
    public static final int icon_category_atp_challenger_90 = 2131165495;
    public static final int icon_category_atp_generic = 2131165496;
    public static final int icon_category_grandslam = 2131165497;
    /**
     * Character order breaks the numeric sense of the suffixes here. itf_10 is 2131165498 and
     * itf_100 is 2131165499, but itf_20 comes after itf_150, at 2131165504.
     */
    public static final int icon_category_itf_10 = 2131165498;
    public static final int icon_category_itf_100 = 2131165499;
    public static final int icon_category_itf_115 = 2131165500;
    public static final int icon_category_itf_130 = 2131165501;
    public static final int icon_category_itf_140 = 2131165502;
    public static final int icon_category_itf_150 = 2131165503;
    public static final int icon_category_itf_20 = 2131165504;
    public static final int icon_category_itf_50 = 2131165505;
    public static final int icon_category_itf_60 = 2131165506;
    public static final int icon_category_itf_80 = 2131165507;
    /**
     * The same rule holds for the wta names. pr1000 (2131165511) comes before pr470 (2131165512)
     * and pr900 (2131165513), since '1' < '4' < '9'.
     */
    public static final int icon_category_wta_ch160 = 2131165508;
    public static final int icon_category_wta_generic = 2131165509;
    public static final int icon_category_wta_int280 = 2131165510;
    public static final int icon_category_wta_pr1000 = 2131165511;
    public static final int icon_category_wta_pr470 = 2131165512;
    public static final int icon_category_wta_pr900 = 2131165513;
    /**
     * The remaining icon_ names follow the category run in one block, 2131165514 through
     * 2131165522. icon_favorite, icon_favorite_off and icon_favorite_toggle are consecutive
     * because each later name extends the earlier one.
     */
    public static final int icon_cup = 2131165514;
    public static final int icon_eliminated = 2131165515;
    public static final int icon_favorite = 2131165516;
    public static final int icon_favorite_off = 2131165517;
    public static final int icon_favorite_toggle = 2131165518;
    public static final int icon_not_playing = 2131165519;
    public static final int icon_qualified = 2131165520;
    public static final int icon_refresh_toggle = 2131165521;
    public static final int icon_search = 2131165522;
    /**
     * ltr_logo and ltr_logo_splash are adjacent, at 2131165523 and 2131165524.
     */
    public static final int ltr_logo = 2131165523;
    public static final int ltr_logo_splash = 2131165524;
    /**
     * The md_ run has 13 entries, 2131165525 through 2131165537. Each name that has a _dark form
     * is followed by that form, for example md_btn_selector at 2131165527 and md_btn_selector_dark
     * at 2131165528.
     */
    public static final int md_btn_selected = 2131165525;
    public static final int md_btn_selected_dark = 2131165526;
    public static final int md_btn_selector = 2131165527;
    public static final int md_btn_selector_dark = 2131165528;
    public static final int md_btn_selector_ripple = 2131165529;
    public static final int md_btn_selector_ripple_dark = 2131165530;
    public static final int md_btn_shape = 2131165531;
    public static final int md_item_selected = 2131165532;
    public static final int md_item_selected_dark = 2131165533;
    public static final int md_nav_back = 2131165534;
    public static final int md_selector = 2131165535;
    public static final int md_selector_dark = 2131165536;
    public static final int md_transparent = 2131165537;
    /**
     * mtrl_ follows md_ because 'd' < 't'.
     */
    public static final int mtrl_snackbar_background = 2131165538;
    public static final int mtrl_tabs_default_indicator = 2131165539;
    public static final int navigation_empty_icon = 2131165540;
    /**
     * The notification_ run has 11 entries, 2131165541 through 2131165551.
     * notify_panel_notification_icon_bg follows it at 2131165552 because "notifi" sorts before
     * "notify".
     */
    public static final int notification_action_background = 2131165541;
    public static final int notification_bg = 2131165542;
    public static final int notification_bg_low = 2131165543;
    public static final int notification_bg_low_normal = 2131165544;
    public static final int notification_bg_low_pressed = 2131165545;
    public static final int notification_bg_normal = 2131165546;
    public static final int notification_bg_normal_pressed = 2131165547;
    public static final int notification_icon_background = 2131165548;
    public static final int notification_template_icon_bg = 2131165549;
    public static final int notification_template_icon_low_bg = 2131165550;
    public static final int notification_tile_bg = 2131165551;
    public static final int notify_panel_notification_icon_bg = 2131165552;
    /**
     * The round_button run has 5 entries, 2131165553 through 2131165557. The bare name comes first
     * because it is a prefix of the others.
     */
    public static final int round_button = 2131165553;
    public static final int round_button_normal = 2131165554;
    public static final int round_button_normal_checked = 2131165555;
    public static final int round_button_selected = 2131165556;
    public static final int round_button_selected_checked = 2131165557;
    /**
     * search_icon (2131165558) and icon_search (2131165522) are separate constants 36 apart,
     * because each is placed by its own first letters.
     */
    public static final int search_icon = 2131165558;
    public static final int shopping_cart_icon = 2131165559;
    public static final int tab_text_selector = 2131165560;
    public static final int tooltip_frame_dark = 2131165561;
    public static final int tooltip_frame_light = 2131165562;
    /**
     * This is the last and largest value, 2131165563. It equals 2131165190 + 373, which accounts
     * for the 374 entries.
     */
    public static final int youtube_play_icon = 2131165563;

}
