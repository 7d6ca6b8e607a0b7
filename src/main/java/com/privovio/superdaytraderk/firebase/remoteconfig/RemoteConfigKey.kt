package com.privovio.superdaytraderk.firebase.remoteconfig

/**
 * Firebase Remote Config 的參數名稱。
 * [key] is the parameter's name in the console (TrialKey and TrialWeight are the field names
 * inside the TrialBundle JSON).
 */
enum class RemoteConfigKey(val key: String) {
    /** 伺服器位址 (the server the app reaches while debug settings are off; when unset, the fixed ones) */
    ServerDomain("ServerDomain"),

    /** 台股 WebSocket 位址 */
    WebSocketDomain("WebSocketDomain"),

    /** 美股 WebSocket 位址 */
    UsaWebSocketDomain("UsaWebSocketDomain"),

    /** 試用設定 (JSON) */
    TrialBundle("TrialBundle"),
    TrialKey("TrialKey"),
    TrialWeight("TrialWeight"),

    /** 跑馬燈 */
    MarqueeVisibility("MarqueeVisibility"),
    MarqueeTargetAudience("MarqueeTargetAudience"),
    MarqueeContent("MarqueeContent"),
    MarqueeUrl("MarqueeUrl"),

    /** 評分邀請 */
    IARMsg("IARMsg"),
    IARPositive("IARPositive"),
    IARNegative("IARNegative"),
    IARGoal1("IARGoal1"),
    IARGoal2("IARGoal2"),

    /** 是否開放購買 */
    IabAvailability("IabAvailability"),

    /** 首頁廣告 */
    AdVisibility("AdVisibility"),
    AdTargetAudience("AdTargetAudience"),
    AdImageUrl("AdImageUrl"),
    AdOption("AdOption"),
    AdPopUpStyle("AdPopUpStyle"),
    AdRedirectUrl("AdRedirectUrl"),
    AdTrialEnabled("AdTrialEnabled"),
    AdTrialNumber("AdTrialNumber"),

    /** 明日沖券商的 dtno 清單 (JSON 陣列) */
    TomorrowTradeDtno("TomorrowTradeDtno")
}
