package com.privovio.integration;

public final class R {
	public static final class drawable {
		/** Drawable resource ID */
		public static final int author = 0x7f080062;
		/** Drawable resource ID */
		public static final int book = 0x7f080068;
		/** Drawable resource ID */
		public static final int chat_error_pic_ = 0x7f080079;
		/** Drawable resource ID */
		public static final int chat_icon_account_circle;
		/** Drawable resource ID */
		public static final int chat_icon_account_circle_gray;
		/** Drawable resource ID */
		public static final int chat_icon_announcement = 0x7f08007c;
		/** Drawable resource ID */
		public static final int chat_icon_back;
		/** Drawable resource ID */
		public static final int chat_icon_config_setting;
		/** Drawable resource ID */
		public static final int chat_icon_file_download = 0x7f08007f;
		/** Drawable resource ID */
		public static final int chat_icon_history_clock;
		/** Drawable resource ID */
		public static final int chat_icon_more_horizontal = 0x7f080081;
		/** Drawable resource ID */
		public static final int chat_icon_og_error;
		/** Drawable resource ID */
		public static final int chat_icon_og_error_grey;
		/** Drawable resource ID */
		public static final int chat_icon_photo = 0x7f080084;
		/** Drawable resource ID */
		public static final int chat_icon_reply_close = 0x7f080085;
		/** Drawable resource ID */
		public static final int chat_icon_send = 0x7f080086;
		/** Drawable resource ID */
		public static final int chat_icon_share = 0x7f080087;
		/** Drawable resource ID */
		public static final int chat_icon_sticker;
		/** Drawable resource ID */
		public static final int chat_img_bubble_r_2 = 0x7f080089;
		/** Drawable resource ID */
		public static final int chat_img_bubble_w_2 = 0x7f08008a;
		/** Drawable resource ID */
		public static final int chat_keyboard = 0x7f08008b;
		/** Drawable resource ID */
		public static final int chat_mark_peopel = 0x7f08008c;
		/** Drawable resource ID */
		public static final int chat_picture_g = 0x7f08008d;
		/** Drawable resource ID */
		public static final int chat_picture_r = 0x7f08008e;
		/** Drawable resource ID */
		public static final int chat_send_g;
		/** Drawable resource ID */
		public static final int chat_send_r;
		/** Drawable resource ID */
		public static final int chat_shape_announcement_divider_background;
		/** Drawable resource ID */
		public static final int chat_shape_input_edit_text_background = 0x7f080092;
		/** Drawable resource ID */
		public static final int chat_shape_input_edit_text_inset_background = 0x7f080093;
		/** Drawable resource ID */
		public static final int chat_shape_menu_item_background = 0x7f080094;
		/** Drawable resource ID */
		public static final int chat_shape_menu_item_background_end = 0x7f080095;
		/** Drawable resource ID */
		public static final int chat_shape_menu_item_background_single = 0x7f080096;
		/** Drawable resource ID */
		public static final int chat_shape_menu_item_background_start = 0x7f080097;
		/** Drawable resource ID */
		public static final int chat_shape_photo_bottom_gradient_background = 0x7f080098;
		/** Drawable resource ID */
		public static final int chat_shape_photo_top_gradient_background = 0x7f080099;
		/** Drawable resource ID */
		public static final int chat_shape_reload_background = 0x7f08009a;
		/** Drawable resource ID */
		public static final int chat_shape_sticker_indicator = 0x7f08009b;
		/** Drawable resource ID */
		public static final int chat_shape_time_divider_background = 0x7f08009c;
		/** Drawable resource ID */
		public static final int chat_shape_to_bottom_background = 0x7f08009d;
		/** Drawable resource ID */
		public static final int chat_sticker_download_progress_horizontal = 0x7f08009e;
		/** Drawable resource ID */
		public static final int chat_sticker_g = 0x7f08009f;
		/** Drawable resource ID */
		public static final int chat_sticker_ic_edit_icon_move = 0x7f0800a0;
		/** Drawable resource ID */
		public static final int chat_sticker_icon_arrow_back;
		/** Drawable resource ID */
		public static final int chat_sticker_icon_image_placeholder;
		/** Drawable resource ID */
		public static final int chat_sticker_icon_refresh = 0x7f0800a3;
		/** Drawable resource ID */
		public static final int chat_sticker_selector_download_button_background = 0x7f0800a4;
		/** Drawable resource ID */
		public static final int chat_sticker_shape_detail_folder_description_background = 0x7f0800a5;
		/** Drawable resource ID */
		public static final int chat_sticker_shape_ripple_able_background = 0x7f0800a6;
		/** Drawable resource ID */
		public static final int chat_sticker_shape_small_ripple_able_background = 0x7f0800a7;
		/** Drawable resource ID */
		public static final int chat_sticker_shape_stikcers_main_divide_itemdecoration_vertical;
		/** Drawable resource ID */
		public static final int chat_sticker_shape_unable_background = 0x7f0800a9;
		/** Drawable resource ID */
		public static final int chat_sticker_vector_edit_delete = 0x7f0800aa;
		/** Drawable resource ID */
		public static final int chat_style_add_image_drawable = 0x7f0800ab;
		/** Drawable resource ID */
		public static final int chat_style_add_sticker_drawable = 0x7f0800ac;
		/** Drawable resource ID */
		public static final int chat_style_input_message_drawable = 0x7f0800ad;
		/** Drawable resource ID */
		public static final int chat_style_my_message_drawable = 0x7f0800ae;
		/** Drawable resource ID */
		public static final int chat_style_other_message_drawable = 0x7f0800af;
		/** Drawable resource ID */
		public static final int chat_to_bottom = 0x7f0800b0;
		/** Drawable resource ID */
		public static final int chat_vector_menu_bottom_triangle = 0x7f0800b1;
		/** Drawable resource ID */
		public static final int chat_xx = 0x7f0800b2;
		/** Drawable resource ID */
		public static final int check_circle = 0x7f0800b5;
		/** Drawable resource ID */
		public static final int chevron_down_2;
		/** Drawable resource ID */
		public static final int community_chat_content_me = 0x7f0800e3;
		/** Drawable resource ID */
		public static final int community_chat_content_other = 0x7f0800e4;
		/** Drawable resource ID */
		public static final int community_comment_icon_comment = 0x7f0800e5;
		/** Drawable resource ID */
		public static final int community_comment_icon_more = 0x7f0800e6;
		/** Drawable resource ID */
		public static final int community_comment_icon_send = 0x7f0800e7;
		/** Drawable resource ID */
		public static final int community_forum_no_auth = 0x7f0800e8;
		/** Drawable resource ID */
		public static final int community_ic_announcement_next;
		/** Drawable resource ID */
		public static final int community_ic_back;
		/** Drawable resource ID */
		public static final int community_ic_camera;
		/** Drawable resource ID */
		public static final int community_ic_clock_white;
		/** Drawable resource ID */
		public static final int community_ic_flag_black_24dp = 0x7f0800ed;
		/** Drawable resource ID */
		public static final int community_ic_forum_header_announcement;
		/** Drawable resource ID */
		public static final int community_ic_forum_post_write;
		/** Drawable resource ID */
		public static final int community_ic_good = 0x7f0800f0;
		/** Drawable resource ID */
		public static final int community_ic_item_close;
		/** Drawable resource ID */
		public static final int community_ic_lock = 0x7f0800f2;
		/** Drawable resource ID */
		public static final int community_ic_more_horiz_white_24dp;
		/** Drawable resource ID */
		public static final int community_ic_people = 0x7f0800f4;
		/** Drawable resource ID */
		public static final int community_ic_photo;
		/** Drawable resource ID */
		public static final int community_ic_post_bookmark;
		/** Drawable resource ID */
		public static final int community_ic_post_discuss;
		/** Drawable resource ID */
		public static final int community_ic_post_like;
		/** Drawable resource ID */
		public static final int community_ic_post_non_bookmark;
		/** Drawable resource ID */
		public static final int community_ic_post_profile_sample;
		/** Drawable resource ID */
		public static final int community_ic_post_share;
		/** Drawable resource ID */
		public static final int community_ic_rank_normal;
		/** Drawable resource ID */
		public static final int community_ic_rank_supervisor;
		/** Drawable resource ID */
		public static final int community_ic_ranking_owner;
		/** Drawable resource ID */
		public static final int community_ic_search = 0x7f0800ff;
		/** Drawable resource ID */
		public static final int community_ic_send;
		/** Drawable resource ID */
		public static final int community_ic_sticker = 0x7f080101;
		/** Drawable resource ID */
		public static final int community_ic_stock = 0x7f080102;
		/** Drawable resource ID */
		public static final int community_ic_supervisor = 0x7f080103;
		/** Drawable resource ID */
		public static final int community_ic_time = 0x7f080104;
		/** Drawable resource ID */
		public static final int community_ic_video_play = 0x7f080105;
		/** Drawable resource ID */
		public static final int community_icon_comment_like = 0x7f080106;
		/** Drawable resource ID */
		public static final int community_selector_forum_post_more_action_bottom_sheet_background = 0x7f080107;
		/** Drawable resource ID */
		public static final int community_selector_main_tab_selected_text_color = 0x7f080108;
		/** Drawable resource ID */
		public static final int community_selector_sticker_folder_bg = 0x7f080109;
		/** Drawable resource ID */
		public static final int community_shape_comment_cancel = 0x7f08010a;
		/** Drawable resource ID */
		public static final int community_shape_comment_recycle_view_background = 0x7f08010b;
		/** Drawable resource ID */
		public static final int community_shape_forum_header_promotion_title_background = 0x7f08010c;
		/** Drawable resource ID */
		public static final int community_shape_forum_header_user_post_background;
		/** Drawable resource ID */
		public static final int community_shape_forum_no_auth_button_background = 0x7f08010e;
		/** Drawable resource ID */
		public static final int community_shape_forum_post_divider;
		/** Drawable resource ID */
		public static final int community_shape_forum_post_more_action_bottom_sheet_active_background = 0x7f080110;
		/** Drawable resource ID */
		public static final int community_shape_forum_post_more_action_bottom_sheet_normal_background = 0x7f080111;
		/** Drawable resource ID */
		public static final int community_shape_forum_post_profile_skeleton_placeholder = 0x7f080112;
		/** Drawable resource ID */
		public static final int community_shape_forum_post_skeleton_strip_placeholder = 0x7f080113;
		/** Drawable resource ID */
		public static final int community_shape_forum_promotion_background = 0x7f080114;
		/** Drawable resource ID */
		public static final int community_shape_label_stock_search_divider;
		/** Drawable resource ID */
		public static final int community_shape_lable_stock_search_background = 0x7f080116;
		/** Drawable resource ID */
		public static final int community_shape_live_status_background = 0x7f080117;
		/** Drawable resource ID */
		public static final int community_shape_live_stream_count_down_background = 0x7f080118;
		/** Drawable resource ID */
		public static final int community_shape_live_stream_post_divider;
		/** Drawable resource ID */
		public static final int community_shape_message_edit_text_background;
		/** Drawable resource ID */
		public static final int community_shape_new_post_images_import_background;
		/** Drawable resource ID */
		public static final int community_shape_post_detail_reply_divider;
		/** Drawable resource ID */
		public static final int community_shape_stock_tag = 0x7f08011d;
		/** Drawable resource ID */
		public static final int community_shape_stock_tag_divider = 0x7f08011e;
		/** Drawable resource ID */
		public static final int community_shape_video_post_divider = 0x7f08011f;
		/** Drawable resource ID */
		public static final int community_shape_writing_post_divider;
		/** Drawable resource ID */
		public static final int community_stock_tag_xy = 0x7f080121;
		/** Drawable resource ID */
		public static final int community_vip_only;
		/** Drawable resource ID */
		public static final int custom_group_ic_checked;
		/** Drawable resource ID */
		public static final int custom_group_ic_checking;
		/** Drawable resource ID */
		public static final int custom_group_ic_uncheck;
		/** Drawable resource ID */
		public static final int custom_group_selector_add_stock_choose_checkbox = 0x7f080127;
		/** Drawable resource ID */
		public static final int go_back;
		/** Drawable resource ID */
		public static final int ic_add = 0x7f08018b;
		/** Drawable resource ID */
		public static final int ic_arrow_back;
		/** Drawable resource ID */
		public static final int ic_back;
		/** Drawable resource ID */
		public static final int ic_baseline_chevron_left_24 = 0x7f08019c;
		/** Drawable resource ID */
		public static final int ic_baseline_keyboard_arrow_down_24;
		/** Drawable resource ID */
		public static final int ic_delete = 0x7f0801b2;
		/** Drawable resource ID */
		public static final int ic_edit = 0x7f0801b3;
		/** Drawable resource ID */
		public static final int ic_edit_nowifi;
		/** Drawable resource ID */
		public static final int ic_edit_servererror;
		/** Drawable resource ID */
		public static final int ic_error_player;
		/** Drawable resource ID */
		public static final int ic_eye_24dp;
		/** Drawable resource ID */
		public static final int ic_fire;
		/** Drawable resource ID */
		public static final int ic_garbage = 0x7f0801bd;
		/** Drawable resource ID */
		public static final int ic_live_dvr_player;
		/** Drawable resource ID */
		public static final int ic_live_player;
		/** Drawable resource ID */
		public static final int ic_move = 0x7f0801df;
		/** Drawable resource ID */
		public static final int ic_pause_48dp;
		/** Drawable resource ID */
		public static final int ic_play_arrow_48dp;
		/** Drawable resource ID */
		public static final int ic_remove_textfield = 0x7f0801f2;
		/** Drawable resource ID */
		public static final int ic_rename = 0x7f0801f3;
		/** Drawable resource ID */
		public static final int ic_replay_48dp;
		/** Drawable resource ID */
		public static final int ic_scan = 0x7f0801f6;
		/** Drawable resource ID */
		public static final int ic_search;
		/** Drawable resource ID */
		public static final int ic_search_add = 0x7f0801f8;
		/** Drawable resource ID */
		public static final int ic_search_clear;
		/** Drawable resource ID */
		public static final int ic_settings_white_24dp = 0x7f080202;
		/** Drawable resource ID */
		public static final int ic_skip_next_48px;
		/** Drawable resource ID */
		public static final int ic_skip_previous_48dp;
		/** Drawable resource ID */
		public static final int ic_slow_motion_video = 0x7f08020a;
		/** Drawable resource ID */
		public static final int ic_text_track = 0x7f080210;
		/** Drawable resource ID */
		public static final int ic_text_track_off = 0x7f080211;
		/** Drawable resource ID */
		public static final int ic_transfer = 0x7f080218;
		/** Drawable resource ID */
		public static final int ic_transfer_delete;
		/** Drawable resource ID */
		public static final int icon_chevron_down_2;
		/** Drawable resource ID */
		public static final int icon_leeson_3;
		/** Drawable resource ID */
		public static final int icon_leeson_6;
		/** Drawable resource ID */
		public static final int icon_leeson_8;
		/** Drawable resource ID */
		public static final int icon_lesson_1;
		/** Drawable resource ID */
		public static final int icon_lesson_10;
		/** Drawable resource ID */
		public static final int icon_lesson_11;
		/** Drawable resource ID */
		public static final int icon_lesson_12;
		/** Drawable resource ID */
		public static final int icon_lesson_13;
		/** Drawable resource ID */
		public static final int icon_lesson_14;
		/** Drawable resource ID */
		public static final int icon_lesson_15;
		/** Drawable resource ID */
		public static final int icon_lesson_16;
		/** Drawable resource ID */
		public static final int icon_lesson_17;
		/** Drawable resource ID */
		public static final int icon_lesson_18;
		/** Drawable resource ID */
		public static final int icon_lesson_19;
		/** Drawable resource ID */
		public static final int icon_lesson_2;
		/** Drawable resource ID */
		public static final int icon_lesson_20;
		/** Drawable resource ID */
		public static final int icon_lesson_21;
		/** Drawable resource ID */
		public static final int icon_lesson_22;
		/** Drawable resource ID */
		public static final int icon_lesson_23;
		/** Drawable resource ID */
		public static final int icon_lesson_24;
		/** Drawable resource ID */
		public static final int icon_lesson_4;
		/** Drawable resource ID */
		public static final int icon_lesson_5;
		/** Drawable resource ID */
		public static final int icon_lesson_7;
		/** Drawable resource ID */
		public static final int icon_lesson_9;
		/** Drawable resource ID */
		public static final int icon_star;
		/** Drawable resource ID */
		public static final int icon_star_gray;
		/** Drawable resource ID */
		public static final int icon_thumbsup_selected = 0x7f08024e;
		/** Drawable resource ID */
		public static final int seekbar = 0x7f0802e7;
		/** Drawable resource ID */
		public static final int selector_add_action_from_edit_customgroup_background = 0x7f0802e8;
		/** Drawable resource ID */
		public static final int selector_blue_button_littleschoollibrary = 0x7f0802e9;
		/** Drawable resource ID */
		public static final int selector_cell_phone_binding_background = 0x7f0802ea;
		/** Drawable resource ID */
		public static final int selector_choose_check_background = 0x7f0802f3;
		/** Drawable resource ID */
		public static final int selector_customgorup_main_tab_background = 0x7f0802f4;
		/** Drawable resource ID */
		public static final int selector_customgroup_maintab_textcolor = 0x7f0802f5;
		/** Drawable resource ID */
		public static final int selector_data_tab_first_button_background = 0x7f0802f6;
		/** Drawable resource ID */
		public static final int selector_data_tab_last_button_background = 0x7f0802f7;
		/** Drawable resource ID */
		public static final int selector_data_tab_middle_button_background = 0x7f0802f8;
		/** Drawable resource ID */
		public static final int selector_edit_customgroup_page_tab_textcolor = 0x7f0802f9;
		/** Drawable resource ID */
		public static final int selector_edit_customgroup_stocklist_tab_textcolor = 0x7f0802fa;
		/** Drawable resource ID */
		public static final int selector_edit_stocklist_button_background = 0x7f0802fb;
		/** Drawable resource ID */
		public static final int selector_next_step_button_normal = 0x7f080304;
		/** Drawable resource ID */
		public static final int selector_white_button_littleschoollibrary = 0x7f08030a;
		/** Drawable resource ID */
		public static final int selector_yellow_button_littleschoollibrary = 0x7f08030b;
		/** Drawable resource ID */
		public static final int shape_add_action_from_edit_customgroup_active_background;
		/** Drawable resource ID */
		public static final int shape_add_action_from_edit_customgroup_normal_background;
		/** Drawable resource ID */
		public static final int shape_add_action_from_edit_customgroup_unable_background;
		/** Drawable resource ID */
		public static final int shape_choose_non_checked = 0x7f08031f;
		/** Drawable resource ID */
		public static final int shape_customgroup_maintab_indicator = 0x7f080320;
		/** Drawable resource ID */
		public static final int shape_data_tab_background = 0x7f080321;
		/** Drawable resource ID */
		public static final int shape_data_tab_button_first_non_selected_background = 0x7f080322;
		/** Drawable resource ID */
		public static final int shape_data_tab_button_last_non_selected_background = 0x7f080323;
		/** Drawable resource ID */
		public static final int shape_data_tab_button_middle_non_selected_background = 0x7f080324;
		/** Drawable resource ID */
		public static final int shape_data_tab_button_selected_background = 0x7f080325;
		/** Drawable resource ID */
		public static final int shape_edit_customgroup_edit_group_name_button_active_background;
		/** Drawable resource ID */
		public static final int shape_edit_customgroup_edit_group_name_button_normal_background;
		/** Drawable resource ID */
		public static final int shape_edit_customgroup_edit_group_name_button_unable_background;
		/** Drawable resource ID */
		public static final int shape_edit_customgroup_edit_group_name_edittext_background = 0x7f08032d;
		/** Drawable resource ID */
		public static final int shape_edit_customgroup_tab_indicator = 0x7f08032e;
		/** Drawable resource ID */
		public static final int shape_edit_error_retry_button_active_background;
		/** Drawable resource ID */
		public static final int shape_edit_error_retry_button_normal_background;
		/** Drawable resource ID */
		public static final int shape_edit_error_retry_button_unable_background;
		/** Drawable resource ID */
		public static final int shape_edit_group_itemdecoration;
		/** Drawable resource ID */
		public static final int shape_edit_stocklist_button_active_customgroup_library;
		/** Drawable resource ID */
		public static final int shape_edit_stocklist_button_noraml_customgroup_library;
		/** Drawable resource ID */
		public static final int shape_edit_stocklist_button_unable_customgroup_library;
		/** Drawable resource ID */
		public static final int shape_edit_stocklist_itemdecoration;
		/** Drawable resource ID */
		public static final int shape_flexbox_background = 0x7f08033c;
		/** Drawable resource ID */
		public static final int shape_hot_search_flexbox_divider = 0x7f080346;
		/** Drawable resource ID */
		public static final int shape_no_stock_button_active_customgroup_library = 0x7f080354;
		/** Drawable resource ID */
		public static final int shape_no_stock_button_noraml_customgroup_library = 0x7f080355;
		/** Drawable resource ID */
		public static final int shape_no_stock_button_unable_customgroup_library = 0x7f080356;
		/** Drawable resource ID */
		public static final int shape_over_limit_edit_button_active_customgroup_library = 0x7f080357;
		/** Drawable resource ID */
		public static final int shape_over_limit_edit_button_noraml_customgroup_library = 0x7f080358;
		/** Drawable resource ID */
		public static final int shape_over_limit_edit_button_unable_customgroup_library = 0x7f080359;
		/** Drawable resource ID */
		public static final int shape_search_edittext_background = 0x7f080364;
		/** Drawable resource ID */
		public static final int shape_search_history_itemdecoration;
		/** Drawable resource ID */
		public static final int shape_search_itemdecoration;
		/** Drawable resource ID */
		public static final int share_white = 0x7f080379;
		/** Drawable resource ID */
		public static final int text_track_toggle = 0x7f08038a;
		/** Drawable resource ID */
		public static final int vod_thumbnail_audio;

		static {
			chat_icon_account_circle = 0x7f08007a;
			chat_icon_account_circle_gray = 0x7f08007b;
			chat_icon_back = 0x7f08007d;
			chat_icon_config_setting = 0x7f08007e;
			chat_icon_history_clock = 0x7f080080;
			chat_icon_og_error = 0x7f080082;
			chat_icon_og_error_grey = 0x7f080083;
			chat_icon_sticker = 0x7f080088;
			chat_send_g = 0x7f08008f;
			chat_send_r = 0x7f080090;
			chat_shape_announcement_divider_background = 0x7f080091;
			chat_sticker_icon_arrow_back = 0x7f0800a1;
			chat_sticker_icon_image_placeholder = 0x7f0800a2;
			chat_sticker_shape_stikcers_main_divide_itemdecoration_vertical = 0x7f0800a8;
			chevron_down_2 = 0x7f0800b6;
			community_ic_announcement_next = 0x7f0800e9;
			community_ic_back = 0x7f0800ea;
			community_ic_camera = 0x7f0800eb;
			community_ic_clock_white = 0x7f0800ec;
			community_ic_forum_header_announcement = 0x7f0800ee;
			community_ic_forum_post_write = 0x7f0800ef;
			community_ic_item_close = 0x7f0800f1;
			community_ic_more_horiz_white_24dp = 0x7f0800f3;
			community_ic_photo = 0x7f0800f5;
			community_ic_post_bookmark = 0x7f0800f6;
			community_ic_post_discuss = 0x7f0800f7;
			community_ic_post_like = 0x7f0800f8;
			community_ic_post_non_bookmark = 0x7f0800f9;
			community_ic_post_profile_sample = 0x7f0800fa;
			community_ic_post_share = 0x7f0800fb;
			community_ic_rank_normal = 0x7f0800fc;
			community_ic_rank_supervisor = 0x7f0800fd;
			community_ic_ranking_owner = 0x7f0800fe;
			community_ic_send = 0x7f080100;
			community_shape_forum_header_user_post_background = 0x7f08010d;
			community_shape_forum_post_divider = 0x7f08010f;
			community_shape_label_stock_search_divider = 0x7f080115;
			community_shape_live_stream_post_divider = 0x7f080119;
			community_shape_message_edit_text_background = 0x7f08011a;
			community_shape_new_post_images_import_background = 0x7f08011b;
			community_shape_post_detail_reply_divider = 0x7f08011c;
			community_shape_writing_post_divider = 0x7f080120;
			community_vip_only = 0x7f080122;
			custom_group_ic_checked = 0x7f080124;
			custom_group_ic_checking = 0x7f080125;
			custom_group_ic_uncheck = 0x7f080126;
			go_back = 0x7f080187;
			ic_arrow_back = 0x7f080190;
			ic_back = 0x7f08019b;
			ic_baseline_keyboard_arrow_down_24 = 0x7f08019d;
			ic_edit_nowifi = 0x7f0801b6;
			ic_edit_servererror = 0x7f0801b7;
			ic_error_player = 0x7f0801b8;
			ic_eye_24dp = 0x7f0801b9;
			ic_fire = 0x7f0801bb;
			ic_live_dvr_player = 0x7f0801c9;
			ic_live_player = 0x7f0801ca;
			ic_pause_48dp = 0x7f0801e5;
			ic_play_arrow_48dp = 0x7f0801e8;
			ic_replay_48dp = 0x7f0801f4;
			ic_search = 0x7f0801f7;
			ic_search_clear = 0x7f0801f9;
			ic_skip_next_48px = 0x7f080206;
			ic_skip_previous_48dp = 0x7f080208;
			ic_transfer_delete = 0x7f080219;
			icon_chevron_down_2 = 0x7f08021a;
			icon_leeson_3 = 0x7f080225;
			icon_leeson_6 = 0x7f080226;
			icon_leeson_8 = 0x7f080227;
			icon_lesson_1 = 0x7f080228;
			icon_lesson_10 = 0x7f080229;
			icon_lesson_11 = 0x7f08022a;
			icon_lesson_12 = 0x7f08022b;
			icon_lesson_13 = 0x7f08022c;
			icon_lesson_14 = 0x7f08022d;
			icon_lesson_15 = 0x7f08022e;
			icon_lesson_16 = 0x7f08022f;
			icon_lesson_17 = 0x7f080230;
			icon_lesson_18 = 0x7f080231;
			icon_lesson_19 = 0x7f080232;
			icon_lesson_2 = 0x7f080233;
			icon_lesson_20 = 0x7f080234;
			icon_lesson_21 = 0x7f080235;
			icon_lesson_22 = 0x7f080236;
			icon_lesson_23 = 0x7f080237;
			icon_lesson_24 = 0x7f080238;
			icon_lesson_4 = 0x7f080239;
			icon_lesson_5 = 0x7f08023a;
			icon_lesson_7 = 0x7f08023b;
			icon_lesson_9 = 0x7f08023c;
			icon_star = 0x7f08024c;
			icon_star_gray = 0x7f08024d;
			shape_add_action_from_edit_customgroup_active_background = 0x7f08030c;
			shape_add_action_from_edit_customgroup_normal_background = 0x7f08030d;
			shape_add_action_from_edit_customgroup_unable_background = 0x7f08030e;
			shape_edit_customgroup_edit_group_name_button_active_background = 0x7f08032a;
			shape_edit_customgroup_edit_group_name_button_normal_background = 0x7f08032b;
			shape_edit_customgroup_edit_group_name_button_unable_background = 0x7f08032c;
			shape_edit_error_retry_button_active_background = 0x7f08032f;
			shape_edit_error_retry_button_normal_background = 0x7f080330;
			shape_edit_error_retry_button_unable_background = 0x7f080331;
			shape_edit_group_itemdecoration = 0x7f080332;
			shape_edit_stocklist_button_active_customgroup_library = 0x7f080333;
			shape_edit_stocklist_button_noraml_customgroup_library = 0x7f080334;
			shape_edit_stocklist_button_unable_customgroup_library = 0x7f080335;
			shape_edit_stocklist_itemdecoration = 0x7f080336;
			shape_search_history_itemdecoration = 0x7f080365;
			shape_search_itemdecoration = 0x7f080367;
			vod_thumbnail_audio = 0x7f0803cb;
		}

		private drawable() {}
	}

	public static final class id {
		/** ID resource ID */
		public static final int accessToken_activity_fragment_container;
		/** ID resource ID */
		public static final int accessToken_center_title_textView;
		/** ID resource ID */
		public static final int accessToken_webActivity_toolbar;
		/** ID resource ID */
		public static final int accessToken_webView;
		/** ID resource ID */
		public static final int access_web_title_end_guideline;
		/** ID resource ID */
		public static final int access_web_title_start_guideline;
		/** ID resource ID */
		public static final int action_bar_constraintLayout;
		/** ID resource ID */
		public static final int adPlayColumn;
		/** ID resource ID */
		public static final int adSurfaceView;
		/** ID resource ID */
		public static final int add_group_button;
		/** ID resource ID */
		public static final int add_group_button_container_constraintLayout;
		/** ID resource ID */
		public static final int add_stock_button;
		/** ID resource ID */
		public static final int add_stock_button_container_constraintLayout;
		/** ID resource ID */
		public static final int add_stock_imageView;
		/** ID resource ID */
		public static final int add_stock_touch_view;
		/** ID resource ID */
		public static final int agree_checkBox;
		/** ID resource ID */
		public static final int api_error_response_constrainLayout;
		/** ID resource ID */
		public static final int api_error_response_imageView;
		/** ID resource ID */
		public static final int author_name_textView;
		/** ID resource ID */
		public static final int author_ranking_icon_imageView;
		/** ID resource ID */
		public static final int author_ranking_textView;
		/** ID resource ID */
		public static final int author_textView;
		/** ID resource ID */
		public static final int authorization_request_textView;
		/** ID resource ID */
		public static final int back_imageButton;
		/** ID resource ID */
		public static final int back_imageView;
		/** ID resource ID */
		public static final int barrier;
		/** ID resource ID */
		public static final int book_textView;
		/** ID resource ID */
		public static final int bookmark_imageView;
		/** ID resource ID */
		public static final int bottomContainer;
		/** ID resource ID */
		public static final int bottomLeftColumn;
		/** ID resource ID */
		public static final int bottomRightColumn;
		/** ID resource ID */
		public static final int bottomRightColumn1;
		/** ID resource ID */
		public static final int bottomRightColumn2;
		/** ID resource ID */
		public static final int bottom_bar_constrainLayout;
		/** ID resource ID */
		public static final int cancel_label_stock_touch_view;
	}
}
