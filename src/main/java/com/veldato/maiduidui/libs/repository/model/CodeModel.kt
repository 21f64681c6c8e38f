/*
 * Response model with two nullable fields, readable outside the class but settable only inside it.
 */
package com.veldato.maiduidui.libs.repository.model

class CodeModel : RepositoryModel() {
    var regularTips: String? = null
        private set
    var isNewAccount // 是否是新帐号(1:是, 0:否)
            : Int? = null
        private set
}
