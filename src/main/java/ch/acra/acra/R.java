package ch.acra.acra;

public final class R {

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130903202;
        public static final int font = 2130903337;
        public static final int fontProviderAuthority = 2130903339;
        public static final int fontProviderCerts = 2130903340;
        public static final int fontProviderFetchStrategy = 2130903341;
        public static final int fontProviderFetchTimeout = 2130903342;
        public static final int fontProviderPackage = 2130903343;
        public static final int fontProviderQuery = 2130903344;
        public static final int fontStyle = 2130903345;
        public static final int fontWeight = 2130903346;
        public static final int keylines = 2130903392;
        public static final int layout_anchor = 2130903399;
        public static final int layout_anchorGravity = 2130903400;
        public static final int layout_behavior = 2130903401;
        public static final int layout_dodgeInsetEdges = 2130903404;
        public static final int layout_insetEdge = 2130903405;
        public static final int layout_keyline = 2130903406;
        public static final int statusBarBackground = 2130903633;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131035137;
        public static final int notification_icon_bg_color = 2131035138;
        public static final int ripple_material_light = 2131035216;
        public static final int secondary_text_default_material_light = 2131035219;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099732;
        public static final int compat_button_inset_vertical_material = 2131099733;
        public static final int compat_button_padding_horizontal_material = 2131099734;
        public static final int compat_button_padding_vertical_material = 2131099735;
        public static final int compat_control_corner_material = 2131099736;
        public static final int notification_action_icon_size = 2131099928;
        public static final int notification_action_text_size = 2131099929;
        public static final int notification_big_circle_margin = 2131099930;
        public static final int notification_content_margin_start = 2131099931;
        public static final int notification_large_icon_height = 2131099932;
        public static final int notification_large_icon_width = 2131099933;
        public static final int notification_main_column_padding_top = 2131099934;
        public static final int notification_media_narrow_margin = 2131099935;
        public static final int notification_right_icon_size = 2131099936;
        public static final int notification_right_side_padding_top = 2131099937;
        public static final int notification_small_icon_background_padding = 2131099938;
        public static final int notification_small_icon_size_as_large = 2131099939;
        public static final int notification_subtext_size = 2131099940;
        public static final int notification_top_pad = 2131099941;
        public static final int notification_top_pad_large_text = 2131099942;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165425;
        public static final int notification_bg = 2131165426;
        public static final int notification_bg_low = 2131165427;
        public static final int notification_bg_low_normal = 2131165428;
        public static final int notification_bg_low_pressed = 2131165429;
        public static final int notification_bg_normal = 2131165430;
        public static final int notification_bg_normal_pressed = 2131165431;
        public static final int notification_icon_background = 2131165432;
        public static final int notification_template_icon_bg = 2131165433;
        public static final int notification_template_icon_low_bg = 2131165434;
        public static final int notification_tile_bg = 2131165435;
        public static final int notify_panel_notification_icon_bg = 2131165436;
    }

    public static final class id {
        public static final int action_container = 2131230735;
        public static final int action_divider = 2131230737;
        public static final int action_image = 2131230738;
        public static final int action_text = 2131230745;
        public static final int actions = 2131230746;
        public static final int async = 2131230762;
        public static final int blocking = 2131230775;
        public static final int bottom = 2131230777;
        public static final int chronometer = 2131230798;
        public static final int end = 2131230839;
        public static final int forever = 2131230869;
        public static final int icon = 2131230889;
        public static final int icon_group = 2131230890;
        public static final int info = 2131230903;
        public static final int italic = 2131230914;
        public static final int left = 2131230946;
        public static final int line1 = 2131230948;
        public static final int line3 = 2131230949;
        public static final int none = 2131231077;
        public static final int normal = 2131231078;
        public static final int notification_background = 2131231079;
        public static final int notification_main_column = 2131231080;
        public static final int notification_main_column_container = 2131231081;
        public static final int right = 2131231118;
        public static final int right_icon = 2131231119;
        public static final int right_side = 2131231120;
        public static final int start = 2131231178;
        public static final int tag_transition_group = 2131231194;
        public static final int text = 2131231196;
        public static final int text2 = 2131231198;
        public static final int time = 2131231208;
        public static final int title = 2131231209;
        public static final int top = 2131231217;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296273;
    }

    public static final class layout {
        public static final int notification_action = 2131361974;
        public static final int notification_action_tombstone = 2131361975;
        public static final int notification_template_custom_big = 2131361982;
        public static final int notification_template_icon_group = 2131361983;
        public static final int notification_template_part_chronometer = 2131361987;
        public static final int notification_template_part_time = 2131361988;
    }

    public static final class string {
        public static final int not_used = 2131689647;
        public static final int status_bar_notification_info_overflow = 2131689684;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755328;
        public static final int TextAppearance_Compat_Notification_Info = 2131755329;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755331;
        public static final int TextAppearance_Compat_Notification_Time = 2131755334;
        public static final int TextAppearance_Compat_Notification_Title = 2131755336;
        public static final int Widget_Compat_NotificationActionContainer = 2131755457;
        public static final int Widget_Compat_NotificationActionText = 2131755458;
        public static final int Widget_Support_CoordinatorLayout = 2131755479;
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] CoordinatorLayout = {2130903392, 2130903633};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130903399, 2130903400, 2130903401, 2130903404, 2130903405, 2130903406};
        public static final int[] FontFamily = {2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130903337, 2130903345, 2130903346};
    }
}
