package post.option

import android.content.Context
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel

/**
 * Option adapter for a finished activity with no local selection list; the highlight flag applies
 * to every item alike, and updateSelection passes the answer flag to setSelectionState.
 */
class HighlightOptionAdapter(
    context: Context,
    dataList: List<PostComponentOptionModel>,
    optionStyle: Int,
    isHighlightStyle: Boolean
) : StyledOptionAdapter(
    context,
    dataList,
    true,
    optionStyle,
    emptyList<String>()
) {

    private val highlightStyle: Boolean = isHighlightStyle

    override fun isHighlighted(item: PostComponentOptionModel): Boolean {
        return highlightStyle
    }

    fun updateSelection(hasAnswers: Boolean) {
        setSelectionState(hasAnswers)
    }

}
