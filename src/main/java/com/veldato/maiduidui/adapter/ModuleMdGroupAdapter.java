/*
 * Lists service accounts, each with an avatar, name and follower count, and opens the account's
 * profile when tapped. setServiceNoModelList replaces the list wholesale. The three setters supply
 * log context, which the click handler reads only when a click happens, so it can be set or
 * changed after binding.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.log.LogFormatter;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.download5.FileSizeFormatter;
import app.module.log.ModuleLogReporter;

import java.util.ArrayList;
import java.util.List;

public class ModuleMdGroupAdapter extends BaseAdapter<ServiceNoModel> {
    /**
     * "-1" marks log fields that have not been set. logTabID uses the same default, and
     * fragmentModuleLog stays null until set.
     */
    private String logCategory = "-1";
    private String logTabID = "-1";
    private ModuleLogReporter fragmentModuleLog;


    public ModuleMdGroupAdapter() {
        super(R.layout.adapter_module_md_group_item, new ArrayList<>());
    }


    public void setServiceNoModelList(List<ServiceNoModel> serviceNoModelList) {
        // A null list is ignored and keeps the current rows. An empty list clears them.
        if (serviceNoModelList != null) {
            data.clear();
            data.addAll(serviceNoModelList);
            notifyDataSetChanged();
        }
    }


    @Override
    public void convert(BaseHolder helper, ServiceNoModel item) {
        if (item == null) return;



        // Only the last row hides its divider.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setVisable(R.id.line_view, View.GONE);
        } else {
            helper.setVisable(R.id.line_view, View.VISIBLE);
        }

        FastRatioImageView2 servicePhoto = (FastRatioImageView2) helper.getView(R.id.service_no_photo_view);
        TextView serviceName = (TextView) helper.getView(R.id.service_no_name_view);
        TextView serviceFollowCount = (TextView) helper.getView(R.id.service_no_follow_view);

        // The default logo is shown while the avatar loads or when it cannot be loaded.
        ImageLoaderHelper.getInstance().loadImageWithOption(servicePhoto.getContext(), servicePhoto, item.getHeadImage(), ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo));

        serviceName.setText(item.getName());
        // The follower count is formatted and then "人" is appended.
        serviceFollowCount.setText(FileSizeFormatter.formatTime(item.getFollowNum()) + "人");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Tab ids stay "-1" unless a ModuleLogReporter has been set.
                String tabID = "-1";
                String actualTabId = "-1";
                if (fragmentModuleLog != null) {
                    tabID = fragmentModuleLog.getVirtualTabId();
                    actualTabId = fragmentModuleLog.getActualTabId();
                }

                String logData = LogFormatter.joinStrings3(item.getUuid(), item.getCategoryUuid(), "-1");
                // The record combines the tab id, the item and module positions, the module uuid
                // and the reporter's tab ids, with "-1" in unused slots.
                String logRecord = LogFormatter.joinStrings9Padded("-1", logTabID, String.valueOf(item.getItemPosition()), item.getModuleUuid(), String.valueOf(item.getModuleItemPosition()), ActionCodes.CODE_STATUS_50, "-1", tabID, actualTabId);
                LogManager.logEvent(view.getContext(), logCategory, "mda_click", logData, logRecord);

                // The view's context is cast to Activity, so the list must be inflated with an
                // Activity context or this cast fails.
                PeopleHomeActivity.startIntentBack((Activity) view.getContext(), item.getUuid(), item.getName(),
                        item.getFollowNum(), item.getIntroduction(), item.getHeadImage());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }


    public void setLogTabID(String logTabID) {
        this.logTabID = logTabID;
    }

    public void setFragmentModuleLog(ModuleLogReporter moduleLog) {
        this.fragmentModuleLog = moduleLog;
    }

}
