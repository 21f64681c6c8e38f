/*
 * Drives three strips of the home header: a notice line, a topic line and a horizontal row of
 * member cards. Every view is looked up under the root's android.R.id.content view at
 * construction. Each show method picks the layout from its list size: one entry uses a plain title
 * view, two or more use a marquee, and none hides the strip. Taps go through openNotice or
 * openTopic, which start the matching screen and then log an event tagged with the string passed
 * to setSource, so setSource should run before the first tap. The member row shares the kols list
 * with its adapter, and show tracking assigns the sequence numbers that click tracking later
 * reports.
 */
package app.dlna2;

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

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.common.toast.ToastUtils;
import app.navigation.MddRouter;
import app.ui.item.LabelTitleItem;
import app.util5.NumberUtils2;
import app.util5.StringCache;

public class HomeHeaderView {

    public View rootView;
    public MarqueeView noticeMarquee;
    public LinearLayout noticeLayout;
    public View noticeDivider;
    public TextView noticeTitleView;
    public LinearLayout topicLayout;
    public MarqueeView topicMarquee;
    public TextView topicTitleView;
    public View kolLayout;
    public View kolDivider;
    public RecyclerView kolRecyclerView;
    public PeopleKolAdapter kolAdapter;
    /**
     * Items behind the topic title and topic marquee; openTopic indexes into this list, so it must
     * match what is on screen.
     */
    public List<LabelTitleItem> topics = new ArrayList<>();
    /**
     * Rebuilt on each multi-notice call and handed to the notice marquee; the single-notice case
     * leaves it untouched.
     */
    public List<LabelTitleItem> noticeItems = new ArrayList<>();
    /**
     * The same list instance the adapter receives in initKolViews, so showKols edits it in place
     * instead of replacing it.
     */
    public ArrayList<GetPeoplePlusVListResultModel.MemberPlusVListBean> kols = new ArrayList<>();
    public String source;
    /**
     * The last non-empty notice list; the single-notice click listener is its only reader.
     */
    public List<ServiceListNoticeModel> notices;


    public HomeHeaderView(View rootView) {
        // Every view field and getContext resolve against this content view, not the view passed
        // in; initKolViews needs getContext, so this assignment must come before the init call.
        this.rootView = rootView.findViewById(android.R.id.content);
        initNoticeAndTopicViews(this.rootView);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void showKols(GetPeoplePlusVListResultModel model) {
        // Cleared before the check, so a response with no members also leaves no old cards in the
        // backing list.
        kols.clear();
        if (model.getMemberPlusVList() != null && model.getMemberPlusVList().size() != 0) {
            setKolVisible(true);
            List<GetPeoplePlusVListResultModel.MemberPlusVListBean> memberPlusVList = model.getMemberPlusVList();
            kols.addAll(memberPlusVList);
            kolAdapter.notifyDataSetChanged();
            // Runs after the adapter refresh and numbers each member from 1 on the bean itself,
            // which the click log later reads back.
            trackMemberShow(memberPlusVList);
        } else {
            setKolVisible(false);
        }
    }

    public void setKolVisible(boolean visible) {
        kolLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        kolDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty list hides every notice view, the divider included, and leaves the previous
     * notices field untouched. A non-empty list shows the divider again.
     */
    public void showNotices(List<ServiceListNoticeModel> noticeEntities) {
        if (noticeEntities != null && !noticeEntities.isEmpty()) {
            this.notices = noticeEntities;
            noticeDivider.setVisibility(View.VISIBLE);
            // With exactly one notice, the static title uses the shared listener, which reads the
            // notices field set above, so that assignment must come before any tap.
            if (noticeEntities.size() == 1) {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeMarquee.setVisibility(View.GONE);
                noticeTitleView.setVisibility(View.VISIBLE);
                noticeTitleView.setText(noticeEntities.get(0).getTitle());
                noticeTitleView.setOnClickListener(noticeClickListener);
            } else {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeTitleView.setVisibility(View.GONE);
                noticeMarquee.setVisibility(View.VISIBLE);
                // Cleared so a shorter list does not keep entries from an earlier call.
                noticeItems.clear();
                for (ServiceListNoticeModel notice : noticeEntities) {
                    LabelTitleItem labelTitleItem = new LabelTitleItem(notice.getUuid(), notice.getTitle());
                    noticeItems.add(labelTitleItem);
                }
                noticeMarquee.showItems(noticeItems);
                // A new listener replaces the old one on each call and captures this call's list
                // rather than the field.
                noticeMarquee.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView view) {
                        // Drops positions outside this call's list, for example position 3 when
                        // there are three notices.
                        if (position >= 0 && position < noticeEntities.size()) {
                            openNotice(noticeEntities.get(position));
                        }
                    }

                });
            }
        } else {
            setNoticeVisible(false);
        }
    }

    public void setNoticeVisible(boolean visible) {
        noticeMarquee.setVisibility(visible ? View.VISIBLE : View.GONE);
        noticeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        noticeTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        noticeDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showTopics(List<SimpleTopicModel> topicEntities) {
        topics.clear();
        // Null and empty lists both become 0, so a single branch handles hiding.
        int size = topicEntities == null || topicEntities.size() == 0 ? 0 : topicEntities.size();
        if (size == 1) {
            topicLayout.setVisibility(View.VISIBLE);
            topicMarquee.setVisibility(View.GONE);
            topicTitleView.setVisibility(View.VISIBLE);
            // The lone title shows the name wrapped in hash marks, while the stored item keeps the
            // plain name; the marquee branch stores the wrapped form instead.
            topicTitleView.setText("#" + topicEntities.get(0).getName() + "#");
            LabelTitleItem labelTitleItem = new LabelTitleItem(topicEntities.get(0).getUuid(), topicEntities.get(0).getName());
            topics.add(labelTitleItem);
            topicTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openTopic(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        } else if (size > 1) {
            topicLayout.setVisibility(View.VISIBLE);
            topicTitleView.setVisibility(View.GONE);
            topicMarquee.setVisibility(View.VISIBLE);

            // topics was cleared at the top, so it holds only this call's entries.
            for (SimpleTopicModel topic : topicEntities) {
                LabelTitleItem labelTitleItem = new LabelTitleItem(topic.getUuid(), "#" + topic.getName() + "#");
                topics.add(labelTitleItem);
            }
            // Shown after 500 ms. The runnable reads the topics field at that moment, so a second
            // call within that gap changes what the marquee shows.
            topicMarquee.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topicMarquee.showItems(topics);
                }
            }, 500);
            topicMarquee.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                @Override
                public void onItemClick(int position, TextView view) {
                    // The position goes straight to openTopic, which does the bounds check.
                    openTopic(position);
                }

            });
        } else {
            setTopicVisible(false);
        }
    }

    public void setTopicVisible(boolean visible) {
        topicMarquee.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Used only in the single-notice case. With no stored notices it opens nothing but still
     * reports the tap to the analytics helper.
     */
    public View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (notices != null && notices.size() > 0) {
                openNotice(notices.get(0));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public final void openTopic(int position) {

        if (topics == null) {
            return;
        }

        if (topics.size() == 0) {
            return;
        }
        // An out-of-range position returns before anything is opened or logged.
        if (!NumberUtils2.isValidIndex(position, topics)) {
            return;
        }
        // The item's label and title are cached as a pair before the topic screen starts, because
        // that screen receives only the label.
        StringCache.getInstance().putCached(topics.get(position).getDisplayLabel(), topics.get(position).getDisplayTitle());
        TopicMainActivity.startIntent(getContext(), topics.get(position).getDisplayLabel());

        // The source is logged as label and source joined by a comma. The index is 1-based, so a
        // tap on position 2 logs 3.
        String topicIdSource = String.format("%s,%s", topics.get(position).getDisplayLabel(), source);
        int indexSource = position + 1;
        String str = LogManager.joinSixDefault(-1, 2, indexSource, 8, -1, -1);
        LogManager.deprecatedNoopA(getContext(),
                "mda_page",
                "subj_click",
                topicIdSource,
                str);
    }

    public final void openNotice(ServiceListNoticeModel noticeModel) {
        if (noticeModel == null) {
            return;
        }
        // A non-empty route URL wins: the router handles it, and both the redirect-type branches
        // and the click log are skipped.
        String routeUrl = noticeModel.getRouteUrl();
        if (!TextUtils.isEmpty(routeUrl)) {
            MddRouter.getInstance().createRequest(routeUrl).navigate();
            return;
        }
        // Stays -1 for types that carry no target here (0, 4, 8 to 12 and unknown ones), and that
        // value is what the log records.
        String redirectUrl = "-1";
        // Type 0 opens nothing but still falls through to the click log.
        if (noticeModel.getRedirectType() != 0) {
            if (noticeModel.getRedirectType() == 1) {
                NewArticleDetailActivity.startIntent(getContext(), noticeModel.getArticleUuid(), noticeModel.getShowUrl());
                redirectUrl = noticeModel.getShowUrl();
            } else if (noticeModel.getRedirectType() == 2) {
                VideoPlayActivity.startIntent(getContext(), noticeModel.getVodUuid());
                redirectUrl = noticeModel.getVodUuid();
            } else if (noticeModel.getRedirectType() == 3) {
                WebActivity.startIntent(getContext(), noticeModel.getUrl());
                redirectUrl = noticeModel.getUrl();
            } else if (noticeModel.getRedirectType() == 4) {
                getContext().startActivity(new Intent(getContext(), MainHomeActivity.class));
            } else if (noticeModel.getRedirectType() == 5) {
                PeopleHomeActivity.startIntent(getContext(), noticeModel.getServiceUuid());
                redirectUrl = noticeModel.getServiceUuid();
            } else if (noticeModel.getRedirectType() == 6) {
                // Type 6 opens no screen; only its service id reaches the log.
                redirectUrl = noticeModel.getServiceUuid();
            } else if (noticeModel.getRedirectType() == 7) {
                LivePlayBackActivity.start(getContext(), noticeModel.getVodUuid(), 0);
                redirectUrl = noticeModel.getVodUuid();
            } else if (noticeModel.getRedirectType() == 8) {
                LiveRoomActivity.startPlay(getContext(), noticeModel.getMemberUuid());
            } else if (noticeModel.getRedirectType() == 9) {
                LivePlaybackPlayerActivity.startIntent(getContext(), noticeModel.getVodUuid());
            } else if (noticeModel.getRedirectType() == 10) {
                MemberLiveListActivity.startModuleDefStyle(getContext(), noticeModel.getModuleUuid());
            } else if (noticeModel.getRedirectType() == 11) {
                MemberLiveListActivity.startModuleBannerStyle(getContext(), noticeModel.getModuleUuid());
            } else if (noticeModel.getRedirectType() == 12) {
                MemberLiveListActivity.startLiveDefStyle(getContext(), noticeModel.getModuleUuid());
            } else {
                // Any nonzero type outside 1 to 12, negatives included, gets a short toast and is
                // still logged afterwards.
                ToastUtils.showShortMessage(getContext(), getContext().getResources().getText(R.string.version_too_low_to_open));
            }
        }

        // Five fields are joined into the log source, for example the source, the notice id, its
        // title, type 2 and the video id.
        String annidSource = LogFormatter.joinObjects5(
                source,
                noticeModel.getUuid(),
                noticeModel.getTitle(),
                noticeModel.getRedirectType(),
                redirectUrl);
        String annidObject = LogFormatter.joinStrings7Padded(
                "1", "2", "-1", "-1", "-1", "-1", "-1"
        );
        LogManager.logEvent(getContext(), "mda_page", "ann_click", annidSource, annidObject);
    }

    public final void initNoticeAndTopicViews(View rootView) {
        noticeMarquee = rootView.findViewById(R.id.mv_notice);
        noticeLayout = rootView.findViewById(R.id.ll_notice);
        noticeDivider = rootView.findViewById(R.id.notice_divider);
        noticeTitleView = rootView.findViewById(R.id.noticeTitle);

        topicMarquee = rootView.findViewById(R.id.mv_topic);
        topicLayout = rootView.findViewById(R.id.ll_topic);
        topicTitleView = rootView.findViewById(R.id.topicTitle);

        // The member row is set up here, so constructing the object readies all three strips at
        // once.
        initKolViews(rootView);
    }

    public final void initKolViews(View rootView) {
        kolRecyclerView = rootView.findViewById(R.id.rv_kol);
        kolLayout = rootView.findViewById(R.id.ll_Kol);
        kolDivider = rootView.findViewById(R.id.divider_Kol);

        // Cards scroll horizontally. The adapter is bound to the kols field, so in-place edits
        // show after notifyDataSetChanged.
        kolRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        kolAdapter = new PeopleKolAdapter(getContext(), kols);
        kolRecyclerView.setAdapter(kolAdapter);

        kolAdapter.setOnItemClickListener(new PeopleKolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetPeoplePlusVListResultModel.MemberPlusVListBean item) {
                // Logged before the member page opens, using the seq that trackMemberShow stored
                // on this item.
                trackMemberClick(item);

                MemberPageActivity.startIntent(getContext(), item.getMemberUuid());
            }
        });

    }

    public final void trackMemberShow(List<GetPeoplePlusVListResultModel.MemberPlusVListBean> memberPlusVList) {
        // For three members the seqs become 1, 2 and 3, and one show event is sent per member.
        for (int i = 0; i < memberPlusVList.size(); i++) {
            GetPeoplePlusVListResultModel.MemberPlusVListBean item = memberPlusVList.get(i);
            item.setSeq(i + 1);
            String memberIdSource = LogFormatter.joinObjects2(
                    item.getMemberUuid(), item.getIsVodVip() > 0 ? 1 : 0
            );
            String memberIdObject = LogFormatter.joinStrings7Padded(
                    "0", "-1", String.valueOf(item.getSeq()), "-1", "-1", "-1", "-1"
            );
            LogManager.logEvent(getContext(), " mda_page", "member_show", memberIdSource, memberIdObject);

        }
    }


    public final void trackMemberClick(GetPeoplePlusVListResultModel.MemberPlusVListBean item) {
        // Same payload as the show event under the click event name. A card that never went
        // through showKols reports whatever seq it already held.
        String memberIdSource = LogFormatter.joinObjects2(
                item.getMemberUuid(), item.getIsVodVip() > 0 ? 1 : 0
        );
        String memberIdObject = LogFormatter.joinStrings7Padded(
                "0", "-1", String.valueOf(item.getSeq()), "-1", "-1", "-1", "-1"
        );
        LogManager.logEvent(getContext(), " mda_page", "member_click", memberIdSource, memberIdObject);
    }

    private Context getContext() {
        // Resolved from the content view found in the constructor, so it works only after that
        // assignment.
        return rootView.getContext();
    }

}
