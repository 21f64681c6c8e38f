/*
 * Adds a service-page layer over the shared post feed adapter: a header row with two filter tabs
 * and a sort label, a notice banner click handler, and tweaks to the empty text, the post-source
 * line and the good icon. The filter state in selectType is changed only by header taps, and each
 * change rebinds the whole list through notifyDataSetChanged. The host is then told through
 * SortClickCallBack. Notice clicks read the public noticeModel at click time, open a screen chosen
 * by its redirect type and log the click together with serviceUuid. Because serviceUuid feeds both
 * that log and the source check, setService should be called before binding.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.http.model.ServiceListNoticeModel;
import com.veldato.maiduidui.http.model.SimpleTopicModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.util.UserSession;

import ad.shortvideo.pendant.FeedEntry;

import com.veldato.maiduidui.log.LogManager;

import app.common.toast.ToastUtils;

import listener.OnTabSelectListener;

import java.util.List;

public class PeopleHomeTopicListAdapter extends NewPostDefaultAdapter {

    /**
     * Optional host hook. When it is null, header taps still change selectType and rebind the
     * list, but nothing outside the adapter is told.
     */
    private SortClickCallBack sortClickCallBack;
    public static final int SORT_NEW_CREATE = 0;
    public static final int SORT_NEW_REPLY = 1;
    /**
     * Only showHomeTop reads this, to pick the sort label. The adapter never changes it itself, so
     * the host must call setSortType and rebind the header row.
     */
    private int sortType = SORT_NEW_REPLY;

    public static final int SELECT_ALL = 0;
    public static final int SELECT_CHOICE = 1;
    /**
     * Read by showDataEmpty and showPostGoodIcon. Every write here is followed by
     * notifyDataSetChanged so those reads are refreshed.
     */
    private int selectType = SELECT_ALL;

    /**
     * Assigned directly by the host. clickNotice reads it only when a click happens, so it can be
     * replaced without rebinding.
     */
    public ServiceListNoticeModel noticeModel;
    public List<SimpleTopicModel> topicModels;
    /**
     * Id of the service whose page this is. It goes into the notice click log and decides whether
     * a post's source line is hidden.
     */
    private String serviceUuid;
    private boolean isShowTabAndLine = false;

    /**
     * Decides whether the sliding tabs are VISIBLE or GONE. It takes effect the next time the
     * header row is bound.
     */
    private boolean showSelectTag=false;

    public PeopleHomeTopicListAdapter(Context context, List<FeedEntry> datas) {
        super(context, datas,true);
        // Turns on the inherited flow display policy in show-all mode.
        mOption.getFlowDisplayPolicy().setEnabled(true).setShowAll(true);
        mOption.getFlowDisplayPolicy().setEnabled(true);
    }

    private View.OnClickListener clickNotice = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With no notice there is no navigation and no log event, but the click is still
            // reported to the tracker.
            if (noticeModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Redirect types that carry no target id keep "-1" in the log. For example, type 4
            // opens the home screen and logs "-1".
            String param = "-1";
            // Type 0 opens nothing but still falls through to the logging below.
            if (noticeModel.getRedirectType() == 0) {

            } else if (noticeModel.getRedirectType() == 1) {          //1 图文类型跳转
                NewArticleDetailActivity.startIntent(context, noticeModel.getArticleUuid(), noticeModel.getShowUrl());
                param = noticeModel.getShowUrl();
            } else if (noticeModel.getRedirectType() == 2) {          //2	视频类型跳转
                VideoPlayActivity.startIntent(context, noticeModel.getVodUuid());
                param = noticeModel.getVodUuid();
            } else if (noticeModel.getRedirectType() == 3) {          //3	H5地址跳转
                WebActivity.startIntent(context, noticeModel.getUrl());
                param = noticeModel.getUrl();
            } else if (noticeModel.getRedirectType() == 4) {          //4	首页
                context.startActivity(new Intent(context, MainHomeActivity.class));

            } else if (noticeModel.getRedirectType() == 5) {          //5	服务号首页
                PeopleHomeActivity.startIntent(context, noticeModel.getServiceUuid());
                param = noticeModel.getServiceUuid();
            } else if (noticeModel.getRedirectType() == 7) {          //7	视频回看
                LivePlayBackActivity.start(context, noticeModel.getVodUuid(), 0);
                param = noticeModel.getVodUuid();
            } else {
                // Any other type, such as 6, shows only a toast and still logs with param "-1".
                ToastUtils.showShortMessage(context, context.getResources().getText(R.string.version_too_low_to_open));
            }
            // The log value is the service id, notice id, title, redirect type and the chosen
            // target, in that order.
            String value = LogFormatter.joinObjects5(
                    serviceUuid, noticeModel.getUuid(),
                    noticeModel.getTitle(),
                    noticeModel.getRedirectType(),
                    param);
            String extra = LogFormatter.joinStrings7Padded(
                    "1", "2", "-1",
                    "-1","-1","-1", "-1");
            LogManager.logEvent(context, "mda_page", "ann_click", value, extra);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public DotModel getDotModel(int position) {
        // Returns a new model on each call. The list position is the third of seven padded fields,
        // so position 3 gives "1","2","3","-1","-1","-1","-1".
        DotModel model = new DotModel();
        model.setCategory("mda_pics_detail_page");
        String extra = LogFormatter.joinStrings7Padded(
                "1", "2", position + "",
                "-1","-1", "-1","-1");
        model.setValue(extra);
        return model;
    }

    public void setService(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShowSelectTag(boolean showSelectTag) {
        this.showSelectTag = showSelectTag;
    }

    public void setShowTabAndLine(boolean isShowTabAndLine) {
        this.isShowTabAndLine = isShowTabAndLine;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSelectType() {
        return selectType;
    }

    public List<SimpleTopicModel> getTopicModels() {
        return topicModels;
    }

    private View.OnClickListener sortClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The choice and all ids set selectType, rebind the list and tell the callback.
            // layout_select only forwards the view, and sortType is not changed here.
            if (v.getId() == R.id.layout_select_choice) {
                selectType = SELECT_CHOICE;
                notifyDataSetChanged();

                if (sortClickCallBack != null) {
                    sortClickCallBack.onSelectTypeChanged(selectType);
                }
            } else if (v.getId() == R.id.layout_select_all) {
                selectType = SELECT_ALL;
                notifyDataSetChanged();

                if (sortClickCallBack != null) {
                    sortClickCallBack.onSelectTypeChanged(selectType);
                }
            } else if (v.getId() == R.id.layout_select) {
                if (sortClickCallBack != null) {
                    sortClickCallBack.onSortClick(v);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setSortClickCallBack(SortClickCallBack callBack) {
        this.sortClickCallBack = callBack;
    }

    public void checkSelectType() {
    }

    /**
     * 处理置顶布局的显示和点击事件
     */
    private void showHomeTop(final BaseHolder holder, FeedEntry entry) {
        SlidingTabLayout tabLayout = holder.getView(R.id.sliding_tab_layout);
        // Order matters: onTabSelect maps index 0 to SELECT_ALL and index 1 to SELECT_CHOICE.
        String[] titles = {
                holder.itemView.getContext().getString(R.string.all),
                holder.itemView.getContext().getString(R.string.group_highlights),
        };
        tabLayout.setViewPager(titles,false);
        tabLayout.setVisibility(showSelectTag?View.VISIBLE:View.GONE);
        // A new listener is attached on every bind of the header row, so it replaces any one left
        // from an earlier bind.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position == 0){
                    selectType = SELECT_ALL;
                    notifyDataSetChanged();

                    if (sortClickCallBack != null) {
                        sortClickCallBack.onSelectTypeChanged(selectType);
                    }
                }else if(position == 1){
                    selectType = SELECT_CHOICE;
                    notifyDataSetChanged();

                    if (sortClickCallBack != null) {
                        sortClickCallBack.onSelectTypeChanged(selectType);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });



        View selectLayout = holder.getView(R.id.layout_select);
        TextView sortText = holder.getView(R.id.text_sort);
        // Any value other than SORT_NEW_CREATE gets the last-reply label, including the default
        // SORT_NEW_REPLY.
        if (sortType == SORT_NEW_CREATE) {
            sortText.setText(R.string.group_post_order_last_post);
        } else {
            sortText.setText(R.string.group_post_order_last_reply);
        }
        selectLayout.setOnClickListener(sortClick);
        View layoutTab = holder.getView(R.id.layoutTab);

    }

    public boolean isOwnerVip(PostModel bean) {
        // Returns true only when all three hold: the inherited ownerVipUuid is non-empty, a user
        // is logged in, and that user's uuid equals it.
        if(TextUtils.isEmpty(ownerVipUuid)){
            return false;
        }
        if(!UserSession.isLoggedIn()){
            return false;
        }
        if(TextUtils.equals(ownerVipUuid, UserSession.getUuid())){
            return true;
        }
        return false;
    }

    @Override
    public void showDataEmpty(BaseHolder holder, FeedEntry data) {
        // The base setup runs first, then its text is overwritten to match the current filter.
        super.showDataEmpty(holder, data);
        TextView emptyView = holder.getView(R.id.textEmpty);
        // The empty text is chosen by selectType.
        if (selectType == SELECT_CHOICE) {
            emptyView.setText("暂无精选贴");
        } else {
            emptyView.setText("马上发起第一条埋堆吧~");
        }
    }

    @Override
    public boolean showItemPostSource(PostModel bean, int position) {
        // A post with no data source never shows a source line.
        if (bean.getDataSource() == null) {
            return false;
        }
        // A source of data type 2 whose uuid equals this page's serviceUuid is hidden. Every other
        // case is left to the base adapter.
        if (bean.getDataSource().getDataType() == 2) {
            if (TextUtils.equals(bean.getDataSource().getUuid(), serviceUuid)) {
                return false;
            }
        }
        return super.showItemPostSource(bean, position);
    }

    @Override
    public void convert(BaseHolder holder, FeedEntry data) {
        super.convert(holder, data);
        // The view type is looked up from the holder's current adapter position. Type 101 is the
        // header row that gets the tabs and the sort label.
        final int dataType = getItemViewType(holder.getAdapterPosition());
        if(dataType == 101){
            showHomeTop(holder, data);
        }
    }

    @Override
    public boolean showPostGoodIcon() {
        // The good icon appears only in the all filter and is hidden in the choice filter.
        return selectType == SELECT_ALL;
    }

    @Override
    public void createBaseHolder(BaseHolder baseViewHolder, ViewGroup parent, final int viewType) {
        super.createBaseHolder(baseViewHolder, parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * onSortClick receives the tapped sort view. onSelectTypeChanged receives the new SELECT_
     * value after the adapter has already started its rebind.
     */
    public interface SortClickCallBack {
        public void onSortClick(View view);

        public void onSelectTypeChanged(int selectType);
    }
}
