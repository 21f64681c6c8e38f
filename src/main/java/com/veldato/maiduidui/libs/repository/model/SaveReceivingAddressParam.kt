/*
 * Groups the record id and recipient details sent as a remote parameter when saving a receiving
 * address.
 */
package com.veldato.maiduidui.libs.repository.model

import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam

data class SaveReceivingAddressParam(
    val recordUuid: String,
    val receiveUser: String,
    val receiveAddress: String,
    val receivePhoneNum: String,
    @Transient
    val receiveSourcePhoneNum: String //不作为参数进行传输
): RemoteParam()
