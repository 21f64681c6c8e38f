/*
 * Adapts the post feed adapter for a single topic's page. The constructor turns on topic mode in
 * the shared display options, and rows of view type 400 are fixed at 8dp tall. A post whose source
 * is this topic hides its source label. The topic uuid from setTopicInfo and the flag from
 * setSelectTab are read at bind time, so set them before the list binds.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util5.DisplayUtils;

import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.util.UserSession;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

public class TopicMainListAdapter extends NewPostDefaultAdapter {
    private final String TAG = "TopicMainListAdapter";

    private boolean isSelectTab = false;
    /**
     * Set by setTopicInfo and compared with each post's data-source uuid in showItemPostSource.
     */
    public String topicUuid = "";
    private ModuleIdProvider logCallBack;

    public TopicMainListAdapter(Context context, List<FeedEntry> data) {
        super(context, data, true);
        mOption.getFlowDisplayPolicy().setTopicMode(true);
        mOption.getFlowDisplayPolicy().setTopicMode(true);
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        // The layout params are changed after the base holder is built, so this height replaces
        // whatever the base layout gave the row.
        if (viewType == 400) {
            // 400 类型条目高度固定为 8dp
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            rlp.height = DisplayUtils.dpToPx(context, 8.0F);
            holder.itemView.setLayoutParams(rlp);

        }
    }

    public boolean isOwnerVip(PostModel item) {
        if (TextUtils.isEmpty(ownerVipUuid)) {
            return false;
        } else {
            if (!UserSession.isLoggedIn()) {
                return false;
            }
            if (TextUtils.equals(ownerVipUuid, UserSession.getUuid())) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setOwnerVip(String ownerVipUuid) {
        this.ownerVipUuid = ownerVipUuid;
        // Besides storing the uuid, this clears the dot provider's vip-topic flag and hands the
        // same uuid to the dot provider in the shared options.
        mOption.getDotProvider().setVipTopic(false);
        mOption.getDotProvider().setOwnerVipUuid(ownerVipUuid);
    }

    @Override
    public boolean showItemPostSource(PostModel item, int uiStyle) {
        // A post with no data source never shows a source label. A source of data type 3 whose
        // uuid equals topicUuid is hidden too, and every other post defers to the base rule.
        if (item.getDataSource() == null) {
            return false;
        }
        if (item.getDataSource().getDataType() == 3 && TextUtils.equals(item.getDataSource().getUuid(), topicUuid)) {
            return false;
        }
        return super.showItemPostSource(item, uiStyle);
    }

    public void setSelectTab(boolean selectTab) {
        isSelectTab = selectTab;
    }

    public void setTopicInfo(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setLogCallBack(ModuleIdProvider logCallBack) {
        this.logCallBack = logCallBack;
    }

    public interface ModuleIdProvider {
        String getModuleId();
    }

    @Override
    public boolean showPostGoodIcon() {
        // The good icon is shown unless setSelectTab(true) was called.
        return !isSelectTab;
    }
}
