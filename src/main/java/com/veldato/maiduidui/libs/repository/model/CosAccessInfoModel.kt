/*
 * Holds accessUrl, accessUrlSign and uuid as nullable values that outside code can read but not
 * set.
 */
package com.veldato.maiduidui.libs.repository.model

class CosAccessInfoModel : RepositoryModel() {

    var accessUrl: String? = null
        private set

    var accessUrlSign: String? = null
        private set

    var uuid: String? = null
        private set

}
