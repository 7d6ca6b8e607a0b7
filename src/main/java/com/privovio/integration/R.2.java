package com.privovio.integration;

public final class R {

    public static final class dimen {
        public static final int add_stock_button_radius = 0x7f070052;
        public static final int add_stock_textSize = 0x7f070053;
        public static final int channel_name_size = 0x7f07005c;
        public static final int chat_open_graph_item_height;
        public static final int community_default_non_dimen;
        public static final int community_forum_header_promotion_marginBottom;
        public static final int community_forum_header_promotion_marginEnd;
        public static final int community_forum_header_promotion_marginStart;
        public static final int community_forum_header_promotion_marginTop;
        public static final int community_forum_header_promotion_radius = 0x7f07007e;
        public static final int community_forum_page_promotion_content_marginTop = 0x7f07007f;
        public static final int community_forum_post_content_end_margin;
        public static final int community_forum_post_content_start_margin;
        public static final int community_forum_post_content_type_margin_top = 0x7f070082;
        public static final int community_forum_post_header_profile_corner = 0x7f070083;
        public static final int community_forum_post_header_profile_widthHeight = 0x7f070084;
        public static final int community_forum_post_image_content_margin_between = 0x7f070085;
        public static final int community_forum_post_more_action_bottom_sheet_radius = 0x7f070086;
        public static final int community_forum_post_normal_rank_more_action_height = 0x7f070087;
        public static final int community_newPost_images_marginBottom;
        public static final int community_newPost_images_marginEnd;
        public static final int community_newPost_images_marginStart;
        public static final int community_newPost_images_marginTop;
        public static final int community_newPost_images_radius = 0x7f07008c;
        public static final int community_new_post_image_import_borderWidth;
        public static final int community_photos_images_marginBottom;
        public static final int community_photos_images_marginEnd;
        public static final int community_photos_images_marginStart;
        public static final int community_photos_images_marginTop;
        public static final int community_tablayout_height = 0x7f070092;
        public static final int community_toolbar_item_size = 0x7f070093;
        public static final int content_seekbar_time_current_size = 0x7f07009b;
        public static final int content_seekbar_time_duration_size = 0x7f07009c;
        public static final int data_header_textSize = 0x7f0700a3;
        public static final int data_tab_button_corner_radius = 0x7f0700a4;
        public static final int data_tab_button_stroke_width = 0x7f0700a5;
        public static final int data_tab_button_textSize = 0x7f0700a6;
        public static final int default_button_borderWidth;
        public static final int default_divider_zero_padding;
        public static final int default_editText_borderWidth;
        public static final int edit_customGroup_add_action_button_corner_radius = 0x7f0700e3;
        public static final int edit_customGroup_group_name_button_background_radius = 0x7f0700e4;
        public static final int edit_customGroup_group_name_editText_background_radius = 0x7f0700e5;
        public static final int edit_customGroup_stock_key_name_textSize = 0x7f0700e6;
        public static final int edit_stock_button_textSize = 0x7f0700e7;
        public static final int edit_stock_space = 0x7f0700e8;
        public static final int edit_stock_textSize = 0x7f0700e9;
        public static final int error_message_size = 0x7f0700ea;
        public static final int error_retry_borderWidth;
        public static final int hot_search_flexbox_divider_height = 0x7f07011f;
        public static final int hot_search_flexbox_divider_width = 0x7f070120;
        public static final int hot_search_flexbox_radius = 0x7f070121;
        public static final int hot_search_flexbox_textSize = 0x7f070122;
        public static final int ikala_operation_marginEnd = 0x7f070128;
        public static final int ikala_operation_marginTop = 0x7f070129;
        public static final int list_item_spacing = 0x7f07012d;
        public static final int list_item_spacing_half = 0x7f07012e;
        public static final int live_size = 0x7f07012f;
        public static final int no_stock_button_textSize = 0x7f0702e4;
        public static final int no_stock_space = 0x7f0702e5;
        public static final int no_stock_textSize = 0x7f0702e6;
        public static final int progress_bar_column_left_margin;
        public static final int progress_bar_column_live_dvr_left_margin;
        public static final int progress_bar_column_live_dvr_right_margin;
        public static final int progress_bar_column_right_margin = 0x7f070301;
        public static final int search_editText_background_radius = 0x7f070308;
        public static final int search_entry_key_textSize = 0x7f070309;
        public static final int search_entry_name_textSize = 0x7f07030a;
        public static final int search_history_title_textSize = 0x7f07030b;
        public static final int search_itemDecoration_padding;
        public static final int search_result_title_textSize = 0x7f07030d;
        public static final int summary_viewer_size = 0x7f07030e;

        static {
            chat_open_graph_item_height = 0x7f07005d;
            community_default_non_dimen = 0x7f070079;
            community_forum_header_promotion_marginBottom = 0x7f07007a;
            community_forum_header_promotion_marginEnd = 0x7f07007b;
            community_forum_header_promotion_marginStart = 0x7f07007c;
            community_forum_header_promotion_marginTop = 0x7f07007d;
            community_forum_post_content_end_margin = 0x7f070080;
            community_forum_post_content_start_margin = 0x7f070081;
            community_newPost_images_marginBottom = 0x7f070088;
            community_newPost_images_marginEnd = 0x7f070089;
            community_newPost_images_marginStart = 0x7f07008a;
            community_newPost_images_marginTop = 0x7f07008b;
            community_new_post_image_import_borderWidth = 0x7f07008d;
            community_photos_images_marginBottom = 0x7f07008e;
            community_photos_images_marginEnd = 0x7f07008f;
            community_photos_images_marginStart = 0x7f070090;
            community_photos_images_marginTop = 0x7f070091;
            default_button_borderWidth = 0x7f0700a8;
            default_divider_zero_padding = 0x7f0700aa;
            default_editText_borderWidth = 0x7f0700ab;
            error_retry_borderWidth = 0x7f0700eb;
            progress_bar_column_left_margin = 0x7f0702fe;
            progress_bar_column_live_dvr_left_margin = 0x7f0702ff;
            progress_bar_column_live_dvr_right_margin = 0x7f070300;
            search_itemDecoration_padding = 0x7f07030c;
        }

        private dimen() {}
    }
}
