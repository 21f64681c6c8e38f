package com.veldato.maiduidui.model

/**
 * 通用配置
 */
data class ConfigData(
	/*
	 * 自动切换域名的配置列表
	 */
	var domainList: List<Domain>?,

	/** 是否启用GTM服务 */
	var enableGtm: Boolean?,

	/** 限制获取GTM容器的时间 */
	var limitGtmTime: Int?,

	/** GTM服务接口最大连续错误次数 */
	var maxErrorCount: Int?
)
