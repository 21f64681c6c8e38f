/*
 * Horizontal strip of subject categories that logs each category shown. initView builds the
 * RecyclerView, a horizontal LinearLayoutManager and a ModuleSubjectCategoryAdapter that reads
 * skin data from this view. setCategories gives the same list to the adapter and to the logger. On
 * each scroll callback, reportShowLogs logs an "mt_show" event for every visible category whose
 * UUID has not been logged yet. Each event uses the category, tab and module-log values set
 * through the setters.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.module.log.ModuleLogReporter;
import app.skin3.SkinAware;
import app.skin3.SkinBlock;
import app.skin3.SkinProvider;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ModuleSubjectCategoryAdapter;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectCategoryView extends FrameLayout implements SkinProvider, SkinAware {
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public ModuleSubjectCategoryAdapter adapter;

    /**
     * UUIDs already logged as shown. setCategories does not clear it, so a category is reported
     * once even across new lists.
     */
    public List<String> shownUuids = new ArrayList<>();

    /**
     * Must be the list the adapter shows, because visible adapter positions index straight into
     * it.
     */
    public List<SubjectCategoryModel> categoryModels;

    public ModuleLogReporter fragmentModuleLog;
    public String logCategory = "-1";
    public String logTabId = "-1";

    /**
     * Skin UUID that getSkin passes to SkinUtils; it stays 0 until setTagSkinUuid is called.
     */
    public int tagSkinUuid;

    public SubjectCategoryView(@NonNull Context context) {
        super(context);

        initView();
    }

    public SubjectCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SubjectCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {

        categoryModels = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.module_subject_category, this);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ModuleSubjectCategoryAdapter(getContext());
        adapter.setSkinProvider(this);
        recyclerView.setAdapter(adapter);
        // scrollListener is a field initializer, which Java runs before the constructor body, so
        // it is already non-null here even though it is declared below.
        recyclerView.addOnScrollListener(scrollListener);
    }

    // 添加滚动监听事件
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            SubjectCategoryView.onScrollReport(SubjectCategoryView.this);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    public static void onScrollReport(SubjectCategoryView view) {
        view.reportShowLogs();
    }

    public final void reportShowLogs() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Both positions are -1 (NO_POSITION) when nothing is laid out or the list is empty.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }

        if (categoryModels == null || categoryModels.size() == 0) {
            return;
        }

        // Example: first 2 and last 5 check positions 2 to 5. The size check stops early if the
        // adapter shows more items than categoryModels holds.
        for (int i = 0; i <= (lastVisibleItemPosition - firstVisibleItemPosition); i++) {
            int position = firstVisibleItemPosition + i;

            if (position >= categoryModels.size()) {
                break;
            }

            SubjectCategoryModel model = categoryModels.get(position);

            if (model == null) {
                continue;
            }

            if (TextUtils.isEmpty(model.getUuid())) {
                continue;
            }

            if (shownUuids.contains(model.getUuid())) {
                continue;
            }

            shownUuids.add(model.getUuid());

            // Both IDs stay "-1" when no module log is set.
            String tabId = "-1";
            String wrapPageID = "-1";
            if (fragmentModuleLog != null) {
                wrapPageID = fragmentModuleLog.getVirtualTabId();
                tabId = fragmentModuleLog.getActualTabId();
            }

            // The nine fields go in this fixed order; the category's own UUID is passed separately
            // as the event target.
            String extendInfo = LogFormatter.joinStrings9Padded("-1",
                    logTabId,
                    String.valueOf(model.getItemPosition()),
                    model.getModuleUuid(),
                    String.valueOf(model.getModuleItemPosition()),
                    ActionCodes.CODE_STATUS_40,
                    "-1",
                    wrapPageID,
                    tabId);

            LogManager.logEvent(getContext(), logCategory, "mt_show", model.getUuid(), extendInfo);
        }

    }

    public void setCategories(List<SubjectCategoryModel> categories) {
        categoryModels = categories;
        adapter.setSubjectCategoryModelList(categories);
    }

    public void setFragmentModuleLog(ModuleLogReporter moduleLog) {
        fragmentModuleLog = moduleLog;
        if (adapter != null) {
            adapter.setFragmentModuleLog(moduleLog);
        }
    }

    public void setLogCategory(String category) {
        logCategory = category;
        adapter.setLogCategory(category);
    }

    public void setLogTabID(String logTabID) {
        logTabId = logTabID;
        adapter.setLogTabID(logTabID);
    }

    /**
     * Nothing is applied here, no block skins are returned and the block UUID is -1. Only getSkin
     * and getSkinUuid carry data, both taken from tagSkinUuid.
     */
    @Override
    public void applySkin() {

    }

    @Override
    public <T extends SkinBlock> T findBlockSkin(int blockUuid) {
        return null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Skin getSkin() {
        return SkinUtils.INSTANCE.getSkin(tagSkinUuid);
    }

    @Override
    public int getSkinUuid() {
        return tagSkinUuid;
    }

    @Override
    public int getSkinBlockUuid() {
        return -1;
    }

    public void setTagSkinUuid(int uuid){
        tagSkinUuid = uuid;
    }
}
