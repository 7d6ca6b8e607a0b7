package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy

//function: 主力買進比例
data class RepositoryMainForceBuy(
    val stockId: String,
    val buySell: Double?,
    val volume: Long?
)
