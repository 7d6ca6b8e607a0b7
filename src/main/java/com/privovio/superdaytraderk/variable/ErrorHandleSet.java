/*
 * Maps numeric failure codes from across the app to Chinese messages for the user and shows them.
 * The int constants give one code per failure point, grouped by feature. Callers pass one code to
 * showErrorToast. It asks getErrorMessage for the text, then either shows a long toast through the
 * Activity's Application or, when the Activity is null, writes the text to the error log.
 * getErrorMessage is one switch whose fall-through case runs gather the codes into eight branches,
 * each formatting a fixed sentence with the code appended, plus a default for any other int;
 * nothing is stored, so calls need no order.
 */
package com.privovio.superdaytraderk.variable;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * Has only static members, so no instance is needed. Every constant except
 * GET_MEDIA_LIST_TYPE_UNKNOWN_ERROR is also a case label in getErrorMessage, so those constants
 * must all keep distinct values or the switch will not compile.
 */
public class ErrorHandleSet {

  /*GET_IS_FIRST_LOGIN: */
  public static final int GET_IS_FIRST_LOGIN_REQUEST_ERROR = 1010311;
  /**
   * The four GET_IS_FIRST_LOGIN codes reach the fourth branch of getErrorMessage, together with
   * the my-book record, nickname, value-K, daily-shared and previous-close groups. That branch
   * returns the same sentence as the first branch.
   */
  public static final int GET_IS_FIRST_LOGIN_JSON_ERROR = 1010312;
  public static final int GET_IS_FIRST_LOGIN_SERVER_ERROR = 1010313;
  public static final int GET_IS_FIRST_LOGIN_CERTIFICATE_ERROR = 1010314;

  /* 獲取會員的參數資料 */
  public static final int GET_MEMBER_PARAMETER_REQUEST_ERROR = 1010315;
  /**
   * Member-parameter codes open the first branch of getErrorMessage. For example, 1010316 becomes
   * the data-read message ending in "(錯誤碼：1010316)"; the other three suffixes differ only in that
   * number.
   */
  public static final int GET_MEMBER_PARAMETER_JSON_ERROR = 1010316;
  public static final int GET_MEMBER_PARAMETER_SERVER_ERROR = 1010317;
  public static final int GET_MEMBER_PARAMETER_SHAREPREFERENCE_ERROR = 1010318;

  /*獲取會員推播*/
  public static final int GET_PUSHFILTER_REQUEST_ERROR = 1010319;
  /**
   * The GET and SET push-filter groups, ten codes in all, are the only ones that reach the
   * push-service message in getErrorMessage.
   */
  public static final int GET_PUSHFILTER_JSON_ERROR = 1010320;
  public static final int GET_PUSHFILTER_SERVER_ERROR = 1010321;
  public static final int GET_PUSHFILTER_SHAREPREFERENCE_ERROR = 1010322;
  public static final int GET_PUSHFILTER_CERTIFICATE_ERROR = 1010323;

  /*設定使用者推播資訊*/
  public static final int SET_PUSHFILTER_REQUEST_ERROR = 1010324;
  /**
   * The suffix never changes the text: SET_PUSHFILTER_JSON_ERROR (1010325) and
   * SET_PUSHFILTER_SERVER_ERROR (1010326) both give the push-service sentence and differ only in
   * the number at its end.
   */
  public static final int SET_PUSHFILTER_JSON_ERROR = 1010325;
  public static final int SET_PUSHFILTER_SERVER_ERROR = 1010326;
  public static final int SET_PUSHFILTER_SHAREPREFERENCE_ERROR = 1010327;
  public static final int SET_PUSHFILTER_CERTIFICATE_ERROR = 1010328;

  /*Other Fragment 改變我的暱稱*/
  public static final int OTHER_FRAGMENT_CHANGE_NICK_NAME_SHAREDPREFERENCE_ERROR = 1010329;
  /**
   * All four nickname-change codes reach the fourth branch, so the user gets the data-read text
   * with a 20-minute retry hint.
   */
  public static final int OTHER_FRAGMENT_CHANGE_NICK_NAME_JSON_ERROR = 1010330;
  public static final int OTHER_FRAGMENT_CHANGE_NICK_NAME_REQUEST_ERROR = 1010331;
  public static final int OTHER_FRAGMENT_CHANGE_NICK_NAME_SERVER_ERROR = 1010332;

  /*Other Fragment上傳頭像沒權限*/
  public static final int SEND_HEAD_IMAGE_PERMISSION_ERROR = 1010333;

  /*Other Fragment 我的成績單專用*/
  public static final int OTHER_FRAGMENT_MYBOOK_RECORD_REQUEST_ERROR = 1010334;
  /**
   * All six my-book record codes share the fourth branch, including the two Google Play services
   * codes (1010338 and 1010339). The user cannot tell these apart from a network failure except by
   * the number shown.
   */
  public static final int OTHER_FRAGMENT_MYBOOK_RECORD_JSON_ERROR = 1010335;
  public static final int OTHER_FRAGMENT_MYBOOK_RECORD_SERVER_ERROR = 1010336;
  public static final int OTHER_FRAGMENT_MYBOOK_RECORD_JAVA_ERROR = 1010337;
  public static final int OTHER_FRAGMENT_MYBOOK_RECORD_GOOGLE_PLAY_SERVICES_NOT_AVAILABLE_ERROR = 1010338;
  public static final int OTHER_FRAGMENT_MYBOOK_RECORD_GOOGLE_PLAY_SERVICES_REPAIRABLE_ERROR = 1010339;

  /*挑選出 K 線策略條件*/
  public static final int VALUE_K_PICK_CONDITION_SHAREDPREFERENCE_ERROR = 1010340;
  /**
   * The value-K pick-condition codes (1010340–1010344) reach the fourth branch.
   */
  public static final int VALUE_K_PICK_CONDITION_JSON_ERROR = 1010341;
  public static final int VALUE_K_PICK_CONDITION_SERVER_ERROR = 1010342;
  public static final int VALUE_K_PICK_CONDITION_REQUEST_ERROR = 1010343;
  public static final int VALUE_K_PICK_CONDITION_CERTIFICATE_ERROR = 1010344;

  /*價值K 取得 index change rate個股*/
  public static final int BARGAIN_VALUE_K_PAGE_INDEX_SHAREDPREFERENCE_ERROE = 1010345;
  /**
   * The BARGAIN_VALUE_K_PAGE_INDEX codes, including the one declared just above with the ERROE
   * suffix, all reach the fourth branch.
   */
  public static final int BARGAIN_VALUE_K_PAGE_INDEX_JSON_ERROR = 1010346;
  public static final int BARGAIN_VALUE_K_PAGE_INDEX_SERVER_ERROR = 1010347;
  public static final int BARGAIN_VALUE_K_PAGE_INDEX_REQUEST_ERROR = 1010348;
  public static final int BARGAIN_VALUE_K_PAGE_INDEX_CERTIFICATE_ERROR = 1010349;

  /*價值K 依策略取得個股*/
  public static final int VALUE_K_PICK_STOCKS_JSON_ERROR = 1010350;
  /**
   * Only three pick-stock codes exist, and they also reach the fourth branch.
   */
  public static final int VALUE_K_PICK_STOCKS_SERVER_ERROR = 1010351;
  public static final int VALUE_K_PICK_STOCKS_REQUEST_ERROR = 1010352;

  /*建立股市爆料同學會的文章*/
  public static final int CREATE_ARTICLE_JSON_ERROR = 1010353;
  /**
   * Article creation begins the run of seven article groups (create, reply, get create, get reply,
   * like, retweet, get retweet) that reach the third branch. That is the only branch that asks the
   * user to check the network without giving a retry time.
   */
  public static final int CREATE_ARTICLE_SERVER_ERROR = 1010354;
  public static final int CREATE_ARTICLE_REQUEST_ERROR = 1010355;

  /*回復股市爆料同學會的文章*/
  public static final int REPLY_ARTICLE_JSON_ERROR = 1010356;
  /**
   * Reply codes follow right after the create codes (1010356–1010358) and use the same
   * third-branch text.
   */
  public static final int REPLY_ARTICLE_SERVER_ERROR = 1010357;
  public static final int REPLY_ARTICLE_REQUEST_ERROR = 1010358;

  /*取得股市爆料同學會創建的文章*/
  public static final int GET_CREATE_ARTICLE_JSON_ERROR = 1010359;
  /**
   * Get-created-article codes share the third branch.
   */
  public static final int GET_CREATE_ARTICLE_SERVER_ERROR = 1010360;
  public static final int GET_CREATE_ARTICLE_REQUEST_ERROR = 1010361;

  /*取得股市爆料同學會回復的文章*/
  public static final int GET_REPLY_ARTICLE_JSON_ERROR = 1010362;
  public static final int GET_REPLY_ARTICLE_SERVER_ERROR = 1010363;
  public static final int GET_REPLY_ARTICLE_REQUEST_ERROR = 1010364;

  /*爆料文章按讚或倒讚*/
  public static final int LIKE_BUTTON_CLICK_JSON_ERROR = 1010365;
  /**
   * All three like-button codes, including LIKE_BUTTON_CLICK_ERROR, are cases in the third branch.
   */
  public static final int LIKE_BUTTON_CLICK_ERROR = 1010366;
  public static final int LIKE_BUTTON_CLICK_REQUEST_ERROR = 1010367;

  /*爆料文章此類讀卡的數量*/
  public static final int DAILY_SHARED_BUTTON_CLICK_JSON_ERROR = 1010368;
  /**
   * Two sets of codes, button click and count, sit under one heading. All six go to the fourth
   * branch, not to the third branch used by the article groups above.
   */
  public static final int DAILY_SHARED_BUTTON_CLICK_SERVER_ERROR = 1010369;
  public static final int DAILY_SHARED_BUTTON_CLICK_REQUEST_ERROR = 1010370;
  public static final int DAILY_SHARED_COUNT_JSON_ERROR = 1010371;
  public static final int DAILY_SHARED_COUNT_SERVER_ERROR = 1010372;
  public static final int DAILY_SHARED_COUNT_REQUEST_ERROR = 1010373;

  /*轉推文章*/
  public static final int RETWEET_ARTICLE_JSON_ERROR = 1010374;
  /**
   * Retweet and get-retweet codes close the third branch's list.
   */
  public static final int RETWEET_ARTICLE_SERVER_ERROR = 1010375;
  public static final int RETWEET_ARTICLE_REQUEST_ERROR = 1010376;

  /*獲取轉推的文章*/
  public static final int GET_RETWEET_ARTICLE_JSON_ERROR = 1010377;
  public static final int GET_RETWEET_ARTICLE_SERVER_ERROR = 1010378;
  public static final int GET_RETWEET_ARTICLE_REQUEST_ERROR = 1010379;

  /*獲取官股券商名字*/
  public static final int GET_OFFICIAL_TITLE_JSON_ERROR = 1010380;
  /**
   * Official-title and official-data codes reach the second branch, whose text reports abnormal
   * stock data. The custom-group rename and delete codes share it.
   */
  public static final int GET_OFFICIAL_TITLE_SERVER_ERROR = 1010381;
  public static final int GET_OFFICIAL_TITLE_REQUEST_ERROR = 1010382;

  /*獲取官股券商數據*/
  public static final int GET_OFFICIAL_DATA_JSON_ERROR = 1010383;
  public static final int GET_OFFICIAL_DATA_SERVER_ERROR = 1010384;
  public static final int GET_OFFICIAL_DATA_REQUEST_ERROR = 1010385;

  /*獲取付費影音資料*/
  public static final int GET_PAID_MEDIA_LIST_JSON_ERROR = 1010386;
  /**
   * Paid-media codes reach the sixth branch, the media-page message, which says to retry later
   * without a fixed wait.
   */
  public static final int GET_PAID_MEDIA_LIST_SERVER_ERROR = 1010387;
  public static final int GET_PAID_MEDIA_LIST_REQUEST_ERROR = 1010388;

  /*獲取已購買的影片列表*/
  public static final int GET_BOUGHT_MEDIA_LIST_JSON_ERROR = 1010389;
  /**
   * Bought-media codes share the sixth branch.
   */
  public static final int GET_BOUGHT_MEDIA_LIST_SERVER_ERROR = 1010390;
  public static final int GET_BOUGHT_MEDIA_LIST_REQUEST_ERROR = 1010391;

  /*獲取影音資料*/
  public static final int GET_MEIDA_INFO_JSON_ERROR = 1010392;
  /**
   * The GET_MEIDA_INFO codes are named as they stand and are the last cases listed before the
   * sixth branch returns.
   */
  public static final int GET_MEIDA_INFO_SERVER_ERROR = 1010393;
  public static final int GET_MEIDA_INFO_REQUEST_ERROR = 1010394;

  /*取得前一日收盤價*/
  public static final int GET_PREVIOUS_CLOSE_PRICE_JSON_ERROR = 1010395;
  /**
   * Previous-close codes are the last cases of the fourth branch.
   */
  public static final int GET_PREVIOUS_CLOSE_PRICE_SERVER_ERROR = 1010396;
  public static final int GET_PREVIOUS_CLOSE_PRICE_REQUEST_ERROR = 1010397;

  /*刪除自訂群組*/
  public static final int DELETE_CUSTOM_GROUP_JSON_ERROR = 1010401;
  /**
   * Numbering resumes at 1010401 here, after 1010397 above. Delete-group codes reach the second
   * branch.
   */
  public static final int DELETE_CUSTOM_GROUP_SERVER_ERROR = 1010402;
  public static final int DELETE_CUSTOM_GROUP_REQUEST_ERROR = 1010403;

  /*更改自訂群組名稱*/
  public static final int RENAME_CUSTOM_GROUP_JSON_ERROR = 1010404;
  /**
   * Rename-group codes (1010404–1010406) also reach the second branch.
   */
  public static final int RENAME_CUSTOM_GROUP_SERVER_ERROR = 1010405;
  public static final int RENAME_CUSTOM_GROUP_REQUEST_ERROR = 1010406;

  /*獲取影音type*/
  public static final int GET_MEDIA_LIST_TYPE_JSON_ERROR = 1010262;
  /**
   * Values are not in declaration order here: SERVER is 1010261, JSON 1010262 and REQUEST 1010263.
   * From this group down, most codes use lower values than the groups above, so a code's position
   * in the file tells nothing about its number.
   */
  public static final int GET_MEDIA_LIST_TYPE_SERVER_ERROR = 1010261;
  public static final int GET_MEDIA_LIST_TYPE_REQUEST_ERROR = 1010263;
  /**
   * This is the only constant with no case in getErrorMessage. showErrorToast with 1010423 falls
   * to the default and shows "發生錯誤，錯誤碼1010423".
   */
  public static final int GET_MEDIA_LIST_TYPE_UNKNOWN_ERROR = 1010423;

  /*取得海外新聞*/
  public static final int GET_OCEAN_NEWS_JSON_ERROR = 1010269;
  /**
   * Overseas-news codes reach the first branch.
   */
  public static final int GET_OCEAN_NEWS_SERVER_ERROR = 1010268;
  public static final int GET_OCEAN_NEWS_REQUEST_ERROR = 1010270;

  /**
   * The SHAREDPREFERENCE code (1010271) has the lowest value of this group even though it is
   * declared last. All four codes reach the first branch.
   */
  public static final int ADD_OCEAN_ARTICLE_VIEW_COUNT_JSON_ERROR = 1010272;
  public static final int ADD_OCEAN_ARTICLE_VIEW_COUNT_REQUEST_ERROR = 1010273;
  public static final int ADD_OCEAN_ARTICLE_VIEW_COUNT_SERVER_ERROR = 1010274;
  public static final int ADD_OCEAN_ARTICLE_VIEW_COUNT_SHAREDPREFERENCE_ERROR = 1010271;

  /**
   * All four replied-article-id codes are first-branch cases.
   */
  public static final int GET_REPLIED_ARTICLE_IDS_SHAREDPREFERENCE_ERROR = 1010275;
  public static final int GET_REPLIED_ARTICLE_IDS_JSON_ERROR = 1010277;
  public static final int GET_REPLIED_ARTICLE_IDS_SERVER_ERROR = 1010276;
  public static final int GET_REPLIED_ARTICLE_IDS_REQUEST_ERROR = 1010278;

  /*取得筆記列表*/
  public static final int GET_NOTE_LIST_JSON_ERROR = 1010283;
  /**
   * Note-list codes reach the first branch.
   */
  public static final int GET_NOTE_LIST_SERVER_ERROR = 1010282;
  public static final int GET_NOTE_LIST_REQUEST_ERROR = 1010284;

  /*取得鏡傳聚合型*/
  public static final int RETAIL_DEFFERENCE_CHART_CENTER_JSON_ERROR = 1010293;
  /**
   * The RETAIL_DEFFERENCE_CHART_CENTER codes are named as they stand and reach the first branch.
   */
  public static final int RETAIL_DEFFERENCE_CHART_CENTER_SERVER_ERROR = 1010292;
  public static final int RETAIL_DEFFERENCE_CHART_CENTER_REQUEST_ERROR = 1010294;

  /**
   * Product-key result codes reach the first branch.
   */
  public static final int GET_PRODUCTKEY_ISSUCCESS_JSON_ERROR = 1010296;
  public static final int GET_PRODUCTKEY_ISSUCCESS_SERVER_ERROR = 1010295;
  public static final int GET_PRODUCTKEY_ISSUCCESS_REQUEST_ERROR = 1010297;

  /*取得試用次數*/
  public static final int CHECK_TRIAL_COUNT_JSON_ERROR = 1010290;
  /**
   * Trial-count codes (1010289–1010291) reach the first branch.
   */
  public static final int CHECK_TRIAL_COUNT_SERVER_ERROR = 1010289;
  public static final int CHECK_TRIAL_COUNT_REQUEST_ERROR = 1010291;

  /*註冊*/
  public static final int REGIEST_JSON_ERROR = 1010286;
  /**
   * Registration uses the REGIEST prefix as it stands. All four codes, including
   * REGIEST_MD5_ERROR, reach the first branch.
   */
  public static final int REGIEST_SERVER_ERROR = 1010285;
  public static final int REGIEST_REQUEST_ERROR = 1010287;
  public static final int REGIEST_MD5_ERROR = 1010288;

  /*驗證歷史交易訂單*/
  public static final int VERIFY_PURCHASE_HISTORY_JSON_ERROR = 1010299;
  /**
   * REQUEST is the lowest value here (1010298), followed by JSON 1010299 and SERVER 1010300. All
   * three reach the first branch.
   */
  public static final int VERIFY_PURCHASE_HISTORY_SERVER_ERROR = 1010300;
  public static final int VERIFY_PURCHASE_HISTORY_REQUEST_ERROR = 1010298;

  /*取的個人獎勵歷程*/
  public static final int GET_REWARD_HISTORY_PARSE_ERROR = 1010304;
  /**
   * The five reward-history codes, including PARSE and CERTIFICATE, reach the first branch.
   */
  public static final int GET_REWARD_HISTORY_JSON_ERROR = 1010302;
  public static final int GET_REWARD_HISTORY_SERVER_ERROR = 1010303;
  public static final int GET_REWARD_HISTORY_REQUEST_ERROR = 1010301;
  public static final int GET_REWARD_HISTORY_CERTIFICATE_ERROR = 1010305;

  /*獲取個人 bouns*/
  public static final int GET_BONUS_JSON_ERROR = 1010307;
  /**
   * Bonus codes are 1010306, 1010307, 1010308 and 1010310; 1010309 is not among them. All four
   * reach the first branch.
   */
  public static final int GET_BONUS_SERVER_ERROR = 1010308;
  public static final int GET_BONUS_REQUEST_ERROR = 1010306;
  public static final int GET_BONUS_CERTIFICATE_ERROR = 1010310;

  /*取得指數漲跌家數*/
  public static final int INDEX_CHANGE_COUNT_JSON_ERROR = 1010249;
  /**
   * Index up/down count codes reach the seventh branch, the market-data message with a 20-minute
   * retry hint.
   */
  public static final int INDEX_CHANGE_COUNT_SERVER_ERROR = 1010248;
  public static final int INDEX_CHANGE_COUNT_REQUEST_ERROR = 1010250;


  /*獲取分時大盤套件指數*/
  public static final int INDEX_ANALYSIS_JSON_ERROR = 1010253;
  /**
   * Intraday index-analysis codes share the seventh branch.
   */
  public static final int INDEX_ANALYSIS_SERVER_ERROR = 1010252;
  public static final int INDEX_ANALYSIS_REQUEST_ERROR = 1010254;

  /*取得信用交易取得信用交易號碼*/
  public static final int INDEX_MARGIN_TRADING_JSON_ERROR = 1010246;
  /**
   * Margin-trading codes share the seventh branch.
   */
  public static final int INDEX_MARGIN_TRADING_SERVER_ERROR = 1010245;
  public static final int INDEX_MARGIN_TRADING_REQUEST_ERROR = 1010247;

  /*取得國營股族群指數*/
  public static final int INDEX_GOVERNMENT_OWNED_STOCK_JSON_ERROR = 1010243;
  /**
   * Codes for the state-owned stock group index share the seventh branch.
   */
  public static final int INDEX_GOVERNMENT_OWNED_STOCK_SERVER_ERROR = 1010242;
  public static final int INDEX_GOVERNMENT_OWNED_STOCK_REQUEST_ERROR = 1010244;
  /*大盤主力*/
  public static final int INDEX_MAIN_FORCE_JSON_ERROR = 1010240;
  /**
   * INDEX_MAIN_FORCE_SERVER_ERROR is 1010251, away from this group's 1010240 and 1010241. It still
   * reaches the seventh branch.
   */
  public static final int INDEX_MAIN_FORCE_SERVER_ERROR = 1010251;
  public static final int INDEX_MAIN_FORCE_REQUEST_ERROR = 1010241;
  /*獲取影音牆資訊*/
  public static final int GET_MEDIA_LIST_JSON_ERROR = 1010256;
  /**
   * Media-list codes reach the sixth branch.
   */
  public static final int GET_MEDIA_LIST_SERVER_ERROR = 1010255;
  public static final int GET_MEDIA_LIST_REQUEST_ERROR = 1010257;
  /*獲取直播影片資訊*/
  public static final int GET_LIVE_MEDIA_LIST_JSON_ERROR = 1010259;
  /**
   * Live-media codes reach the sixth branch.
   */
  public static final int GET_LIVE_MEDIA_LIST_SERVER_ERROR = 1010258;
  public static final int GET_LIVE_MEDIA_LIST_REQUEST_ERROR = 1010260;
  /*聊天室圖片處理*/
  public static final int GET_ROOM_IMAGE_TRANSFROM_FILE_ERROR = 1010198;
  /**
   * The four chat-room image codes (1010195–1010198, declared out of order) reach the eighth
   * branch, the chat-room message.
   */
  public static final int GET_ROOM_IMAGE_RESIZE_IMAGE_ERROR = 1010197;
  public static final int GET_ROOM_IMAGE_FILE_NOT_EXIST_ERROR = 1010195;
  public static final int GET_ROOM_IMAGE_COMPRESS_IMAGE_ERROR = 1010196;
  /*獲取未審核人數*/
  public static final int GET_UN_READ_VERIFY_COUNT_JSON_ERROR = 1010200;
  /**
   * Unverified-count codes reach the eighth branch.
   */
  public static final int GET_UN_READ_VERIFY_COUNT_SERVER_ERROR = 1010199;
  public static final int GET_UN_READ_VERIFY_COUNT_REQUEST_ERROR = 1010201;
  /*加入 私人聊天室*/
  public static final int JOIN_ROOM_JSON_ERROR = 1010203;
  /**
   * Join-room codes reach the eighth branch.
   */
  public static final int JOIN_ROOM_SERVER_ERROR = 1010202;
  public static final int JOIN_ROOM_REQUEST_ERROR = 1010204;
  /*讀取 私人聊天室 會員資源*/
  public static final int GET_JOINED_MEMBER_JSON_ERROR = 1010206;
  /**
   * Joined-member codes reach the eighth branch; here SERVER is the lowest value, 1010205.
   */
  public static final int GET_JOINED_MEMBER_REQUEST_ERROR = 1010207;
  public static final int GET_JOINED_MEMBER_SERVER_ERROR = 1010205;
  /*讀取 未審核會員資訊*/
  public static final int GET_WAIT_FOR_VERIFY_MEMBER_JSON_ERROR = 1010209;
  /**
   * Codes for members waiting for verification reach the eighth branch.
   */
  public static final int GET_WAIT_FOR_VERIFY_MEMBER_REQUEST_ERROR = 1010210;
  public static final int GET_WAIT_FOR_VERIFY_MEMBER_SERVER_ERROR = 1010208;
  /*處裡加入會員事件*/
  public static final int HANDLE_VERIFY_MEMBER_JSON_ERROR = 1010212;
  /**
   * Verification-handling codes reach the eighth branch.
   */
  public static final int HANDLE_VERIFY_MEMBER_SERVER_ERROR = 1010211;
  public static final int HANDLE_VERIFY_MEMBER_REQUEST_ERROR = 1010213;
  /*黑名單*/
  public static final int BLOCK_MEMBER_JSON_ERROR = 1010215;
  /**
   * Block-list codes reach the eighth branch.
   */
  public static final int BLOCK_MEMBER_SERVER_ERROR = 1010214;
  public static final int BLOCK_MEMBER_REQUEST_ERROR = 1010216;
  /*私人聊天室*/
  public static final int CHAT_ROOM_SEND_PRIVATE_MESSAGE_JSON_ERROR = 1010217;
  /**
   * Private-message SERVER is 1010219, one above REQUEST 1010218. All three codes reach the eighth
   * branch.
   */
  public static final int CHAT_ROOM_SEND_PRIVATE_MESSAGE_SERVER_ERROR = 1010219;
  public static final int CHAT_ROOM_SEND_PRIVATE_MESSAGE_REQUEST_ERROR = 1010218;
  /*私人聊天室 取得 會員資料*/
  public static final int CHAT_ROOM_MEMBER_INFO_HEAD_IMAGE_ERROR = 10100232;
  /**
   * Private-invite codes reach the eighth branch.
   */
  public static final int CHAT_ROOM_SEND_PRIVATE_INVITE_JSON_ERROR = 1010220;
  public static final int CHAT_ROOM_SEND_PRIVATE_INVITE_SERVER_ERROR = 1010222;
  public static final int CHAT_ROOM_SEND_PRIVATE_INVITE_REQUEST_ERROR = 1010221;
  /*新套餐*/
  public static final int INTERNATIONAL_PRODUCTS_JSON_ERROR = 1010223;
  /**
   * Unlike the chat groups around them, these three codes go to the seventh branch, the
   * market-data message.
   */
  public static final int INTERNATIONAL_PRODUCTS_SERVER_ERROR = 1010225;
  public static final int INTERNATIONAL_PRODUCTS_REQUEST_ERROR = 1010224;

  /*LIKE MESSAGE*/
  public static final int LIKE_MESSAGE_JSON_ERROR = 1010227;
  /**
   * Message-like codes reach the eighth branch.
   */
  public static final int LIKE_MESSAGE_SERVER_ERROR = 1010226;
  public static final int LIKE_MESSAGE_REQUEST_ERROR = 1010228;
  /*取得會員資訊的讚數*/
  public static final int GET_MEMBER_LIKE_COUNT_JSON_ERROR = 1010230;
  /**
   * Member like-count codes reach the eighth branch.
   */
  public static final int GET_MEMBER_LIKE_COUNT_SERVER_ERROR = 1010229;
  public static final int GET_MEMBER_LIKE_COUNT_REQUEST_ERROR = 1010231;
  /*上傳會員大頭貼*/
  public static final int SEND_HEAD_IMAGE_JSON_ERROR = 1010234;
  /**
   * These three upload codes, plus SEND_HEAD_IMAGE_PERMISSION_ERROR (1010333) declared far above,
   * all reach the eighth branch.
   */
  public static final int SEND_HEAD_IMAGE_SERVER_ERROR = 1010233;
  public static final int SEND_HEAD_IMAGE_REQUEST_ERROR = 1010235;
  /* Main Page 未讀訊息 */
  public static final int GET_MAIN_PAGE_UNREAD_JSON_ERROR = 1010182;
  /**
   * Main-page unread codes reach the eighth branch.
   */
  public static final int GET_MAIN_PAGE_UNREAD_SERVER_ERROR = 1010181;
  public static final int GET_MAIN_PAGE_UNREAD_REQUEST_ERROR = 1010183;
  /*發送聊天室分享*/
  public static final int POST_SHARED_ROOM_MESSAGE_JSON_ERROR = 1010179;
  /**
   * Codes for shared room messages reach the eighth branch.
   */
  public static final int POST_SHARED_ROOM_MESSAGE_SERVER_ERROR = 1010178;
  public static final int POST_SHARED_ROOM_MESSAGE_REQUEST_ERROR = 1010180;
  /* Sticker Get Image */
  public static final int CHART_ROOMS_GET_STICKER_IMAGE_ERROR = 1010185;
  /**
   * The sticker-image code (1010185) and the three sticker-send codes reach the eighth branch.
   */
  public static final int SEND_CHAT_STICKER_JSON_ERROR = 1010187;
  public static final int SEND_CHAT_STICKER_SERVER_ERROR = 1010186;
  public static final int SEND_CHAT_STICKER_REQUEST_ERROR = 1010188;
  /* Stock base data */
  public static final int GET_STOCK_BASE_DATA_JSON_ERROR = 1010190;
  /**
   * Stock base-data codes reach the eighth branch, the chat-room text, not one of the stock-data
   * messages.
   */
  public static final int GET_STOCK_BASE_DATA_SERVER_ERROR = 1010189;
  public static final int GET_STOCK_BASE_DATA_REQUEST_ERROR = 1010191;
  /* Get All Sticker*/
  public static final int GET_ALL_STICKER_JSON_ERROR = 1010193;
  /**
   * All-sticker codes are the last cases of the eighth branch.
   */
  public static final int GET_ALL_STICKER_SERVER_ERROR = 1010192;
  public static final int GET_ALL_STICKER_REQUEST_ERROR = 1010194;

  /**
   * Shows the message for errorCode as a long toast, or logs it when mContext is null.
   * Toast.makeText needs a thread with a Looper, so a non-null Activity means the call should come
   * from the UI thread. Any int is accepted; unknown codes get the default text.
   */
  public static void showErrorToast(Activity mContext, int errorCode) {
    // The text is built before the null check, so both the toast and the log carry the same
    // message and code.
    String errorMessage = getErrorMessage(errorCode);
    if (mContext != null) {
      // The Activity is used only to reach its Application, and the toast is built from that
      // application context.
      Toast.makeText(mContext.getApplication(), errorMessage, Toast.LENGTH_LONG).show();;
    } else {
      // Without an Activity the user sees nothing. The message goes only to the error log under
      // the tag "ErrorHandleSet".
      Log.e("ErrorHandleSet", errorMessage);
    }
  }

  /**
   * Returns the text for a code and never returns null. Any int not listed, including 0 or a
   * negative value, gets the default sentence.
   */
  private static String getErrorMessage(int errorCode) {

    // Each run of stacked case labels falls through to one return. The order of the branches does
    // not affect the result because every label value is distinct.
    switch (errorCode) {

      // First branch: member parameters, bonus, reward history, purchase verification, product
      // key, retail chart, trial count, registration, notes, overseas news, view count and
      // replied-article ids.
      case GET_MEMBER_PARAMETER_JSON_ERROR:
      case GET_MEMBER_PARAMETER_SHAREPREFERENCE_ERROR:
      case GET_MEMBER_PARAMETER_REQUEST_ERROR:
      case GET_MEMBER_PARAMETER_SERVER_ERROR:
      case GET_BONUS_JSON_ERROR:
      case GET_BONUS_SERVER_ERROR:
      case GET_BONUS_REQUEST_ERROR:
      case GET_BONUS_CERTIFICATE_ERROR:

      case GET_REWARD_HISTORY_PARSE_ERROR:
      case GET_REWARD_HISTORY_JSON_ERROR:
      case GET_REWARD_HISTORY_SERVER_ERROR:
      case GET_REWARD_HISTORY_REQUEST_ERROR:
      case GET_REWARD_HISTORY_CERTIFICATE_ERROR:

      case VERIFY_PURCHASE_HISTORY_JSON_ERROR:
      case VERIFY_PURCHASE_HISTORY_SERVER_ERROR:
      case VERIFY_PURCHASE_HISTORY_REQUEST_ERROR:

      case GET_PRODUCTKEY_ISSUCCESS_JSON_ERROR:
      case GET_PRODUCTKEY_ISSUCCESS_SERVER_ERROR:
      case GET_PRODUCTKEY_ISSUCCESS_REQUEST_ERROR:

      case RETAIL_DEFFERENCE_CHART_CENTER_JSON_ERROR:
      case RETAIL_DEFFERENCE_CHART_CENTER_SERVER_ERROR:
      case RETAIL_DEFFERENCE_CHART_CENTER_REQUEST_ERROR:

      case CHECK_TRIAL_COUNT_JSON_ERROR:
      case CHECK_TRIAL_COUNT_SERVER_ERROR:
      case CHECK_TRIAL_COUNT_REQUEST_ERROR:

      case REGIEST_JSON_ERROR:
      case REGIEST_SERVER_ERROR:
      case REGIEST_REQUEST_ERROR:
      case REGIEST_MD5_ERROR:

      case GET_NOTE_LIST_JSON_ERROR:
      case GET_NOTE_LIST_SERVER_ERROR:
      case GET_NOTE_LIST_REQUEST_ERROR:

      case GET_OCEAN_NEWS_JSON_ERROR:
      case GET_OCEAN_NEWS_SERVER_ERROR:
      case GET_OCEAN_NEWS_REQUEST_ERROR:

      case ADD_OCEAN_ARTICLE_VIEW_COUNT_SHAREDPREFERENCE_ERROR:
      case ADD_OCEAN_ARTICLE_VIEW_COUNT_JSON_ERROR:
      case ADD_OCEAN_ARTICLE_VIEW_COUNT_REQUEST_ERROR:
      case ADD_OCEAN_ARTICLE_VIEW_COUNT_SERVER_ERROR:

      case GET_REPLIED_ARTICLE_IDS_SHAREDPREFERENCE_ERROR:
      case GET_REPLIED_ARTICLE_IDS_JSON_ERROR:
      case GET_REPLIED_ARTICLE_IDS_SERVER_ERROR:
      case GET_REPLIED_ARTICLE_IDS_REQUEST_ERROR:
        // Locale.CHINESE only affects how %d is rendered, and here it prints plain digits without
        // grouping. For example, 1010307 gives "資料讀取失敗，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：1010307)".
        return String.format(Locale.CHINESE, "資料讀取失敗，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)",
            errorCode);

      // Second branch: custom-group rename and delete, then official title and data, all returning
      // the stock-data sentence.
      case RENAME_CUSTOM_GROUP_JSON_ERROR:
      case RENAME_CUSTOM_GROUP_SERVER_ERROR:
      case RENAME_CUSTOM_GROUP_REQUEST_ERROR:

      case DELETE_CUSTOM_GROUP_JSON_ERROR:
      case DELETE_CUSTOM_GROUP_SERVER_ERROR:
      case DELETE_CUSTOM_GROUP_REQUEST_ERROR:

      case GET_OFFICIAL_TITLE_JSON_ERROR:
      case GET_OFFICIAL_TITLE_SERVER_ERROR:
      case GET_OFFICIAL_TITLE_REQUEST_ERROR:

      case GET_OFFICIAL_DATA_JSON_ERROR:
      case GET_OFFICIAL_DATA_SERVER_ERROR:
      case GET_OFFICIAL_DATA_REQUEST_ERROR:
        return String.format(Locale.CHINESE, "個股數據發生異常，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)",
            errorCode);

      // Third branch: the seven article groups. Its sentence omits the 20-minute wait that most
      // other branches include.
      case CREATE_ARTICLE_JSON_ERROR:
      case CREATE_ARTICLE_SERVER_ERROR:
      case CREATE_ARTICLE_REQUEST_ERROR:
      case REPLY_ARTICLE_JSON_ERROR:
      case REPLY_ARTICLE_SERVER_ERROR:
      case REPLY_ARTICLE_REQUEST_ERROR:
      case GET_CREATE_ARTICLE_JSON_ERROR:
      case GET_CREATE_ARTICLE_SERVER_ERROR:
      case GET_CREATE_ARTICLE_REQUEST_ERROR:
      case GET_REPLY_ARTICLE_JSON_ERROR:
      case GET_REPLY_ARTICLE_SERVER_ERROR:
      case GET_REPLY_ARTICLE_REQUEST_ERROR:
      case LIKE_BUTTON_CLICK_JSON_ERROR:
      case LIKE_BUTTON_CLICK_ERROR:
      case LIKE_BUTTON_CLICK_REQUEST_ERROR:
      case RETWEET_ARTICLE_JSON_ERROR:
      case RETWEET_ARTICLE_SERVER_ERROR:
      case RETWEET_ARTICLE_REQUEST_ERROR:
      case GET_RETWEET_ARTICLE_JSON_ERROR:
      case GET_RETWEET_ARTICLE_SERVER_ERROR:
      case GET_RETWEET_ARTICLE_REQUEST_ERROR:
        return String.format(Locale.CHINESE, "資料更新異常，請確認網路狀況。(錯誤碼：%d)", errorCode);

      // Fourth branch. It returns exactly the first branch's sentence, so moving a code between
      // these two lists changes nothing the user sees.
      case GET_IS_FIRST_LOGIN_JSON_ERROR:
      case GET_IS_FIRST_LOGIN_REQUEST_ERROR:
      case GET_IS_FIRST_LOGIN_SERVER_ERROR:
      case GET_IS_FIRST_LOGIN_CERTIFICATE_ERROR:
      case OTHER_FRAGMENT_MYBOOK_RECORD_REQUEST_ERROR:
      case OTHER_FRAGMENT_MYBOOK_RECORD_JSON_ERROR:
      case OTHER_FRAGMENT_MYBOOK_RECORD_SERVER_ERROR:
      case OTHER_FRAGMENT_MYBOOK_RECORD_JAVA_ERROR:
      case OTHER_FRAGMENT_MYBOOK_RECORD_GOOGLE_PLAY_SERVICES_NOT_AVAILABLE_ERROR:
      case OTHER_FRAGMENT_MYBOOK_RECORD_GOOGLE_PLAY_SERVICES_REPAIRABLE_ERROR:
      case BARGAIN_VALUE_K_PAGE_INDEX_JSON_ERROR:
      case BARGAIN_VALUE_K_PAGE_INDEX_SERVER_ERROR:
      case BARGAIN_VALUE_K_PAGE_INDEX_REQUEST_ERROR:
      case BARGAIN_VALUE_K_PAGE_INDEX_CERTIFICATE_ERROR:
      case BARGAIN_VALUE_K_PAGE_INDEX_SHAREDPREFERENCE_ERROE:
      case OTHER_FRAGMENT_CHANGE_NICK_NAME_SHAREDPREFERENCE_ERROR:
      case OTHER_FRAGMENT_CHANGE_NICK_NAME_JSON_ERROR:
      case OTHER_FRAGMENT_CHANGE_NICK_NAME_REQUEST_ERROR:
      case OTHER_FRAGMENT_CHANGE_NICK_NAME_SERVER_ERROR:
      case VALUE_K_PICK_CONDITION_SHAREDPREFERENCE_ERROR:
      case VALUE_K_PICK_CONDITION_JSON_ERROR:
      case VALUE_K_PICK_CONDITION_SERVER_ERROR:
      case VALUE_K_PICK_CONDITION_REQUEST_ERROR:
      case VALUE_K_PICK_CONDITION_CERTIFICATE_ERROR:
      case VALUE_K_PICK_STOCKS_JSON_ERROR:
      case VALUE_K_PICK_STOCKS_SERVER_ERROR:
      case VALUE_K_PICK_STOCKS_REQUEST_ERROR:
      case DAILY_SHARED_BUTTON_CLICK_JSON_ERROR:
      case DAILY_SHARED_BUTTON_CLICK_SERVER_ERROR:
      case DAILY_SHARED_BUTTON_CLICK_REQUEST_ERROR:
      case DAILY_SHARED_COUNT_JSON_ERROR:
      case DAILY_SHARED_COUNT_SERVER_ERROR:
      case DAILY_SHARED_COUNT_REQUEST_ERROR:
      case GET_PREVIOUS_CLOSE_PRICE_JSON_ERROR:
      case GET_PREVIOUS_CLOSE_PRICE_REQUEST_ERROR:
      case GET_PREVIOUS_CLOSE_PRICE_SERVER_ERROR:
        return String.format(Locale.CHINESE, "資料讀取失敗，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)",
            errorCode);

      // Fifth branch: all push-filter get and set codes share the push-service sentence.
      case GET_PUSHFILTER_REQUEST_ERROR:
      case GET_PUSHFILTER_JSON_ERROR:
      case GET_PUSHFILTER_SERVER_ERROR:
      case GET_PUSHFILTER_SHAREPREFERENCE_ERROR:
      case GET_PUSHFILTER_CERTIFICATE_ERROR:
      case SET_PUSHFILTER_REQUEST_ERROR:
      case SET_PUSHFILTER_JSON_ERROR:
      case SET_PUSHFILTER_SERVER_ERROR:
      case SET_PUSHFILTER_SHAREPREFERENCE_ERROR:
      case SET_PUSHFILTER_CERTIFICATE_ERROR:
        return String.format(Locale.CHINESE, "推播服務發生異常，請確認網路狀況。(錯誤碼：%d)", errorCode);

      // Sixth branch: media list, media type, paid, bought, live and media-info codes.
      // GET_MEDIA_LIST_TYPE_UNKNOWN_ERROR is absent and falls to the default.
      case GET_MEDIA_LIST_JSON_ERROR:
      case GET_MEDIA_LIST_REQUEST_ERROR:
      case GET_MEDIA_LIST_SERVER_ERROR:

      case GET_MEDIA_LIST_TYPE_JSON_ERROR:
      case GET_MEDIA_LIST_TYPE_REQUEST_ERROR:
      case GET_MEDIA_LIST_TYPE_SERVER_ERROR:

      case GET_PAID_MEDIA_LIST_JSON_ERROR:
      case GET_PAID_MEDIA_LIST_SERVER_ERROR:
      case GET_PAID_MEDIA_LIST_REQUEST_ERROR:

      case GET_BOUGHT_MEDIA_LIST_JSON_ERROR:
      case GET_BOUGHT_MEDIA_LIST_SERVER_ERROR:
      case GET_BOUGHT_MEDIA_LIST_REQUEST_ERROR:

      case GET_LIVE_MEDIA_LIST_JSON_ERROR:
      case GET_LIVE_MEDIA_LIST_SERVER_ERROR:
      case GET_LIVE_MEDIA_LIST_REQUEST_ERROR:

      case GET_MEIDA_INFO_JSON_ERROR:
      case GET_MEIDA_INFO_SERVER_ERROR:
      case GET_MEIDA_INFO_REQUEST_ERROR:
        return String.format(Locale.CHINESE, "影音頁面發生錯誤，請確認網路狀況，並稍後再使用。(錯誤碼：%d)",
            errorCode);

      // Seventh branch: the index groups plus the INTERNATIONAL_PRODUCTS codes, all giving the
      // market-data sentence.
      case INDEX_MAIN_FORCE_JSON_ERROR:
      case INDEX_MAIN_FORCE_SERVER_ERROR:
      case INDEX_MAIN_FORCE_REQUEST_ERROR:

      case INDEX_GOVERNMENT_OWNED_STOCK_JSON_ERROR:
      case INDEX_GOVERNMENT_OWNED_STOCK_REQUEST_ERROR:
      case INDEX_GOVERNMENT_OWNED_STOCK_SERVER_ERROR:

      case INDEX_MARGIN_TRADING_JSON_ERROR:
      case INDEX_MARGIN_TRADING_SERVER_ERROR:
      case INDEX_MARGIN_TRADING_REQUEST_ERROR:

      case INDEX_CHANGE_COUNT_JSON_ERROR:
      case INDEX_CHANGE_COUNT_SERVER_ERROR:
      case INDEX_CHANGE_COUNT_REQUEST_ERROR:

      case INDEX_ANALYSIS_JSON_ERROR:
      case INDEX_ANALYSIS_SERVER_ERROR:
      case INDEX_ANALYSIS_REQUEST_ERROR:

      case INTERNATIONAL_PRODUCTS_JSON_ERROR:
      case INTERNATIONAL_PRODUCTS_SERVER_ERROR:
      case INTERNATIONAL_PRODUCTS_REQUEST_ERROR:

        return String.format(Locale.CHINESE, "大盤數據異常，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)",
            errorCode);

      // Eighth branch: chat-room codes, plus main-page unread, stickers, stock base data and
      // head-image upload, all giving the chat-room sentence with a later-retry hint.
      case CHAT_ROOM_MEMBER_INFO_HEAD_IMAGE_ERROR:
      case POST_SHARED_ROOM_MESSAGE_JSON_ERROR:
      case POST_SHARED_ROOM_MESSAGE_SERVER_ERROR:
      case POST_SHARED_ROOM_MESSAGE_REQUEST_ERROR:
      case GET_MAIN_PAGE_UNREAD_JSON_ERROR:
      case GET_MAIN_PAGE_UNREAD_SERVER_ERROR:
      case GET_MAIN_PAGE_UNREAD_REQUEST_ERROR:
      case CHART_ROOMS_GET_STICKER_IMAGE_ERROR:
      case SEND_CHAT_STICKER_JSON_ERROR:
      case SEND_CHAT_STICKER_SERVER_ERROR:
      case SEND_CHAT_STICKER_REQUEST_ERROR:
      case GET_STOCK_BASE_DATA_JSON_ERROR:
      case GET_STOCK_BASE_DATA_SERVER_ERROR:
      case GET_STOCK_BASE_DATA_REQUEST_ERROR:
      case GET_ALL_STICKER_JSON_ERROR:
      case GET_ALL_STICKER_SERVER_ERROR:
      case GET_ALL_STICKER_REQUEST_ERROR:
      case GET_ROOM_IMAGE_TRANSFROM_FILE_ERROR:
      case GET_ROOM_IMAGE_RESIZE_IMAGE_ERROR:
      case GET_ROOM_IMAGE_FILE_NOT_EXIST_ERROR:
      case GET_ROOM_IMAGE_COMPRESS_IMAGE_ERROR:
      case GET_UN_READ_VERIFY_COUNT_JSON_ERROR:
      case GET_UN_READ_VERIFY_COUNT_SERVER_ERROR:
      case GET_UN_READ_VERIFY_COUNT_REQUEST_ERROR:
      case JOIN_ROOM_JSON_ERROR:
      case JOIN_ROOM_SERVER_ERROR:
      case JOIN_ROOM_REQUEST_ERROR:
      case GET_JOINED_MEMBER_JSON_ERROR:
      case GET_JOINED_MEMBER_REQUEST_ERROR:
      case GET_JOINED_MEMBER_SERVER_ERROR:
      case GET_WAIT_FOR_VERIFY_MEMBER_JSON_ERROR:
      case GET_WAIT_FOR_VERIFY_MEMBER_REQUEST_ERROR:
      case GET_WAIT_FOR_VERIFY_MEMBER_SERVER_ERROR:
      case HANDLE_VERIFY_MEMBER_JSON_ERROR:
      case HANDLE_VERIFY_MEMBER_SERVER_ERROR:
      case HANDLE_VERIFY_MEMBER_REQUEST_ERROR:
      case BLOCK_MEMBER_JSON_ERROR:
      case BLOCK_MEMBER_SERVER_ERROR:
      case BLOCK_MEMBER_REQUEST_ERROR:
      case CHAT_ROOM_SEND_PRIVATE_MESSAGE_JSON_ERROR:
      case CHAT_ROOM_SEND_PRIVATE_MESSAGE_SERVER_ERROR:
      case CHAT_ROOM_SEND_PRIVATE_MESSAGE_REQUEST_ERROR:
      case CHAT_ROOM_SEND_PRIVATE_INVITE_JSON_ERROR:
      case CHAT_ROOM_SEND_PRIVATE_INVITE_SERVER_ERROR:
      case CHAT_ROOM_SEND_PRIVATE_INVITE_REQUEST_ERROR:
      case LIKE_MESSAGE_JSON_ERROR:
      case LIKE_MESSAGE_SERVER_ERROR:
      case LIKE_MESSAGE_REQUEST_ERROR:
      case GET_MEMBER_LIKE_COUNT_JSON_ERROR:
      case GET_MEMBER_LIKE_COUNT_REQUEST_ERROR:
      case GET_MEMBER_LIKE_COUNT_SERVER_ERROR:
      case SEND_HEAD_IMAGE_JSON_ERROR:
      case SEND_HEAD_IMAGE_SERVER_ERROR:
      case SEND_HEAD_IMAGE_REQUEST_ERROR:
      case SEND_HEAD_IMAGE_PERMISSION_ERROR:
        return String.format(Locale.CHINESE, "聊天室服務發生問題，請確認網路狀況，並稍後再使用。(錯誤碼：%d)",
            errorCode);

      // Any other value lands here. It is formatted with %s and the default locale, not
      // Locale.CHINESE, and has no parentheses or full-width colon. For example, -1 gives
      // "發生錯誤，錯誤碼-1".
      default:
        return String.format("發生錯誤，錯誤碼%s", errorCode);
    }
  }
}
