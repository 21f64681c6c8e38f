/*
 * Data class holding an ad's placement, request and page identifiers, with mutable exposure and
 * reporting state kept outside its equality.
 */
package ad.bean

import com.veldato.maiduidui.http.model.SensorsData

/**
 * 信息流广告配置实体
 */
data class InfoFlowAdConfig @JvmOverloads constructor(
    val mddPlacementId: String?,
    val toponAdPosId: String?,
    var sdRequestId: String?,
    val sdPageId: String?,
    val showDivider: Boolean = false,
    var remdId: String = "-1",
    var seq: String = "-1",
    var moduleSeq: String = "-1",
    var moduleUuid: String = "-1",
    val adScene: Int = -1,
    val sensorsData: SensorsData?
) {
    /**
     * Body properties like this one, reported and status are left out of the generated equals,
     * hashCode, toString and copy, so two configs can compare equal while differing here.
     */
    var exposed = false

    var reported = false

    var status: Int = 1

}
