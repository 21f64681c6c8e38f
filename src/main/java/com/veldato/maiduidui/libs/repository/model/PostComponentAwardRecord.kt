/*
 * Holds one award and its receiver's contact fields in vals; unlike the other models here, it does
 * not extend RepositoryModel.
 */
package com.veldato.maiduidui.libs.repository.model

class PostComponentAwardRecord(
    val uuid: String?,
    val awardName: String?,
    val awardType: Int?,
    val receiver: String?,
    val receiverMobile: String?,
    val receiverRegion: String?,
    val receiverAddress: String?,
    val awardTips: String?,
    val isExpired: Int?
)
