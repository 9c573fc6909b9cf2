/*
 * Gives each view name a distinct int id. There are 537 public static final int fields, and their
 * values run with no gaps from 2131296256 to 2131296792, rising by one per field in declaration
 * order. The fields are declared in name order by character code, so uppercase names come first
 * and digit suffixes sort as text. Most fields get their value where they are declared and are
 * compile-time constants. The other 54 are blank finals that the static block at the end assigns
 * once each. The class has no methods: callers only read fields, and no value changes after class
 * initialization.
 */
package app.view.ids;

/**
 * Hold the values that used to identify the {@link android.view.View}
 */
public final class ViewIds {

    /**
     * The lowest id, 2131296256. Every later field holds this base plus its position in the
     * declaration order, counting from zero. For example, CTRL is at position 1 and holds
     * 2131296257, and SYM is at position 7 and holds 2131296263. The uppercase names come before
     * every lowercase one because uppercase letters have lower character codes, and CTRL sorts
     * ahead of CardViewFrame because 'T' is below 'a'.
     */
    public static final int ALT = 2131296256;

    public static final int CTRL = 2131296257;

    public static final int CardViewFrame = 2131296258;

    public static final int FUNCTION = 2131296259;

    public static final int META = 2131296260;

    public static final int NendAdFullBoardPortraitCardConstraint = 2131296261;

    public static final int SHIFT = 2131296262;

    public static final int SYM = 2131296263;

    /**
     * The numbered accessibility_custom_action fields follow text order, not numeric order. Each
     * suffix is compared character by character, so _10 through _19 come between _1 and _2. A
     * caller that wants the id of action n cannot add n to the id of action 0. For example, _1 is
     * 2131296266, but _2 is 2131296277, because the ten two-digit suffixes starting with 1 take
     * the values in between.
     */
    public static final int accessibility_action_clickable_span = 2131296264;

    public static final int accessibility_custom_action_0 = 2131296265;

    public static final int accessibility_custom_action_1 = 2131296266;

    public static final int accessibility_custom_action_10 = 2131296267;

    public static final int accessibility_custom_action_11 = 2131296268;

    public static final int accessibility_custom_action_12 = 2131296269;

    public static final int accessibility_custom_action_13 = 2131296270;

    public static final int accessibility_custom_action_14 = 2131296271;

    public static final int accessibility_custom_action_15 = 2131296272;

    public static final int accessibility_custom_action_16 = 2131296273;

    public static final int accessibility_custom_action_17 = 2131296274;

    public static final int accessibility_custom_action_18 = 2131296275;

    public static final int accessibility_custom_action_19 = 2131296276;

    /**
     * Traced value: _2 is at position 21 in the declaration order, so it holds 2131296256 + 21 =
     * 2131296277. The run of 32 actions, _0 through _31, spans 2131296265 to 2131296296 with no
     * gaps.
     */
    public static final int accessibility_custom_action_2 = 2131296277;

    public static final int accessibility_custom_action_20 = 2131296278;

    public static final int accessibility_custom_action_21 = 2131296279;

    public static final int accessibility_custom_action_22 = 2131296280;

    public static final int accessibility_custom_action_23 = 2131296281;

    public static final int accessibility_custom_action_24 = 2131296282;

    public static final int accessibility_custom_action_25 = 2131296283;

    public static final int accessibility_custom_action_26 = 2131296284;

    public static final int accessibility_custom_action_27 = 2131296285;

    public static final int accessibility_custom_action_28 = 2131296286;

    public static final int accessibility_custom_action_29 = 2131296287;

    public static final int accessibility_custom_action_3 = 2131296288;

    public static final int accessibility_custom_action_30 = 2131296289;

    public static final int accessibility_custom_action_31 = 2131296290;

    public static final int accessibility_custom_action_4 = 2131296291;

    public static final int accessibility_custom_action_5 = 2131296292;

    public static final int accessibility_custom_action_6 = 2131296293;

    public static final int accessibility_custom_action_7 = 2131296294;

    public static final int accessibility_custom_action_8 = 2131296295;

    public static final int accessibility_custom_action_9 = 2131296296;

    /**
     * action0 sorts ahead of action_bar because the digit '0' has a lower character code than the
     * underscore, so action0 takes 2131296297 and action_bar takes the next value.
     */
    public static final int action0 = 2131296297;

    public static final int action_bar = 2131296298;

    public static final int action_bar_activity_content = 2131296299;

    public static final int action_bar_container = 2131296300;

    public static final int action_bar_root = 2131296301;

    public static final int action_bar_spinner = 2131296302;

    public static final int action_bar_subtitle = 2131296303;

    public static final int action_bar_title = 2131296304;

    public static final int action_container = 2131296305;

    public static final int action_context_bar = 2131296306;

    public static final int action_divider = 2131296307;

    public static final int action_image = 2131296308;

    public static final int action_menu_divider = 2131296309;

    public static final int action_menu_presenter = 2131296310;

    public static final int action_mode_bar = 2131296311;

    public static final int action_mode_bar_stub = 2131296312;

    public static final int action_mode_close_button = 2131296313;

    public static final int action_text = 2131296314;

    public static final int actions = 2131296315;

    public static final int activity_chooser_view_content = 2131296316;

    public static final int ad_notification_view = 2131296317;

    public static final int add = 2131296318;

    public static final int adjust_height = 2131296319;

    public static final int adjust_width = 2131296320;

    public static final int alertTitle = 2131296321;

    public static final int all = 2131296322;

    public static final int always = 2131296323;

    public static final int async = 2131296324;

    public static final int auto = 2131296325;

    public static final int background = 2131296326;

    public static final int barrier = 2131296327;

    public static final int baseline = 2131296328;

    public static final int beginning = 2131296329;

    public static final int blocking = 2131296330;

    public static final int body = 2131296331;

    public static final int bottom = 2131296332;

    /**
     * This is a blank final with no initializer, so it is not a compile-time constant. Its value,
     * 2131296333, is set in the static block at the end of the class. Reads of it go through the
     * field at run time, and the first read triggers initialization of ViewIds. Unlike the
     * literal-initialized fields, it cannot be used as a case label in a switch statement, because
     * case labels must be constant expressions.
     */
    public static final int broadcast_category;

    public static final int broadcast_channel_logo;

    /**
     * The literal sequence picks up again at 2131296335. The two blank finals above fill
     * 2131296333 and 2131296334, so the run of values stays gapless across the split between
     * inline and static-block assignment.
     */
    public static final int broadcast_detail_app_bar_layout = 2131296335;

    public static final int broadcast_detail_arrow_back = 2131296336;

    public static final int broadcast_detail_broadcast_type = 2131296337;

    public static final int broadcast_detail_categories = 2131296338;

    public static final int broadcast_detail_channel_logo = 2131296339;

    public static final int broadcast_detail_channel_prefix = 2131296340;

    public static final int broadcast_detail_channels = 2131296341;

    public static final int broadcast_detail_constraint_channel_position = 2131296342;

    public static final int broadcast_detail_desc = 2131296343;

    public static final int broadcast_detail_duration = 2131296344;

    public static final int broadcast_detail_duration_prefix = 2131296345;

    public static final int broadcast_detail_hour_start = 2131296346;

    public static final int broadcast_detail_native_ad = 2131296347;

    public static final int broadcast_detail_native_ad_placeholder = 2131296348;

    public static final int broadcast_detail_notification = 2131296349;

    public static final int broadcast_detail_picture = 2131296350;

    public static final int broadcast_detail_progress_duration = 2131296351;

    public static final int broadcast_detail_subtitle = 2131296352;

    public static final int broadcast_detail_time_gap = 2131296353;

    public static final int broadcast_detail_time_gap_prefix = 2131296354;

    public static final int broadcast_detail_title = 2131296355;

    public static final int broadcast_detail_title_desc = 2131296356;

    public static final int broadcast_detail_toolbar_title = 2131296357;

    /**
     * Nine blank finals follow, from broadcast_hour_start_time_bar through broadcast_type. In the
     * static block they receive 2131296358 through 2131296366 in this same order. That range sits
     * right after broadcast_detail_toolbar_title at 2131296357 and right before
     * browser_actions_header_text at 2131296367.
     */
    public static final int broadcast_hour_start_time_bar;

    public static final int broadcast_hour_stop_time_bar;

    public static final int broadcast_minutes_duration;

    public static final int broadcast_program_logo;

    public static final int broadcast_progress_duration;

    public static final int broadcast_sport_logo_font;

    public static final int broadcast_sport_logo_url;

    public static final int broadcast_title;

    public static final int broadcast_type;

    /**
     * Literal initialization resumes at 2131296367, once the nine static-block values of the group
     * above are accounted for.
     */
    public static final int browser_actions_header_text = 2131296367;

    public static final int browser_actions_menu_item_icon = 2131296368;

    public static final int browser_actions_menu_item_text = 2131296369;

    public static final int browser_actions_menu_items = 2131296370;

    public static final int browser_actions_menu_view = 2131296371;

    public static final int buttonPanel = 2131296372;

    public static final int cancel_action = 2131296373;

    public static final int center = 2131296374;

    public static final int center_horizontal = 2131296375;

    public static final int center_vertical = 2131296376;

    public static final int chains = 2131296377;

    public static final int checkbox = 2131296378;

    public static final int checked = 2131296379;

    public static final int chronometer = 2131296380;

    public static final int clip_horizontal = 2131296381;

    public static final int clip_vertical = 2131296382;

    /**
     * Names are compared by character code, so collapseActionView, with uppercase 'A' at its ninth
     * character, still sorts by its first differing character against its neighbours: 'o' after
     * 'l' in clip_vertical and before 'u' in column.
     */
    public static final int collapseActionView = 2131296383;

    public static final int column = 2131296384;

    public static final int column_reverse = 2131296385;

    public static final int contact_us_app_bar = 2131296386;

    public static final int container = 2131296387;

    public static final int content = 2131296388;

    public static final int contentPanel = 2131296389;

    public static final int content_toolbar = 2131296390;

    public static final int coordinator = 2131296391;

    public static final int cta = 2131296392;

    public static final int custom = 2131296393;

    public static final int customPanel = 2131296394;

    public static final int dark = 2131296395;

    public static final int dataBinding = 2131296396;

    public static final int decor_content_parent = 2131296397;

    public static final int default_activity_button = 2131296398;

    public static final int description_media_view_button_cta = 2131296399;

    public static final int description_media_view_button_replay = 2131296400;

    public static final int design_bottom_sheet = 2131296401;

    public static final int design_menu_item_action_area = 2131296402;

    public static final int design_menu_item_action_area_stub = 2131296403;

    public static final int design_menu_item_text = 2131296404;

    public static final int design_navigation_view = 2131296405;

    public static final int dialog_button = 2131296406;

    /**
     * These two blank finals take 2131296407 and 2131296408 in the static block. That keeps them
     * between dialog_button at 2131296406 and dimension_ratio_media_view_replay_cta_port at
     * 2131296409.
     */
    public static final int dialog_settings_lv;

    public static final int dialog_submit_btn;

    public static final int dimension_ratio_media_view_replay_cta_port = 2131296409;

    public static final int dimensions = 2131296410;

    public static final int direct = 2131296411;

    public static final int disableHome = 2131296412;

    /**
     * This blank final gets 2131296413 in the static block, the only gap between disableHome at
     * 2131296412 and edit_query at 2131296414.
     */
    public static final int dot_indicator;

    public static final int edit_query = 2131296414;

    public static final int end = 2131296415;

    public static final int end_padder = 2131296416;

    public static final int enterAlways = 2131296417;

    public static final int enterAlwaysCollapsed = 2131296418;

    public static final int exitUntilCollapsed = 2131296419;

    /**
     * Literal-initialized fields like this one are constant variables under the Java rules, so a
     * compiler copies the value into every class that reads it. If one of these numbers changes,
     * classes that read it keep the old value until they are recompiled. The static-block fields
     * do not have this effect.
     */
    public static final int exo_ad_overlay = 2131296420;

    public static final int exo_artwork = 2131296421;

    public static final int exo_buffering = 2131296422;

    public static final int exo_content_frame = 2131296423;

    public static final int exo_controller = 2131296424;

    public static final int exo_controller_placeholder = 2131296425;

    public static final int exo_duration = 2131296426;

    public static final int exo_error_message = 2131296427;

    public static final int exo_ffwd = 2131296428;

    public static final int exo_next = 2131296429;

    public static final int exo_overlay = 2131296430;

    public static final int exo_pause = 2131296431;

    public static final int exo_play = 2131296432;

    public static final int exo_position = 2131296433;

    public static final int exo_prev = 2131296434;

    public static final int exo_progress = 2131296435;

    public static final int exo_progress_placeholder = 2131296436;

    public static final int exo_repeat_toggle = 2131296437;

    public static final int exo_rew = 2131296438;

    public static final int exo_shuffle = 2131296439;

    public static final int exo_shutter = 2131296440;

    public static final int exo_subtitles = 2131296441;

    public static final int exo_track_selection_view = 2131296442;

    public static final int exo_vr = 2131296443;

    public static final int expand_activities_button = 2131296444;

    public static final int expanded_menu = 2131296445;

    public static final int fill = 2131296446;

    public static final int fill_horizontal = 2131296447;

    public static final int fill_vertical = 2131296448;

    public static final int filled = 2131296449;

    /**
     * This blank final gets 2131296450 in the static block, between filled at 2131296449 and fit
     * at 2131296451.
     */
    public static final int finish;

    public static final int fit = 2131296451;

    public static final int fixed = 2131296452;

    public static final int fixed_height = 2131296453;

    public static final int fixed_width = 2131296454;

    public static final int flex_end = 2131296455;

    public static final int flex_start = 2131296456;

    public static final int forever = 2131296457;

    public static final int fragment_base_adview_banner = 2131296458;

    public static final int fragment_base_no_data = 2131296459;

    public static final int fragment_base_progress_circular = 2131296460;

    public static final int fragment_base_rv = 2131296461;

    public static final int fragment_home_adview_banner = 2131296462;

    public static final int fragment_home_container_hour_section = 2131296463;

    public static final int fragment_home_pager = 2131296464;

    public static final int fragment_home_toolbar = 2131296465;

    public static final int fragment_intro_channels_no_data = 2131296466;

    public static final int fragment_intro_channels_recycler_view = 2131296467;

    public static final int fragment_intro_channels_title = 2131296468;

    public static final int fragment_intro_homes_title = 2131296469;

    public static final int fragment_intro_progress_circular = 2131296470;

    public static final int fragment_root_container = 2131296471;

    public static final int ghost_view = 2131296472;

    public static final int gone = 2131296473;

    public static final int group_divider = 2131296474;

    public static final int groups = 2131296475;

    public static final int guide_CardViewFrame_bottom = 2131296476;

    public static final int guide_CardViewFrame_top = 2131296477;

    public static final int guide_height_nend_full_board_ad_image = 2131296478;

    public static final int guide_left_native_video_fullscreen_card_cta = 2131296479;

    public static final int guide_logo_and_promo_bottom = 2131296480;

    public static final int guide_logo_and_promo_left = 2131296481;

    public static final int guide_logo_and_promo_top = 2131296482;

    public static final int guide_marginTop_4percent = 2131296483;

    public static final int guide_media_view_replay_area_bottom = 2131296484;

    public static final int guide_media_view_replay_area_center_left = 2131296485;

    public static final int guide_media_view_replay_area_center_right = 2131296486;

    public static final int guide_media_view_replay_area_left = 2131296487;

    public static final int guide_media_view_replay_area_right = 2131296488;

    public static final int guide_media_view_replay_area_top = 2131296489;

    public static final int guide_nend_full_board_ad_action_button_bottom = 2131296490;

    public static final int guide_nend_full_board_ad_content_bottom = 2131296491;

    public static final int guide_right_native_video_fullscreen_card_cta = 2131296492;

    /**
     * The digits in the height_ names are part of the names only. height_250 holds 2131296494, and
     * height_50 comes after height_280 and before height_90, because '5' sorts after '2' and
     * before '9' as a character.
     */
    public static final int headline = 2131296493;

    public static final int height_250 = 2131296494;

    public static final int height_280 = 2131296495;

    public static final int height_50 = 2131296496;

    public static final int height_90 = 2131296497;

    public static final int home = 2131296498;

    public static final int homeAsUp = 2131296499;

    public static final int horizontal = 2131296500;

    public static final int icon = 2131296501;

    public static final int icon_frame = 2131296502;

    public static final int icon_group = 2131296503;

    public static final int icon_only = 2131296504;

    public static final int ifRoom = 2131296505;

    public static final int image = 2131296506;

    public static final int imageView = 2131296507;

    public static final int info = 2131296508;

    public static final int invisible = 2131296509;

    public static final int italic = 2131296510;

    public static final int item_touch_helper_previous_elevation = 2131296511;

    public static final int labeled = 2131296512;

    public static final int largeLabel = 2131296513;

    public static final int left = 2131296514;

    public static final int light = 2131296515;

    /**
     * line1 and line3 hold consecutive values, 2131296516 and 2131296517. No field sits between
     * them in the declaration order.
     */
    public static final int line1 = 2131296516;

    public static final int line3 = 2131296517;

    public static final int listMode = 2131296518;

    public static final int listView = 2131296519;

    public static final int list_item = 2131296520;

    public static final int masked = 2131296521;

    public static final int match_view = 2131296522;

    public static final int media_actions = 2131296523;

    public static final int media_view = 2131296524;

    public static final int media_view_button_cta = 2131296525;

    public static final int media_view_button_replay = 2131296526;

    public static final int media_view_replay_cta_land = 2131296527;

    public static final int media_view_replay_cta_port = 2131296528;

    public static final int message = 2131296529;

    public static final int middle = 2131296530;

    public static final int mini = 2131296531;

    public static final int mtrl_child_content_container = 2131296532;

    public static final int mtrl_internal_children_alpha_tag = 2131296533;

    public static final int multiply = 2131296534;

    public static final int native_ad_view = 2131296535;

    public static final int native_media_row_action_area = 2131296536;

    public static final int native_media_row_replay_area = 2131296537;

    public static final int native_media_row_videoview = 2131296538;

    public static final int native_video_fullscreen_action_area = 2131296539;

    public static final int native_video_fullscreen_action_cta = 2131296540;

    public static final int native_video_fullscreen_action_optout = 2131296541;

    public static final int native_video_fullscreen_action_toggle_volume = 2131296542;

    public static final int native_video_fullscreen_card = 2131296543;

    public static final int native_video_fullscreen_card_advertiser = 2131296544;

    public static final int native_video_fullscreen_card_cta = 2131296545;

    public static final int native_video_fullscreen_card_description = 2131296546;

    public static final int native_video_fullscreen_card_image = 2131296547;

    public static final int native_video_fullscreen_card_rating_count = 2131296548;

    /**
     * The five star fields hold consecutive values, so star00k equals 2131296548 + k for k from 1
     * to 5. For example, star003 is 2131296548 + 3 = 2131296551. The zero padding keeps text order
     * equal to numeric order here, unlike the accessibility_custom_action run.
     */
    public static final int native_video_fullscreen_card_star001 = 2131296549;

    public static final int native_video_fullscreen_card_star002 = 2131296550;

    public static final int native_video_fullscreen_card_star003 = 2131296551;

    public static final int native_video_fullscreen_card_star004 = 2131296552;

    public static final int native_video_fullscreen_card_star005 = 2131296553;

    public static final int native_video_fullscreen_card_title = 2131296554;

    public static final int native_video_fullscreen_close = 2131296555;

    public static final int native_video_fullscreen_replay_area = 2131296556;

    public static final int native_video_fullscreen_videoview = 2131296557;

    public static final int nativeads_ad_view = 2131296558;

    public static final int nativeads_advertising = 2131296559;

    public static final int nativeads_age_restrictions = 2131296560;

    public static final int nativeads_call_to_action = 2131296561;

    public static final int nativeads_description = 2131296562;

    public static final int nativeads_disclaimer = 2131296563;

    public static final int nativeads_domain = 2131296564;

    public static final int nativeads_icon = 2131296565;

    public static final int nativeads_media_view = 2131296566;

    public static final int nativeads_rating = 2131296567;

    public static final int nativeads_title = 2131296568;

    public static final int nativeads_votes = 2131296569;

    /**
     * This blank final gets 2131296570 in the static block, after nativeads_votes at 2131296569
     * and before navigation_header_container at 2131296571. A prefix sorts ahead of any longer
     * name it starts.
     */
    public static final int navigation;

    public static final int navigation_header_container = 2131296571;

    public static final int navigation_home = 2131296572;

    public static final int navigation_settings = 2131296573;

    public static final int navigation_sports = 2131296574;

    public static final int navigation_tv_channels = 2131296575;

    public static final int nend_full_board_ad_action_button = 2131296576;

    public static final int nend_full_board_ad_card = 2131296577;

    public static final int nend_full_board_ad_close_button = 2131296578;

    public static final int nend_full_board_ad_content = 2131296579;

    public static final int nend_full_board_ad_image = 2131296580;

    public static final int nend_full_board_ad_information_button = 2131296581;

    public static final int nend_full_board_ad_information_margin_spacer = 2131296582;

    public static final int nend_full_board_ad_logo = 2131296583;

    public static final int nend_full_board_ad_margin_spacer = 2131296584;

    public static final int nend_full_board_ad_promotion = 2131296585;

    public static final int never = 2131296586;

    /**
     * This blank final gets 2131296587 in the static block, the only value between never at
     * 2131296586 and none at 2131296588.
     */
    public static final int next;

    public static final int none = 2131296588;

    public static final int normal = 2131296589;

    public static final int notification_background = 2131296590;

    public static final int notification_main_column = 2131296591;

    public static final int notification_main_column_container = 2131296592;

    public static final int nowrap = 2131296593;

    public static final int off = 2131296594;

    public static final int on = 2131296595;

    public static final int onAttachStateChangeListener = 2131296596;

    public static final int onDateChanged = 2131296597;

    public static final int one = 2131296598;

    public static final int outline = 2131296599;

    public static final int packed = 2131296600;

    public static final int parallax = 2131296601;

    public static final int parent = 2131296602;

    public static final int parentPanel = 2131296603;

    public static final int parent_matrix = 2131296604;

    public static final int percent = 2131296605;

    public static final int pin = 2131296606;

    /**
     * These two blank finals take 2131296607 and 2131296608 in the static block, after pin at
     * 2131296606 and before primary at 2131296609.
     */
    public static final int pipe_one;

    public static final int pipe_two;

    public static final int primary = 2131296609;

    public static final int privacy_app_bar = 2131296610;

    public static final int privacy_webview = 2131296611;

    public static final int progress_circular = 2131296612;

    public static final int progress_horizontal = 2131296613;

    public static final int radio = 2131296614;

    public static final int rating_bar = 2131296615;

    public static final int rectangle_media_view_replay_cta_land = 2131296616;

    public static final int rectangle_media_view_replay_cta_port = 2131296617;

    public static final int recycler_view = 2131296618;

    /**
     * Six blank finals, from reminder_broadcast_logo through reminder_title, receive 2131296619
     * through 2131296624 in the static block. They fill the range between recycler_view at
     * 2131296618 and right at 2131296625 in this same order.
     */
    public static final int reminder_broadcast_logo;

    public static final int reminder_channel_logo;

    public static final int reminder_date_start;

    public static final int reminder_sport_logo_font;

    public static final int reminder_sport_logo_url;

    public static final int reminder_title;

    public static final int right = 2131296625;

    public static final int right_icon = 2131296626;

    public static final int right_side = 2131296627;

    public static final int row = 2131296628;

    /**
     * Three blank finals come next, taking 2131296629, 2131296630 and 2131296631 in the static
     * block. row_channel_position_tv_icon then holds the literal 2131296632, because the shorter
     * name row_channel_position sorts first as its prefix.
     */
    public static final int row_channel_list_logo;

    public static final int row_channel_list_name;

    public static final int row_channel_position;

    public static final int row_channel_position_tv_icon = 2131296632;

    public static final int row_divider_one = 2131296633;

    public static final int row_divider_three = 2131296634;

    public static final int row_divider_two = 2131296635;

    public static final int row_hour_section = 2131296636;

    /**
     * This blank final gets 2131296637 in the static block, between row_hour_section at 2131296636
     * and row_reverse at 2131296638.
     */
    public static final int row_list_title_section;

    public static final int row_reverse = 2131296638;

    /**
     * Seven blank finals, from row_settings_tag_tv through row_sport_list_name, take 2131296639
     * through 2131296645 in the static block. row_two follows with the literal 2131296646, since
     * 't' sorts after 's'.
     */
    public static final int row_settings_tag_tv;

    public static final int row_spinner_bouquet_logo;

    public static final int row_spinner_bouquet_name;

    public static final int row_spinner_checkbox;

    public static final int row_sport_list_logo_font;

    public static final int row_sport_list_logo_url;

    public static final int row_sport_list_name;

    public static final int row_two = 2131296646;

    public static final int save_image_matrix = 2131296647;

    public static final int save_non_transition_alpha = 2131296648;

    public static final int save_scale_type = 2131296649;

    public static final int screen = 2131296650;

    public static final int scroll = 2131296651;

    public static final int scrollIndicatorDown = 2131296652;

    public static final int scrollIndicatorUp = 2131296653;

    public static final int scrollView = 2131296654;

    public static final int scrollable = 2131296655;

    public static final int search_badge = 2131296656;

    public static final int search_bar = 2131296657;

    public static final int search_button = 2131296658;

    public static final int search_close_btn = 2131296659;

    public static final int search_edit_frame = 2131296660;

    public static final int search_go_btn = 2131296661;

    public static final int search_mag_icon = 2131296662;

    public static final int search_plate = 2131296663;

    public static final int search_src_text = 2131296664;

    public static final int search_voice_btn = 2131296665;

    public static final int secondary = 2131296666;

    public static final int seekbar = 2131296667;

    public static final int seekbar_value = 2131296668;

    public static final int select_all_cb = 2131296669;

    public static final int select_all_container = 2131296670;

    public static final int select_all_tv = 2131296671;

    public static final int select_dialog_listview = 2131296672;

    public static final int selected = 2131296673;

    /**
     * Three blank finals take 2131296674 through 2131296676 in the static block. They come after
     * selected at 2131296673 and before settings_contact_submit at 2131296677.
     */
    public static final int settings_channel_check_circle;

    public static final int settings_channel_logo;

    public static final int settings_channel_name;

    public static final int settings_contact_submit = 2131296677;

    public static final int settings_email_icon = 2131296678;

    /**
     * Six blank finals, from settings_item_description through settings_item_title, take
     * 2131296679 through 2131296684 in the static block. settings_mail_ed then holds the literal
     * 2131296685.
     */
    public static final int settings_item_description;

    public static final int settings_item_plus_tag;

    public static final int settings_item_spinner;

    public static final int settings_item_switch;

    public static final int settings_item_tag_container;

    public static final int settings_item_title;

    public static final int settings_mail_ed = 2131296685;

    public static final int settings_mail_input = 2131296686;

    public static final int settings_message_ed = 2131296687;

    public static final int settings_message_icon = 2131296688;

    public static final int settings_message_input = 2131296689;

    public static final int settings_name_ed = 2131296690;

    public static final int settings_name_icon = 2131296691;

    public static final int settings_name_input = 2131296692;

    public static final int settings_object_icon = 2131296693;

    /**
     * Five blank finals follow. settings_spinner_container takes 2131296694, and the four
     * settings_sport fields take 2131296695 through 2131296698, all in the static block.
     * settings_subject_ed resumes the literals at 2131296699.
     */
    public static final int settings_spinner_container;

    public static final int settings_sport_check_circle;

    public static final int settings_sport_logo_font;

    public static final int settings_sport_logo_url;

    public static final int settings_sport_name;

    public static final int settings_subject_ed = 2131296699;

    public static final int settings_subject_input = 2131296700;

    /**
     * This blank final gets 2131296701 in the static block, between settings_subject_input at
     * 2131296700 and shortcut at 2131296702.
     */
    public static final int settings_title;

    public static final int shortcut = 2131296702;

    public static final int showCustom = 2131296703;

    public static final int showHome = 2131296704;

    public static final int showTitle = 2131296705;

    /**
     * This blank final gets 2131296706 in the static block, between showTitle at 2131296705 and
     * smallLabel at 2131296707.
     */
    public static final int skip;

    public static final int smallLabel = 2131296707;

    public static final int snackbar_action = 2131296708;

    public static final int snackbar_text = 2131296709;

    public static final int snap = 2131296710;

    public static final int snapMargins = 2131296711;

    public static final int space_around = 2131296712;

    public static final int space_between = 2131296713;

    public static final int space_evenly = 2131296714;

    public static final int space_rectangle_media_view_replay_cta = 2131296715;

    public static final int spacer = 2131296716;

    public static final int spherical_view = 2131296717;

    public static final int spinner = 2131296718;

    public static final int split_action_bar = 2131296719;

    public static final int spread = 2131296720;

    public static final int spread_inside = 2131296721;

    public static final int src_atop = 2131296722;

    public static final int src_in = 2131296723;

    public static final int src_over = 2131296724;

    public static final int standard = 2131296725;

    public static final int start = 2131296726;

    public static final int status_bar_latest_event_content = 2131296727;

    public static final int stretch = 2131296728;

    public static final int submenuarrow = 2131296729;

    public static final int submit_area = 2131296730;

    public static final int surface_view = 2131296731;

    public static final int switchWidget = 2131296732;

    public static final int tabMode = 2131296733;

    public static final int tag_accessibility_actions = 2131296734;

    public static final int tag_accessibility_clickable_spans = 2131296735;

    public static final int tag_accessibility_heading = 2131296736;

    public static final int tag_accessibility_pane_title = 2131296737;

    public static final int tag_screen_reader_focusable = 2131296738;

    public static final int tag_transition_group = 2131296739;

    public static final int tag_unhandled_key_event_manager = 2131296740;

    public static final int tag_unhandled_key_listeners = 2131296741;

    /**
     * This run shows the character-code order with mixed case and underscores. text comes before
     * text2 as its prefix. After text2 come textSpacerNoButtons, textSpacerNoTitle, textStart and
     * textWatcher, because 'S' and 'W' sort below '_'. Next is text_input_password_toggle, and
     * textinput_counter comes after it because 'i' sorts above '_'.
     */
    public static final int text = 2131296742;

    public static final int text2 = 2131296743;

    public static final int textSpacerNoButtons = 2131296744;

    public static final int textSpacerNoTitle = 2131296745;

    public static final int textStart = 2131296746;

    public static final int textWatcher = 2131296747;

    public static final int text_input_password_toggle = 2131296748;

    public static final int textinput_counter = 2131296749;

    public static final int textinput_error = 2131296750;

    public static final int textinput_helper_text = 2131296751;

    public static final int texture_view = 2131296752;

    public static final int time = 2131296753;

    public static final int title = 2131296754;

    public static final int titleDividerNoCustom = 2131296755;

    public static final int title_template = 2131296756;

    public static final int toolbar_calendar_back_arrow = 2131296757;

    public static final int toolbar_calendar_central_logo = 2131296758;

    public static final int toolbar_calendar_central_title = 2131296759;

    public static final int toolbar_calendar_channel_layout_position = 2131296760;

    public static final int toolbar_calendar_chevron_left = 2131296761;

    public static final int toolbar_calendar_chevron_right = 2131296762;

    public static final int toolbar_calendar_date_constraint = 2131296763;

    public static final int toolbar_calendar_spinner_day = 2131296764;

    public static final int toolbar_text = 2131296765;

    public static final int toolbar_text_add_channel = 2131296766;

    public static final int toolbar_text_back_arrow = 2131296767;

    /**
     * This blank final gets 2131296768 in the static block, between toolbar_text_back_arrow at
     * 2131296767 and top at 2131296769.
     */
    public static final int toolbar_text_central_text;

    public static final int top = 2131296769;

    public static final int topPanel = 2131296770;

    public static final int touch_outside = 2131296771;

    public static final int transition_current_scene = 2131296772;

    public static final int transition_layout_save = 2131296773;

    public static final int transition_position = 2131296774;

    public static final int transition_scene_layoutid_cache = 2131296775;

    public static final int transition_transform = 2131296776;

    public static final int unchecked = 2131296777;

    public static final int uniform = 2131296778;

    public static final int unlabeled = 2131296779;

    public static final int up = 2131296780;

    public static final int useLogo = 2131296781;

    public static final int vertical = 2131296782;

    public static final int view_offset_helper = 2131296783;

    /**
     * This blank final gets 2131296784 in the static block, between view_offset_helper at
     * 2131296783 and visible at 2131296785.
     */
    public static final int viewpager;

    public static final int visible = 2131296785;

    public static final int when_playing = 2131296786;

    public static final int wide = 2131296787;

    public static final int withText = 2131296788;

    public static final int wrap = 2131296789;

    public static final int wrap_content = 2131296790;

    public static final int wrap_reverse = 2131296791;

    /**
     * The highest id, 2131296792, at position 536. The span is 2131296792 − 2131296256 + 1 = 537
     * values, one per field. All values are positive and stay below Integer.MAX_VALUE, which is
     * 2147483647, so they fit in an int.
     */
    public static final int zoom = 2131296792;

    // These ids are assigned at class initialization instead of being compile-time constants
    static {
        // Java requires each blank final static field to be assigned exactly once in a static
        // initializer. The compiler rejects the class if one of the 54 fields is left unassigned
        // here or is assigned twice. The assignments follow the same order as the declarations,
        // and their values rise through the gaps left in the literal sequence.
        broadcast_category = 2131296333;
        broadcast_channel_logo = 2131296334;
        broadcast_hour_start_time_bar = 2131296358;
        broadcast_hour_stop_time_bar = 2131296359;
        broadcast_minutes_duration = 2131296360;
        broadcast_program_logo = 2131296361;
        broadcast_progress_duration = 2131296362;
        broadcast_sport_logo_font = 2131296363;
        broadcast_sport_logo_url = 2131296364;
        broadcast_title = 2131296365;
        broadcast_type = 2131296366;
        // The next three assignments fill the single gaps around the dialog fields and
        // dot_indicator. dialog_settings_lv and dialog_submit_btn get 2131296407 and 2131296408,
        // and dot_indicator gets 2131296413.
        dialog_settings_lv = 2131296407;
        dialog_submit_btn = 2131296408;
        dot_indicator = 2131296413;
        finish = 2131296450;
        navigation = 2131296570;
        next = 2131296587;
        pipe_one = 2131296607;
        pipe_two = 2131296608;
        // The six reminder fields get six consecutive values, 2131296619 through 2131296624,
        // matching their declaration order.
        reminder_broadcast_logo = 2131296619;
        reminder_channel_logo = 2131296620;
        reminder_date_start = 2131296621;
        reminder_sport_logo_font = 2131296622;
        reminder_sport_logo_url = 2131296623;
        reminder_title = 2131296624;
        row_channel_list_logo = 2131296629;
        row_channel_list_name = 2131296630;
        row_channel_position = 2131296631;
        row_list_title_section = 2131296637;
        row_settings_tag_tv = 2131296639;
        row_spinner_bouquet_logo = 2131296640;
        row_spinner_bouquet_name = 2131296641;
        row_spinner_checkbox = 2131296642;
        row_sport_list_logo_font = 2131296643;
        row_sport_list_logo_url = 2131296644;
        row_sport_list_name = 2131296645;
        // The settings fields are assigned in three runs: three channel fields from 2131296674,
        // six item fields from 2131296679, and the spinner container plus four sport fields from
        // 2131296694.
        settings_channel_check_circle = 2131296674;
        settings_channel_logo = 2131296675;
        settings_channel_name = 2131296676;
        settings_item_description = 2131296679;
        settings_item_plus_tag = 2131296680;
        settings_item_spinner = 2131296681;
        settings_item_switch = 2131296682;
        settings_item_tag_container = 2131296683;
        settings_item_title = 2131296684;
        settings_spinner_container = 2131296694;
        settings_sport_check_circle = 2131296695;
        settings_sport_logo_font = 2131296696;
        settings_sport_logo_url = 2131296697;
        settings_sport_name = 2131296698;
        settings_title = 2131296701;
        skip = 2131296706;
        toolbar_text_central_text = 2131296768;
        // This is the last assignment. When the block finishes, all 54 blank finals hold their
        // values, and any later read of a ViewIds field sees the final value.
        viewpager = 2131296784;
    }
}
