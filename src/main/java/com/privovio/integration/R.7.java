package com.privovio.integration;

public final class R {
    public static final class string {

        private string() {
        }

        public static final int access_web_app_not_installed = 2131886124;

        public static final int averageLegalBuySellOver_textView = 2131886137;

        public static final int back = 2131886138;

        public static final int bind_cell_page_title = 2131886139;

        public static final int bind_cellphone_success = 2131886140;

        public static final int blank_text = 2131886142;

        public static final int cancel = 2131886145;

        public static final int chat_add_announcement = 2131886150;

        public static final int chat_add_announcement_failed = 2131886151;

        public static final int chat_add_announcement_success = 2131886152;

        public static final int chat_add_limit = 2131886153;

        public static final int chat_add_limit_failed = 2131886154;

        public static final int chat_add_limit_success = 2131886155;

        public static final int chat_announcement = 2131886156;

        public static final int chat_announcement_default = 2131886157;

        public static final int chat_app_name = 2131886158;

        public static final int chat_authorization_request_confirm_text = 2131886159;

        public static final int chat_authorization_request_info_text = 2131886160;

        public static final int chat_cancel = 2131886161;

        public static final int chat_cancel_announcement_action = 2131886162;

        public static final int chat_chat_room_title = 2131886163;

        public static final int chat_confirm = 2131886164;

        public static final int chat_confirm_to_delete_classroom_sticker_ = 2131886165;

        public static final int chat_copy = 2131886166;

        public static final int chat_delete = 2131886167;

        public static final int chat_delete_cancel = 2131886168;

        public static final int chat_delete_confirm = 2131886169;

        public static final int chat_delete_dialog_title = 2131886170;

        public static final int chat_dialog_cancel = 2131886171;

        public static final int chat_dialog_confirm = 2131886172;

        public static final int chat_download_text = 2131886173;

        public static final int chat_has_copy = 2131886174;

        public static final int chat_image_detail_shared_element_name = 2131886175;

        public static final int chat_image_share_text = 2131886176;

        public static final int chat_input_hint = 2131886177;

        public static final int chat_limit_dialog_title = 2131886178;

        public static final int chat_manager_tab_tag = 2131886179;

        public static final int chat_manager_tab_text = 2131886180;

        public static final int chat_message_has_sensitive_word = 2131886181;

        public static final int chat_message_template = 2131886182;

        public static final int chat_network_error = 2131886183;

        public static final int chat_no_auth_message = 2131886184;

        public static final int chat_og_description_error = 2131886185;

        public static final int chat_online_template = 2131886186;

        public static final int chat_reload = 2131886187;

        public static final int chat_reply = 2131886188;

        public static final int chat_reply_cancel = 2131886189;

        public static final int chat_reply_content_image_description = 2131886190;

        public static final int chat_reply_message_not_find = 2131886191;

        public static final int chat_reply_not_found = 2131886192;

        public static final int chat_reply_profile_description = 2131886193;

        public static final int chat_reply_type_image = 2131886194;

        public static final int chat_reply_type_sticker = 2131886195;

        public static final int chat_report = 2131886196;

        public static final int chat_report_title = 2131886197;

        public static final int chat_save = 2131886198;

        public static final int chat_save_success = 2131886199;

        public static final int chat_self = 2131886200;

        public static final int chat_send_text = 2131886201;

        public static final int chat_share_file_provider_authorities = 2131886202;

        public static final int chat_share_images_folder_name = 2131886203;

        public static final int chat_sticker_detail_toolbar_title = 2131886204;

        public static final int chat_sticker_download_all = 2131886205;

        public static final int chat_sticker_download_all_finish = 2131886206;

        public static final int chat_sticker_download_progressing = 2131886207;

        public static final int chat_sticker_download_single = 2131886208;

        public static final int chat_sticker_download_single_detail = 2131886209;

        public static final int chat_sticker_download_single_detail_finish = 2131886210;

        public static final int chat_sticker_main_edit_action_title = 2131886211;

        public static final int chat_sticker_main_toolbar_title = 2131886212;

        public static final int chat_the_following_is_unread = 2131886213;

        public static final int chat_to_bottom_text = 2131886214;

        public static final int chat_total_announcement_title = 2131886215;

        public static final int chat_verify_empty_list_info_text = 2131886216;

        public static final int chat_verify_list_title = 2131886217;

        public static final int chat_verify_tab_tag = 2131886218;

        public static final int chat_verify_tab_text = 2131886219;

        public static final int check_verify_error = 2131886225;

        public static final int chip_data_tab_text = 2131886226;

        public static final int community_access_permission_denial = 2131886277;

        public static final int community_announcement_post_success = 2131886278;

        public static final int community_announcement_remove_success = 2131886279;

        public static final int community_app_not_installed = 2131886280;

        public static final int community_article = 2131886281;

        public static final int community_broadcast_state_ended = 2131886282;

        public static final int community_broadcast_state_offline = 2131886283;

        public static final int community_broadcast_state_wait_for_stream = 2131886284;

        public static final int community_cancel = 2131886285;

        public static final int community_cancel_announcement = 2131886286;

        public static final int community_comment_add_failure_info = 2131886287;

        public static final int community_comment_add_success_info = 2131886288;

        public static final int community_comment_cancel = 2131886289;

        public static final int community_comment_delete = 2131886290;

        public static final int community_comment_delete_confirm = 2131886291;

        public static final int community_comment_delete_failure_info = 2131886292;

        public static final int community_comment_delete_menu_title = 2131886293;

        public static final int community_comment_delete_success_info = 2131886294;

        public static final int community_comment_delete_title = 2131886295;

        public static final int community_comment_get_failure_info = 2131886296;

        public static final int community_comment_no_comment_info = 2131886297;

        public static final int community_comment_reply = 2131886298;

        public static final int community_comment_report_failure_info = 2131886299;

        public static final int community_comment_report_fraud = 2131886300;

        public static final int community_comment_report_menu_title = 2131886301;

        public static final int community_comment_report_personal_attacks = 2131886302;

        public static final int community_comment_report_spam = 2131886303;

        public static final int community_comment_report_success_info = 2131886304;

        public static final int community_comment_report_title = 2131886305;

        public static final int community_comment_report_unrelated = 2131886306;

        public static final int community_comment_total_count_name = 2131886307;

        public static final int community_common_cancel = 2131886308;

        public static final int community_common_error = 2131886309;

        public static final int community_community = 2131886310;

        public static final int community_confirm_text = 2131886311;

        public static final int community_content_no_exist = 2131886312;

        public static final int community_content_no_public = 2131886313;

        public static final int community_content_reach_maximum_number = 2131886314;

        public static final int community_default_author_name = 2131886315;

        public static final int community_default_author_ranking = 2131886316;

        public static final int community_delete_check_title = 2131886317;

        public static final int community_delete_post_error = 2131886318;

        public static final int community_delete_post_success = 2131886319;

        public static final int community_dialog_cancel = 2131886320;

        public static final int community_empty_text = 2131886321;

        public static final int community_fetch_post_detail_error = 2131886322;

        public static final int community_forum_no_auth_button_text = 2131886323;

        public static final int community_forum_no_auth_content = 2131886324;

        public static final int community_forum_post_delete = 2131886325;

        public static final int community_forum_post_edit = 2131886326;

        public static final int community_forum_post_impeach = 2131886327;

        public static final int community_forum_post_more_horizontal_text = 2131886328;

        public static final int community_forum_post_promote = 2131886329;

        public static final int community_forum_post_share = 2131886330;

        public static final int community_forum_post_transition_image_name = 2131886331;

        public static final int community_forum_post_transition_text_name = 2131886332;

        public static final int community_forum_post_transition_video_name = 2131886333;

        public static final int community_forum_read_more_text = 2131886334;

        public static final int community_forum_tab_text = 2131886335;

        public static final int community_header_user_want_to_post = 2131886336;

        public static final int community_hours_before_format = 2131886337;

        public static final int community_ikala_notification_channel_name = 2131886338;

        public static final int community_impeach_action = 2131886339;

        public static final int community_impeach_post_success = 2131886340;

        public static final int community_in_one_week_date_pattern = 2131886341;

        public static final int community_label_stock_page_title = 2131886342;

        public static final int community_label_stock_result_toast = 2131886343;

        public static final int community_label_stock_search_editText = 2131886344;

        public static final int community_label_stock_text = 2131886345;

        public static final int community_live = 2131886346;

        public static final int community_live_end_info_text = 2131886347;

        public static final int community_live_ing_text = 2131886348;

        public static final int community_live_steam_online_count = 2131886349;

        public static final int community_live_stream_countDown_text = 2131886350;

        public static final int community_live_stream_count_info = 2131886351;

        public static final int community_live_stream_time_info = 2131886352;

        public static final int community_live_stream_video = 2131886353;

        public static final int community_minutes_before_format = 2131886354;

        public static final int community_network_no_connection = 2131886355;

        public static final int community_newPost_hint_text = 2131886356;

        public static final int community_new_post_cancel_edit_message = 2131886357;

        public static final int community_new_post_cancel_edit_title = 2131886358;

        public static final int community_new_post_negative_button = 2131886359;

        public static final int community_new_post_page_title = 2131886360;

        public static final int community_new_post_success = 2131886361;

        public static final int community_new_psot_positive_button = 2131886362;

        public static final int community_not_have_auth = 2131886363;

        public static final int community_notification_channel_description = 2131886364;

        public static final int community_over_one_week_date_pattern = 2131886365;

        public static final int community_page_name = 2131886366;

        public static final int community_photo_image_shared_element_transition_name = 2131886367;

        public static final int community_quality_auto = 2131886368;

        public static final int community_quality_select = 2131886369;

        public static final int community_quality_source = 2131886370;

        public static final int community_reply_hint = 2131886371;

        public static final int community_reply_post_error = 2131886372;

        public static final int community_save_image_text = 2131886373;

        public static final int community_seconds_before_format = 2131886374;

        public static final int community_send = 2131886375;

        public static final int community_share_imageView = 2131886376;

        public static final int community_share_image_hint = 2131886377;

        public static final int community_share_post_title = 2131886378;

        public static final int community_share_url_template = 2131886379;

        public static final int community_speed_select = 2131886380;

        public static final int community_switch_audio_enable = 2131886381;

        public static final int community_switch_foreground_service = 2131886382;

        public static final int community_video_no_auth = 2131886383;

        public static final int community_video_url_get_error = 2131886384;

        public static final int community_writing_create_time_info_text = 2131886385;

        public static final int community_writing_not_has_auth = 2131886386;

        public static final int community_writing_view_count_info_text = 2131886387;

        public static final int community_zero_text = 2131886388;

        public static final int custom_group_kit_add_stock_page_cancel = 2131886393;

        public static final int custom_group_kit_add_stock_page_complete = 2131886394;

        public static final int custom_group_kit_add_stock_page_has_added_with_brackets = 2131886395;

        public static final int custom_group_kit_add_stock_page_title = 2131886396;

        public static final int custom_group_kit_custom_group_page_no_stock_information = 2131886397;

        public static final int custom_group_kit_custom_group_page_title = 2131886398;

        public static final int custom_group_kit_edit_page_delete_group_dialog_negative = 2131886399;

        public static final int custom_group_kit_edit_page_delete_group_dialog_positive = 2131886400;

        public static final int custom_group_kit_edit_page_delete_group_dialog_title = 2131886401;

        public static final int custom_group_kit_edit_page_delete_stock_dialog_negative = 2131886402;

        public static final int custom_group_kit_edit_page_delete_stock_dialog_positive = 2131886403;

        public static final int custom_group_kit_edit_page_delete_stock_dialog_title = 2131886404;

        public static final int custom_group_kit_edit_page_edit_group_name_complete = 2131886405;

        public static final int custom_group_kit_edit_page_edit_stock_groups = 2131886406;

        public static final int custom_group_kit_edit_page_edit_stocks = 2131886407;

        public static final int custom_group_kit_edit_page_error_no_network = 2131886408;

        public static final int custom_group_kit_edit_page_error_retry = 2131886409;

        public static final int custom_group_kit_edit_page_error_server_code = 2131886410;

        public static final int custom_group_kit_edit_page_insert_group = 2131886411;

        public static final int custom_group_kit_edit_page_insert_stock = 2131886412;

        public static final int custom_group_kit_edit_page_no_stock_information = 2131886413;

        public static final int custom_group_kit_error_add_group = 2131886414;

        public static final int custom_group_kit_error_add_stock = 2131886415;

        public static final int custom_group_kit_error_change_group_name = 2131886416;

        public static final int custom_group_kit_error_delete_group = 2131886417;

        public static final int custom_group_kit_error_delete_stock = 2131886418;

        public static final int custom_group_kit_error_fetch_custom_group_from_cache = 2131886419;

        public static final int custom_group_kit_error_fetch_custom_group_from_server = 2131886420;

        public static final int custom_group_kit_error_sort_group = 2131886421;

        public static final int custom_group_kit_error_sort_stock = 2131886422;

        public static final int custom_group_kit_error_transfer_stock = 2131886423;

        public static final int custom_group_kit_fail = 2131886424;

        public static final int custom_group_kit_search_page_error_dialog_message = 2131886425;

        public static final int custom_group_kit_search_page_error_dialog_positive = 2131886426;

        public static final int custom_group_kit_search_page_history_search_title = 2131886427;

        public static final int custom_group_kit_search_page_hot_search_title = 2131886428;

        public static final int custom_group_kit_search_page_search_hint = 2131886429;

        public static final int custom_group_kit_search_page_search_result_title = 2131886430;

        public static final int custom_group_kit_search_page_title = 2131886431;

        public static final int custom_group_kit_transfer_page_complete = 2131886432;

        public static final int custom_group_kit_transfer_page_original_list_with_brackets = 2131886433;

        public static final int custom_group_kit_transfer_page_title = 2131886434;

        public static final int data_key_header_text = 2131886437;

        public static final int dealAmount_text = 2131886439;

        public static final int dealPrice_text = 2131886440;

        public static final int edit_stock_button_text = 2131886453;

        public static final int edit_stock_information = 2131886454;

        public static final int fiveDay_average_text = 2131886529;

        public static final int income_data_tab_text = 2131886578;

        public static final int littleschoollibrary_course_header_startLearning = 2131886589;

        public static final int littleschoollibrary_course_text = 2131886590;

        public static final int littleschoollibrary_map_text = 2131886591;

        public static final int littleschoollibrary_share_text = 2131886592;

        public static final int littleschoollibrary_start = 2131886593;

        public static final int littleschoollibrary_unit_text = 2131886594;

        public static final int next_step = 2131886865;

        public static final int no_stock_button_text = 2131886868;

        public static final int oneMonthYoY_textView = 2131886881;

        public static final int oneSeasonProfitRateYoY_text = 2131886882;

        public static final int oneSeasonProfitRate_text = 2131886883;

        public static final int please_input_mobile_phone_number = 2131886891;

        public static final int please_input_your_cell_phone_number = 2131886892;

        public static final int please_resend_verify_code = 2131886893;

        public static final int price_data_tab_text = 2131886895;

        public static final int quoteChange_text = 2131886900;

        public static final int resend_verify = 2131886907;

        public static final int resend_verify_code = 2131886908;

        public static final int sixtyDayTurnOverRate_textView = 2131886926;

        public static final int threeDayLegalBuySellOver_text = 2131886933;

        public static final int threeMonthYoY_text = 2131886934;

        public static final int twentyDayLegalBuySellOver_text = 2131886939;

        public static final int verify_code_has_send_to = 2131886952;

        public static final int verify_correct = 2131886953;

        public static final int verify_error = 2131886954;

        public static final int verify_timeout = 2131886955;

        public static final int _0912_345_678 = 2131886095;

        public static final int _886 = 2131886096;
    }
}
