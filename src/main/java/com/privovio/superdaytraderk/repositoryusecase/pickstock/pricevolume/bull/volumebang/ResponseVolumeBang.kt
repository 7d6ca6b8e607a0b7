package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang

import com.google.gson.annotations.SerializedName

/***
 * 量增爆量
 *  28446311 （有10日均量比）
 *  OrderFlds=4|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=
 */
data class ResponseVolumeBang(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("近10日均量比")
    val volumeAvg10Rate: String,
    @SerializedName("當沖成交量")
    val volume : String
)
