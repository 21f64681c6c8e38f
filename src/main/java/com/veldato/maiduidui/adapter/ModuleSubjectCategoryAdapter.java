/*
 * Shows subject categories as circular cover images with titles; tapping one logs a click event
 * and opens that category's article list. The adapter owns its list, which starts empty, and
 * setSubjectCategoryModelList replaces the contents in place before refreshing. convert picks the
 * title color from the current skin on every bind, so a skin change only shows once rows are
 * rebound. The click listener builds a padded nine-field detail string from the log tab ID,
 * positions, module uuid, type code and the reporter's tab IDs. It logs this under logCategory
 * before launching the article list.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ThemeArticleListActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.skin.Skin;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.module.log.ModuleLogReporter;

import app.skin3.SkinProvider;

import app.util5.SvgaImageCache;

public class ModuleSubjectCategoryAdapter extends BaseAdapter<SubjectCategoryModel> {

    /**
     * Kept for color lookup, image loading, event logging and starting the article screen.
     */
    private Context context;
    private int screenWidth;
    private ModuleLogReporter fragmentModuleLog;
    private String logCategory = "-1";
    private String logTabID = "-1";
    /**
     * Optional; when null, titles always get the default text color.
     */
    private SkinProvider skinProvider;

    public ModuleSubjectCategoryAdapter(Context context) {
        super(R.layout.module_item_subject_category_item, new ArrayList<SubjectCategoryModel>());
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setSubjectCategoryModelList(List<SubjectCategoryModel> list) {
        // A null list is ignored and leaves the current rows; an empty list clears them all.
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(BaseHolder holder, final SubjectCategoryModel itemData) {

        // A null item leaves the holder showing whatever it was last bound to.
        if (itemData == null) {
            return;
        }

        TextView titleView = holder.getView(R.id.tv_name);
        Skin skin = skinProvider != null ? skinProvider.getSkin() : null;
        // Compared by identity with the VIP skin instance, so any other skin, or no provider,
        // falls to the default color.
        if(skin != null && skin == Skin.Companion.getVipSkin()){
            // ARGB hex: near-opaque white for the VIP skin's dark background.
            titleView.setTextColor(Color.parseColor("#F2FFFFFF"));
        }
        else{
            titleView.setTextColor(ContextCompat.getColor(context, R.color.def_t1_text_color));
        }

        ImageView coverView = holder.getView(R.id.iv_cover);

        titleView.setText(itemData.getTitle());

        SvgaImageCache.getInstance().loadImageCircle(context, coverView, itemData.getCoverImage());



        // The tag goes on click_view, the same view that gets the listener, so onClick can read it
        // back from the view it receives.
        holder.getView(R.id.click_view).setTag(R.id.module_item_object, itemData);
        holder.getView(R.id.click_view).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            SubjectCategoryModel module = (SubjectCategoryModel) view.getTag(R.id.module_item_object);

            if (module == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // "-1" marks fields with no value; professionName and spmB are never changed, so they
            // are always logged as "-1".
            String virtualTabID = "-1";
            String actualTabID = "-1";
            String professionName = "-1";
            String professionTypeNumber = ActionCodes.SUBJECT_CATEGORY_TYPE;
            String spmB = "-1";
            // Without a reporter, both tab IDs are logged as "-1".
            if (fragmentModuleLog != null) {
                virtualTabID = fragmentModuleLog.getVirtualTabId();
                actualTabID = fragmentModuleLog.getActualTabId();
            }

            // The field order defines the log format. For example, item 2 of module position 0
            // with tab "7" yields fields "-1", "7", "2", uuid, "0", the type code, "-1", then the
            // virtual and actual tab IDs.
            String detail = LogFormatter.joinStrings9Padded(professionName, logTabID, String.valueOf(module.getItemPosition()),
                    module.getModuleUuid(), String.valueOf(module.getModuleItemPosition()),
                    professionTypeNumber, spmB, virtualTabID, actualTabID);
            LogManager.logEvent(context, logCategory,
                    "mt_click", module.getUuid(), detail);

            // Navigation happens after logging, so the event is recorded even if the new screen
            // fails to open.
            ThemeArticleListActivity.startIntent(context, module.getUuid(), module.getTitle());

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    public void setLogCategory(String tabModuleName) {
        this.logCategory = tabModuleName;
    }

    public void setLogTabID(String logTabID) {
        this.logTabID = logTabID;
    }

    public void setSkinProvider(SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
    }
}
