/*
 * Pairs an old domain with the new domain that replaces it.
 */
package com.veldato.maiduidui.model

data class Domain(
	/** 切换后的新域名 */
	val newDomain : String?,

	/** 旧域名 */
	val oldDomain : String?
)
