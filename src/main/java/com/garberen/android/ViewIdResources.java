/*
 * Maps names to int values through public static fields of one final class that has no methods.
 * Most fields carry a literal initializer, which makes them compile-time constants that the Java
 * compiler copies into any class reading them. A second group is declared lower down without
 * initializers and gets its values only when the static block runs at class initialization. Both
 * groups share one numeric sequence. In the stretches traced below, values rise by one in the
 * character order of the field names, and the static block's values fill the holes left in the
 * literal sequence.
 */
package com.garberen.android;

/**
 * Final, so it cannot be subclassed; it holds no instance state, so every use is a static read
 * such as ViewIdResources.action_bar.
 */
public final class ViewIdResources {
    /**
     * The six uppercase names take the lowest values, 2131361792 through 2131361797, because
     * uppercase letters sort before lowercase ones in character order; accelerate then follows at
     * 2131361798. A literal initializer makes each of these a compile-time constant whose number
     * is copied into every reading class, so a changed value reaches callers only after they are
     * recompiled as well.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    public static final int accelerate = 2131361798;
    /**
     * Placed at 2131361799 because accessibility_action sorts before accessibility_custom; the
     * custom-action run then starts at 2131361800.
     */
    public static final int accessibility_action_clickable_span = 2131361799;
    /**
     * The numbered suffixes follow string order, not numeric order, so a value cannot be worked
     * out as a base plus the suffix. _0 is 2131361800 and _1 is 2131361801, but _10 through _19
     * come next at 2131361802 to 2131361811. Code that adds a suffix from 0 to 31 to 2131361800
     * lands on the wrong field for every suffix from 2 onward; suffix 2, for example, gives
     * 2131361802, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131361800;
    public static final int accessibility_custom_action_1 = 2131361801;
    public static final int accessibility_custom_action_10 = 2131361802;
    public static final int accessibility_custom_action_11 = 2131361803;
    public static final int accessibility_custom_action_12 = 2131361804;
    public static final int accessibility_custom_action_13 = 2131361805;
    public static final int accessibility_custom_action_14 = 2131361806;
    public static final int accessibility_custom_action_15 = 2131361807;
    public static final int accessibility_custom_action_16 = 2131361808;
    public static final int accessibility_custom_action_17 = 2131361809;
    public static final int accessibility_custom_action_18 = 2131361810;
    public static final int accessibility_custom_action_19 = 2131361811;
    /**
     * Suffix 2 comes only after the whole _10 to _19 block, at 2131361812. The pattern repeats:
     * _20 to _29 take 2131361813 to 2131361822 ahead of _3, and _30 and _31 (2131361824 and
     * 2131361825) sit between _3 and _4.
     */
    public static final int accessibility_custom_action_2 = 2131361812;
    public static final int accessibility_custom_action_20 = 2131361813;
    public static final int accessibility_custom_action_21 = 2131361814;
    public static final int accessibility_custom_action_22 = 2131361815;
    public static final int accessibility_custom_action_23 = 2131361816;
    public static final int accessibility_custom_action_24 = 2131361817;
    public static final int accessibility_custom_action_25 = 2131361818;
    public static final int accessibility_custom_action_26 = 2131361819;
    public static final int accessibility_custom_action_27 = 2131361820;
    public static final int accessibility_custom_action_28 = 2131361821;
    public static final int accessibility_custom_action_29 = 2131361822;
    public static final int accessibility_custom_action_3 = 2131361823;
    public static final int accessibility_custom_action_30 = 2131361824;
    public static final int accessibility_custom_action_31 = 2131361825;
    /**
     * From _4 to _9 the order is plain again, 2131361826 to 2131361831, because no two-digit
     * suffix here starts with those digits.
     */
    public static final int accessibility_custom_action_4 = 2131361826;
    public static final int accessibility_custom_action_5 = 2131361827;
    public static final int accessibility_custom_action_6 = 2131361828;
    public static final int accessibility_custom_action_7 = 2131361829;
    public static final int accessibility_custom_action_8 = 2131361830;
    public static final int accessibility_custom_action_9 = 2131361831;

    /**
     * Comes before action_bar, at 2131361832, because the digit 0 sorts ahead of the underscore.
     */
    public static final int action0 = 2131361832;

    /**
     * The seven action_bar names fill 2131361833 to 2131361839 with no gap, so none of those
     * values is given to a field in the static block.
     */
    public static final int action_bar = 2131361833;

    public static final int action_bar_activity_content = 2131361834;

    public static final int action_bar_container = 2131361835;

    public static final int action_bar_root = 2131361836;

    public static final int action_bar_spinner = 2131361837;

    public static final int action_bar_subtitle = 2131361838;

    public static final int action_bar_title = 2131361839;

    /**
     * The literals from action_cancel at 2131361840 to action_text at 2131361863 keep the one-step
     * rise. Each may appear as a switch case label or an annotation value, because each is a
     * constant variable.
     */
    public static final int action_cancel = 2131361840;

    public static final int action_container = 2131361841;

    public static final int action_context_bar = 2131361842;

    public static final int action_divider = 2131361843;

    public static final int action_image = 2131361844;

    /**
     * The eight action_info names take 2131361845 to 2131361852. The md_action_info group below
     * takes 2131362273 to 2131362280, but its suffixes differ in spelling and plural form, so a
     * string replacement cannot turn one group's name into the other's.
     */
    public static final int action_info_authorized_entrants = 2131361845;

    public static final int action_info_bulletin_board = 2131361846;

    public static final int action_info_maintenance = 2131361847;

    public static final int action_info_marketplace = 2131361848;

    public static final int action_info_message_to_management = 2131361849;

    public static final int action_info_payment = 2131361850;

    public static final int action_info_reservations = 2131361851;

    public static final int action_info_visitors = 2131361852;

    /**
     * action_mode_bar_stub comes right after action_mode_bar, at 2131361856, because a name that
     * extends another sorts directly after it when no other name falls between.
     */
    public static final int action_menu_divider = 2131361853;

    public static final int action_menu_presenter = 2131361854;

    public static final int action_mode_bar = 2131361855;

    public static final int action_mode_bar_stub = 2131361856;

    public static final int action_mode_close_button = 2131361857;

    public static final int action_open_with = 2131361858;

    public static final int action_post = 2131361859;

    public static final int action_save_and_quit = 2131361860;

    public static final int action_signin = 2131361861;

    public static final int action_submit = 2131361862;

    public static final int action_text = 2131361863;

    /**
     * actions, at 2131361864, sorts after every action_ name because the underscore comes before
     * the letter s.
     */
    public static final int actions = 2131361864;

    /**
     * activation_code_link takes 2131361866 and activity_chooser_view_content takes 2131361868, so
     * the literal run skips 2131361867. That value goes to activeCardsLayout in the first
     * assignment of the static block, because activeC sorts between activation and activity.
     */
    public static final int activation_code = 2131361865;

    public static final int activation_code_link = 2131361866;

    public static final int activity_chooser_view_content = 2131361868;

    /**
     * add (2131361869) and addPhotoViewIcon (2131361870) are literals. The other three
     * addPhotoView fields take 2131361871 to 2131361873 from the static block, and
     * add_photo_text_view resumes at 2131361874. The capital P of addPhotoView sorts ahead of the
     * underscore in add_photo, so the camel-case names come first.
     */
    public static final int add = 2131361869;

    public static final int addPhotoViewIcon = 2131361870;

    public static final int add_photo_text_view = 2131361874;

    public static final int add_photo_view = 2131361875;

    /**
     * adjust_height (2131361876) and adjust_width (2131361877) are followed by a three-value hole,
     * 2131361878 to 2131361880, which the fifth to seventh static-block assignments fill;
     * alertTitle resumes at 2131361881.
     */
    public static final int adjust_height = 2131361876;

    public static final int adjust_width = 2131361877;

    public static final int alertTitle = 2131361881;

    public static final int all = 2131361882;

    /**
     * Sits at 2131361883, between all and always, because its third letter l sorts before w.
     */
    public static final int allowed_to_enter_unit_switch_compat = 2131361883;

    public static final int always = 2131361884;

    public static final int anticipate = 2131361885;

    public static final int appNameInput = 2131361886;

    public static final int asConfigured = 2131361887;

    public static final int async = 2131361888;

    public static final int authorized_entrant = 2131361889;

    public static final int auto = 2131361890;

    /**
     * barrier is 2131361891 and barrier3 is 2131361892, but beginning only comes at 2131361894.
     * basicToolbar, set to 2131361893 in the static block, sorts between them: bar before bas, and
     * bas before beg.
     */
    public static final int barrier = 2131361891;

    public static final int barrier3 = 2131361892;

    public static final int beginning = 2131361894;

    public static final int bettermovementmethod_highlight_background_span = 2131361895;

    public static final int blocking = 2131361896;

    public static final int bottom = 2131361897;

    public static final int bounce = 2131361898;

    /**
     * The five browser_actions names take 2131361899 to 2131361903. The next seven values,
     * 2131361904 to 2131361910, are set in the static block for bsGuestOptionsList and the
     * bsPayment names up to bsPaymentPrice.
     */
    public static final int browser_actions_header_text = 2131361899;

    public static final int browser_actions_menu_item_icon = 2131361900;

    public static final int browser_actions_menu_item_text = 2131361901;

    public static final int browser_actions_menu_items = 2131361902;

    public static final int browser_actions_menu_view = 2131361903;

    /**
     * A literal at 2131361911, with static-block names on both sides: bsPaymentPrice is 2131361910
     * and bsPaymentTitle is 2131361912. One family can therefore be split across both kinds of
     * field. This name may be a switch case label, but bsPaymentPrice may not, because a blank
     * final set in a static block is not a constant expression.
     */
    public static final int bsPaymentPriceLabel = 2131361911;

    /**
     * Takes 2131361917, after four buildingTile values (2131361913 to 2131361916) from the static
     * block, because the capital T sorts ahead of the underscore.
     */
    public static final int building_item_spinner_text_view = 2131361917;

    public static final int building_spinner = 2131361918;

    /**
     * bulletin is 2131361919 and bulletinMenuAdd is 2131361921. bulletinContainer fills 2131361920
     * between them, and four more bulletin fields fill 2131361922 to 2131361925 before
     * buttonPanel.
     */
    public static final int bulletin = 2131361919;

    public static final int bulletinMenuAdd = 2131361921;

    public static final int buttonPanel = 2131361926;

    public static final int buttonsContainer = 2131361927;

    public static final int buttonsLayout = 2131361928;

    /**
     * cancel_action, at 2131361929, is followed by cannotReplyText and categoriesLayout at
     * 2131361930 and 2131361931 from the static block. categoriesScrollView takes 2131361932;
     * categoryIcon and categoryName then fill 2131361933 and 2131361934 before center at
     * 2131361935.
     */
    public static final int cancel_action = 2131361929;

    public static final int categoriesScrollView = 2131361932;

    public static final int center = 2131361935;

    public static final int center_horizontal = 2131361936;

    public static final int center_vertical = 2131361937;

    public static final int chains = 2131361938;

    public static final int change_photo_linear_layout = 2131361939;

    /**
     * checkbox (2131361940) and checked (2131361942) leave 2131361941 for checkboxAgree.
     * checkinCheckoutBarrier, at 2131361943, comes before the static checkinHourText and
     * checkoutHourText (2131361944 and 2131361945), because C sorts before H.
     */
    public static final int checkbox = 2131361940;

    public static final int checked = 2131361942;

    public static final int checkinCheckoutBarrier = 2131361943;

    public static final int chip = 2131361946;

    public static final int chip_group = 2131361947;

    public static final int chronometer = 2131361948;

    public static final int circular = 2131361949;

    /**
     * clearButton (2131361950) and clear_text (2131361952) bracket clearSignaturePadButton, which
     * is set to 2131361951 statically; the capital S sorts ahead of the underscore.
     */
    public static final int clearButton = 2131361950;

    public static final int clear_text = 2131361952;

    public static final int clickable_part = 2131361953;

    public static final int clip_horizontal = 2131361954;

    public static final int clip_vertical = 2131361955;

    public static final int collapseActionView = 2131361956;

    /**
     * The only communityPost name with a literal value, 2131361957. The eight names from
     * communityPostCreatedAt to communityPostUserAvatar take 2131361958 to 2131361965 in the
     * static block, and company_edittext resumes at 2131361966.
     */
    public static final int communityPostCard = 2131361957;

    public static final int company_edittext = 2131361966;

    public static final int contactManagerText = 2131361967;

    public static final int container = 2131361968;

    public static final int content = 2131361969;

    public static final int contentPanel = 2131361970;

    public static final int content_layout = 2131361971;

    public static final int coordinator = 2131361972;

    public static final int coordinator_layout = 2131361973;

    public static final int cos = 2131361974;

    public static final int country_code = 2131361975;

    public static final int custom = 2131361976;

    public static final int customPanel = 2131361977;

    public static final int cut = 2131361978;

    public static final int dark = 2131361979;

    /**
     * dataBinding, at 2131361980, is the last literal before the static block's three
     * datePickerView values and dealBackground, 2131361981 to 2131361984; data sorts before date
     * because a precedes e.
     */
    public static final int dataBinding = 2131361980;

    /**
     * Between dealCard and decelerate the two kinds alternate. dealCategory (2131361986) is static
     * and dealCollapsingToolbarLayout (2131361987) is a literal. dealCompany to dealRedeemButton
     * take 2131361988 to 2131361991 statically. The two dealRedemption names are literals at
     * 2131361992 and 2131361993, and dealSubtitle to dealsRecycler fill 2131361994 to 2131362001.
     */
    public static final int dealCard = 2131361985;

    public static final int dealCollapsingToolbarLayout = 2131361987;

    public static final int dealRedemptionLoadingProgressBar = 2131361992;

    public static final int dealRedemptionWebView = 2131361993;

    public static final int decelerate = 2131362002;

    public static final int decor_content_parent = 2131362003;

    public static final int default_activity_button = 2131362004;

    public static final int delivery_checkbox = 2131362005;

    public static final int delivery_text = 2131362006;

    public static final int deltaRelative = 2131362007;

    /**
     * The five design_ names take 2131362008 to 2131362012. design_menu_item_action_area_stub
     * comes right after the name it extends.
     */
    public static final int design_bottom_sheet = 2131362008;

    public static final int design_menu_item_action_area = 2131362009;

    public static final int design_menu_item_action_area_stub = 2131362010;

    public static final int design_menu_item_text = 2131362011;

    public static final int design_navigation_view = 2131362012;

    public static final int devButton = 2131362013;

    public static final int dialog_button = 2131362014;

    public static final int dimensions = 2131362015;

    public static final int direct = 2131362016;

    public static final int disableHome = 2131362017;

    /**
     * The four drag names take 2131362018 to 2131362021 in Down, Left, Right, Up order.
     * duplicateRoomButton then fills 2131362022 from the static block, before dynamic at
     * 2131362023.
     */
    public static final int dragDown = 2131362018;

    public static final int dragLeft = 2131362019;

    public static final int dragRight = 2131362020;

    public static final int dragUp = 2131362021;

    public static final int dynamic = 2131362023;

    public static final int easeIn = 2131362024;

    public static final int easeInOut = 2131362025;

    public static final int easeOut = 2131362026;

    public static final int edit_query = 2131362027;

    public static final int email = 2131362028;

    public static final int email_address = 2131362029;

    public static final int email_login_form = 2131362030;

    /**
     * end (2131362031) and endDateTextInputLayout (2131362034) leave two values for
     * endDateCalendarIcon and endDateInput, set statically to 2131362032 and 2131362033.
     * end_padder follows at 2131362035, since the underscore sorts after the capital D.
     */
    public static final int end = 2131362031;

    public static final int endDateTextInputLayout = 2131362034;

    public static final int end_padder = 2131362035;

    /**
     * The three end_time pickers take 2131362036 to 2131362038 in am_pm, hour, minute order. The
     * start_time pickers below take 2131362646 to 2131362648 in the same order, so each start
     * value is its end partner plus 610.
     */
    public static final int end_time_am_pm_picker = 2131362036;

    public static final int end_time_hour_picker = 2131362037;

    public static final int end_time_minute_picker = 2131362038;

    public static final int endpointInput = 2131362039;

    public static final int enterAlways = 2131362040;

    public static final int enterAlwaysCollapsed = 2131362041;

    public static final int entry_dates_edittext = 2131362042;

    /**
     * Starts the event family at 2131362043, where literal and static values alternate closely.
     * eventBillableIcon is static at 2131362044, eventDetailsAboveDescriptionBarrier is a literal
     * at 2131362045, and the add-to-calendar, back and cancel button and group fields take
     * 2131362046 to 2131362049 statically.
     */
    public static final int eventArrowImage = 2131362043;

    public static final int eventDetailsAboveDescriptionBarrier = 2131362045;

    /**
     * Follows eventDetailsCancelGroup because G sorts before T. The static block then gives
     * 2131362051 to 2131362054 to the contact description, date display, description text and
     * image fields before eventDetailsImageFrame at 2131362055.
     */
    public static final int eventDetailsCancelText = 2131362050;

    public static final int eventDetailsImageFrame = 2131362055;

    /**
     * eventDetailsPaymentRequired (2131362060) and eventDetailsPaymentRequiredIcon (2131362062)
     * bracket eventDetailsPaymentRequiredGroup, which is static at 2131362061 because G sorts
     * before I. The four static values before them, 2131362056 to 2131362059, include the
     * instructor, location and name fields.
     */
    public static final int eventDetailsPaymentRequired = 2131362060;

    public static final int eventDetailsPaymentRequiredIcon = 2131362062;

    /**
     * The three eventDetailsTopHalf literals take 2131362067 to 2131362069. The RSVP button and
     * group, spots-left and time-display fields take 2131362063 to 2131362066 from the static
     * block just before them.
     */
    public static final int eventDetailsTopHalfBackground = 2131362067;

    public static final int eventDetailsTopHalfBarrier = 2131362068;

    public static final int eventDetailsTopHalfSpacer = 2131362069;

    /**
     * eventFeatured, at 2131362070, comes before the static eventImage and eventLocationText
     * (2131362071 and 2131362072). After that, eventMessagableTimeBarrier is a literal at
     * 2131362073, eventNameText is static at 2131362074, eventRightIconsBarrier is a literal at
     * 2131362075 and eventTimeText is static at 2131362076.
     */
    public static final int eventFeatured = 2131362070;

    public static final int eventMessagableTimeBarrier = 2131362073;

    public static final int eventRightIconsBarrier = 2131362075;

    /**
     * Takes 2131362077, after the event names that go on with a capital letter, because lowercase
     * s sorts after all capitals. Three static events values then fill 2131362078 to 2131362080
     * before exitUntilCollapsed at 2131362081.
     */
    public static final int eventsContent = 2131362077;

    public static final int exitUntilCollapsed = 2131362081;

    public static final int expand_activities_button = 2131362082;

    public static final int expanded_menu = 2131362083;

    /**
     * Takes 2131362084, before extendedFabText (2131362085, static), because p sorts before t.
     */
    public static final int expires_at_textview = 2131362084;

    public static final int fade = 2131362086;

    public static final int fastadapter_item = 2131362087;

    public static final int fastadapter_item_adapter = 2131362088;

    /**
     * A literal at 2131362090 between featuredEventImage (2131362089) and featuredEventNameText
     * (2131362091), which are both static. The other featuredEvent fields take 2131362092 to
     * 2131362094 before feedback at 2131362095.
     */
    public static final int featuredEventImageOverlay = 2131362090;

    public static final int feedback = 2131362095;

    public static final int fill = 2131362096;

    public static final int fill_horizontal = 2131362097;

    public static final int fill_vertical = 2131362098;

    public static final int filled = 2131362099;

    public static final int filter_chip = 2131362100;

    /**
     * Takes 2131362102, after finishReport (2131362101, static), because fin sorts before fir.
     * first_name comes next at 2131362103, because the capital T sorts ahead of the underscore.
     */
    public static final int firstTimeUserPhoneViewIntroButton = 2131362102;

    public static final int first_name = 2131362103;

    public static final int first_time_user_link = 2131362104;

    public static final int fitToContents = 2131362105;

    public static final int fixed = 2131362106;

    public static final int flip = 2131362107;

    public static final int forever = 2131362108;

    public static final int friday = 2131362109;

    /**
     * Takes 2131362110, before fullscreenPhoto (2131362111, static), because the underscore sorts
     * before the lowercase s; ghost_view follows at 2131362112.
     */
    public static final int full_info_prompt = 2131362110;

    public static final int ghost_view = 2131362112;

    public static final int glide_custom_view_target_tag = 2131362113;

    public static final int gone = 2131362114;

    public static final int got_a_code_button = 2131362115;

    public static final int group_divider = 2131362116;

    public static final int groups = 2131362117;

    public static final int guideline = 2131362118;

    public static final int hideable = 2131362119;

    /**
     * home is 2131362120 and homeAsUp is 2131362121. homeContainer, homeScrollView and
     * homeSwipeRefreshLayout fill 2131362122 to 2131362124 from the static block, and horizontal
     * follows at 2131362125.
     */
    public static final int home = 2131362120;

    public static final int homeAsUp = 2131362121;

    /**
     * horizontal is followed by thirteen static values, 2131362126 to 2131362138, for the iWantTo
     * names. They come before icon, at 2131362139, because the capital W sorts ahead of every
     * lowercase letter, including the c of icon.
     */
    public static final int horizontal = 2131362125;

    public static final int icon = 2131362139;

    public static final int icon_group = 2131362140;

    public static final int icon_only = 2131362141;

    public static final int iconics_tag_id = 2131362142;

    public static final int ifRoom = 2131362143;

    public static final int image = 2131362144;

    /**
     * image_preview, at 2131362145, is followed by inactiveCardsLayout (2131362146, static) and
     * then info (2131362147, literal); ina sorts before inf.
     */
    public static final int image_preview = 2131362145;

    public static final int info = 2131362147;

    public static final int invisible = 2131362148;

    public static final int italic = 2131362149;

    public static final int item_touch_helper_previous_elevation = 2131362150;

    public static final int jumpToEnd = 2131362151;

    public static final int jumpToStart = 2131362152;

    public static final int labeled = 2131362153;

    public static final int largeLabel = 2131362154;

    public static final int last_name = 2131362155;

    /**
     * After lay_down, at 2131362156, the static block gives 2131362157 to 2131362159 to the
     * agreement sign button, the agreement web view and the ask-question button.
     */
    public static final int lay_down = 2131362156;

    /**
     * A literal at 2131362160. leaseRenewalIcon, at 2131362163, leaves 2131362161 and 2131362162
     * for the static details button and due-by fields. In this family only the card titles, icons,
     * title dividers, offer current-lease container, header timeline, sign card and signature pad
     * line are literals; every other leaseRenewal field is set in the static block.
     */
    public static final int leaseRenewalCardTitle = 2131362160;

    public static final int leaseRenewalIcon = 2131362163;

    /**
     * Takes 2131362167, between the two static offer buttons (2131362165 and 2131362166) and
     * leaseRenewalOfferCoordinatorLayout (2131362168, static); Ca sorts before Co.
     */
    public static final int leaseRenewalOfferCardTitle = 2131362167;

    /**
     * After this literal at 2131362169, the static block gives 2131362170 to 2131362176 to the
     * lease-end date, current rate, residency, days notice, due-by and the two header fields.
     * leaseRenewalOfferHeaderTimeline then takes 2131362177.
     */
    public static final int leaseRenewalOfferCurrentLeaseContainer = 2131362169;

    public static final int leaseRenewalOfferHeaderTimeline = 2131362177;

    /**
     * Takes 2131362178. Seven static values follow, 2131362179 to 2131362185, before
     * leaseRenewalOfferTitleDivider at 2131362186.
     */
    public static final int leaseRenewalOfferIcon = 2131362178;

    public static final int leaseRenewalOfferTitleDivider = 2131362186;

    /**
     * Takes 2131362187, before the static signature clear button, pad and pad hint at 2131362188
     * to 2131362190, because C sorts before a. leaseRenewalSignaturePadLine comes after the hint,
     * at 2131362191, because H sorts before L.
     */
    public static final int leaseRenewalSignCard = 2131362187;

    public static final int leaseRenewalSignaturePadLine = 2131362191;

    /**
     * Takes 2131362194, after the static signature submit button and text (2131362192 and
     * 2131362193) and before leaseRenewalUnderstandCheckbox (2131362195).
     * leaseTermOptionsProgressBar (2131362196, static) then comes before
     * leaseTermOptionsScrollView at 2131362197.
     */
    public static final int leaseRenewalTitleDivider = 2131362194;

    public static final int leaseTermOptionsScrollView = 2131362197;

    /**
     * Takes 2131362199, after leaseTermRadioGroup (2131362198, static). legalText (2131362200)
     * sits between left and length_long because f sorts before g and g before n.
     */
    public static final int left = 2131362199;

    public static final int length_long = 2131362201;

    public static final int length_short = 2131362202;

    public static final int light = 2131362203;

    public static final int line1 = 2131362204;

    public static final int line3 = 2131362205;

    public static final int linear = 2131362206;

    public static final int listMode = 2131362207;

    public static final int list_item = 2131362208;

    /**
     * loginBackground (2131362209) and loginLabelText (2131362211) leave 2131362210 for
     * loginIntroWebView, which is set in the static block.
     */
    public static final int loginBackground = 2131362209;

    public static final int loginLabelText = 2131362211;

    /**
     * The two maintenance literals at 2131362212 and 2131362213 are followed by seven static
     * maintenanceReview values, 2131362214 to 2131362220. maintenance_request resumes at
     * 2131362221, because the capital R sorts ahead of the underscore.
     */
    public static final int maintenanceEmergencyPhoneButton = 2131362212;

    public static final int maintenanceNotifyStaff = 2131362213;

    public static final int maintenance_request = 2131362221;

    /**
     * Takes 2131362223, after marketContainer, which is static at 2131362222.
     */
    public static final int masked = 2131362223;

    /**
     * The material_drawer names form the longest literal run here, forty-eight values from
     * 2131362224 to 2131362271. No static-block value falls among them, so any of them may serve
     * as a compile-time constant.
     */
    public static final int material_drawer_account_header = 2131362224;

    public static final int material_drawer_account_header_background = 2131362225;

    public static final int material_drawer_account_header_current = 2131362226;

    public static final int material_drawer_account_header_email = 2131362227;

    public static final int material_drawer_account_header_name = 2131362228;

    public static final int material_drawer_account_header_small_first = 2131362229;

    public static final int material_drawer_account_header_small_second = 2131362230;

    public static final int material_drawer_account_header_small_third = 2131362231;

    public static final int material_drawer_account_header_text_switcher = 2131362232;

    public static final int material_drawer_animation = 2131362233;

    public static final int material_drawer_arrow = 2131362234;

    public static final int material_drawer_arrow_container = 2131362235;

    public static final int material_drawer_badge = 2131362236;

    public static final int material_drawer_badge_container = 2131362237;

    public static final int material_drawer_description = 2131362238;

    public static final int material_drawer_divider = 2131362239;

    public static final int material_drawer_email = 2131362240;

    public static final int material_drawer_icon = 2131362241;

    public static final int material_drawer_inner_shadow = 2131362242;

    public static final int material_drawer_item = 2131362243;

    public static final int material_drawer_item_container = 2131362244;

    public static final int material_drawer_item_divider = 2131362245;

    public static final int material_drawer_item_expandable = 2131362246;

    public static final int material_drawer_item_expandable_badge = 2131362247;

    public static final int material_drawer_item_mini = 2131362248;

    public static final int material_drawer_item_mini_profile = 2131362249;

    /**
     * The bare name sorts first as the prefix of the other two, so the primary item, its switch
     * and its toggle take 2131362250 to 2131362252.
     */
    public static final int material_drawer_item_primary = 2131362250;

    public static final int material_drawer_item_primary_switch = 2131362251;

    public static final int material_drawer_item_primary_toggle = 2131362252;

    public static final int material_drawer_item_profile = 2131362253;

    public static final int material_drawer_item_profile_setting = 2131362254;

    public static final int material_drawer_item_secondary = 2131362255;

    public static final int material_drawer_item_secondary_switch = 2131362256;

    public static final int material_drawer_item_secondary_toggle = 2131362257;

    public static final int material_drawer_item_section = 2131362258;

    public static final int material_drawer_layout = 2131362259;

    public static final int material_drawer_menu_default_group = 2131362260;

    public static final int material_drawer_name = 2131362261;

    public static final int material_drawer_profileIcon = 2131362262;

    public static final int material_drawer_profile_header = 2131362263;

    public static final int material_drawer_recycler_view = 2131362264;

    public static final int material_drawer_slider_layout = 2131362265;

    public static final int material_drawer_statusbar_guideline = 2131362266;

    public static final int material_drawer_sticky_footer = 2131362267;

    public static final int material_drawer_sticky_header = 2131362268;

    public static final int material_drawer_switch = 2131362269;

    public static final int material_drawer_text_guideline = 2131362270;

    public static final int material_drawer_toggle = 2131362271;

    /**
     * Takes 2131362272, after every material_drawer name, because the underscore sorts before the
     * letter i.
     */
    public static final int materialize_root = 2131362272;

    public static final int md_action_info_authorized_entrant_image_view = 2131362273;

    public static final int md_action_info_bulletin_image_view = 2131362274;

    public static final int md_action_info_maintenance_image_view = 2131362275;

    public static final int md_action_info_marketplace_image_view = 2131362276;

    public static final int md_action_info_message_management_image_view = 2131362277;

    public static final int md_action_info_payment_image_view = 2131362278;

    public static final int md_action_info_reservation_image_view = 2131362279;

    public static final int md_action_info_visitors_image_view = 2131362280;

    /**
     * The three md_buttonDefault names take 2131362281 to 2131362283. md_content through
     * md_titleFrame continue to 2131362296, with no static value between.
     */
    public static final int md_buttonDefaultNegative = 2131362281;

    public static final int md_buttonDefaultNeutral = 2131362282;

    public static final int md_buttonDefaultPositive = 2131362283;

    public static final int md_content = 2131362284;

    public static final int md_contentListViewFrame = 2131362285;

    public static final int md_contentRecyclerView = 2131362286;

    public static final int md_contentScrollView = 2131362287;

    public static final int md_control = 2131362288;

    public static final int md_customViewFrame = 2131362289;

    public static final int md_icon = 2131362290;

    public static final int md_label = 2131362291;

    public static final int md_minMax = 2131362292;

    public static final int md_promptCheckbox = 2131362293;

    public static final int md_root = 2131362294;

    public static final int md_title = 2131362295;

    public static final int md_titleFrame = 2131362296;

    /**
     * The thirty mdtp names take 2131362297 to 2131362326 with no gap. mdtp comes after every md_
     * name because the underscore sorts before the letter t.
     */
    public static final int mdtp_am_label = 2131362297;

    public static final int mdtp_ampm_layout = 2131362298;

    public static final int mdtp_animator = 2131362299;

    public static final int mdtp_cancel = 2131362300;

    public static final int mdtp_center_view = 2131362301;

    public static final int mdtp_date_picker_day = 2131362302;

    public static final int mdtp_date_picker_header = 2131362303;

    public static final int mdtp_date_picker_month = 2131362304;

    public static final int mdtp_date_picker_month_and_day = 2131362305;

    public static final int mdtp_date_picker_year = 2131362306;

    public static final int mdtp_day_picker_selected_date_layout = 2131362307;

    public static final int mdtp_done_background = 2131362308;

    public static final int mdtp_hour_space = 2131362309;

    public static final int mdtp_hours = 2131362310;

    public static final int mdtp_minutes = 2131362311;

    public static final int mdtp_minutes_space = 2131362312;

    public static final int mdtp_month_text_view = 2131362313;

    public static final int mdtp_next_month_arrow = 2131362314;

    public static final int mdtp_ok = 2131362315;

    public static final int mdtp_pm_label = 2131362316;

    public static final int mdtp_previous_month_arrow = 2131362317;

    /**
     * Each bare name precedes its longer form, and seconds comes before separator because c sorts
     * before p; together they fill 2131362318 to 2131362321.
     */
    public static final int mdtp_seconds = 2131362318;

    public static final int mdtp_seconds_space = 2131362319;

    public static final int mdtp_separator = 2131362320;

    public static final int mdtp_separator_seconds = 2131362321;

    public static final int mdtp_time_display = 2131362322;

    public static final int mdtp_time_display_background = 2131362323;

    public static final int mdtp_time_picker = 2131362324;

    public static final int mdtp_time_picker_dialog = 2131362325;

    public static final int mdtp_time_picker_header = 2131362326;

    public static final int media_actions = 2131362327;

    public static final int meet_in_lobby = 2131362328;

    public static final int meet_in_lobby_radio_group = 2131362329;

    /**
     * The two menuItem names take 2131362330 and 2131362331. The static block then sets
     * messagableBuildingTileImage to 2131362332.
     */
    public static final int menuItemBookReservation = 2131362330;

    public static final int menuItemSendLeaseRenewalOfferQuestions = 2131362331;

    /**
     * A literal at 2131362333, between the static tile image (2131362332) and the static subtitle
     * and title text (2131362334 and 2131362335), because Im sorts before In.
     */
    public static final int messagableBuildingTileInfoIcon = 2131362333;

    /**
     * This literal and messagableDealInfoIcon (2131362342 and 2131362343) follow six static
     * values, 2131362336 to 2131362341, for three community-post fields and three deal fields.
     * messagableDealSubtitleIcon (2131362344) then comes before the static
     * messagableDealSubtitleText at 2131362345.
     */
    public static final int messagableDealInfoBarrier = 2131362342;

    public static final int messagableDealInfoIcon = 2131362343;

    public static final int messagableDealSubtitleIcon = 2131362344;

    /**
     * Takes 2131362348, after the static document link view and event description (2131362346 and
     * 2131362347) and before messagableEventImage (2131362349, static).
     * messagableEventImageContainer then takes 2131362350.
     */
    public static final int messagableEventDescriptionImage = 2131362348;

    public static final int messagableEventImageContainer = 2131362350;

    /**
     * Takes 2131362353, after the static event name text and event time (2131362351 and
     * 2131362352); the bare Time sorts before TimeImage as its prefix.
     */
    public static final int messagableEventTimeImage = 2131362353;

    /**
     * In the maintenance-request part of the messagable family, the literals here, at 2131362356,
     * 2131362357, 2131362359, 2131362361 and 2131362362, alternate with static values at
     * 2131362354, 2131362355, 2131362358, 2131362360 and 2131362363.
     */
    public static final int messagableMaintenanceRequestInfoBarrier = 2131362356;

    public static final int messagableMaintenanceRequestInfoIcon = 2131362357;

    public static final int messagableMaintenanceRequestResidentRequiredIcon = 2131362359;

    public static final int messagableMaintenanceRequestSummaryBarrier = 2131362361;

    public static final int messagableMaintenanceRequestSummaryIcon = 2131362362;

    /**
     * Takes 2131362364, after every camel-case messagable name, because the underscore sorts after
     * the capital letters.
     */
    public static final int messagable_community_post_card = 2131362364;

    /**
     * Takes 2131362365. Fourteen static values follow, 2131362366 to 2131362379, for the
     * messageFrom names and the first messageThread names.
     */
    public static final int message = 2131362365;

    /**
     * A literal at 2131362380, between the static messageThreadRowIconImage (2131362379) and
     * messageThreadRowSelectedIcon (2131362381), because Ic sorts before Im. The static block then
     * continues up to messagesContainer at 2131362387.
     */
    public static final int messageThreadRowImageBarrier = 2131362380;

    /**
     * This name and the three messagesMultiSelect names are literals at 2131362388 to 2131362391.
     * messagesRecycler (2131362392, static) comes after them because R follows M, and middle
     * resumes at 2131362393.
     */
    public static final int messagesMenuAdd = 2131362388;

    public static final int messagesMultiSelectArchiveAll = 2131362389;

    public static final int messagesMultiSelectMarkAsRead = 2131362390;

    public static final int messagesMultiSelectSelectAll = 2131362391;

    public static final int middle = 2131362393;

    public static final int mini = 2131362394;

    public static final int monday = 2131362395;

    /**
     * The moveInReport card title (2131362397) and icon (2131362400) are literals, with the static
     * days-left and due-by fields at 2131362398 and 2131362399 between them. The static block then
     * covers 2131362401 to 2131362407 before the title divider at 2131362408.
     */
    public static final int moveInReportCardTitle = 2131362397;

    public static final int moveInReportIcon = 2131362400;

    public static final int moveInReportTitleDivider = 2131362408;

    /**
     * The three mtrl names take 2131362409 to 2131362411, and multiply takes 2131362412. Ten
     * static myUnitCard values, 2131362413 to 2131362422, come before name_edittext at 2131362423.
     */
    public static final int mtrl_card_checked_layer_id = 2131362409;

    public static final int mtrl_child_content_container = 2131362410;

    public static final int mtrl_internal_children_alpha_tag = 2131362411;

    public static final int multiply = 2131362412;

    public static final int name_edittext = 2131362423;

    /**
     * The only navDrawer name with a literal value, at 2131362424. The six other navDrawer fields
     * take 2131362425 to 2131362430 statically, and navigation_header_container follows at
     * 2131362431 because D sorts before i.
     */
    public static final int navDrawerAppBarLayout = 2131362424;

    public static final int navigation_header_container = 2131362431;

    public static final int negative_button = 2131362432;

    public static final int never = 2131362433;

    /**
     * Takes 2131362438, after four static values (2131362434 to 2131362437): three newMessage
     * fields and nextRoomButton, which sorts first because R comes before the underscore.
     * noProblemsText (2131362439, static) then comes before noScroll at 2131362440.
     */
    public static final int next_button = 2131362438;

    public static final int noScroll = 2131362440;

    public static final int none = 2131362441;

    public static final int normal = 2131362442;

    public static final int notification_background = 2131362443;

    public static final int notification_main_column = 2131362444;

    public static final int notification_main_column_container = 2131362445;

    public static final int off = 2131362446;

    public static final int on = 2131362447;

    public static final int onAttachStateChangeListener = 2131362448;

    public static final int onDateChanged = 2131362449;

    public static final int open_datepicker_layout = 2131362450;

    public static final int outline = 2131362451;

    public static final int overnightReservationContent = 2131362452;

    public static final int overnightReservationCoordinatorLayout = 2131362453;

    public static final int packed = 2131362454;

    public static final int parallax = 2131362455;

    /**
     * parent (2131362456) and parentPanel (2131362458) bracket parentLayout, which is static at
     * 2131362457 because L sorts before P; parentRelative follows at 2131362459.
     */
    public static final int parent = 2131362456;

    public static final int parentPanel = 2131362458;

    public static final int parentRelative = 2131362459;

    public static final int parent_matrix = 2131362460;

    public static final int password = 2131362461;

    public static final int password_toggle = 2131362462;

    public static final int path = 2131362463;

    public static final int pathRelative = 2131362464;

    /**
     * payment (2131362465) and payments_portal (2131362467) bracket paymentsWebview, which is
     * static at 2131362466 because the capital W sorts before the underscore.
     */
    public static final int payment = 2131362465;

    public static final int payments_portal = 2131362467;

    public static final int peekHeight = 2131362468;

    /**
     * Takes 2131362469. It is followed by eight static petsList values, 2131362470 to 2131362477,
     * before phone_number at 2131362478; per sorts before pet, and pet before pho.
     */
    public static final int percent = 2131362469;

    public static final int phone_number = 2131362478;

    public static final int pick_list_item_spinner_text_view = 2131362479;

    public static final int pick_lists_layout = 2131362480;

    public static final int pick_photo_button = 2131362481;

    public static final int pin = 2131362482;

    public static final int plus = 2131362483;

    public static final int position = 2131362484;

    public static final int positive_button = 2131362485;

    public static final int post_description_edittext = 2131362486;

    public static final int post_subject_edittext = 2131362487;

    public static final int prodButton = 2131362488;

    public static final int progress_circular = 2131362489;

    public static final int progress_horizontal = 2131362490;

    public static final int pull_out = 2131362491;

    /**
     * Takes 2131362494, after the static currently-selected-price and next-button fields
     * (2131362492 and 2131362493) and before purchaseOptionsSpinner (2131362495, static).
     * purchaseOptionsSpinnerCard then takes 2131362496.
     */
    public static final int purchaseOptionsPurchaseLabel = 2131362494;

    public static final int purchaseOptionsSpinnerCard = 2131362496;

    public static final int push_switch = 2131362497;

    public static final int qaButton = 2131362498;

    public static final int radio = 2131362499;

    /**
     * Takes 2131362500. Twenty-five static registerPet values follow, 2131362501 to 2131362525,
     * and register_pet resumes at 2131362526 because the capital P sorts before the underscore.
     */
    public static final int rectangles = 2131362500;

    public static final int register_pet = 2131362526;

    /**
     * remove_photo_button (2131362527) and resend_code_button (2131362529) bracket replyEditText,
     * which is static at 2131362528.
     */
    public static final int remove_photo_button = 2131362527;

    public static final int resend_code_button = 2131362529;

    /**
     * Takes 2131362530, before the static reservableSpacesLoading and reservablesRecycler
     * (2131362531 and 2131362532), because capital S sorts ahead of lowercase s. reservation
     * resumes at 2131362533.
     */
    public static final int reservableSpacesContent = 2131362530;

    public static final int reservation = 2131362533;

    public static final int reverseSawtooth = 2131362534;

    public static final int right = 2131362535;

    public static final int right_icon = 2131362536;

    /**
     * Takes 2131362537. Six static room values follow, 2131362538 to 2131362543, before rounded at
     * 2131362544, because roo sorts before rou.
     */
    public static final int right_side = 2131362537;

    public static final int rounded = 2131362544;

    /**
     * The only literal among the rowRentable names, at 2131362549. The static availability and
     * description fields (2131362547 and 2131362548) come before it, and the static instructions
     * and name fields (2131362550 and 2131362551) come after.
     */
    public static final int rowRentableDescriptionLayout = 2131362549;

    /**
     * Likewise the single literal in its family, at 2131362557, between the static time-group
     * field (2131362556) and rowReservableSpaceName (2131362558). The family's static values span
     * 2131362552 to 2131362560.
     */
    public static final int rowReservableSpaceMaximumReservationTimeLabel = 2131362557;

    /**
     * Takes 2131362561. saveRoomButton follows statically at 2131362562, then the literal
     * save_image_matrix at 2131362563, because R sorts ahead of the underscore.
     */
    public static final int saturday = 2131362561;

    public static final int save_image_matrix = 2131362563;

    public static final int save_non_transition_alpha = 2131362564;

    public static final int save_scale_type = 2131362565;

    public static final int sawtooth = 2131362566;

    public static final int scale = 2131362567;

    public static final int schedule_info_edittext = 2131362568;

    public static final int schedule_info_view = 2131362569;

    public static final int screen = 2131362570;

    public static final int scroll = 2131362571;

    public static final int scrollIndicatorDown = 2131362572;

    public static final int scrollIndicatorUp = 2131362573;

    public static final int scrollView = 2131362574;

    public static final int scroll_view = 2131362575;

    public static final int scrollable = 2131362576;

    public static final int search_badge = 2131362577;

    public static final int search_bar = 2131362578;

    public static final int search_button = 2131362579;

    public static final int search_close_btn = 2131362580;

    public static final int search_edit_frame = 2131362581;

    public static final int search_go_btn = 2131362582;

    public static final int search_mag_icon = 2131362583;

    public static final int search_plate = 2131362584;

    public static final int search_src_text = 2131362585;

    public static final int search_voice_btn = 2131362586;

    public static final int secret_hax_view = 2131362587;

    public static final int select_dialog_listview = 2131362588;

    public static final int selected = 2131362589;

    /**
     * Takes 2131362591, after sendButton (2131362590, static). settingsAvatarCardWrapper is then a
     * literal at 2131362592, and settingsAvatarImage is static at 2131362593.
     */
    public static final int send_to_my_unit = 2131362591;

    public static final int settingsAvatarCardWrapper = 2131362592;

    /**
     * Takes 2131362594, before its two static build-info fields and the change-photo and container
     * fields (2131362595 to 2131362598). settingsDialogWebView, at 2131362599, is followed by nine
     * static settings values up to 2131362608, and shortcut resumes at 2131362609.
     */
    public static final int settingsBuildInfo = 2131362594;

    public static final int settingsDialogWebView = 2131362599;

    public static final int shortcut = 2131362609;

    public static final int showCustom = 2131362610;

    public static final int showHome = 2131362611;

    public static final int showTitle = 2131362612;

    /**
     * Takes 2131362615, after signaturePad and signaturePadHint (2131362613 and 2131362614,
     * static). After sin, at 2131362616, the four singleBuildingTile values, 2131362617 to
     * 2131362620, are static as well.
     */
    public static final int signaturePadLine = 2131362615;

    public static final int sin = 2131362616;

    /**
     * Takes 2131362621, before the static skipLoginIntroButton and skipRoomButton (2131362622 and
     * 2131362623); slide resumes at 2131362624.
     */
    public static final int skipCollapsed = 2131362621;

    public static final int slide = 2131362624;

    public static final int smallLabel = 2131362625;

    public static final int snackbar_action = 2131362626;

    public static final int snackbar_text = 2131362627;

    public static final int snap = 2131362628;

    public static final int snapMargins = 2131362629;

    public static final int spacer = 2131362630;

    public static final int spline = 2131362631;

    public static final int split_action_bar = 2131362632;

    public static final int spread = 2131362633;

    public static final int spread_inside = 2131362634;

    public static final int square = 2131362635;

    public static final int src_atop = 2131362636;

    public static final int src_in = 2131362637;

    public static final int src_over = 2131362638;

    public static final int standard = 2131362639;

    /**
     * start (2131362640) and startDateTextInputLayout (2131362643) leave 2131362641 and 2131362642
     * for the static calendar icon and date input, in the same way as the end fields at 2131362031
     * to 2131362034.
     */
    public static final int start = 2131362640;

    public static final int startDateTextInputLayout = 2131362643;

    public static final int startHorizontal = 2131362644;

    public static final int startVertical = 2131362645;

    public static final int start_time_am_pm_picker = 2131362646;

    public static final int start_time_hour_picker = 2131362647;

    public static final int start_time_minute_picker = 2131362648;

    public static final int status_bar_latest_event_content = 2131362649;

    public static final int stretch = 2131362650;

    /**
     * submenuarrow (2131362651) and submit_area (2131362653) bracket submitSignature, which is
     * static at 2131362652 because e sorts before i and S before the underscore.
     */
    public static final int submenuarrow = 2131362651;

    public static final int submit_area = 2131362653;

    public static final int summary_edittext = 2131362654;

    public static final int sunday = 2131362655;

    /**
     * Takes 2131362657, after surveyCardDueBy (2131362656, static) and before the static name and
     * start-button fields (2131362658 and 2131362659). The card title and title divider are
     * literals at 2131362660 and 2131362661.
     */
    public static final int surveyCardIcon = 2131362657;

    public static final int surveyCardTitle = 2131362660;

    public static final int surveyCardTitleDivider = 2131362661;

    /**
     * Takes 2131362664, after the static surveyContent and surveyIntroDescription (2131362662 and
     * 2131362663). surveyMessagableExpiresOn, static at 2131362665, separates it from the literal
     * surveyMessagableIcon at 2131362666.
     */
    public static final int surveyIntroImageContainer = 2131362664;

    public static final int surveyMessagableIcon = 2131362666;

    /**
     * Takes 2131362669, right after surveyProgressBar (2131362668, static), as its longer form.
     * Fifteen static values, 2131362670 to 2131362684, then cover the question, start-button and
     * toolbar fields before switchNo at 2131362685.
     */
    public static final int surveyProgressBarLayout = 2131362669;

    /**
     * switchNo and switchYes (2131362685 and 2131362686) come before switch_layout at 2131362687,
     * because both capitals sort before the underscore.
     */
    public static final int switchNo = 2131362685;

    public static final int switchYes = 2131362686;

    public static final int switch_layout = 2131362687;

    public static final int tabMode = 2131362688;

    /**
     * The eight tag_ names take 2131362689 to 2131362696 with no gap, ending before
     * terms_and_conditions_checkbox at 2131362697.
     */
    public static final int tag_accessibility_actions = 2131362689;

    public static final int tag_accessibility_clickable_spans = 2131362690;

    public static final int tag_accessibility_heading = 2131362691;

    public static final int tag_accessibility_pane_title = 2131362692;

    public static final int tag_screen_reader_focusable = 2131362693;

    public static final int tag_transition_group = 2131362694;

    public static final int tag_unhandled_key_event_manager = 2131362695;

    public static final int tag_unhandled_key_listeners = 2131362696;

    public static final int terms_and_conditions_checkbox = 2131362697;

    public static final int terms_and_conditions_text = 2131362698;

    /**
     * text (2131362699) comes before text2 as its prefix. text2 (2131362700) comes before
     * textSpacerNoButtons because the digit 2 sorts before every letter.
     */
    public static final int text = 2131362699;

    public static final int text2 = 2131362700;

    public static final int textSpacerNoButtons = 2131362701;

    public static final int textSpacerNoTitle = 2131362702;

    public static final int textStart = 2131362703;

    /**
     * Takes 2131362704, before text_input_end_icon and text_layout because W sorts before the
     * underscore. Those two come before textinput_counter at 2131362707 because the underscore
     * sorts before i.
     */
    public static final int textWatcher = 2131362704;

    public static final int text_input_end_icon = 2131362705;

    public static final int text_layout = 2131362706;

    public static final int textinput_counter = 2131362707;

    public static final int textinput_error = 2131362708;

    public static final int textinput_helper_text = 2131362709;

    /**
     * Takes 2131362710. The static tileItemWebView and tileItemsRecycler follow at 2131362711 and
     * 2131362712, then the literal tile_item_row_arrow at 2131362713.
     */
    public static final int thursday = 2131362710;

    public static final int tile_item_row_arrow = 2131362713;

    public static final int tile_item_subtitle = 2131362714;

    public static final int tile_item_title = 2131362715;

    public static final int time = 2131362716;

    public static final int title = 2131362717;

    public static final int titleDividerNoCustom = 2131362718;

    public static final int title_template = 2131362719;

    /**
     * toggle (2131362720) and top (2131362722) bracket toolbar, which is static at 2131362721.
     */
    public static final int toggle = 2131362720;

    public static final int top = 2131362722;

    public static final int topPanel = 2131362723;

    public static final int touch_outside = 2131362724;

    /**
     * The two transitionTo names (2131362725 and 2131362726) come before the five transition_
     * names at 2131362727 to 2131362731, because the capital T sorts before the underscore.
     */
    public static final int transitionToEnd = 2131362725;

    public static final int transitionToStart = 2131362726;

    public static final int transition_current_scene = 2131362727;

    public static final int transition_layout_save = 2131362728;

    public static final int transition_position = 2131362729;

    public static final int transition_scene_layoutid_cache = 2131362730;

    public static final int transition_transform = 2131362731;

    public static final int triangle = 2131362732;

    public static final int tuesday = 2131362733;

    public static final int unchecked = 2131362734;

    public static final int uniform = 2131362735;

    public static final int unit_entry_authorization_text_view = 2131362736;

    public static final int unit_number = 2131362737;

    public static final int unlabeled = 2131362738;

    public static final int up = 2131362739;

    public static final int useLogo = 2131362740;

    public static final int view_offset_helper = 2131362741;

    public static final int view_terms_and_conditions_link = 2131362742;

    public static final int visible = 2131362743;

    public static final int visitor = 2131362744;

    /**
     * Takes 2131362747, after the two static webViewFragment values (2131362745 and 2131362746)
     * because b sorts before d. Four static week values follow at 2131362748 to 2131362751.
     */
    public static final int wednesday = 2131362747;

    /**
     * The two weekHeader literals take 2131362752 and 2131362753. weekHeaderText (2131362754,
     * static) follows them because Ba sorts before Te.
     */
    public static final int weekHeaderBackground = 2131362752;

    public static final int weekHeaderBarrier = 2131362753;

    /**
     * Takes 2131362755, before the two static weekly values (2131362756 and 2131362757), because
     * the underscore sorts before the letter l.
     */
    public static final int week_view = 2131362755;

    /**
     * wide, withText, wrap and wrap_content take 2131362758 to 2131362761, the highest values in
     * the class.
     */
    public static final int wide = 2131362758;

    public static final int withText = 2131362759;

    public static final int wrap = 2131362760;

    public static final int wrap_content = 2131362761;

    /**
     * From here on the fields are blank finals. Java requires each to be assigned exactly once in
     * the static block and rejects the class if one is skipped or set twice. They are not constant
     * variables, so they cannot be switch case labels or annotation values. Callers read them at
     * run time, and the first such read from another class initializes this class.
     */
    public static final int activeCardsLayout;

    public static final int addPhotoViewLabel;

    public static final int addPhotoViewPreviewImage;

    public static final int addPhotoViewPreviewLoading;

    public static final int airbnbCalendarWebView;

    public static final int airbnbOverrideWebView;

    public static final int airbnbSwipeRefreshLayout;

    public static final int basicToolbar;

    /**
     * Gets 2131361904 in the static block, the first of seven consecutive static values. The
     * literal bsPaymentPriceLabel, declared above, breaks the bsPayment run at 2131361911.
     */
    public static final int bsGuestOptionsList;

    public static final int bsPaymentCompleteButton;

    public static final int bsPaymentInfoLine1;

    public static final int bsPaymentInfoLine2;

    public static final int bsPaymentInfoLine3;

    public static final int bsPaymentMethod;

    public static final int bsPaymentPrice;

    public static final int bsPaymentTitle;

    public static final int buildingTileImage;

    public static final int buildingTileSubtitle;

    public static final int buildingTileTitle;

    public static final int buildingTilesRecycler;

    public static final int bulletinContainer;

    public static final int bulletinNoPostsLayout;

    public static final int bulletinNoPostsText;

    public static final int bulletinRecycler;

    public static final int bulletinSwipeLayout;

    public static final int cannotReplyText;

    public static final int categoriesLayout;

    public static final int categoryIcon;

    public static final int categoryName;

    public static final int checkboxAgree;

    public static final int checkinHourText;

    public static final int checkoutHourText;

    public static final int clearSignaturePadButton;

    public static final int communityPostCreatedAt;

    public static final int communityPostDescription;

    public static final int communityPostFrom;

    public static final int communityPostImage;

    public static final int communityPostOptionsButton;

    public static final int communityPostReplyButton;

    public static final int communityPostSubject;

    public static final int communityPostUserAvatar;

    public static final int datePickerViewClickablePart;

    public static final int datePickerViewDateText;

    public static final int datePickerViewLabel;

    public static final int dealBackground;

    public static final int dealCategory;

    public static final int dealCompany;

    public static final int dealCoverImage;

    public static final int dealDetails;

    public static final int dealRedeemButton;

    public static final int dealSubtitle;

    public static final int dealToolbar;

    public static final int dealsAppBarLayout;

    public static final int dealsHeaderFeaturedContainer;

    public static final int dealsHeaderFeaturedIndicator;

    public static final int dealsHeaderFeaturedPager;

    public static final int dealsLoadingProgressBar;

    public static final int dealsRecycler;

    public static final int duplicateRoomButton;

    public static final int endDateCalendarIcon;

    public static final int endDateInput;

    public static final int eventBillableIcon;

    public static final int eventDetailsAddToCalendarButton;

    public static final int eventDetailsBackButton;

    public static final int eventDetailsCancelButton;

    public static final int eventDetailsCancelGroup;

    public static final int eventDetailsContactDescriptionText;

    public static final int eventDetailsDateDisplay;

    public static final int eventDetailsDescriptionText;

    public static final int eventDetailsImage;

    public static final int eventDetailsInstructor;

    public static final int eventDetailsLocation;

    public static final int eventDetailsMindbodyLogo;

    public static final int eventDetailsName;

    public static final int eventDetailsPaymentRequiredGroup;

    public static final int eventDetailsRsvpButton;

    public static final int eventDetailsRsvpGroup;

    public static final int eventDetailsSpotsLeft;

    public static final int eventDetailsTimeDisplay;

    public static final int eventImage;

    public static final int eventLocationText;

    public static final int eventNameText;

    public static final int eventTimeText;

    public static final int eventsListEmpty;

    public static final int eventsListRecycler;

    public static final int eventsLoading;

    public static final int extendedFabText;

    public static final int featuredEventImage;

    public static final int featuredEventNameText;

    public static final int featuredEventTimeLocationText;

    public static final int featuredEventUpButton;

    public static final int featuredEventView;

    public static final int finishReport;

    public static final int fullscreenPhoto;

    public static final int homeContainer;

    public static final int homeScrollView;

    public static final int homeSwipeRefreshLayout;

    /**
     * The thirteen iWantTo fields declared from here receive the consecutive values 2131362126 to
     * 2131362138, in the same order as they are listed.
     */
    public static final int iWantToActionAuthorizedEntrant;

    public static final int iWantToActionBulletin;

    public static final int iWantToActionIcon;

    public static final int iWantToActionMaintenanceRequest;

    public static final int iWantToActionName;

    public static final int iWantToActionPayment;

    public static final int iWantToActionPaymentsPortal;

    public static final int iWantToActionRegisterPet;

    public static final int iWantToActionReservation;

    public static final int iWantToActionVerb;

    public static final int iWantToActionVisitor;

    public static final int iWantToActionsLayout;

    public static final int iWantToFAB;

    public static final int inactiveCardsLayout;

    public static final int leaseRenewalAgreementSignButton;

    public static final int leaseRenewalAgreementWebView;

    public static final int leaseRenewalAskQuestionButton;

    public static final int leaseRenewalDetailsButton;

    public static final int leaseRenewalDueBy;

    public static final int leaseRenewalNextButton;

    public static final int leaseRenewalOfferButtonDoNotRenew;

    public static final int leaseRenewalOfferButtonRenewLease;

    public static final int leaseRenewalOfferCoordinatorLayout;

    public static final int leaseRenewalOfferCurrentLeaseEndsDate;

    public static final int leaseRenewalOfferCurrentRate;

    public static final int leaseRenewalOfferCurrentResidency;

    public static final int leaseRenewalOfferDaysNotice;

    public static final int leaseRenewalOfferDueBy;

    public static final int leaseRenewalOfferHeaderDueByDate;

    public static final int leaseRenewalOfferHeaderGreeting;

    public static final int leaseRenewalOfferLoading;

    public static final int leaseRenewalOfferOptionViewDescription;

    public static final int leaseRenewalOfferOptionViewRadioButton;

    public static final int leaseRenewalOfferOptionViewRate;

    public static final int leaseRenewalOfferOptionsLayout;

    public static final int leaseRenewalOfferScrollView;

    public static final int leaseRenewalOfferStartButton;

    public static final int leaseRenewalSignatureClearButton;

    public static final int leaseRenewalSignaturePad;

    public static final int leaseRenewalSignaturePadHint;

    public static final int leaseRenewalSignatureSubmitButton;

    public static final int leaseRenewalSignatureText;

    public static final int leaseRenewalUnderstandCheckbox;

    public static final int leaseTermOptionsProgressBar;

    public static final int leaseTermRadioGroup;

    public static final int legalText;

    public static final int loginIntroWebView;

    public static final int maintenanceReviewCardAdditionalFeedbackInput;

    public static final int maintenanceReviewCardDismissButton;

    public static final int maintenanceReviewCardRatingBar;

    public static final int maintenanceReviewCardSubmitButton;

    public static final int maintenanceReviewCardSummary;

    public static final int maintenanceReviewCardTitle;

    public static final int maintenanceReviewIdHolder;

    public static final int marketContainer;

    public static final int messagableBuildingTileImage;

    public static final int messagableBuildingTileSubtitleText;

    public static final int messagableBuildingTileTitleText;

    public static final int messagableCommunityPostDescription;

    public static final int messagableCommunityPostPhoto;

    public static final int messagableCommunityPostSubject;

    public static final int messagableDealCategory;

    public static final int messagableDealCompanyText;

    public static final int messagableDealImage;

    public static final int messagableDealSubtitleText;

    public static final int messagableDocumentLinkView;

    public static final int messagableEventDescription;

    public static final int messagableEventImage;

    public static final int messagableEventNameText;

    public static final int messagableEventTime;

    public static final int messagableMaintenanceRequestCategoryText;

    public static final int messagableMaintenanceRequestImage;

    public static final int messagableMaintenanceRequestInfoText;

    public static final int messagableMaintenanceRequestResidentRequiredText;

    public static final int messagableMaintenanceRequestSummaryText;

    public static final int messageFromMeSentAtText;

    public static final int messageFromMeText;

    public static final int messageFromThemSentAtText;

    public static final int messageFromThemText;

    public static final int messageThreadCoordinatorLayout;

    public static final int messageThreadDeleteButtonContainer;

    public static final int messageThreadLatestMessagePreviewText;

    public static final int messageThreadMarkUnreadButtonContainer;

    public static final int messageThreadNoThreadsText;

    public static final int messageThreadRecycler;

    public static final int messageThreadRowAvatarImage;

    public static final int messageThreadRowCard;

    public static final int messageThreadRowConversationDotImage;

    public static final int messageThreadRowIconImage;

    public static final int messageThreadRowSelectedIcon;

    public static final int messageThreadRowSubjectText;

    public static final int messageThreadRowSwipeLayout;

    public static final int messageThreadRowTimeText;

    public static final int messageThreadRowUnreadDotImage;

    public static final int messageThreadSwipeRefreshLayout;

    public static final int messagesContainer;

    public static final int messagesRecycler;

    public static final int moveInReportAttachmentImage;

    public static final int moveInReportDaysLeft;

    public static final int moveInReportDueBy;

    public static final int moveInReportItemImageGridView;

    public static final int moveInReportItemIssueLayout;

    public static final int moveInReportItemIssueText;

    public static final int moveInReportItemName;

    public static final int moveInReportItemNameLayout;

    public static final int moveInReportItemSwitch;

    public static final int moveInReportStartButton;

    public static final int myUnitCardAddButton;

    public static final int myUnitCardBackgroundIcon;

    public static final int myUnitCardEmptyText;

    public static final int myUnitCardRowIcon;

    public static final int myUnitCardRowImage;

    public static final int myUnitCardRowLayout;

    public static final int myUnitCardRowOptionsButton;

    public static final int myUnitCardRowSubtitle;

    public static final int myUnitCardRowTitle;

    public static final int myUnitCardTitle;

    public static final int navDrawerTabLayout;

    public static final int navDrawerToolbar;

    public static final int navDrawerToolbarHamburgerLayout;

    public static final int navDrawerToolbarNotificationDot;

    public static final int navDrawerToolbarSubtitle;

    public static final int navDrawerToolbarTitle;

    public static final int newMessageBodyInput;

    public static final int newMessageSubjectInput;

    public static final int newMessageSubjectLabel;

    public static final int nextRoomButton;

    public static final int noProblemsText;

    public static final int parentLayout;

    public static final int paymentsWebview;

    public static final int petsListFooterButton;

    public static final int petsListItemBirthday;

    public static final int petsListItemBirthdayIcon;

    public static final int petsListItemName;

    public static final int petsListItemPhoto;

    public static final int petsListItemRegistrationStatus;

    public static final int petsListLoading;

    public static final int petsListRecycler;

    public static final int purchaseOptionsCurrentlySelectedPrice;

    public static final int purchaseOptionsNextButton;

    public static final int purchaseOptionsSpinner;

    public static final int registerPetBirthday;

    public static final int registerPetBreed;

    public static final int registerPetCityOfLicense;

    public static final int registerPetColor;

    public static final int registerPetFinishAndSubmit;

    public static final int registerPetHasEmergencyMedicalContactSwitch;

    public static final int registerPetHasEmergencyMedicalContactText;

    public static final int registerPetHeaderText;

    public static final int registerPetHouseTrainedSwitch;

    public static final int registerPetHouseTrainedText;

    public static final int registerPetLastRabiesShotAt;

    public static final int registerPetLicenseNumber;

    public static final int registerPetName;

    public static final int registerPetPhoto;

    public static final int registerPetScrollView;

    public static final int registerPetTermsAndConditionsAcceptedCheckbox;

    public static final int registerPetTermsAndConditionsAcceptedText;

    public static final int registerPetTherapyOrServiceAnimalSwitch;

    public static final int registerPetTherapyOrServiceAnimalText;

    public static final int registerPetType;

    public static final int registerPetTypeOther;

    public static final int registerPetVeterinarian;

    public static final int registerPetVeterinarianAddress;

    public static final int registerPetVeterinarianPhone;

    public static final int registerPetWeight;

    public static final int replyEditText;

    public static final int reservableSpacesLoading;

    public static final int reservablesRecycler;

    public static final int roomCompleteIndicator;

    public static final int roomItemsLayout;

    public static final int roomItemsNames;

    public static final int roomItemsRecycler;

    public static final int roomName;

    public static final int roomsRecycler;

    public static final int rowFeaturedDealCompany;

    public static final int rowFeaturedDealImage;

    public static final int rowRentableAvailability;

    public static final int rowRentableDescription;

    public static final int rowRentableInstructions;

    public static final int rowRentableName;

    public static final int rowReservableSpaceContactStaffText;

    public static final int rowReservableSpaceDescription;

    public static final int rowReservableSpaceImage;

    public static final int rowReservableSpaceMaximumReservationTime;

    public static final int rowReservableSpaceMaximumReservationTimeGroup;

    public static final int rowReservableSpaceName;

    public static final int rowReservableSpaceSelectIcon;

    public static final int rowReservableSpaceViewBillableIcon;

    public static final int saveRoomButton;

    public static final int sendButton;

    public static final int settingsAvatarImage;

    public static final int settingsBuildInfoBuildNumberText;

    public static final int settingsBuildInfoVersionText;

    public static final int settingsChangePhoto;

    public static final int settingsContainer;

    public static final int settingsEmailText;

    public static final int settingsFeedback;

    public static final int settingsNameText;

    public static final int settingsNotification;

    public static final int settingsPhoneText;

    public static final int settingsPrivacyPolicy;

    public static final int settingsSignOut;

    public static final int settingsTermsOfService;

    public static final int settingsUserInfoLayout;

    public static final int signaturePad;

    public static final int signaturePadHint;

    public static final int singleBuildingTileImage;

    public static final int singleBuildingTileSubtitle;

    public static final int singleBuildingTileTitle;

    public static final int singleBuildingTileView;

    public static final int skipLoginIntroButton;

    public static final int skipRoomButton;

    public static final int startDateCalendarIcon;

    public static final int startDateInput;

    public static final int submitSignature;

    public static final int surveyCardDueBy;

    public static final int surveyCardName;

    public static final int surveyCardStartButton;

    public static final int surveyContent;

    public static final int surveyIntroDescription;

    public static final int surveyMessagableExpiresOn;

    public static final int surveyMessagableName;

    public static final int surveyProgressBar;

    public static final int surveyQuestionFreeTextInput;

    public static final int surveyQuestionFreeTextNextButton;

    public static final int surveyQuestionFreeTextText;

    public static final int surveyQuestionMultipleChoiceNextButton;

    public static final int surveyQuestionMultipleChoiceRadioGroup;

    public static final int surveyQuestionMultipleChoiceText;

    public static final int surveyQuestionMultipleSelectCheckBoxLayout;

    public static final int surveyQuestionMultipleSelectNextButton;

    public static final int surveyQuestionMultipleSelectText;

    public static final int surveyQuestionRangeCurrentValue;

    public static final int surveyQuestionRangeNextButton;

    public static final int surveyQuestionRangeRatingSeekBar;

    public static final int surveyQuestionRangeText;

    public static final int surveyStartButton;

    public static final int surveyToolbar;

    public static final int tileItemWebView;

    public static final int tileItemsRecycler;

    public static final int toolbar;

    public static final int webViewFragmentProgress;

    public static final int webViewFragmentWebView;

    public static final int weekChevronLeft;

    public static final int weekChevronRight;

    public static final int weekEmpty;

    public static final int weekEventsRecycler;

    public static final int weekHeaderText;

    public static final int weeklyEventsListEmpty;

    public static final int weeklyEventsWeekViewPager;

    static {
        // tmp is an ordinary local int, so it may be rewritten; only the fields are final. The
        // block runs once, at class initialization. Each field takes the value written to tmp on
        // the line before its assignment, starting with 2131361867 for activeCardsLayout.
        int tmp = 2131361867;

        activeCardsLayout = tmp;
        // Each tmp write must stay paired with the field assignment after it. If this line were
        // removed, addPhotoViewLabel would receive 2131361867, the value left over from
        // activeCardsLayout, instead of 2131361871.
        tmp = 2131361871;

        addPhotoViewLabel = tmp;
        tmp = 2131361872;

        addPhotoViewPreviewImage = tmp;
        tmp = 2131361873;

        addPhotoViewPreviewLoading = tmp;
        tmp = 2131361878;

        airbnbCalendarWebView = tmp;
        tmp = 2131361879;

        airbnbOverrideWebView = tmp;
        tmp = 2131361880;

        airbnbSwipeRefreshLayout = tmp;
        tmp = 2131361893;

        basicToolbar = tmp;
        tmp = 2131361904;

        bsGuestOptionsList = tmp;
        tmp = 2131361905;

        bsPaymentCompleteButton = tmp;
        tmp = 2131361906;

        bsPaymentInfoLine1 = tmp;
        tmp = 2131361907;

        bsPaymentInfoLine2 = tmp;
        tmp = 2131361908;

        bsPaymentInfoLine3 = tmp;
        tmp = 2131361909;

        bsPaymentMethod = tmp;
        tmp = 2131361910;

        bsPaymentPrice = tmp;
        // 2131361911 is skipped between bsPaymentPrice and bsPaymentTitle because the literal
        // bsPaymentPriceLabel holds it; reusing it here would give two names the same number.
        tmp = 2131361912;

        bsPaymentTitle = tmp;
        tmp = 2131361913;

        buildingTileImage = tmp;
        tmp = 2131361914;

        buildingTileSubtitle = tmp;
        tmp = 2131361915;

        buildingTileTitle = tmp;
        tmp = 2131361916;

        buildingTilesRecycler = tmp;
        tmp = 2131361920;

        bulletinContainer = tmp;
        tmp = 2131361922;

        bulletinNoPostsLayout = tmp;
        tmp = 2131361923;

        bulletinNoPostsText = tmp;
        tmp = 2131361924;

        bulletinRecycler = tmp;
        tmp = 2131361925;

        bulletinSwipeLayout = tmp;
        tmp = 2131361930;

        cannotReplyText = tmp;
        tmp = 2131361931;

        categoriesLayout = tmp;
        tmp = 2131361933;

        categoryIcon = tmp;
        tmp = 2131361934;

        categoryName = tmp;
        tmp = 2131361941;

        checkboxAgree = tmp;
        tmp = 2131361944;

        checkinHourText = tmp;
        tmp = 2131361945;

        checkoutHourText = tmp;
        tmp = 2131361951;

        clearSignaturePadButton = tmp;
        tmp = 2131361958;

        communityPostCreatedAt = tmp;
        tmp = 2131361959;

        communityPostDescription = tmp;
        tmp = 2131361960;

        communityPostFrom = tmp;
        tmp = 2131361961;

        communityPostImage = tmp;
        tmp = 2131361962;

        communityPostOptionsButton = tmp;
        tmp = 2131361963;

        communityPostReplyButton = tmp;
        tmp = 2131361964;

        communityPostSubject = tmp;
        tmp = 2131361965;

        communityPostUserAvatar = tmp;
        // After communityPostUserAvatar at 2131361965 the values jump to 2131361981, past the
        // literals company_edittext through dataBinding.
        tmp = 2131361981;

        datePickerViewClickablePart = tmp;
        tmp = 2131361982;

        datePickerViewDateText = tmp;
        tmp = 2131361983;

        datePickerViewLabel = tmp;
        tmp = 2131361984;

        dealBackground = tmp;
        tmp = 2131361986;

        dealCategory = tmp;
        tmp = 2131361988;

        dealCompany = tmp;
        tmp = 2131361989;

        dealCoverImage = tmp;
        tmp = 2131361990;

        dealDetails = tmp;
        tmp = 2131361991;

        dealRedeemButton = tmp;
        tmp = 2131361994;

        dealSubtitle = tmp;
        tmp = 2131361995;

        dealToolbar = tmp;
        tmp = 2131361996;

        dealsAppBarLayout = tmp;
        tmp = 2131361997;

        dealsHeaderFeaturedContainer = tmp;
        tmp = 2131361998;

        dealsHeaderFeaturedIndicator = tmp;
        tmp = 2131361999;

        dealsHeaderFeaturedPager = tmp;
        // The sequence passes from 2131361999 to 2131362000 with a step of one, as anywhere else,
        // because dealsHeaderFeaturedPager and dealsLoadingProgressBar are neighbours in name
        // order.
        tmp = 2131362000;

        dealsLoadingProgressBar = tmp;
        tmp = 2131362001;

        dealsRecycler = tmp;
        // The jump from 2131362001 to 2131362022 spans the literals decelerate through dragUp.
        tmp = 2131362022;

        duplicateRoomButton = tmp;
        tmp = 2131362032;

        endDateCalendarIcon = tmp;
        tmp = 2131362033;

        endDateInput = tmp;
        tmp = 2131362044;

        eventBillableIcon = tmp;
        tmp = 2131362046;

        eventDetailsAddToCalendarButton = tmp;
        tmp = 2131362047;

        eventDetailsBackButton = tmp;
        tmp = 2131362048;

        eventDetailsCancelButton = tmp;
        tmp = 2131362049;

        eventDetailsCancelGroup = tmp;
        tmp = 2131362051;

        eventDetailsContactDescriptionText = tmp;
        tmp = 2131362052;

        eventDetailsDateDisplay = tmp;
        tmp = 2131362053;

        eventDetailsDescriptionText = tmp;
        tmp = 2131362054;

        eventDetailsImage = tmp;
        tmp = 2131362056;

        eventDetailsInstructor = tmp;
        tmp = 2131362057;

        eventDetailsLocation = tmp;
        tmp = 2131362058;

        eventDetailsMindbodyLogo = tmp;
        tmp = 2131362059;

        eventDetailsName = tmp;
        tmp = 2131362061;

        eventDetailsPaymentRequiredGroup = tmp;
        tmp = 2131362063;

        eventDetailsRsvpButton = tmp;
        tmp = 2131362064;

        eventDetailsRsvpGroup = tmp;
        tmp = 2131362065;

        eventDetailsSpotsLeft = tmp;
        tmp = 2131362066;

        eventDetailsTimeDisplay = tmp;
        tmp = 2131362071;

        eventImage = tmp;
        tmp = 2131362072;

        eventLocationText = tmp;
        tmp = 2131362074;

        eventNameText = tmp;
        tmp = 2131362076;

        eventTimeText = tmp;
        tmp = 2131362078;

        eventsListEmpty = tmp;
        tmp = 2131362079;

        eventsListRecycler = tmp;
        tmp = 2131362080;

        eventsLoading = tmp;
        tmp = 2131362085;

        extendedFabText = tmp;
        tmp = 2131362089;

        featuredEventImage = tmp;
        tmp = 2131362091;

        featuredEventNameText = tmp;
        tmp = 2131362092;

        featuredEventTimeLocationText = tmp;
        tmp = 2131362093;

        featuredEventUpButton = tmp;
        tmp = 2131362094;

        featuredEventView = tmp;
        tmp = 2131362101;

        finishReport = tmp;
        tmp = 2131362111;

        fullscreenPhoto = tmp;
        tmp = 2131362122;

        homeContainer = tmp;
        tmp = 2131362123;

        homeScrollView = tmp;
        tmp = 2131362124;

        homeSwipeRefreshLayout = tmp;
        // Starts the thirteen iWantTo assignments, which run without a skip up to 2131362138 for
        // iWantToFAB.
        tmp = 2131362126;

        iWantToActionAuthorizedEntrant = tmp;
        tmp = 2131362127;

        iWantToActionBulletin = tmp;
        tmp = 2131362128;

        iWantToActionIcon = tmp;
        tmp = 2131362129;

        iWantToActionMaintenanceRequest = tmp;
        tmp = 2131362130;

        iWantToActionName = tmp;
        tmp = 2131362131;

        iWantToActionPayment = tmp;
        tmp = 2131362132;

        iWantToActionPaymentsPortal = tmp;
        tmp = 2131362133;

        iWantToActionRegisterPet = tmp;
        tmp = 2131362134;

        iWantToActionReservation = tmp;
        tmp = 2131362135;

        iWantToActionVerb = tmp;
        tmp = 2131362136;

        iWantToActionVisitor = tmp;
        tmp = 2131362137;

        iWantToActionsLayout = tmp;
        tmp = 2131362138;

        iWantToFAB = tmp;
        tmp = 2131362146;

        inactiveCardsLayout = tmp;
        // Starts the leaseRenewal assignments. Their values skip 2131362160, 2131362163,
        // 2131362167 and the other numbers held by the leaseRenewal literals above.
        tmp = 2131362157;

        leaseRenewalAgreementSignButton = tmp;
        tmp = 2131362158;

        leaseRenewalAgreementWebView = tmp;
        tmp = 2131362159;

        leaseRenewalAskQuestionButton = tmp;
        tmp = 2131362161;

        leaseRenewalDetailsButton = tmp;
        tmp = 2131362162;

        leaseRenewalDueBy = tmp;
        tmp = 2131362164;

        leaseRenewalNextButton = tmp;
        tmp = 2131362165;

        leaseRenewalOfferButtonDoNotRenew = tmp;
        tmp = 2131362166;

        leaseRenewalOfferButtonRenewLease = tmp;
        tmp = 2131362168;

        leaseRenewalOfferCoordinatorLayout = tmp;
        tmp = 2131362170;

        leaseRenewalOfferCurrentLeaseEndsDate = tmp;
        tmp = 2131362171;

        leaseRenewalOfferCurrentRate = tmp;
        tmp = 2131362172;

        leaseRenewalOfferCurrentResidency = tmp;
        tmp = 2131362173;

        leaseRenewalOfferDaysNotice = tmp;
        tmp = 2131362174;

        leaseRenewalOfferDueBy = tmp;
        tmp = 2131362175;

        leaseRenewalOfferHeaderDueByDate = tmp;
        tmp = 2131362176;

        leaseRenewalOfferHeaderGreeting = tmp;
        tmp = 2131362179;

        leaseRenewalOfferLoading = tmp;
        tmp = 2131362180;

        leaseRenewalOfferOptionViewDescription = tmp;
        tmp = 2131362181;

        leaseRenewalOfferOptionViewRadioButton = tmp;
        tmp = 2131362182;

        leaseRenewalOfferOptionViewRate = tmp;
        tmp = 2131362183;

        leaseRenewalOfferOptionsLayout = tmp;
        tmp = 2131362184;

        leaseRenewalOfferScrollView = tmp;
        tmp = 2131362185;

        leaseRenewalOfferStartButton = tmp;
        tmp = 2131362188;

        leaseRenewalSignatureClearButton = tmp;
        tmp = 2131362189;

        leaseRenewalSignaturePad = tmp;
        tmp = 2131362190;

        leaseRenewalSignaturePadHint = tmp;
        tmp = 2131362192;

        leaseRenewalSignatureSubmitButton = tmp;
        tmp = 2131362193;

        leaseRenewalSignatureText = tmp;
        tmp = 2131362195;

        leaseRenewalUnderstandCheckbox = tmp;
        tmp = 2131362196;

        leaseTermOptionsProgressBar = tmp;
        tmp = 2131362198;

        leaseTermRadioGroup = tmp;
        tmp = 2131362200;

        legalText = tmp;
        tmp = 2131362210;

        loginIntroWebView = tmp;
        tmp = 2131362214;

        maintenanceReviewCardAdditionalFeedbackInput = tmp;
        tmp = 2131362215;

        maintenanceReviewCardDismissButton = tmp;
        tmp = 2131362216;

        maintenanceReviewCardRatingBar = tmp;
        tmp = 2131362217;

        maintenanceReviewCardSubmitButton = tmp;
        tmp = 2131362218;

        maintenanceReviewCardSummary = tmp;
        tmp = 2131362219;

        maintenanceReviewCardTitle = tmp;
        tmp = 2131362220;

        maintenanceReviewIdHolder = tmp;
        tmp = 2131362222;

        marketContainer = tmp;
        // The step from marketContainer (2131362222) to 2131362332 passes the whole literal run
        // from masked through the two menuItem names, including the material_drawer, md_ and mdtp
        // groups.
        tmp = 2131362332;

        messagableBuildingTileImage = tmp;
        tmp = 2131362334;

        messagableBuildingTileSubtitleText = tmp;
        tmp = 2131362335;

        messagableBuildingTileTitleText = tmp;
        tmp = 2131362336;

        messagableCommunityPostDescription = tmp;
        tmp = 2131362337;

        messagableCommunityPostPhoto = tmp;
        tmp = 2131362338;

        messagableCommunityPostSubject = tmp;
        tmp = 2131362339;

        messagableDealCategory = tmp;
        tmp = 2131362340;

        messagableDealCompanyText = tmp;
        tmp = 2131362341;

        messagableDealImage = tmp;
        tmp = 2131362345;

        messagableDealSubtitleText = tmp;
        tmp = 2131362346;

        messagableDocumentLinkView = tmp;
        tmp = 2131362347;

        messagableEventDescription = tmp;
        tmp = 2131362349;

        messagableEventImage = tmp;
        tmp = 2131362351;

        messagableEventNameText = tmp;
        tmp = 2131362352;

        messagableEventTime = tmp;
        tmp = 2131362354;

        messagableMaintenanceRequestCategoryText = tmp;
        tmp = 2131362355;

        messagableMaintenanceRequestImage = tmp;
        tmp = 2131362358;

        messagableMaintenanceRequestInfoText = tmp;
        tmp = 2131362360;

        messagableMaintenanceRequestResidentRequiredText = tmp;
        tmp = 2131362363;

        messagableMaintenanceRequestSummaryText = tmp;
        tmp = 2131362366;

        messageFromMeSentAtText = tmp;
        tmp = 2131362367;

        messageFromMeText = tmp;
        tmp = 2131362368;

        messageFromThemSentAtText = tmp;
        tmp = 2131362369;

        messageFromThemText = tmp;
        tmp = 2131362370;

        messageThreadCoordinatorLayout = tmp;
        tmp = 2131362371;

        messageThreadDeleteButtonContainer = tmp;
        tmp = 2131362372;

        messageThreadLatestMessagePreviewText = tmp;
        tmp = 2131362373;

        messageThreadMarkUnreadButtonContainer = tmp;
        tmp = 2131362374;

        messageThreadNoThreadsText = tmp;
        tmp = 2131362375;

        messageThreadRecycler = tmp;
        tmp = 2131362376;

        messageThreadRowAvatarImage = tmp;
        tmp = 2131362377;

        messageThreadRowCard = tmp;
        tmp = 2131362378;

        messageThreadRowConversationDotImage = tmp;
        tmp = 2131362379;

        messageThreadRowIconImage = tmp;
        tmp = 2131362381;

        messageThreadRowSelectedIcon = tmp;
        tmp = 2131362382;

        messageThreadRowSubjectText = tmp;
        tmp = 2131362383;

        messageThreadRowSwipeLayout = tmp;
        tmp = 2131362384;

        messageThreadRowTimeText = tmp;
        tmp = 2131362385;

        messageThreadRowUnreadDotImage = tmp;
        tmp = 2131362386;

        messageThreadSwipeRefreshLayout = tmp;
        tmp = 2131362387;

        messagesContainer = tmp;
        // messagesRecycler gets 2131362392 because the four messages literals hold 2131362388 to
        // 2131362391.
        tmp = 2131362392;

        messagesRecycler = tmp;
        tmp = 2131362396;

        moveInReportAttachmentImage = tmp;
        tmp = 2131362398;

        moveInReportDaysLeft = tmp;
        tmp = 2131362399;

        moveInReportDueBy = tmp;
        tmp = 2131362401;

        moveInReportItemImageGridView = tmp;
        tmp = 2131362402;

        moveInReportItemIssueLayout = tmp;
        tmp = 2131362403;

        moveInReportItemIssueText = tmp;
        tmp = 2131362404;

        moveInReportItemName = tmp;
        tmp = 2131362405;

        moveInReportItemNameLayout = tmp;
        tmp = 2131362406;

        moveInReportItemSwitch = tmp;
        tmp = 2131362407;

        moveInReportStartButton = tmp;
        // The ten myUnitCard assignments from here use 2131362413 to 2131362422 without a skip.
        tmp = 2131362413;

        myUnitCardAddButton = tmp;
        tmp = 2131362414;

        myUnitCardBackgroundIcon = tmp;
        tmp = 2131362415;

        myUnitCardEmptyText = tmp;
        tmp = 2131362416;

        myUnitCardRowIcon = tmp;
        tmp = 2131362417;

        myUnitCardRowImage = tmp;
        tmp = 2131362418;

        myUnitCardRowLayout = tmp;
        tmp = 2131362419;

        myUnitCardRowOptionsButton = tmp;
        tmp = 2131362420;

        myUnitCardRowSubtitle = tmp;
        tmp = 2131362421;

        myUnitCardRowTitle = tmp;
        tmp = 2131362422;

        myUnitCardTitle = tmp;
        tmp = 2131362425;

        navDrawerTabLayout = tmp;
        tmp = 2131362426;

        navDrawerToolbar = tmp;
        tmp = 2131362427;

        navDrawerToolbarHamburgerLayout = tmp;
        tmp = 2131362428;

        navDrawerToolbarNotificationDot = tmp;
        tmp = 2131362429;

        navDrawerToolbarSubtitle = tmp;
        tmp = 2131362430;

        navDrawerToolbarTitle = tmp;
        tmp = 2131362434;

        newMessageBodyInput = tmp;
        tmp = 2131362435;

        newMessageSubjectInput = tmp;
        tmp = 2131362436;

        newMessageSubjectLabel = tmp;
        tmp = 2131362437;

        nextRoomButton = tmp;
        tmp = 2131362439;

        noProblemsText = tmp;
        tmp = 2131362457;

        parentLayout = tmp;
        tmp = 2131362466;

        paymentsWebview = tmp;
        tmp = 2131362470;

        petsListFooterButton = tmp;
        tmp = 2131362471;

        petsListItemBirthday = tmp;
        tmp = 2131362472;

        petsListItemBirthdayIcon = tmp;
        tmp = 2131362473;

        petsListItemName = tmp;
        tmp = 2131362474;

        petsListItemPhoto = tmp;
        tmp = 2131362475;

        petsListItemRegistrationStatus = tmp;
        tmp = 2131362476;

        petsListLoading = tmp;
        tmp = 2131362477;

        petsListRecycler = tmp;
        tmp = 2131362492;

        purchaseOptionsCurrentlySelectedPrice = tmp;
        tmp = 2131362493;

        purchaseOptionsNextButton = tmp;
        tmp = 2131362495;

        purchaseOptionsSpinner = tmp;
        // The twenty-five registerPet assignments from here rise by one from 2131362501 to
        // 2131362525, leaving no free value inside the family.
        tmp = 2131362501;

        registerPetBirthday = tmp;
        tmp = 2131362502;

        registerPetBreed = tmp;
        tmp = 2131362503;

        registerPetCityOfLicense = tmp;
        tmp = 2131362504;

        registerPetColor = tmp;
        tmp = 2131362505;

        registerPetFinishAndSubmit = tmp;
        tmp = 2131362506;

        registerPetHasEmergencyMedicalContactSwitch = tmp;
        tmp = 2131362507;

        registerPetHasEmergencyMedicalContactText = tmp;
        tmp = 2131362508;

        registerPetHeaderText = tmp;
        tmp = 2131362509;

        registerPetHouseTrainedSwitch = tmp;
        tmp = 2131362510;

        registerPetHouseTrainedText = tmp;
        tmp = 2131362511;

        registerPetLastRabiesShotAt = tmp;
        tmp = 2131362512;

        registerPetLicenseNumber = tmp;
        tmp = 2131362513;

        registerPetName = tmp;
        tmp = 2131362514;

        registerPetPhoto = tmp;
        tmp = 2131362515;

        registerPetScrollView = tmp;
        tmp = 2131362516;

        registerPetTermsAndConditionsAcceptedCheckbox = tmp;
        tmp = 2131362517;

        registerPetTermsAndConditionsAcceptedText = tmp;
        tmp = 2131362518;

        registerPetTherapyOrServiceAnimalSwitch = tmp;
        tmp = 2131362519;

        registerPetTherapyOrServiceAnimalText = tmp;
        tmp = 2131362520;

        registerPetType = tmp;
        tmp = 2131362521;

        registerPetTypeOther = tmp;
        tmp = 2131362522;

        registerPetVeterinarian = tmp;
        tmp = 2131362523;

        registerPetVeterinarianAddress = tmp;
        tmp = 2131362524;

        registerPetVeterinarianPhone = tmp;
        tmp = 2131362525;

        registerPetWeight = tmp;
        tmp = 2131362528;

        replyEditText = tmp;
        tmp = 2131362531;

        reservableSpacesLoading = tmp;
        tmp = 2131362532;

        reservablesRecycler = tmp;
        tmp = 2131362538;

        roomCompleteIndicator = tmp;
        tmp = 2131362539;

        roomItemsLayout = tmp;
        tmp = 2131362540;

        roomItemsNames = tmp;
        tmp = 2131362541;

        roomItemsRecycler = tmp;
        tmp = 2131362542;

        roomName = tmp;
        tmp = 2131362543;

        roomsRecycler = tmp;
        tmp = 2131362545;

        rowFeaturedDealCompany = tmp;
        tmp = 2131362546;

        rowFeaturedDealImage = tmp;
        tmp = 2131362547;

        rowRentableAvailability = tmp;
        tmp = 2131362548;

        rowRentableDescription = tmp;
        tmp = 2131362550;

        rowRentableInstructions = tmp;
        tmp = 2131362551;

        rowRentableName = tmp;
        tmp = 2131362552;

        rowReservableSpaceContactStaffText = tmp;
        tmp = 2131362553;

        rowReservableSpaceDescription = tmp;
        tmp = 2131362554;

        rowReservableSpaceImage = tmp;
        tmp = 2131362555;

        rowReservableSpaceMaximumReservationTime = tmp;
        tmp = 2131362556;

        rowReservableSpaceMaximumReservationTimeGroup = tmp;
        tmp = 2131362558;

        rowReservableSpaceName = tmp;
        tmp = 2131362559;

        rowReservableSpaceSelectIcon = tmp;
        tmp = 2131362560;

        rowReservableSpaceViewBillableIcon = tmp;
        tmp = 2131362562;

        saveRoomButton = tmp;
        // The jump from saveRoomButton (2131362562) to sendButton (2131362590) spans the literals
        // save_image_matrix through selected.
        tmp = 2131362590;

        sendButton = tmp;
        tmp = 2131362593;

        settingsAvatarImage = tmp;
        tmp = 2131362595;

        settingsBuildInfoBuildNumberText = tmp;
        tmp = 2131362596;

        settingsBuildInfoVersionText = tmp;
        tmp = 2131362597;

        settingsChangePhoto = tmp;
        tmp = 2131362598;

        settingsContainer = tmp;
        tmp = 2131362600;

        settingsEmailText = tmp;
        tmp = 2131362601;

        settingsFeedback = tmp;
        tmp = 2131362602;

        settingsNameText = tmp;
        tmp = 2131362603;

        settingsNotification = tmp;
        tmp = 2131362604;

        settingsPhoneText = tmp;
        tmp = 2131362605;

        settingsPrivacyPolicy = tmp;
        tmp = 2131362606;

        settingsSignOut = tmp;
        tmp = 2131362607;

        settingsTermsOfService = tmp;
        tmp = 2131362608;

        settingsUserInfoLayout = tmp;
        tmp = 2131362613;

        signaturePad = tmp;
        tmp = 2131362614;

        signaturePadHint = tmp;
        tmp = 2131362617;

        singleBuildingTileImage = tmp;
        tmp = 2131362618;

        singleBuildingTileSubtitle = tmp;
        tmp = 2131362619;

        singleBuildingTileTitle = tmp;
        tmp = 2131362620;

        singleBuildingTileView = tmp;
        tmp = 2131362622;

        skipLoginIntroButton = tmp;
        tmp = 2131362623;

        skipRoomButton = tmp;
        tmp = 2131362641;

        startDateCalendarIcon = tmp;
        tmp = 2131362642;

        startDateInput = tmp;
        // submitSignature gets 2131362652 after startDateInput's 2131362642; the literals
        // startDateTextInputLayout through submenuarrow hold the values between.
        tmp = 2131362652;

        submitSignature = tmp;
        tmp = 2131362656;

        surveyCardDueBy = tmp;
        tmp = 2131362658;

        surveyCardName = tmp;
        tmp = 2131362659;

        surveyCardStartButton = tmp;
        tmp = 2131362662;

        surveyContent = tmp;
        tmp = 2131362663;

        surveyIntroDescription = tmp;
        tmp = 2131362665;

        surveyMessagableExpiresOn = tmp;
        tmp = 2131362667;

        surveyMessagableName = tmp;
        tmp = 2131362668;

        surveyProgressBar = tmp;
        tmp = 2131362670;

        surveyQuestionFreeTextInput = tmp;
        tmp = 2131362671;

        surveyQuestionFreeTextNextButton = tmp;
        tmp = 2131362672;

        surveyQuestionFreeTextText = tmp;
        tmp = 2131362673;

        surveyQuestionMultipleChoiceNextButton = tmp;
        tmp = 2131362674;

        surveyQuestionMultipleChoiceRadioGroup = tmp;
        tmp = 2131362675;

        surveyQuestionMultipleChoiceText = tmp;
        tmp = 2131362676;

        surveyQuestionMultipleSelectCheckBoxLayout = tmp;
        tmp = 2131362677;

        surveyQuestionMultipleSelectNextButton = tmp;
        tmp = 2131362678;

        surveyQuestionMultipleSelectText = tmp;
        tmp = 2131362679;

        surveyQuestionRangeCurrentValue = tmp;
        tmp = 2131362680;

        surveyQuestionRangeNextButton = tmp;
        tmp = 2131362681;

        surveyQuestionRangeRatingSeekBar = tmp;
        tmp = 2131362682;

        surveyQuestionRangeText = tmp;
        tmp = 2131362683;

        surveyStartButton = tmp;
        tmp = 2131362684;

        surveyToolbar = tmp;
        // The step from surveyToolbar (2131362684) to 2131362711 passes the literals switchNo
        // through thursday.
        tmp = 2131362711;

        tileItemWebView = tmp;
        tmp = 2131362712;

        tileItemsRecycler = tmp;
        tmp = 2131362721;

        toolbar = tmp;
        // The step from toolbar (2131362721) to 2131362745 passes the literals top through
        // visitor.
        tmp = 2131362745;

        webViewFragmentProgress = tmp;
        tmp = 2131362746;

        webViewFragmentWebView = tmp;
        tmp = 2131362748;

        weekChevronLeft = tmp;
        tmp = 2131362749;

        weekChevronRight = tmp;
        tmp = 2131362750;

        weekEmpty = tmp;
        tmp = 2131362751;

        weekEventsRecycler = tmp;
        tmp = 2131362754;

        weekHeaderText = tmp;
        tmp = 2131362756;

        weeklyEventsListEmpty = tmp;
        // The last value, 2131362757, is one below the literal wide at 2131362758. The class
        // compiles only if, by the end of this block, each blank final above has been assigned
        // exactly once.
        tmp = 2131362757;

        weeklyEventsWeekViewPager = tmp;
    }
}
