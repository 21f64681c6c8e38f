/*
 * Shows a horizontal strip of icon entries from a module wrapper, opens an entry's route when it
 * is tapped, and reports clicks and visible entries to an optional log reporter. Every constructor
 * calls initView, so the RecyclerView, layout manager and adapter all exist once construction
 * ends. bindModuleData refills iconEntranceBeans, which is the list handed to the adapter, then
 * scrolls to the start and reports the visible entries after layout. Each scroll step reports them
 * again. Skin lookups use the skin uuid of the bound wrapper.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.IconEntranceAdapter;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.IconEntranceBean;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import common.ContextUtils;
import app.lifecycle.Recyclable;
import adapterlog.RecyclerItemClickListener;
import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;
import app.skin3.SkinAware;
import app.skin3.SkinBlock;
import app.skin3.SkinProvider;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IconEntranceModuleView extends FrameLayout implements SkinAware, Recyclable, SkinProvider {
    @NotNull
    public static final Companion Companion = new Companion();
    public static final String TAG = IconEntranceModuleView.class.getSimpleName();
    @NotNull
    public final List<IconEntranceBean> iconEntranceBeans = new ArrayList<>();
    @Nullable
    public ModuleDataWrapper moduleData;
    @Nullable
    public ModuleLogReporter fragmentModuleLog;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public IconEntranceAdapter adapter;

    public final void initView() {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes a
        // child of this FrameLayout.
        View moduleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_icon_entrance_module_view, this, false);
        addView(moduleView);
        this.recyclerView = (RecyclerView) moduleView.findViewById(R.id.recycle_view);
        // When the context leads to an AppCompatActivity, every instance in that activity gets its
        // view pool from one activity-scoped ViewModel, keyed by the adapter's class name. Icon
        // item views can then be reused across strips; otherwise the RecyclerView keeps its own
        // pool.
        AppCompatActivity activity = ContextUtils.getAppCompatActivity(getContext());
        if (activity != null) {
            RecyclerView.RecycledViewPool viewPool = ViewModelProviders.of(activity)
                    .get(RecycleViewPoolViewModel.class)
                    .getViewPool(IconEntranceAdapter.class.getName());
            recyclerView.setRecycledViewPool(viewPool);
        }
        this.layoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.adapter = new IconEntranceAdapter(this.iconEntranceBeans);
        this.adapter.setOnRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(@Nullable View view, int adapterPosition) {
                // The clicked position is checked against the current list before use, because it
                // may be out of range.
                if (!NumberUtils2.isValidIndex(adapterPosition, iconEntranceBeans)) {
                    return;
                }
                IconEntranceBean iconEntranceBean = iconEntranceBeans.get(adapterPosition);
                // A tap on an entry with an empty uuid does nothing: no navigation and no logging.
                if (iconEntranceBean.getUuid().isEmpty()) {
                    return;
                }
                String redirectRoute = iconEntranceBean.getRedirectRoute();
                // An empty route skips navigation, but the click is still logged below with that
                // empty route.
                if (!redirectRoute.isEmpty()) {
                    MddRouter.getInstance().createRequest(redirectRoute).navigate();
                }
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.logModuleClick(moduleData);
                }
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.reportModuleIconClick(moduleData, iconEntranceBean.getUuid(), iconEntranceBean.getSeq(), redirectRoute);
                }
            }
        });
        this.adapter.setISkinProvider(this);
        this.recyclerView.setAdapter(this.adapter);
        // Item spacing comes from 7dp converted to pixels for the current display.
        this.recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 7f), 0));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so an entry can be reported as shown many times while
                // it stays on screen.
                reportVisibleItems();
            }
        });
    }

    public final void reportVisibleItems() {
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        // A position below zero means no item is visible, for example before layout, and then
        // nothing is reported.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        if (iconEntranceBeans.isEmpty()) {
            return;
        }
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // Stops at the end of the list. Example: first 2, last 5 and a list of 4 entries
            // reports entries 2 and 3, then returns.
            if (i >= iconEntranceBeans.size()) {
                return;
            }
            IconEntranceBean iconEntranceBean = iconEntranceBeans.get(i);
            String uuid = iconEntranceBean.getUuid();
            // Entries without a uuid are skipped; visible entries after them are still reported.
            if (uuid.isEmpty()) {
                continue;
            }
            if (fragmentModuleLog != null) {
                fragmentModuleLog.reportModuleIconShow(moduleData, uuid, iconEntranceBean.getRedirectRoute(), iconEntranceBean.getSeq());
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public final void bindModuleData(@Nullable ModuleDataWrapper moduleData) {
        if (moduleData == null) {
            return;
        }
        // Rebinding the same wrapper while entries are present is skipped, which keeps the scroll
        // position and avoids repeating show reports.
        if (Intrinsics.areEqual(moduleData, this.moduleData) && !iconEntranceBeans.isEmpty()) {
            return;
        }
        // Stored before the list check, so a wrapper with a null list still becomes the current
        // module for logging and skins while the old entries stay.
        this.moduleData = moduleData;

        List<IconEntranceBean> iconEntranceBeans = moduleData.getIconEntranceBeans();
        if (iconEntranceBeans == null) {
            return;
        }
        this.iconEntranceBeans.clear();
        this.iconEntranceBeans.addAll(iconEntranceBeans);
        this.adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        // Posted so the report runs after the new data is laid out, because the visible positions
        // are only known after layout.
        recyclerView.post(()->{
            reportVisibleItems();
        });
        applySkin();

    }

    @Override
    public void applySkin() {

    }

    public IconEntranceModuleView(@NotNull Context context) {
        super(context);
        initView();
    }

    public IconEntranceModuleView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IconEntranceModuleView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public IconEntranceModuleView(@NotNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    @Nullable
    public <T extends SkinBlock> T findBlockSkin(int blockUuid) {
        // No per-block skin is provided; callers always get null.
        return null;
    }

    @Override
    @Nullable
    public Skin getSkin() {
        return SkinUtils.INSTANCE.getSkin(getSkinUuid());
    }

    @Override
    public int getSkinBlockUuid() {
        // Returns a fixed block id that does not depend on the bound data.
        return 100;
    }

    @Override
    public int getSkinUuid() {
        // -1 stands for no bound wrapper.
        return this.moduleData != null ?
                this.moduleData.getSkinUuid() :
                -1;
    }

    @Override
    public void clearListener() {
        // After this, no click or show events are reported until setFragmentModuleLog supplies a
        // reporter again; navigation on tap still works.
        this.fragmentModuleLog = null;
    }

    public final void setFragmentModuleLog(@Nullable ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getTAG() {
            // Exposes the class's simple name for use as a log tag.
            return TAG;
        }
    }
}
