/*
 * Binds and fills the header of a people page: a notice row, a topic row and a horizontal list of
 * featured members. Each setter hides its row when given no items. It shows a single item as a
 * static title and several items in a scrolling marquee, and stores the items that the click
 * handlers look up by index. Clicks open the matching screen and write action logs tagged with the
 * page id. Member show logs give each entry a sequence number that later click logs reuse.
 */
package app.mine;

import com.veldato.maiduidui.log.LogManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LivePlaybackPlayerActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberLiveListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.adapter.PeopleKolAdapter;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.http.model.ServiceListNoticeModel;
import com.veldato.maiduidui.http.model.SimpleTopicModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.GetPeoplePlusVListResultModel;

import app.ui.item.LabelTitleItem;

import java.util.ArrayList;
import java.util.List;

import app.util5.StringCache;
import app.common.ListUtils;

import app.image.placeholder.Toaster;

import app.navigation.MddRouter;

public class PeopleHeaderHolder {

    public View rootView;
    public MarqueeView topicMarquee, noticeMarquee;
    public View noticeDivider;
    public LinearLayout noticeLayout, topicLayout;
    public TextView noticeTitle, topicTitle;
    public RecyclerView kolRecycler;
    public PeopleKolAdapter kolAdapter;
    public View kolLayout;
    public View kolDivider;
    /**
     * Items the topic marquee and onTopicClick read by index; setTopics rebuilds it.
     */
    public List<LabelTitleItem> topics = new ArrayList<>();
    public List<LabelTitleItem> noticeItems = new ArrayList<>();
    /**
     * Kept for the static notice title and read by noticeClickListener, which opens its first
     * entry.
     */
    public List<ServiceListNoticeModel> notices;
    /**
     * Added to the topic and notice click logs; if setPageId is never called, null goes into them.
     */
    public String pageId;
    /**
     * The same list instance is given to kolAdapter, so setKolData changes it in place and then
     * notifies the adapter.
     */
    public ArrayList<GetPeoplePlusVListResultModel.MemberPlusVListBean> kolList = new ArrayList<>();


    public PeopleHeaderHolder(View rootView) {
        // Only the content view is kept; every later lookup and getContext go through it.
        this.rootView = rootView.findViewById(android.R.id.content);
        bindNoticeViews(this.rootView);
    }


    /**
     * Does nothing for an empty list or an index out of range. Otherwise it caches the item's
     * title under its label, opens the topic screen with that label and logs a click. The log's
     * sequence is one-based, so index 0 is logged as 2 in the third slot as seq 1.
     */
    public final void onTopicClick(int index) {
        if (null == topics) {
            return;
        }
        if (0 == topics.size()) {
            return;
        }
        if (!ListUtils.isValidIndex(index, topics)) {
            return;
        }

        StringCache.getInstance().putCached(topics.get(index).getDisplayLabel(), topics.get(index).getDisplayTitle());
        TopicMainActivity.startIntent(getContext(), topics.get(index).getDisplayLabel());
        String objectId = String.format("%s,%s", topics.get(index).getDisplayLabel(), pageId);


        int seq = index + 1;
        String refer = LogManager.format6WithDefault(-1, 2, seq, 8, -1, -1);

        LogManager.logEventDeprecated(getContext(), "mda_page", "subj_click", objectId, refer);
    }

    public final void onNoticeClick(ServiceListNoticeModel notice) {
        if (notice == null) {
            return;
        }
        // A non-empty route URL wins: the router handles it, and the method returns before any
        // logging.
        String url = notice.getRouteUrl();
        // Stays "-1" for redirect types 0, 4, 8 to 12 and unknown types; only 1, 2, 3, 5, 6 and 7
        // put an id here.
        String targetId = "-1";
        if (!TextUtils.isEmpty(url)) {
            MddRouter.getInstance().createRequest(url).navigate();
            return;
        } else if (notice.getRedirectType() == 0) {
            //do nothing
        } else if (notice.getRedirectType() == 1) {
            NewArticleDetailActivity.startIntent(getContext(), notice.getArticleUuid(), notice.getShowUrl());
            targetId = notice.getShowUrl();
        } else if (notice.getRedirectType() == 2) {
            VideoPlayActivity.startIntent(getContext(), notice.getVodUuid());
            targetId = notice.getVodUuid();
        } else if (notice.getRedirectType() == 3) {
            WebActivity.startIntent(getContext(), notice.getUrl());
            targetId = notice.getUrl();
        } else if (notice.getRedirectType() == 4) {
            getContext().startActivity(new Intent(getContext(), MainHomeActivity.class));
        } else if (notice.getRedirectType() == 5) {
            PeopleHomeActivity.startIntent(getContext(), notice.getServiceUuid());
            targetId = notice.getServiceUuid();
        } else if (notice.getRedirectType() == 6) {
            // Type 6 only records the service id; no screen is opened.
            targetId = notice.getServiceUuid();
        } else if (notice.getRedirectType() == 7) {
            targetId = notice.getVodUuid();
            LivePlayBackActivity.start(getContext(), notice.getVodUuid(), 0);
        } else if (notice.getRedirectType() == 8) {
            LiveRoomActivity.startPlay(getContext(), notice.getMemberUuid());
        } else if (notice.getRedirectType() == 9) {
            LivePlaybackPlayerActivity.startIntent(getContext(), notice.getVodUuid());
        } else if (notice.getRedirectType() == 10) {
            MemberLiveListActivity.startModuleDefStyle(getContext(), notice.getModuleUuid());
        } else if (notice.getRedirectType() == 11) {
            MemberLiveListActivity.startModuleBannerStyle(getContext(), notice.getModuleUuid());
        } else if (notice.getRedirectType() == 12) {
            MemberLiveListActivity.startLiveDefStyle(getContext(), notice.getModuleUuid());
        } else {
            // An unknown type shows a toast, and the click is still logged below.
            Toaster.showShortToast(getContext(), getContext().getResources().getText(R.string.version_too_low_to_open));
        }
        String objectId = LogFormatter.joinObjects5(pageId, notice.getUuid(), notice.getTitle(), notice.getRedirectType(), targetId);
        String refer = LogFormatter.joinObjects7("1", "2", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), "mda_page",
                "ann_click", objectId, refer);
    }

    /**
     * Logs the member id with a VIP flag of 1 when getIsVodVip is above zero and 0 otherwise, plus
     * the seq that trackMemberShow stored on the entry.
     */
    public final void trackMemberClick(GetPeoplePlusVListResultModel.MemberPlusVListBean entry) {
        String objectId = LogFormatter.joinObjects2(entry.getMemberUuid(), (entry.getIsVodVip() > 0) ? 1 : 0);
        String refer = LogFormatter.joinObjects7("0", "-1", String.valueOf(entry.getSeq()), "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), " mda_page", "member_click", objectId, refer);
    }

    /**
     * Writes the one-based position into each entry before logging it, for example 1, 2, 3 for
     * three entries. This is where later click logs get their seq.
     */
    public final void trackMemberShow(List<GetPeoplePlusVListResultModel.MemberPlusVListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            GetPeoplePlusVListResultModel.MemberPlusVListBean entry = list.get(i);
            entry.setSeq(i + 1);
            String objectId = LogFormatter.joinObjects2(entry.getMemberUuid(), (entry.getIsVodVip() > 0) ? 1 : 0);
            String refer = LogFormatter.joinObjects7("0", "-1", String.valueOf(entry.getSeq()), "-1", "-1", "-1", "-1");
            LogManager.addDefaultActionLog(getContext(), " mda_page", "member_show", objectId, refer);
        }
    }


    /**
     * Must run before any setter, since they all use the fields bound here and in bindKolViews.
     */
    public final void bindNoticeViews(View view) {
        noticeMarquee = view.findViewById(R.id.mv_notice);
        noticeLayout = view.findViewById(R.id.ll_notice);
        noticeDivider = view.findViewById(R.id.notice_divider);
        noticeTitle = view.findViewById(R.id.noticeTitle);
        topicMarquee = view.findViewById(R.id.mv_topic);
        topicLayout = view.findViewById(R.id.ll_topic);
        topicTitle = view.findViewById(R.id.topicTitle);
        bindKolViews(view);
    }

    public final void bindKolViews(View view) {
        kolRecycler = (RecyclerView) view.findViewById(R.id.rv_kol);
        kolLayout = view.findViewById(R.id.ll_Kol);
        kolDivider = view.findViewById(R.id.divider_Kol);
        // The horizontal layout makes the member list scroll sideways; the adapter is built once
        // over kolList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        kolRecycler.setLayoutManager(layoutManager);
        kolAdapter = new PeopleKolAdapter(getContext(), kolList);
        kolRecycler.setAdapter(kolAdapter);
        kolAdapter.setOnItemClickListener(new PeopleKolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetPeoplePlusVListResultModel.MemberPlusVListBean entry) {
                // The click is logged before the member page opens.
                trackMemberClick(entry);
                MemberPageActivity.startIntent(getContext(), entry.getMemberUuid());
            }
        });
    }

    /**
     * The data argument must be non-null. An empty or null member list hides the row and leaves
     * kolList empty. Otherwise the adapter is notified and each entry gets a show log with its
     * seq.
     */
    public void setKolData(GetPeoplePlusVListResultModel data) {
        kolList.clear();
        if (data.getMemberPlusVList() == null || data.getMemberPlusVList().size() == 0) {
            setKolVisible(false);
            return;
        }
        setKolVisible(true);
        List<GetPeoplePlusVListResultModel.MemberPlusVListBean> list = data.getMemberPlusVList();
        kolList.addAll(list);
        kolAdapter.notifyDataSetChanged();
        trackMemberShow(list);
    }

    public void setKolVisible(boolean visible) {
        kolLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        kolDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    /**
     * Null or empty input hides the whole row and leaves the stored notices unchanged. One notice
     * is shown as a static title that opens it on click. Several notices go to the marquee, and a
     * click opens the notice at the tapped index.
     */
    public void setNotices(List<ServiceListNoticeModel> notices) {
        if (notices == null || notices.isEmpty()) {
            setNoticeVisible(false);
            return;
        }
        this.notices = notices;
        noticeDivider.setVisibility(View.VISIBLE);
        if (notices.size() == 1) {//不能滚动
            noticeLayout.setVisibility(View.VISIBLE);
            noticeMarquee.setVisibility(View.GONE);
            noticeTitle.setVisibility(View.VISIBLE);
            noticeTitle.setText(notices.get(0).getTitle());
            noticeTitle.setOnClickListener(noticeClickListener);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeTitle.setVisibility(View.GONE);
            noticeMarquee.setVisibility(View.VISIBLE);
            // Items are appended to noticeItems after it is cleared.
            noticeItems.clear();
            for (ServiceListNoticeModel noticeItem : notices) {
                LabelTitleItem item = new LabelTitleItem(noticeItem.getUuid(), noticeItem.getTitle());
                noticeItems.add(item);
            }
            noticeMarquee.showItems(noticeItems);
            noticeMarquee.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                @Override
                public void onItemClick(int index, final TextView textView) {
                    // Checked against the list passed to this call, so an index outside it is
                    // ignored.
                    if (index < 0 || index >= notices.size()) {
                        return;
                    }
                    onNoticeClick(notices.get(index));
                }
            });
        }
    }


    public void setNoticeVisible(boolean visible) {
        noticeMarquee.setVisibility(visible ? View.VISIBLE : View.GONE);
        noticeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        noticeTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        noticeDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null list counts as size zero and hides the row. One topic is shown as a static "#name#"
     * title, while its stored item keeps the plain name. With several topics, each stored item
     * carries the "#name#" text.
     */
    public void setTopics(List<SimpleTopicModel> data) {
        topics.clear();
        int topicSize = data != null && 0 != data.size() ? data.size() : 0;
        if (1 == topicSize) {
            topicLayout.setVisibility(View.VISIBLE);
            topicMarquee.setVisibility(View.GONE);
            topicTitle.setVisibility(View.VISIBLE);
            topicTitle.setText("#" + data.get(0).getName() + "#");
            LabelTitleItem item = new LabelTitleItem(data.get(0).getUuid(), data.get(0).getName());
            topics.add(item);
            topicTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onTopicClick(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (1 < topicSize) {
            topicLayout.setVisibility(View.VISIBLE);
            topicTitle.setVisibility(View.GONE);
            topicMarquee.setVisibility(View.VISIBLE);
            for (SimpleTopicModel topicItem : data) {
                LabelTitleItem item = new LabelTitleItem(topicItem.getUuid(), "#" + topicItem.getName() + "#");
                topics.add(item);
            }
            // The marquee shows the list 500 ms later and reads topics at that time, so a
            // setTopics call in the meantime changes what it shows.
            topicMarquee.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topicMarquee.showItems(topics);
                }
            }, 500);


            topicMarquee.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                @Override
                public void onItemClick(int index, final TextView textView) {
                    // An index out of range is dropped inside onTopicClick.
                    onTopicClick(index);
                }
            });
        } else {
            setTopicVisible(false);
        }
    }


    public void setTopicVisible(boolean visible) {
        topicMarquee.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private Context getContext() {
        return rootView.getContext();
    }

    /**
     * Used by the single-notice title; it opens the first stored notice and still reports the view
     * click when no notices are stored.
     */
    public View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (notices != null && notices.size() > 0) {
                onNoticeClick(notices.get(0));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
