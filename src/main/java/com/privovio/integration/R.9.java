package com.privovio.integration;

public final class R {

    public static final class styleable {
        private styleable() {}

        public static final int CMoneyChatProfileImageView_placeholderDrawable = 0;

        public static final int[] CMoneyChatProfileImageView = {2130969527};

        public static final int CMoneyChatTheme_cmoneyChatAnnouncementMessageTextViewStyle = 0;

        public static final int CMoneyChatTheme_cmoneyChatMessageTimeTextViewStyle = 1;

        public static final int CMoneyChatTheme_cmoneyChatMoreMenuImageViewStyle = 2;

        public static final int CMoneyChatTheme_cmoneyChatProfileImageViewStyle = 3;

        public static final int CMoneyChatTheme_cmoneyChatReplyMessageContentTextView = 4;

        public static final int CMoneyChatTheme_cmoneyChatReplyMessageFrameConstrainLayout = 5;

        public static final int CMoneyChatTheme_cmoneyChatReplyMessageSpeakerNameTextView = 6;

        public static final int CMoneyChatTheme_cmoneyChatSpeakerNameTextViewStyle = 7;

        public static final int CMoneyChatTheme_cmoneyChatTitleTextStyle = 8;

        public static final int CMoneyChatTheme_cmoneyChatToolbarStyle = 9;

        public static final int[] CMoneyChatTheme = {2130968816, 2130968817, 2130968818, 2130968819, 2130968820,
                2130968821, 2130968822, 2130968823, 2130968824, 2130968825};

        public static final int ChatSwipeDismissFrameLayout_chat_disMissSlop = 0;

        public static final int[] ChatSwipeDismissFrameLayout = {2130968750};

        public static final int PrivobexLayout_defaultBroadcastStateMessage = 0;

        public static final int PrivobexLayout_defaultChannelName = 1;

        public static final int PrivobexLayout_defaultContentSeekbar = 2;

        public static final int PrivobexLayout_defaultErrorMessage = 3;

        public static final int PrivobexLayout_defaultLoadingProgressBar = 4;

        public static final int PrivobexLayout_defaultPause = 5;

        public static final int PrivobexLayout_defaultPlay = 6;

        public static final int PrivobexLayout_defaultReplay = 7;

        public static final int PrivobexLayout_defaultSkipToNext = 8;

        public static final int PrivobexLayout_defaultSkipToPrevious = 9;

        public static final int PrivobexLayout_defaultSummaryViewer = 10;

        public static final int PrivobexLayout_defaultSwitchQualityDialog = 11;

        public static final int PrivobexLayout_defaultSwitchQualityIcon = 12;

        public static final int PrivobexLayout_defaultSwitchSpeedIcon = 13;

        public static final int PrivobexLayout_defaultTextTrack = 14;

        public static final int PrivobexLayout_defaultTextTrackToggle = 15;

        public static final int PrivobexLayout_defaultWidget = 16;

        public static final int[] PrivobexLayout = {2130968967, 2130968968, 2130968969, 2130968971, 2130968972,
                2130968973, 2130968974, 2130968976, 2130968977, 2130968978, 2130968980, 2130968981, 2130968982,
                2130968983, 2130968984, 2130968985, 2130968987};
    }

    public static final class transition {
        private transition() {}

        public static final int community_post_detail_transform = 2132082688;
    }

    public static final class style {
        private style() {}

        public static final int Chat_Chat_Announcement = 2131951900;

        public static final int CommunitySwitchDialogTheme = 2131952107;

        public static final int CommunityTheme_LiveStreamDetail_ToolbarTitleTextAppearance = 2131952134;

        public static final int CommunityTheme_LiveStreamDetail_ToolbarTitleTextAppearance_Custom = 2131952135;

        public static final int CommunityTheme_LiveStreamDetail_ToolbarTitle_Custom = 2131952133;

        public static final int CommunityTheme_LiveStreamDetail_Toolbar_Custom = 2131952129;

        public static final int CommunityTheme_NewPost = 2131952136;

        public static final int CommunityTheme_NewPost_Custom = 2131952137;

        public static final int CommunityTheme_PhotoDetail = 2131952138;

        public static final int CommunityTheme_PhotoDetail_Custom = 2131952139;

        public static final int CommunityTheme_PostDetail = 2131952140;

        public static final int CommunityTheme_PostDetail_Custom = 2131952141;

        public static final int CommunityTheme_Toolbar = 2131952142;

        public static final int CommunityTheme_ToolbarNavigation = 2131952144;

        public static final int CommunityTheme_ToolbarNavigation_Custom = 2131952145;

        public static final int CommunityTheme_ToolbarTitle = 2131952146;

        public static final int CommunityTheme_ToolbarTitleTextAppearance = 2131952148;

        public static final int CommunityTheme_ToolbarTitleTextAppearance_Custom = 2131952149;

        public static final int CommunityTheme_ToolbarTitle_Custom = 2131952147;

        public static final int CommunityTheme_Toolbar_Custom = 2131952143;

        public static final int CommunityTheme_VideoDetail = 2131952150;

        public static final int CommunityTheme_VideoDetail_Custom = 2131952151;

        public static final int CommunityTheme_WritingDetail = 2131952152;

        public static final int CommunityTheme_WritingDetailComment_Background = 2131952190;

        public static final int CommunityTheme_WritingDetailComment_Background_Custom = 2131952191;

        public static final int CommunityTheme_WritingDetailComment_Toolbar = 2131952192;

        public static final int CommunityTheme_WritingDetailComment_ToolbarNavigation = 2131952194;

        public static final int CommunityTheme_WritingDetailComment_ToolbarNavigation_Custom = 2131952195;

        public static final int CommunityTheme_WritingDetailComment_ToolbarTitle = 2131952196;

        public static final int CommunityTheme_WritingDetailComment_ToolbarTitleTextAppearance = 2131952198;

        public static final int CommunityTheme_WritingDetailComment_ToolbarTitleTextAppearance_Custom = 2131952199;

        public static final int CommunityTheme_WritingDetailComment_ToolbarTitle_Custom = 2131952197;

        public static final int CommunityTheme_WritingDetailComment_Toolbar_Custom = 2131952193;

        public static final int CommunityTheme_WritingDetail_CommentCount = 2131952153;

        public static final int CommunityTheme_WritingDetail_CommentCount_Custom = 2131952154;

        public static final int CommunityTheme_WritingDetail_CommentEditText = 2131952155;

        public static final int CommunityTheme_WritingDetail_CommentEditText_Custom = 2131952156;

        public static final int CommunityTheme_WritingDetail_CommentImage = 2131952157;

        public static final int CommunityTheme_WritingDetail_CommentImage_Custom = 2131952158;

        public static final int CommunityTheme_WritingDetail_CommentItemNickName = 2131952159;

        public static final int CommunityTheme_WritingDetail_CommentItemNickName_Custom = 2131952160;

        public static final int CommunityTheme_WritingDetail_CommentItemTime = 2131952161;

        public static final int CommunityTheme_WritingDetail_CommentItemTime_Custom = 2131952162;

        public static final int CommunityTheme_WritingDetail_CommentLayout = 2131952163;

        public static final int CommunityTheme_WritingDetail_CommentLayout_Custom = 2131952164;

        public static final int CommunityTheme_WritingDetail_CommentSend = 2131952165;

        public static final int CommunityTheme_WritingDetail_CommentSend_Custom = 2131952166;

        public static final int CommunityTheme_WritingDetail_Content = 2131952167;

        public static final int CommunityTheme_WritingDetail_Content_Custom = 2131952168;

        public static final int CommunityTheme_WritingDetail_CountTitle = 2131952169;

        public static final int CommunityTheme_WritingDetail_CountTitle_Custom = 2131952170;

        public static final int CommunityTheme_WritingDetail_Custom = 2131952171;

        public static final int CommunityTheme_WritingDetail_Dialog = 2131952172;

        public static final int CommunityTheme_WritingDetail_Dialog_Custom = 2131952173;

        public static final int CommunityTheme_WritingDetail_Like = 2131952174;

        public static final int CommunityTheme_WritingDetail_LikeCount = 2131952176;

        public static final int CommunityTheme_WritingDetail_LikeCount_Custom = 2131952177;

        public static final int CommunityTheme_WritingDetail_Like_Custom = 2131952175;

        public static final int CommunityTheme_WritingDetail_More = 2131952178;

        public static final int CommunityTheme_WritingDetail_More_Custom = 2131952179;

        public static final int CommunityTheme_WritingDetail_NoComment = 2131952180;

        public static final int CommunityTheme_WritingDetail_NoComment_Custom = 2131952181;

        public static final int CommunityTheme_WritingDetail_Toolbar = 2131952182;

        public static final int CommunityTheme_WritingDetail_ToolbarNavigation = 2131952184;

        public static final int CommunityTheme_WritingDetail_ToolbarNavigation_Custom = 2131952185;

        public static final int CommunityTheme_WritingDetail_ToolbarTitle = 2131952186;

        public static final int CommunityTheme_WritingDetail_ToolbarTitleTextAppearance = 2131952188;

        public static final int CommunityTheme_WritingDetail_ToolbarTitleTextAppearance_Custom = 2131952189;

        public static final int CommunityTheme_WritingDetail_ToolbarTitle_Custom = 2131952187;

        public static final int CommunityTheme_WritingDetail_Toolbar_Custom = 2131952183;

        public static final int Community_DefaultTabLayout = 2131952104;

        public static final int Community_DefaultTabLayout_Custom = 2131952105;

        public static final int Community_DefaultTab_TextAppearance = 2131952102;

        public static final int Community_DefaultTab_TextAppearance_Custom = 2131952103;

        public static final int CustomGroupMainTab = 2131952202;

        public static final int CustomGroupMainTab_TextAppearance = 2131952203;

        public static final int CustomGroup_Activity_Toolbar_Base = 2131952200;

        public static final int DataTabButton_Last = 2131952205;

        public static final int DataTabButton_NonLast = 2131952206;

        public static final int DefaultTab = 2131952208;

        public static final int DialogTheme = 2131952209;

        public static final int DialogTheme_AddStock = 2131952210;

        public static final int DialogTitleStyle = 2131952211;

        public static final int EditCustomGroupDefaultTab = 2131952215;

        public static final int EditCustomGroupStockListTab = 2131952216;

        public static final int EditCustomGroupTab = 2131952217;

        public static final int EditCustomGroup_StockListTab_TextAppearance = 2131952213;

        public static final int EditCustomGroup_TextAppearance = 2131952214;

        public static final int WhiteList = 2131952817;

        public static final int WhiteList_InputCellphoneLayout = 2131952818;

        public static final int WhiteList_InputCellphoneLayout_Custom = 2131952819;

        public static final int WhiteList_InputCellphonePage = 2131952820;

        public static final int WhiteList_InputCellphonePage_Custom = 2131952821;

        public static final int WhiteList_NextStepButton = 2131952822;

        public static final int WhiteList_NextStepButton_Custom = 2131952823;

        public static final int WhiteList_ToolBar = 2131952824;

        public static final int WhiteList_ToolBar_Custom = 2131952825;

        public static final int Widget_CMoney_Chat_AnnouncementMessageTextView = 2131952902;

        public static final int Widget_CMoney_Chat_Announcement_TitleTextView = 2131952900;

        public static final int Widget_CMoney_Chat_Announcement_Toolbar = 2131952901;

        public static final int Widget_CMoney_Chat_MessageTimeTextView = 2131952903;

        public static final int Widget_CMoney_Chat_MoreMenuImageView = 2131952904;

        public static final int Widget_CMoney_Chat_ProfileImageView = 2131952905;

        public static final int Widget_CMoney_Chat_SpeakerNameTextView = 2131952906;

    }

    public static final class xml {
        private xml() {}

        public static final int chat_share_paths = 2132148226;

        public static final int community_sample_file_paths = 2132148227;

    }
}
