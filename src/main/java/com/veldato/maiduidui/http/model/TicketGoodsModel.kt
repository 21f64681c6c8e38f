package com.veldato.maiduidui.http.model

//月票券、包月月兑券商品列表
data class TicketGoodsModel(
    val uuid:String,
    val name:String,
)
