/*
 * Feeds a play-history list in which each item carries its own view type, so date header rows and
 * content rows share one data list. Header rows get a fixed label. Content rows show a cover,
 * title, corner tag and progress, plus either a next-episode button or a checkbox depending on
 * edit mode. In edit mode a tap moves the item's uuid into or out of one of two sets, chosen by
 * whether the item is local, but only after the listener approves. Outside edit mode a tap logs
 * the click and opens a player chosen by the item's vod type.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.VodIntentParam;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.util5.DateUtils2;
import app.util5.SvgaImageCache;

public class PlayHistoryAdapter extends BaseAdapter<PlayHistory> {
    private final String TAG = "PlayHistoryAdapter";
    private Context context;
    private OnPlayHistoryListener onPlayHistoryListener;
    /**
     * Read on every bind and every tap; setEditable only flips it, so the owner must rebind rows
     * before checkboxes and next buttons switch over.
     */
    private boolean isEditable = false;
    /**
     * 远程数据
     */
    private Set<Integer> remoteSelectUuid = new HashSet<>();
    /**
     * 本地数据
     */
    private Set<Integer> localSelectUuid = new HashSet<>();
    /**
     * These values match PlayHistory.getItemType, since getItemViewType returns that field
     * directly; the loading, no-more and ad types have layouts but convert binds nothing into
     * them.
     */
    public static final int ITEM_TYPE_TITLE_TODAY = 0;
    public static final int ITEM_TYPE_TITLE_YESTERDAY = 1;
    public static final int ITEM_TYPE_TITLE_EARLIER = 2;
    public static final int ITEM_TYPE_CONTENT = 3;
    public static final int ITEM_TYPE_TOP_ON_AD = 12;
    public static final int TYPE_LOADING = 10;
    public static final int TYPE_NO_MORE_DATA = 11;

    /**
     * Passed into every click log as the tab id.
     */
    private int logTabidType;

    public PlayHistoryAdapter(Context context, List<PlayHistory> models, int logTabidType) {
        super(models);
        this.context = context;
        this.logTabidType = logTabidType;
    }

    @Override
    public void convert(BaseHolder holder, PlayHistory model) {
        // The type comes from the item at the holder's current position rather than from a
        // parameter, so header and content rows each take their own branch.
        int viewType = getItemViewType(holder.getAdapterPosition());
        switch (viewType) {
            case ITEM_TYPE_TITLE_EARLIER:
            case ITEM_TYPE_TITLE_TODAY:
            case ITEM_TYPE_TITLE_YESTERDAY:
                convertTitle(holder, viewType);
                break;
            case ITEM_TYPE_CONTENT:
                convertContent(holder, model);
                break;
        }
    }

    private void convertTitle(BaseHolder holder, int viewType) {
        // Stays empty only if a non-title type reaches here, which convert does not do.
        String title = "";
        switch (viewType) {
            case ITEM_TYPE_TITLE_TODAY:
                title = "今天";
                break;
            case ITEM_TYPE_TITLE_YESTERDAY:
                title = "昨天";
                break;
            case ITEM_TYPE_TITLE_EARLIER:
                title = "更早";
                break;
        }
        holder.setText(R.id.tv_title, title);
    }

    private void convertContent(final BaseHolder holder, final PlayHistory model) {
        if (model == null) {
            return;
        }
        ImageView photoImageView = (ImageView) holder.getView(R.id.play_history_imageview);
        String sideImage = model.getSideImage();
        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, photoImageView, sideImage, PlaceholderDrawable2.createDefault(context));

        String vodName = model.getName();
        // Every vod type except 1 gets its episode number appended, e.g. name "Show" with num 12
        // displays "Show 12".
        if (model.getVodType() != 1) {
            vodName = vodName + " " + model.getNum();
        }

        holder.setText(R.id.play_history_title_view, vodName);

        final ImageView selectView = (ImageView) holder.getView(R.id.iv_select);
        // The checkbox shows the set that matches the item's origin; outside edit mode its image
        // is left as it was and the view is hidden further down.
        if (isEditable) {
            selectView.setImageDrawable(ContextCompat.getDrawable(context, getSelectUuid(model).contains(model.getUuid()) ? R.drawable.ic_checkbox_checked_blue_2 : R.drawable.ic_checkbox_uncheck_blue_2));
        }

        ImageView imgIcon = (ImageView) holder.getView(R.id.img_vip_tag);
        if (imgIcon != null) {
            if (TextUtils.isEmpty(model.getCornerImage())) {
                imgIcon.setVisibility(View.GONE);
            } else {
                imgIcon.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadDefaultLogo(context, imgIcon, model.getCornerImage());
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Selection changes only when a listener exists and returns true from onSelected,
                // so the owner can refuse a change; the set and the checkbox are then updated
                // together.
                if (isEditable) {
                    if (getSelectUuid(model).contains(model.getUuid())) {
                        if (onPlayHistoryListener != null) {
                            if (onPlayHistoryListener.onSelected(false)) {
                                getSelectUuid(model).remove(model.getUuid());
                                selectView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_uncheck_blue_2));
                            }
                        }
                    } else {
                        if (onPlayHistoryListener != null) {
                            if (onPlayHistoryListener.onSelected(true)) {
                                getSelectUuid(model).add(model.getUuid());
                                selectView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_checked_blue_2));
                            }
                        }
                    }
                } else {
                    // Uses the holder's current adapter position rather than the bound model, so
                    // the item opened is whatever data holds at that index when the row is tapped.
                    toVideoPlayActivity(holder.getAdapterPosition(), false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        View nextView = holder.getView(R.id.tv_next_step);
        // Edit mode swaps the next-episode button for the checkbox; otherwise the button appears
        // only for vod types other than 1 that have a non-empty next uuid.
        if (isEditable) {
            nextView.setVisibility(View.GONE);
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);

            if (model.getVodType() == 1) {
                nextView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(model.getNextSactionUuid())) {
                    nextView.setVisibility(View.GONE);
                } else {
                    nextView.setVisibility(View.VISIBLE);
                    nextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            toVideoPlayActivity(holder.getAdapterPosition(), true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }

        TextView percentView = (TextView) holder.getView(R.id.play_history_percent_view);
        if (model.getIsThird() == 1) {
            percentView.setVisibility(View.GONE);
        } else {
            percentView.setVisibility(View.VISIBLE);
            // Both values are multiplied by 1000 before formatting, e.g. time 90 and duration 2700
            // become 90000 and 2700000.
            percentView.setText(DateUtils2.formatDuration(model.getTime() * 1000) + "/" + DateUtils2.formatDuration(model.getDuration() * 1000));
        }
    }

    private void toVideoPlayActivity(int infoIndex, boolean isNextAction) {
        // Returns early on an invalid position, such as -1 from a holder no longer in the list,
        // and on a null item.
        if (data == null || infoIndex >= data.size() || infoIndex < 0) {
            return;
        }
        final PlayHistory playHistory = data.get(infoIndex);
        if (playHistory == null) {
            return;
        }

        // Both log calls share the same label and value data, built from the item's uuid, type,
        // episode number and sequence fields. They are recorded before navigation, so the click is
        // logged whichever player opens.
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, playHistory.getVodUuid(), playHistory.getVodType()).setVodNum(playHistory.getNum());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).
                setTabId(String.valueOf(logTabidType)).
                setSeq(playHistory.getSeq()).
                setModuleSeq(playHistory.getModuleSeq()).
                setStyle(ActionCodes.CODE_STATUS_20);
        LogManager.recordLog("vhistory_page", "click", labelData, valueJsonData, LogFormatter.createLogDetail(context));
        LogManager.recordTyped2("vhistory_page", "vod_click", labelData, valueJsonData, LogFormatter.createLogDetail(context));

        // Type 3 resumes from the stored time, type 7 goes through the router with an episode
        // number, and every other type opens the standard player with the next-episode flag.
        if (playHistory.getVodType() == 3) {
            NewAutoPlayActivity.startVodAutoPlay(context, playHistory.getVodUuid(), playHistory.getTime(), null);
        } else if (playHistory.getVodType() == 7) {
            // 0 is passed unless the next button was tapped; from the next button, num 4 requests
            // episode 5.
            int nextPlayEpisodeNum = 0;
            if (isNextAction) {
                nextPlayEpisodeNum = playHistory.getNum() + 1;
            }
            MddRouter.getService().shortDrama(playHistory.getVodUuid(), nextPlayEpisodeNum);
        } else {
            BaseVideoPlayActivity.startIntent(context, VodIntentParam.create().setRedirectNextNum(isNextAction).setVodUuid(playHistory.getVodUuid()).setNextEpisodeUuid(""));
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case ITEM_TYPE_TITLE_TODAY:
            case ITEM_TYPE_TITLE_YESTERDAY:
            case ITEM_TYPE_TITLE_EARLIER:
                return R.layout.list_item_play_history_title;
            case TYPE_LOADING:
                return R.layout.item_load_more_data;
            case TYPE_NO_MORE_DATA:
                return R.layout.item_no_more_data_style_simple;
            case ITEM_TYPE_TOP_ON_AD:
                return R.layout.item_mine_play_history_ad;
            case ITEM_TYPE_CONTENT:
            default:
                return R.layout.list_item_play_history_content;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position gets no bounds check; a null item falls back to the content type, whose
        // bind then returns early on the null model.
        if (data != null) {
            PlayHistory playHistory = data.get(position);
            if (playHistory != null) {
                return playHistory.getItemType();
            }
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Null items map to the remote set, so callers never get null back.
     */
    public Set<Integer> getSelectUuid(PlayHistory model) {
        if (model == null) {
            return remoteSelectUuid;
        }
        return model.isLocal() ? localSelectUuid : remoteSelectUuid;
    }

    public Set<Integer> getLocalSelectUuid() {
        return localSelectUuid;
    }

    public Set<Integer> getRemoteSelectUuid() {
        return remoteSelectUuid;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setOnPlayHistoryListener(OnPlayHistoryListener onPlayHistoryListener) {
        this.onPlayHistoryListener = onPlayHistoryListener;
    }

    /**
     * Return true to let the tap change the selection; willSelect says whether the item would
     * become selected.
     */
    public interface OnPlayHistoryListener {
        boolean onSelected(boolean willSelect);
    }

}
