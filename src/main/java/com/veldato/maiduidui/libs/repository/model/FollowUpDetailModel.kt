/*
 * Carries one activity page's settings (layout type, banner, background colour, rules page
 * address, activity id, time window) plus its module list.
 */
package com.veldato.maiduidui.libs.repository.model

data class FollowUpDetailModel(
    val moduleType: Int?, // 页面类型
    val activityThemeBanner: String?, // 活动主题背景
    val checkInPageBackgroundColor: String?, // 页面背景颜色
    val h5ActivityRulesPage: String?, // 活动规则H5地址
    val torveTiaUuid: Long?, // 活动id
    val activityType: Int?, // 活动类型
    val startTimeMillis: Long?, // 活动开始时间
    val endTimeMillis: Long?, // 活动结束时间
    val moduleData: List<FollowUpModuleModel>?,
) : RepositoryModel()
