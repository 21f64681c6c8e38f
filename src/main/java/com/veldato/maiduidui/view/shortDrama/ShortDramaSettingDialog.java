/*
 * A bottom-sheet dialog for short-drama playback settings, with speed buttons, a bitrate list, a
 * reset button, a report area and a cancel control. bindView looks up the views and tags each
 * speed button with its Float rate. onViewCreated then registers this dialog as the click handler
 * for those views and as the adapter's bitrate listener, and finally runs the block given to show.
 * Speed and bitrate clicks update the selection, tell the outside listener, and post a dismissal.
 * setBitrateList filters the incoming bitrates by login state into bitrateList, the list handed to
 * the adapter at construction.
 */
package com.veldato.maiduidui.view.shortDrama;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ShortDramaSettingMultiBitrateAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback2.LoginStateProvider;
import app.callback2.BitrateSelectListener;
import app.callback2.SpeedChangeListener;

public final class ShortDramaSettingDialog extends BaseBottomDialog implements View.OnClickListener, BitrateSelectListener {
    /**
     * One shared Runnable instance, so removeCallbacks in actionDelayClose can find and cancel a
     * pending dismissal; a fresh lambda on each call would never match the posted one.
     */
    private final Runnable delayCloseTask = () -> {
        dismiss();
    };

    /**
     * Assigned by show(fm, block) only after super.show(fm) returns, and invoked at the end of
     * onViewCreated; if the view is created before the assignment, the block is not run for that
     * showing.
     */
    @Nullable
    private Function0<Unit> viewCreatedBlock;

    @Nullable
    private View rootView;
    @Nullable
    private TextView rate1X;
    @Nullable
    private TextView rate125X;
    @Nullable
    private TextView rate15X;
    @Nullable
    private TextView rate2X;
    @Nullable
    private TextView rate3X;
    @Nullable
    private TextView btnResetSetting;
    @Nullable
    private Group groupBitrate;
    @Nullable
    private RecyclerView bitrateRecyclerview;
    @Nullable
    private Layer layerReport;
    @Nullable
    private TextView tvCancel;
    /**
     * Rebuilt by bindView from the speed buttons that were found, in ascending rate order;
     * refreshPlayRateSelectedUI walks it to set the highlight.
     */
    private final ArrayList<TextView> rateViewList = new ArrayList<>();

    /**
     * After setBitrateList it holds only the models usable in the current login state, and its
     * indices are the positions used for scrolling and for onBitrateItemClick from resetSetting.
     */
    private final ArrayList<MddBitrateModel> bitrateList = new ArrayList<>();
    private final ShortDramaSettingMultiBitrateAdapter bitrateAdapter =
            new ShortDramaSettingMultiBitrateAdapter(bitrateList);

    /**
     * Boxed to Float when compared with the button tags, so highlighting needs an exact float
     * match.
     */
    private float currentPlayRate = 1.0F;

    /**
     * Gates both the visibility of the bitrate group and whether resetSetting also picks a
     * bitrate.
     */
    private boolean multiRateOpen = true;

    @Nullable
    private BitrateSelectListener onMultiBitrateListener;
    @Nullable
    private SpeedChangeListener onPlayRateItemClickListener;
    @Nullable
    private View.OnClickListener onReportBtnClickListener;
    @Nullable
    private LoginStateProvider userStatusListener;
    /**
     * The first model flagged as selected in the unfiltered list given to setBitrateList, so it
     * may be a model that is not in bitrateList.
     */
    @Nullable
    private MddBitrateModel currentBitrate;

    /**
     * Every lookup tolerates a null rootView by leaving the field null. The report layer and the
     * cancel text are searched from rootView.getRootView(), the top of the view hierarchy, so they
     * can sit outside the inflated layout.
     */
    @Override
    public void bindView(@Nullable View rootView) {
        this.rootView = rootView;
        this.btnResetSetting = rootView != null ? (TextView) rootView.findViewById(R.id.btn_reset_setting) : null;
        this.groupBitrate = rootView != null ? (Group) rootView.findViewById(R.id.group_bitrate) : null;
        this.bitrateRecyclerview = rootView != null ? (RecyclerView) rootView.findViewById(R.id.bitrate_recyclerview) : null;
        TextView rateView;
        // The float literal autoboxes to a Float tag, which later compares equal to the boxed
        // currentPlayRate when the values match, for example 1.25F against 1.25F.
        if (rootView != null && (rateView = (TextView) rootView.findViewById(R.id.rate_1x)) != null) {
            rateView.setTag(1.0F);
        } else {
            rateView = null;
        }

        this.rate1X = rateView;
        if (rootView != null && (rateView = (TextView) rootView.findViewById(R.id.rate_1_25x)) != null) {
            rateView.setTag(1.25F);
        } else {
            rateView = null;
        }

        this.rate125X = rateView;
        if (rootView != null && (rateView = (TextView) rootView.findViewById(R.id.rate_1_5x)) != null) {
            rateView.setTag(1.5F);
        } else {
            rateView = null;
        }

        this.rate15X = rateView;
        if (rootView != null && (rateView = (TextView) rootView.findViewById(R.id.rate_2x)) != null) {
            rateView.setTag(2.0F);
        } else {
            rateView = null;
        }

        this.rate2X = rateView;
        if (rootView != null && (rateView = (TextView) rootView.findViewById(R.id.rate_3x)) != null) {
            rateView.setTag(3.0F);
        } else {
            rateView = null;
        }

        this.rate3X = rateView;
        View topView;
        Layer layer;
        if (rootView != null && (topView = rootView.getRootView()) != null) {
            layer = (Layer) topView.findViewById(R.id.layerReport);
        } else {
            layer = null;
        }

        this.layerReport = layer;
        TextView cancelView = null;
        if (rootView != null) {
            topView = rootView.getRootView();
            if (topView != null) {
                cancelView = (TextView) topView.findViewById(R.id.tv_cancel);
            }
        }

        this.tvCancel = cancelView;
        TextView rate3XView = this.rate3X;
        if (rate3XView != null) {
            // The 3x button is shown only when AppInfoModel.isUseShortMasterMddPlayer() is true,
            // but it is still added to rateViewList and keeps its click listener while hidden.
            rate3XView.setVisibility(AppInfoModel.isUseShortMasterMddPlayer() ? View.VISIBLE : View.GONE);
        }

        // Cleared first so that calling bindView again does not leave duplicate or stale views in
        // the list.
        this.rateViewList.clear();
        TextView rate1XView = this.rate1X;
        if (rate1XView != null) {
            this.rateViewList.add(rate1XView);
        }

        TextView rate125XView = this.rate125X;
        if (rate125XView != null) {
            this.rateViewList.add(rate125XView);
        }

        TextView rate15XView = this.rate15X;
        if (rate15XView != null) {
            this.rateViewList.add(rate15XView);
        }

        TextView rate2XView = this.rate2X;
        if (rate2XView != null) {
            this.rateViewList.add(rate2XView);
        }

        rate3XView = this.rate3X;
        if (rate3XView != null) {
            this.rateViewList.add(rate3XView);
        }

    }

    /**
     * Clicks from the root view and from every control come back to onClick, and bitrate row
     * clicks come back to onBitrateItemClick through the adapter.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = this.bitrateRecyclerview;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.bitrateAdapter);
        }

        View clickable = this.rootView;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        this.bitrateAdapter.setOnBitrateItemClickListener(this);
        clickable = this.btnResetSetting;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.rate1X;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.rate125X;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.rate15X;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.rate2X;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.rate3X;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.layerReport;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        clickable = this.tvCancel;
        if (clickable != null) {
            clickable.setOnClickListener(this);
        }

        // Runs last, so anything the block triggers finds the adapter attached and all listeners
        // in place.
        Function0<Unit> block = this.viewCreatedBlock;
        if (block != null) {
            block.invoke();
        }

    }

    /**
     * Views are matched with Objects.equals in a fixed order. A null view takes no branch but
     * still reaches the tracking call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(@Nullable View view) {
        if (view != null) {
            if (Objects.equals(view, this.rate1X)) {
                this.onPlayRateClick(1.0F);
            } else if (Objects.equals(view, this.rate125X)) {
                this.onPlayRateClick(1.25F);
            } else if (Objects.equals(view, this.rate15X)) {
                this.onPlayRateClick(1.5F);
            } else if (Objects.equals(view, this.rate2X)) {
                this.onPlayRateClick(2.0F);
            } else if (Objects.equals(view, this.rate3X)) {
                this.onPlayRateClick(3.0F);
            } else if (Objects.equals(view, this.btnResetSetting)) {
                this.resetSetting();
            } else if (Objects.equals(view, this.layerReport)) {
                View.OnClickListener listener = this.onReportBtnClickListener;
                if (listener != null) {
                    listener.onClick(this.layerReport);
                }
            } else if (Objects.equals(view, this.tvCancel) || Objects.equals(view, this.rootView)) {
                // A tap on the root view itself dismisses as well, which covers taps on the sheet
                // that no child control handles.
                this.dismiss();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only hands the listener to the adapter and redraws every row; bitrateList is not refiltered
     * here, because filtering happens only in setBitrateList.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setUserStatusListener(@Nullable LoginStateProvider listener) {
        this.userStatusListener = listener;
        this.bitrateAdapter.setUserStatusListener(listener);
        this.bitrateAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by the speed buttons and resetSetting. It stores the rate, refreshes the highlights,
     * notifies the listener with false as the second argument, and then schedules the close.
     */
    private final void onPlayRateClick(float rate) {
        this.currentPlayRate = rate;
        this.refreshPlayRateSelectedUI();
        SpeedChangeListener listener = this.onPlayRateItemClickListener;
        if (listener != null) {
            listener.onSpeedChanged(rate, false);
        }

        this.actionDelayClose();
    }

    private final void refreshPlayRateSelectedUI() {

        for (TextView view : rateViewList) {
            // Float.equals compares exact values, so a tag of 1.5F matches a rate of 1.5F. A rate
            // such as 0.75F set through setCurrentPlayRate matches no button and leaves all of
            // them unselected.
            view.setSelected(Objects.equals(view.getTag(), currentPlayRate));
        }

    }


    /**
     * The outside listener is told first, then the adapter marks the model, and the list scrolls
     * to the position before the close is scheduled. resetSetting also calls this with an index
     * taken from bitrateList.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBitrateItemClick(int position, @Nullable MddBitrateModel model) {
        BitrateSelectListener listener = this.onMultiBitrateListener;
        if (listener != null) {
            listener.onBitrateItemClick(position, model);
        }

        this.bitrateAdapter.setCurrentBitrateModel(model);
        RecyclerView recyclerView = this.bitrateRecyclerview;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }

        this.actionDelayClose();
    }

    /**
     * Removing before posting keeps at most one dismissal pending. The zero delay queues dismiss
     * on the view's message queue, so it runs after the current click handling returns. With a
     * null rootView nothing is scheduled.
     */
    private final void actionDelayClose() {
        View view = this.rootView;
        if (view != null) {
            view.removeCallbacks(this.delayCloseTask);
        }

        view = this.rootView;
        if (view != null) {
            view.postDelayed(this.delayCloseTask, 0L);
        }

    }

    /**
     * Resetting the speed to 1.0F also notifies the speed listener and schedules a close. The
     * bitrate part then reschedules that close through onBitrateItemClick.
     */
    private final void resetSetting() {

        this.onPlayRateClick(1.0F);
        // With zero or one usable bitrate there is nothing to switch, so only the speed is reset.
        if (this.bitrateList.size() > 1 && this.multiRateOpen) {
            // pick the bitrate with the highest type
            Iterator<MddBitrateModel> iterator = this.bitrateList.iterator();

            MddBitrateModel maxModel;
            if (!iterator.hasNext()) {
                maxModel = null;
            } else {
                maxModel = iterator.next();
                if (iterator.hasNext()) {
                    // A strict greater-than keeps the earliest model on ties. For example, types
                    // [2, 4, 4, 1] select the model at index 1.
                    int maxType = maxModel.getType();

                    do {
                        MddBitrateModel candidate = iterator.next();
                        int type = candidate.getType();
                        if (maxType < type) {
                            maxModel = candidate;
                            maxType = type;
                        }
                    } while (iterator.hasNext());
                }
            }


            MddBitrateModel bitrateModel = maxModel;
            if (bitrateModel != null) {
                this.bitrateAdapter.setCurrentBitrateModel(bitrateModel);
                // onBitrateItemClick sets the adapter's model again, notifies the outside bitrate
                // listener as if the user had tapped it, scrolls, and replaces the pending close.
                this.onBitrateItemClick(this.bitrateList.indexOf(bitrateModel), bitrateModel);
            }
        }

    }

    /**
     * A null or empty list, or a closed multi-rate setting, only hides the group and leaves
     * bitrateList as it was. Otherwise the group is shown and the list is rebuilt.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setBitrateList(@Nullable List<? extends MddBitrateModel> modelList) {

        if (!(modelList != null && !modelList.isEmpty()) || !this.multiRateOpen) {
            Group group = this.groupBitrate;
            if (group != null) {
                group.setVisibility(View.GONE);
            }

        } else {

            Group group = this.groupBitrate;
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }

            this.bitrateList.clear();
            ArrayList<MddBitrateModel> targetList = this.bitrateList;
            // keep only the bitrates usable in the current user state
            Collection<MddBitrateModel> usableModels = new ArrayList<>();
            Iterator<? extends MddBitrateModel> iterator = modelList.iterator();

            while (iterator.hasNext()) {
                MddBitrateModel model = iterator.next();
                boolean usable;
                // Logged-in users keep models with useType up to 1, and others keep only useType
                // up to 0. For example, useType 1 survives only when logged in, while useType 2 is
                // dropped in both states.
                if (model.getUseType() <= (UserSession.isLoggedIn() ? 1 : 0)) {
                    usable = true;
                } else {
                    usable = false;
                }

                if (usable) {
                    usableModels.add(model);
                }
            }

            targetList.addAll(usableModels);
            // The selected model is searched in the full incoming list, not in the filtered
            // bitrateList.
            iterator = modelList.iterator();

            MddBitrateModel selectedModel;
            // Stops at the first model whose isSelected() is true; if the iterator runs out first,
            // the result is null.
            do {
                if (!iterator.hasNext()) {
                    selectedModel = null;
                    break;
                }

                selectedModel = iterator.next();
            } while (!selectedModel.isSelected());

            this.currentBitrate = selectedModel;
            this.bitrateAdapter.setCurrentBitrateModel(this.currentBitrate);
            // This position is an index into bitrateList. It is -1 when no model is selected or
            // the selected one was filtered out.
            int position = CollectionsKt.indexOf(this.bitrateList, this.currentBitrate);
            RecyclerView recyclerView = this.bitrateRecyclerview;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }

        }
    }

    /**
     * Unlike onPlayRateClick, this only moves the highlight; it does not notify the listener or
     * close the dialog, so it suits syncing from the player.
     */
    public final void setCurrentPlayRate(float playRate) {
        this.currentPlayRate = playRate;
        this.refreshPlayRateSelectedUI();
    }

    /**
     * The group is shown only when the setting is open and bitrateList is non-empty. Closing it
     * does not clear bitrateList, so reopening shows the last accepted list.
     */
    public final void setMultiRateOpen(boolean open) {
        this.multiRateOpen = open;
        Group group = this.groupBitrate;
        if (group != null) {
            group.setVisibility(open && !this.bitrateList.isEmpty() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.short_drama_setting_view;
    }

    @Nullable
    public final BitrateSelectListener getOnMultiBitrateListener() {
        return this.onMultiBitrateListener;
    }

    public final void setOnMultiBitrateListener(@Nullable BitrateSelectListener bitrateSelectListener) {
        this.onMultiBitrateListener = bitrateSelectListener;
    }

    @Nullable
    public final SpeedChangeListener getOnPlayRateItemClickListener() {
        return this.onPlayRateItemClickListener;
    }

    public final void setOnPlayRateItemClickListener(@Nullable SpeedChangeListener speedChangeListener) {
        this.onPlayRateItemClickListener = speedChangeListener;
    }

    @Nullable
    public final View.OnClickListener getOnReportBtnClickListener() {
        return this.onReportBtnClickListener;
    }

    public final void setOnReportBtnClickListener(@Nullable View.OnClickListener listener) {
        this.onReportBtnClickListener = listener;
    }

    @Nullable
    public final LoginStateProvider getUserStatusListener() {
        return this.userStatusListener;
    }

    /**
     * super.show(fm) is called before the block is stored, as described for viewCreatedBlock.
     */
    public final void show(@NotNull FragmentManager fm, @NotNull Function0<Unit> block) {
        super.show(fm);
        this.viewCreatedBlock = block;
    }

    /**
     * Passed straight to the adapter; the dialog itself never checks this flag.
     */
    public final void setCanSwitchBitrate(boolean canSwitch) {
        this.bitrateAdapter.setCanSwitchBitrate(canSwitch);
    }
}
