/*
 * Control surface of a post item view: toggle and query the flow top view, refresh, expose its
 * holder and click listener, report expansion, mark selection for a PostModel, and update item and
 * vote counts with a delta.
 */
package ad.reward;

import android.view.View;

import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;

public interface PostItemView {

    void setFlowTopViewVisibility(int visibility);

    boolean isFlowTopVisible();

    void onItemRefresh();

    BaseHolder getBaseHolder();

    void setOnItemViewClickListener(View.OnClickListener listener);

    boolean isExpanded();

    void setPostSelected(boolean isSelected, PostModel model);

    void updateItemCount(boolean fromComment, int count, int diff);

    void updateVoteState(boolean status, int count, int add);
}
