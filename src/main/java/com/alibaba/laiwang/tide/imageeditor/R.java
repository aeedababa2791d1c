package com.alibaba.laiwang.tide.imageeditor;

/**
 * The R class provides predefined names for resources such as strings,
 * drawable images, etc.
 *
 */
public final class R {

    /** Predefined string resources. */
    public static final class string {
        public static final int image_filter_beauty = 2131296696;
        public static final int image_filter_bw = 2131296697;
        public static final int image_filter_colorful = 2131296698;
        public static final int image_filter_excellent = 2131296699;
        public static final int image_filter_failed = 2131296700;
        public static final int image_filter_film = 2131296701;
        public static final int image_filter_lomo = 2131296702;
        public static final int image_filter_oldtime = 2131296703;
        public static final int image_filter_ori = 2131296704;
        public static final int image_filter_sunrise = 2131296705;
    }

    /** Predefined resource names for layout. */
    public static final class layout {
        public static final int image_edit_filter_layout = 2130968963;
        public static final int image_edit_footer_filter_item = 2130968964;
        public static final int image_edit_footer_graffiti_panel = 2130968965;
        public static final int image_edit_footer_graffiti_panel_color_layout = 2130968966;
        public static final int image_edit_footer_graffiti_panel_fontsize_layout = 2130968967;
        public static final int image_edit_footer_panel = 2130968968;
        public static final int image_edit_footer_watermark_item = 2130968969;
        public static final int image_edit_footer_watermark_panel = 2130968970;
        public static final int image_edit_watermark_hint_layout = 2130968971;
        public static final int image_edit_watermark_layout = 2130968972;
    }

    /** Predefined resource names for drawable. */
    public static final class drawable {
        public static final int filter_black = 2130838617;
        public static final int filter_normal = 2130838618;
        public static final int filter_0 = 2130838610;
        public static final int filter_1 = 2130838611;
        public static final int filter_3 = 2130838612;
        public static final int filter_4 = 2130838613;
        public static final int filter_5 = 2130838614;
        public static final int filter_6 = 2130838615;
        public static final int filter_8 = 2130838616;
        public static final int watermark_special = 2130839154;
        public static final int watermark_thumbnail_1 = 2130839155;
        public static final int watermark_thumbnail_2 = 2130839156;
        public static final int watermark_thumbnail_3 = 2130839157;
        public static final int watermark_thumbnail_4 = 2130839158;
        public static final int watermark_thumbnail_5 = 2130839159;
        public static final int watermark_thumbnail_special = 2130839162;
        public static final int watermark_thumbnail_none = 2130839161;
        public static final int watermark_2 = 2130839148;
        public static final int watermark_3 = 2130839149;
        public static final int watermark_4 = 2130839150;
        public static final int watermark_5 = 2130839151;
        public static final int graffiti_clear_button = 2130838628;
        public static final int graffiti_clear_button_push = 2130838629;
        public static final int graffiti_pre_step_button = 2130838630;
        public static final int graffiti_pre_step_button_push = 2130838631;
        public static final int ic_launcher = 2130838668;
        public static final int image_edit_graffiti_button_bg = 2130838725;
        public static final int image_edit_graffiti_button_bg_selector = 2130838726;
        public static final int image_edit_graffiti_button_text_color = 2130838727;
        public static final int image_edit_graffiti_clear_button = 2130838728;
        public static final int image_edit_graffiti_color_bar = 2130838729;
        public static final int image_edit_graffiti_color_cursor = 2130838730;
        public static final int image_edit_graffiti_font_size_button_bg = 2130838731;
        public static final int image_edit_graffiti_font_size_button_bg_push = 2130838732;
        public static final int image_edit_graffiti_font_size_button_bg_selector = 2130838733;
        public static final int image_edit_graffiti_pre_step_button = 2130838734;
        public static final int image_edit_watermark_editable_hint = 2130838735;
        public static final int image_edit_watermark_editable_hint_selector = 2130838736;
        public static final int image_edit_watermark_item_pic_selector = 2130838737;
        public static final int image_edit_watermark_item_select_pic = 2130838738;
        public static final int image_edit_watermark_item_unselect_pic = 2130838739;
        public static final int watermark_dragable_hint = 2130839152;
        public static final int watermark_map_point = 2130839153;
        public static final int watermark_thumbnail_default = 2130839160;
    }

    /** Predefined resource names for color. */
    public static final class color {

        public static final int C15 = 2131623940;

        public static final int C5_2 = 2131623942;
        public static final int white = 2131624493;
        public static final int C1 = 2131623938;
        public static final int C2 = 2131623941;
        public static final int C10 = 2131623939;
        public static final int black = 2131624048;
        public static final int transparent = 2131624473;
        public static final int watermark_hint_bg_color = 2131624492;
    }

    /** Predefined resource names for id. */
    public static final class id {
        // resource names for Views
        public static final int image_edit_graffiti_font_size_button = 2131756572;
        public static final int image_edit_graffiti_color_button = 2131756573;
        public static final int image_edit_graffiti_clear_button = 2131756574;
        public static final int filter_name = 2131756570;

        public static final int watermark_image = 2131756589;
        public static final int filter_icon = 2131756568;
        public static final int font_size_button_1 = 2131756579;
        public static final int font_size_button_3 = 2131756581;
        public static final int font_size_button_5 = 2131756583;
        public static final int watermark_text = 2131756590;
        public static final int filter_layout = 2131756567;
        public static final int font_size_button_4 = 2131756582;
        public static final int hint_imageview = 2131756588;
        public static final int watermark_selector_imageview = 2131756586;
        public static final int image_edit_graffiti_pre_step_button = 2131756575;
        public static final int filter_icon2 = 2131756569;
        public static final int color_bar = 2131756577;
        public static final int watermark_container = 2131756587;
        public static final int menu_bar_layout = 2131756571;
        public static final int graffiti_layout = 2131756576;

        public static final int glsurfaceview = 2131756566;
        public static final int scroll_view = 2131756584;
        public static final int watermark_location_text = 2131756593;
        public static final int watermark_imageview = 2131756585;
        public static final int watermark_location_layout = 2131756591;
        public static final int watermark_location_image = 2131756592;

        public static final int color_cursor = 2131756578;

        public static final int font_size_button_2 = 2131756580;
    }

    /** Predefined resource names for anim. */
    public static final class anim {
        public static final int watermark_editable_hint = 2131034163;
    }

    /** Predefined resource names for raw. */
    public static final class raw {
        public static final int watermark = 2131230724;
    }
}
