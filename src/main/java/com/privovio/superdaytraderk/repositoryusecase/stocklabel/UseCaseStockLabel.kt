package com.privovio.superdaytraderk.repositoryusecase.stocklabel

data class UseCaseStockLabel(
    /**
     * 股票代號
     */
    val stockId: String,
    /**
     * 是否可交易沖銷
     */
    val tradeState: TradeState,
    /**
     * 是否不可融資
     */
    val marginState: MarginState,
    /**
     * 是否不可當沖
     */
    val isFinancing: Boolean
) {
    /**
     * Each state comes from a nullable Boolean flag: null gives None, while true and false give
     * the two restrictions.
     */
    enum class TradeState {
        None,       // 未出現勾勾者,此 Boolean 會無值
        UnTrade,    // true, 不可買賣沖銷
        UnSellTrade // false, 不可賣出再買進
    }
    enum class MarginState {
        None,       // 未出現勾勾者,此 Boolean 會無值
        UnMargin,   // true:不可融資
        UnStayMargin // false: 不可證券金融
    }
}
