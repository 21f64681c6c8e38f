/*
 * Carries uploadUrl, accessUrl, memberUuid, type and uuid, all nullable and settable only inside
 * the class.
 */
package com.veldato.maiduidui.libs.repository.model

class CosUploadInfoModel : RepositoryModel() {

    var accessUrl: String? = null
        private set

    var memberUuid: String? = null
        private set

    var type: Int? = null
        private set

    var uploadUrl: String? = null
        private set

    var uuid: String? = null
        private set

}
