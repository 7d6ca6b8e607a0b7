/*
 * Holds the app's shared colors as packed ARGB ints. Each one is parsed from a hex string by
 * Color.parseColor once, when the class is first initialized, and callers then read the static
 * fields directly. For example, the like animation picks a LIKE_ANIM_COLOR_* value by click count.
 * Only the fields marked final are fixed. The others are plain static fields, so any assignment at
 * runtime changes the value every later reader sees.
 */
package com.privovio.superdaytraderk.repositoryusecase.superdaytradek;

import android.graphics.Color;

/**
 * List all colors in here
 *
 */
public class ColorCollection {
    /**
     * Six-digit strings are parsed as fully opaque colors.
     */
    public static int UNTITLED_TEXT = Color.parseColor("#999999");
    public static int POP_UP_BACKGROUND = Color.parseColor("#292929");//popupWindow背景顏色
    public static int PRICE_GO_UP = Color.parseColor("#ea272d");
    public static int PRICE_GO_DOWN = Color.parseColor("#39b54a");
    public static int MARQUEE_PRICE_GO_UP = Color.parseColor("#fb5459");//市場跑馬燈類股數字顏色
    public static int MARQUEE_PRICE_GO_DOWN = Color.parseColor("#5cd46d");//市場跑馬燈類股數字顏色
    /**
     * PRICE_MAINTAIN and DATA_WHITE hold the same value, but only this one is final.
     */
    public static final int PRICE_MAINTAIN = Color.parseColor("#cacaca");
    public static final int PRICE_MAINTAIN_WHITE = Color.parseColor("#ffffff");
    /**
     * The two flash steps are two gray shades, and SELECTED_TOOL_BUTTON reuses the first step's
     * value.
     */
    public static int REALTIME_FLASH_FIRST_STEP= Color.parseColor("#444444");//即時行情閃爍第一階段顏色
    public static int REALTIME_FLASH_SECOND_STEP= Color.parseColor("#222222");//即時行情閃爍第二階段顏色
    public static int BLUE_GREEN_LINE = Color.parseColor("#39C3B5");
    public static int PINK_LINE = Color.parseColor("#FFA6AD");
    public static int FOREIGN_EXCHANGE_CHART_BACKGROUND = Color.parseColor("#252525");
    public static int BUY_SELL_TAB_SELECTED = Color.parseColor("#757575");
    public static int BUY_SELL_TAB_UNSELECTED = Color.parseColor("#333333");
    public static int UNSELECTED_TOOL_BUTTON = Color.parseColor("#0d0d0d");
    public static int SELECTED_TOOL_BUTTON = Color.parseColor("#444444");
    public static int SELECTED_ACTIONBAR_BUTTON = Color.parseColor("#5f5f5f");
    public static int UNSELECTED_ACTIONBAR_BUTTON = Color.parseColor("#292929");
    public static int OCEAN_ARTICLE_RANK_LOW_FEATURED = Color.parseColor("#cecece");
    /**
     * 論壇排行
     */
    public static int OCEAN_ARTICLE_RANK_MID_FEATURED = Color.parseColor("#ffe1af");
    public static int OCEAN_ARTICLE_RANK_MID_HOT_FEATURED = Color.parseColor("#f0aa25");
    public static int OCEAN_ARTICLE_RANK_HOT = Color.parseColor("#e93737");
    /**
     * 選股 明細項目
     */
    public static int RALNEBEX_PICK_CONDITION_ITEM_TITLE = Color.parseColor("#24a5fa");
    /**
     * 點讚文字顏色
     */
    public static int HAS_CLICK_LIKE_TEXT_COLOR = Color.parseColor("#24a5fa");
    public static int HAS_NOT_CLICK_LIKE_TEXT_COLOR =  Color.parseColor("#6b6b6b");
    /** 新聞 已讀、未讀 文字顏色 */
    public static int NEWS_ITEM_HAS_READ_TEXT_COLOR = Color.parseColor("#828186");
    public static int NEWS_ITEM_HAS_NOT_READ_TEXT_COLOR = Color.parseColor("#f9f9f9");
    public static int NEWS_LIKE_IMAGE_COLOR_FILTER = Color.parseColor("#ff7b00");
    /**
     * getLikeImageColor maps tap counts to these six tints: ONE for up to 5, TWO up to 10, THREE
     * up to 25, FOUR up to 50, FIVE up to 80, and SIX above that.
     */
    public static int LIKE_ANIM_COLOR_ONE = Color.parseColor("#FF6F80");
    public static int LIKE_ANIM_COLOR_TWO = Color.parseColor("#FFB068");
    public static int LIKE_ANIM_COLOR_THREE = Color.parseColor("#FFF578");
    public static int LIKE_ANIM_COLOR_FOUR = Color.parseColor("#92FD74");
    public static int LIKE_ANIM_COLOR_FIVE = Color.parseColor("#8EFAFF");
    public static int LIKE_ANIM_COLOR_SIX = Color.parseColor("#B1A1FF");
    public static int NEWS_BACK_FRONT_BUTTON_NOT_ENABLED_COLOR = Color.parseColor("#4d4d4d");
    /** 論壇 有輸入文字時發表按鈕*/
    public static int FORUM_HAS_TEXT_SEND_BUTTON = Color.parseColor("#24a5fa");
    public static int DATA_WHITE = Color.parseColor("#cacaca");
    public static final int CHART_AXIS_BORDER = Color.parseColor("#484848");
    public static final int CHART_HIGHTER = Color.parseColor("#989898");
    /**
     * The MORE variants are darker shades of the matching LESS variants, for both the buy reds and
     * the sell greens.
     */
    public static final int INVESTOR_BUY_MORE = Color.parseColor("#ae191e");
    public static final int INVESTOR_BUY_LESS = Color.parseColor("#d94246");
    public static final int INVESTOR_SELL_MORE = Color.parseColor("#035b11");
    public static final int INVESTOR_SELL_LESS = Color.parseColor("#037c27");
    /** 委買委賣 圖表顏色 **/
    public static final int GROUP_PRICE_CHART_BID_HIGHLIGHT = Color.parseColor("#1f5c5a");
    public static final int GROUP_PRICE_CHART_ASK_HIGHLIGHT = Color.parseColor("#992529");
    public static final int AVERAGE_LINE = Color.parseColor("#c7c7c7");
    public static final int LIMIT_LINE = Color.parseColor("#333333");
    public static final int VOLUME_CHART_BAR_DATA = Color.parseColor("#3494d7");
    public static final int X_AXIS_TEXT = Color.parseColor("#bababa");
    /**
     * The eight-digit form puts alpha first, so this is white at alpha 0x73 (115 of 255, about 45
     * percent opaque).
     */
    public static final int TABLE_STOCK_PRICE_LINE = Color.parseColor("#73ffffff");
    public static final int TABLE_CHART_HIGHLIGHTER = Color.parseColor("#ffffff");
    public static final int INVESTOR_INDIVIDUAL_BAR = Color.parseColor("#ff9023");
}
