/*
 * Binds a list of service-number categories into rows, each showing a cover image, a nested
 * vertical list of that category's services, and a tappable area that opens the category's full
 * list screen. createBaseHolder builds one nested ModuleMdGroupAdapter per created holder and
 * hands it the log category, tab ID and reporter as they stand at that moment. convert then only
 * swaps that inner adapter's list, so a recycled holder keeps its inner adapter. The setters must
 * therefore be called before rows are created, or the inner adapters keep the "-1" defaults and a
 * null reporter.
 */
package com.veldato.maiduidui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ServiceNoListActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.module.log.ModuleLogReporter;

public class ModuleMdGroupCategoryAdapter extends BaseAdapter<ServiceNoCategoryModel> {

    private ModuleLogReporter fragmentModuleLog;
    /**
     * Default "-1" stays in effect when setLogCategory is never called, and it is what gets copied
     * into each inner adapter.
     */
    private String logCategory = "-1";
    private String logTabID = "-1";

    public ModuleMdGroupCategoryAdapter(List<ServiceNoCategoryModel> data) {
        super(R.layout.adapter_module_md_group_category_item, data);
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);

        RecyclerView recyclerView = holder.getView(R.id.md_group_recyclerview);
        // Each nested list needs its own LinearLayoutManager, since one layout manager cannot be
        // attached to two RecyclerViews.
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        ModuleMdGroupAdapter moduleMdGroupAdapter = new ModuleMdGroupAdapter();
        // These values are copied at creation time, so later setter calls do not reach inner
        // adapters that already exist.
        moduleMdGroupAdapter.setLogCategory(logCategory);
        moduleMdGroupAdapter.setLogTabID(logTabID);
        moduleMdGroupAdapter.setFragmentModuleLog(fragmentModuleLog);
        recyclerView.setAdapter(moduleMdGroupAdapter);

    }

    @Override
    public void convert(BaseHolder holder, final ServiceNoCategoryModel bean) {
        RecyclerView recyclerView = holder.getView(R.id.md_group_recyclerview);
        ImageView imageView = holder.getView( R.id.md_group_imageview);

        List<ServiceNoModel> list = bean.getServiceList();

        // instanceof is false for a null adapter, so a holder without the expected inner adapter
        // keeps its rows unchanged.
        if (recyclerView.getAdapter() instanceof ModuleMdGroupAdapter) {
            ModuleMdGroupAdapter moduleMdGroupAdapter = (ModuleMdGroupAdapter) recyclerView.getAdapter();
            if (moduleMdGroupAdapter != null) {
                moduleMdGroupAdapter.setServiceNoModelList(list);
            }
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(
                holder.itemView.getContext(),
                imageView, bean.getCoverImage(),
                ImageLoaderOption.create().withPlaceholder(PlaceholderDrawable2.createDefault(holder.itemView.getContext())));

        RelativeLayout gotoCategory = holder.getView(R.id.to_category_layout);
        // Storing the bean as a tag lets one shared listener tell which category was tapped, with
        // no per-row listener objects.
        gotoCategory.setTag(R.id.tag_object, bean);
        gotoCategory.setOnClickListener(onClickListener);
    }

    private View.OnClickListener  onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A view with no category tag skips navigation, but the click is still tracked below.
            ServiceNoCategoryModel serviceNoCategoryModel = (ServiceNoCategoryModel) v.getTag(R.id.tag_object);
            if (serviceNoCategoryModel != null) {
                Intent intent = new Intent(v.getContext(), ServiceNoListActivity.class);
                intent.putExtra("moduleName", serviceNoCategoryModel.getModuleName());
                intent.putExtra("moduleUuid", serviceNoCategoryModel.getModuleUuid());
                // The category's own uuid travels as "classUuid", next to the module's name and
                // uuid.
                intent.putExtra("classUuid", serviceNoCategoryModel.getUuid());
                v.getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public int getItemCount() {
        // A null data list yields zero rows instead of a crash.
        return data != null ? data.size() : 0;
    }

    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    public void setLogCategory(String tabModuleName) {
        this.logCategory = tabModuleName;
    }

    public void setLogTabID(String logTabID) {
        this.logTabID = logTabID;
    }
}
