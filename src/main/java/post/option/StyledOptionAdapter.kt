package post.option

import android.content.Context
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel

/**
 * Passes its arguments to SelectableOptionAdapter and keeps the constructor's optionStyle and
 * selection list as read-only protected values for subclasses.
 */
open class StyledOptionAdapter(
    context: Context,
    dataList: List<PostComponentOptionModel>,
    componentActivityEnd: Boolean,
    optionStyle: Int,
    selectVoteUuidList: List<String>
) : SelectableOptionAdapter(
    context,
    dataList,
    componentActivityEnd,
    optionStyle,
    selectVoteUuidList
) {

    protected val optionStyle = optionStyle
    protected val selectedUuids: List<String> = selectVoteUuidList

}
