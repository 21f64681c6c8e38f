/*
 * Holds customer token data; isYearVip ignores its stored value and returns true only when
 * isYearCardVip equals 1, so the -1 default gives false.
 */
package com.veldato.maiduidui.http.model

data class HxCustomerTokenModel constructor(
    var accessToken: String?, // 访问令牌
    var username: String?,
    var isYearCardVip: Int = -1, // 是否是年卡VIP会员(1是)
    var skillGroup: String? = null, // 技能组
    var yhUuid: String? = null, // 用户后台的uuid
    @Transient var mddNickName: String? = null
) {

    // 是否是年卡VIP会员；读取时由 isYearCardVip 推出
    var isYearVip: Boolean = false
        get() = isYearCardVip == 1
}
