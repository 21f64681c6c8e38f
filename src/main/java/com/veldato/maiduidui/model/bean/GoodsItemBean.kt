/*
 * Plain holder for one goods entry: identifiers, URLs, description and redirect route.
 */
package com.veldato.maiduidui.model.bean

class GoodsItemBean(
    var uuid: String,
    var seq: Int,
    val goodsUrl: String,
    val subscriptUrl: String,
    val goodsDesc: String,
    val redirectRoute: String
)
