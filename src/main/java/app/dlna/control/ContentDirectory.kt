package app.dlna.control

import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.DIDLContent

/** 内容目录接口。 */
interface ContentDirectory {

    /**
     * 浏览内容目录。
     * @param objectId 对象 ID，默认 "0" 为根目录
     * @param flag 浏览标志，默认只返回直接子项
     * @param filter 过滤条件，默认 "*"
     * @param startIndex 起始索引，默认 0
     * @param maxCount 最大返回数量，默认 Int.MAX_VALUE
     * @param callback DIDLContent 回调
     */
    fun browse(
        objectId: String = "0",
        flag: BrowseFlag = BrowseFlag.DIRECT_CHILDREN,
        filter: String = "*",
        startIndex: Int = 0,
        maxCount: Int = Int.MAX_VALUE,
        callback: ControlCallback<DIDLContent>?
    )

    /**
     * 搜索内容目录。
     * @param containerId 容器 ID，默认根目录
     * @param searchCriteria 搜索条件，默认空字符串
     * @param filter 过滤条件，默认 "*"
     * @param startIndex 起始索引，默认 0
     * @param maxCount 最大返回数量，默认 Int.MAX_VALUE
     * @param callback DIDLContent 回调
     */
    fun search(
        containerId: String = "0",
        searchCriteria: String = "",
        filter: String = "*",
        startIndex: Int = 0,
        maxCount: Int = Int.MAX_VALUE,
        callback: ControlCallback<DIDLContent>?
    )
}
