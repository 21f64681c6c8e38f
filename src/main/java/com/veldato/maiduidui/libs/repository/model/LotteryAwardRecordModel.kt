/*
 * Records one lottery prize with its type, merchant goods, grant method and exchange mode, plus
 * the receiver's contact data.
 */
package com.veldato.maiduidui.libs.repository.model

/**
 * Only receiveUser, receiveAddress and receivePhoneNum are var, so receiver details can be filled
 * in after construction while every other field stays fixed.
 */
class LotteryAwardRecordModel(
    val uuid: Long?,
    val prizeUuid: Long?,
    val prizeType: Int?, //prizeType (1:花束赠送,2:保价实物,3:核销奖品,4:合并商品核销)
    val prizeName: String?,
    val prizeImg: String?,
    val prizeDescription: String?,

    val unionMchId: Long?,
    val unionVerificationType: Int?,//unionVerificationType（核销类型 1 仅线上 2 仅线上和线下）
    val unionGoodsId: Long?, //商品编号
    val batchCode: String?,
    val unionGoodsGrantType: Int?, //unionGoodsGrantType赠送方式（1普通券码 2微信卡券）
    val exchange: Int?, //存在区分保价实物是否自提和第三方合并领取. exchange =2 表示第三方合并领取
                                                    ///@see{CardType} 1 表示保价实物 2表示第三方合并领取
    var receiveUser: String?,
    var receiveAddress: String?,
    var receivePhoneNum: String?
): RepositoryModel()
