/*
 * Defines each analytics event, grouped by screen, with a fixed name and, for events that carry
 * values, a one- or two-entry parameter map. Events without values are objects sharing one
 * instance; events with values are classes built with those values each time.
 */
package com.privovio.superdaytraderk.stuff.appevent

/**
 * 一般 (非計時) 的分析事件。
 *
 * Event names are sent verbatim to every analytics sink, so renaming one starts a new series
 * there. Events that carry a value send it in paramMap.
 */
sealed class Event(
        override val eventName: String,
        override val paramMap: Map<String, String>? = null
) : AppEvent {

    /**
     * 歡迎頁
     */
    sealed class Splash(event: String) : Event(event) {
        /**
         * Names carry the screen's code as a prefix, followed by the element and then the action.
         */
        object Welcome : Splash("SPL_Welcome_viewed")
        object LoginClicked : Splash("SPL_Login_clicked")
        object GuestClicked : Splash("SPL_Guest_clicked")
        object LoginSucceed : Splash("SPL_Login_succeed")
        object GuestSucceed : Splash("SPL_Guest_succeed")
    }

    /**
     * 首頁廣告
     */
    sealed class Ad(event: String) : Event(event) {
        object Show : Ad("AD_Popup_viewed")
        object ImageClicked : Ad("AD_Image_clicked")
        object PositiveBtnClicked : Ad("AD_Positive_clicked")
        object NegativeBtnClicked : Ad("AD_Negative_clicked")
    }

    /**
     * 評分邀請 (In-App Review)
     */
    sealed class IAR(event: String) : Event(event) {
        object SuggestionAgreeBtnClicked : IAR("IAR_SuggestionAgree_clicked")
        object SuggestionCancelBtnClicked : IAR("IAR_SuggestionCancel_clicked")
        object IarDialogPositiveBtnClicked : IAR("IAR_DialogPositive_clicked")
        object IarDialogNegativeBtnClicked : IAR("IAR_DialogNegative_clicked")
        object FirstRating : IAR("IAR_FirstRating")
        object NotFirstRating : IAR("IAR_NotFirstRating")
    }

    /**
     * 由推播點進 App
     */
    class NotificationEnterApp(title: String) :
        Event("NTF_EnterApp_clicked", mapOf("title" to title))

    /**
     * 跑馬燈
     */
    sealed class Marquee(event: String) : Event(event) {
        object Close : Marquee("MRQ_Close_clicked")
        object Redirect : Marquee("MRQ_Redirect_clicked")
    }

    /**
     * 機會頁
     */
    sealed class ChancePage(event: String, paramMap: Map<String, String>? = null) :
        Event(event, paramMap) {
        /**
         * The key is the only parameter, stored under the name "key".
         */
        class AddSamplesSucceed(key: String) :
            ChancePage("CHC_AddSamples_succeed", mapOf("key" to key))

        class AddSignalSucceed(key: String) :
            ChancePage("CHC_AddSignal_succeed", mapOf("key" to key))

        /**
         * These three carry no key, so the ChancePage default of a null paramMap applies.
         */
        object EnterStrategySetting : ChancePage("CHC_StrategySetting_clicked")
        object AddStrategy : ChancePage("CHC_AddStrategy_clicked")
        object AddStrategySucceed : ChancePage("CHC_AddStrategy_succeed")
    }

    /**
     * 個股頁
     */
    sealed class StockPage(event: String, paramMap: Map<String, String>? = null) :
        Event(event, paramMap) {
        /**
         * @param from 從哪裡進入個股頁，例如 "搜尋"、"推播"
         */
        class Enter(from: String, stockId: String) :
            StockPage("STK_Enter", mapOf("from" to from, "stockId" to stockId))

        /**
         * Carries only stockId; unlike Enter, it has no from parameter.
         */
        class SearchToStockPage(stockId: String) :
            StockPage("STK_SearchToStock", mapOf("stockId" to stockId))

        /**
         * Has no parameters; paramMap stays null, not an empty map.
         */
        object NewNotificationClicked : StockPage("STK_NewNotification_clicked")
    }

    /**
     * 選股頁的子分頁切換
     */
    sealed class PickStockPageTabSwitch(event: String, title: String) :
        Event(event, mapOf("tab" to title)) {
        /**
         * For all three, title becomes the "tab" parameter; for example, Chip("籌碼") gives
         * eventName SPK_chips_tab_switched and paramMap {tab=籌碼}.
         */
        class Realtime(title: String) : PickStockPageTabSwitch("SPK_immediate_tab_switched", title)
        class PriceVolume(title: String) : PickStockPageTabSwitch("SPK_price_tab_switched", title)
        class Chip(title: String) : PickStockPageTabSwitch("SPK_chips_tab_switched", title)
    }

    /**
     * 自選股加入個股
     */
    class CustomGroupAddStockToList(stockId: String) :
        Event("SWL_AddStock_succeed", mapOf("stockId" to stockId))
}
