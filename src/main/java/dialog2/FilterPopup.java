/*
 * Shows a full-screen popup with a three-column grid of tabs. The user can tap a tab to pick it,
 * long-press or use the edit button to enter drag-to-reorder mode, and finish editing to report
 * the new top tab. The first show() call builds the views, adapter, drag helper, window and click
 * handlers once. Every call then marks the current tab, refills the shared tabs list, resets the
 * adapter and, unless the window is already visible, shows it with the enter animation and
 * registers for skin changes. A tap on the root view runs animateDismiss, which slides the panel
 * up, fades the root, then dismisses the window. Any dismissal cancels holder animators. Tab taps
 * and the end of editing call listener without a null check, so setListener must be called before
 * the popup is shown.
 */
package dialog2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.dialog.popview.FilterItemTouchHelper;
import com.veldato.maiduidui.dialog.popview.FilterTabAdapter;
import com.veldato.maiduidui.dialog.popview.FilterTabHolder;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.ThemeConfigModel;

import app.common.TabManager;
import app.common.ThemeManager;
import app.util5.ClickThrottle;
import app.common2.DensityUtils;
import app.util5.SvgaImageCache;
import app.core.ActivityStack;
import app.guide3.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;

public class FilterPopup {

    public final String tag = "FilterPopupWindow";

    public View rootView;
    public QMUIRelativeLayout container;
    public RecyclerView recyclerView;
    public ImageView arrowView;
    public AppCompatTextView editView;
    public View filterLayout;
    public PopupWindow popupWindow;
    public FilterListener listener;
    /**
     * show() clears and refills this same list, which is the one passed to the adapter's
     * constructor, instead of assigning a new list.
     */
    public List<TabModel> tabs = new ArrayList<>();
    public FilterTabAdapter adapter;
    public ItemTouchHelper touchHelper;
    /**
     * Theme config for the tab menu, or null when ThemeManager is not ready. applyBackground reads
     * it and the adapter receives it.
     */
    public ThemeConfigModel.TabMenu tabMenu;
    public int selectedIndex = 0;
    /**
     * handleTabChange reads this on every call. The adapter only receives the value present at the
     * first show(), because the adapter is built once.
     */
    public String selectedTabUuid;

    /**
     * 根据主题配置更新tab菜单
     */
    public final void refreshTabMenu(){
        // Stays null until themes are loaded, in which case applyBackground leaves the layout's
        // default images in place.
        if(ThemeManager.getInstance().isReady()){
            tabMenu = ThemeManager.getCurrentConfig().getTabMenu();
        }
        else{
            tabMenu = null;
        }
    }

    /**
     * 应用主题包
     */
    public final void applySkin(Context context, final View height){
        // Observes skin changes only when a SkinPage exists for this context. Each new skin id
        // reapplies the theme through applyTheme.
        SkinPage sp = SkinPage.Companion.fromContext(context);
        if(sp != null){
            sp.observeIfActivity(context, (newSkinId)->{
                applyTheme(sp, height, newSkinId);
            });
        }
    }

    /**
     * Reloads tabMenu first so that the adapter and the background below use the new theme config.
     * The view named height is the tree handed to refreshSkin; show() passes rootView.
     */
    private void applyTheme(SkinPage sp, View height, Integer newSkinId){
        refreshTabMenu();
        sp.refreshSkin(height);
        if(recyclerView != null && adapter != null) {
            adapter.changeTheme(tabMenu);
            // All items are rebound 100 ms after changeTheme has handed the adapter the new menu
            // config, not immediately.
            recyclerView.postDelayed(() -> {
                refreshTabs();
            }, 100);
        }
        // Runs even when the adapter has not been created, because applyBackground has its own
        // rootView check.
        applyBackground();
    }

    private void refreshTabs(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Visits only child views currently attached to the grid, not recycled ones, and stops each
     * holder's object animator. It casts every holder to FilterTabHolder and needs recyclerView to
     * have been created by show().
     */
    public final void cancelHolderAnimations(){
        for(int i = 0; i < recyclerView.getChildCount(); i ++){
            View child = recyclerView.getChildAt(i);
            if(child != null){
                RecyclerView.ViewHolder view;
                if((view = recyclerView.getChildViewHolder(child)) != null){
                    FilterTabHolder holder = ((FilterTabHolder)view);
                    holder.cancelObjectAnimator();
                }
            }
        }
    }

    /**
     * 根据主题设置背景图和菜单图标
     */
    public final void applyBackground(){
        // Nothing can be themed before the first show() has inflated the root view.
        if(rootView == null){
            return;
        }
        ImageView background = rootView.findViewById(R.id.iv_bg);

        // Each image is replaced only when its own value in tabMenu is non-null. Otherwise the
        // layout's image stays.
        if(tabMenu != null){
            if(tabMenu.getBackgroundImage() != null) {
                SkinPage.Companion.setImageTint(background, 0);
                SvgaImageCache.getInstance().loadImageSimple(background.getContext(), background, tabMenu.getBackgroundImage());
            }
            if(tabMenu.getMenuIcon() != null){
                SvgaImageCache.getInstance().loadImageSimple(arrowView.getContext(), arrowView, tabMenu.getMenuIcon());
            }
        }
    }

    /**
     * Closes by simulating a tap on the root view, so it follows the same throttled animateDismiss
     * path as a user tap instead of dismissing the window directly. The drag helper is then
     * detached.
     */
    public void close(){
        if(rootView != null) {
            rootView.performClick();
        }
        if(touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
    }

    /**
     * A true resetAdapter reloads the adapter from tabMenu and tabs and detaches the drag helper;
     * show() uses this. A false value toggles edit mode instead. The edit button label is then set
     * from the adapter's resulting edit state.
     */
    public final void updateEditState(boolean resetAdapter) {
        if(resetAdapter){
            adapter.setState(tabMenu, tabs, false);
            // 退出触摸Helper
            touchHelper.attachToRecyclerView(null);
        }
        else {
            // Leaving edit mode reports the adapter's top tab through handleTabChange. Entering it
            // attaches the drag helper so items can be dragged.
            if (adapter.getEditState()) {
                // 退出触摸Helper
                touchHelper.attachToRecyclerView(null);
                // 退出编辑状态
                adapter.setEditState(false);
                // 处理Tab变化事件
                handleTabChange(adapter.getTopString());
            } else {
                // 退出触摸Helper
                touchHelper.attachToRecyclerView(null);
                // 重新加入Helper
                touchHelper.attachToRecyclerView(recyclerView);
                // 切换到编辑排序模式
                adapter.setEditState(true);
            }
        }
        // 修改编辑按钮的文字
        editView.setText(MddApplication.getApp().getString(adapter.getEditState() ? R.string.home_tab_finish : R.string.home_tab_edit));
    }

    /**
     * 处理Tab列表变化的事件
     */
    public final void handleTabChange(String top) {
        // This index is never changed, so the check below always compares against the first entry
        // of the adapter's original list.
        int selectTabIndex = 0;
        // 之前选中Tab的uuid，取不到时为"-1"
        String selectedUuid = TabManager.getTopTabModel(selectedTabUuid) != null && !TextUtils.isEmpty(TabManager.getTopTabModel(selectedTabUuid).getTabUuid()) ? TabManager.getTopTabModel(selectedTabUuid).getTabUuid() : "-1";
        boolean isSelectWithoutTopChange = TextUtils.equals(selectedUuid, top); // 选中Tab是否未改变
        // If the top tab still matches the previously selected tab, the popup only closes and the
        // listener is not told. Example: the earlier tab resolves to "a". A top of "a" calls
        // close(), while a top of "b" calls onTabEdited("b").
        if (isSelectWithoutTopChange) { // 不改变Tab
            // 关闭弹窗
            close();
        } else { // 改变Tab
            // Both branches make the same onTabEdited(top) call. They differ only in whether top
            // equals the first tab of the original list.
            if (TextUtils.equals(top, adapter.getOriginallyList().get(selectTabIndex).getTabUuid())) { // 只做了置顶事件
                listener.onTabEdited(top);
            } else { // 做了选中切换事件
                listener.onTabEdited(top);
            }
        }
    }

    /**
     * yOffset is the vertical offset from the top of statusLayoutBg's window. currentTabIndex
     * selects which entry in datas is flagged as the selected tab.
     */
    public PopupWindow show(final View statusLayoutBg, final View rightArrow, int yOffset, List<TabModel> datas, int currentTabIndex) {
        refreshTabMenu();

        // Flags exactly one tab as selected. Example: index 1 over three tabs gives false, true,
        // false. An out-of-range index such as -1 flags none.
        for(int k = 0;k < datas.size();k ++){
            TabModel each = datas.get(k);
            each.setSelectTab(k == currentTabIndex);
        }


        // Everything in this block runs only on the first call. The rightArrow captured by the
        // root click handler therefore always comes from that first call.
        if(popupWindow == null) {
            rootView = LayoutInflater.from(statusLayoutBg.getContext()).inflate(R.layout.layout_filter_popupwindow, null);
            DensityUtils.fitStatusBar(rootView.findViewById(R.id.status_bar));
            container = rootView.findViewById(R.id.contanier);
            arrowView = rootView.findViewById(R.id.v_filter_arrow);
            editView = rootView.findViewById(R.id.tvEdit);
            filterLayout = rootView.findViewById(R.id.v_filter_layout);
            recyclerView = rootView.findViewById(R.id.recyclerview);
            // A dedicated pool holds up to 20 recycled holders of view type 0, more than the
            // RecyclerView default of 5.
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(0, 20);
            recyclerView.setRecycledViewPool(pool);
            recyclerView.setLayoutManager(new GridLayoutManager(statusLayoutBg.getContext(), 3));
            // The adapter receives the tabs list instance itself, together with tabMenu and
            // selectedTabUuid as they stand at this first call.
            adapter = new FilterTabAdapter(R.layout.item_home_tab_filter, tabs, tabMenu, selectedTabUuid);

            // 初始化触摸Helper
            touchHelper = new ItemTouchHelper(new FilterItemTouchHelper());
            adapter.setOnActionListener(new FilterTabAdapter.OnActionListener() {
                @Override
                public void onTabClick(int position) {
                    // Passes the adapter position straight to the listener.
                    listener.onTabSelected(position);
                }

                @Override
                public void onTabLongClick(int position) {

                    // A long press toggles edit mode just like the edit button. If editing is
                    // already on, it ends editing and reports the top tab.
                    updateEditState(false);//触发编辑状态
                }

                @Override
                public void onTabPicked() {
                    close();
                }
            });
            recyclerView.setAdapter(adapter);

            container.setRadiusAndShadow(DensityUtils.dp2px(statusLayoutBg.getContext(), 8), 0, 0);
            container.setHideRadiusSide(1);

            DensityUtils.adaptActivity(ActivityStack.getInstance().getTop());
            // The window fills the screen, so the root view's own click handler takes the role of
            // an outside tap.
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // When ClickThrottle refuses the click, no dismissal starts, but the click is
                    // still tracked.
                    if(ClickThrottle.isClickAllowed()){
                        animateDismiss(rootView, container, arrowView, rightArrow);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            applyBackground();
            popupWindow.setOutsideTouchable(true);
            // A dismissal made by the window itself, such as the back key while focusable, skips
            // animateDismiss. The dismiss listener below still runs.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Turning clipping off lets the window extend past the screen bounds, for example
            // under the status bar.
            popupWindow.setClippingEnabled(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Stops tab animators whichever way the window was dismissed.
                    cancelHolderAnimations();
                }
            });

            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    updateEditState(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        this.selectedIndex = currentTabIndex;
        tabs.clear();
        if(!datas.isEmpty()) {
            tabs.addAll(datas);
        }
        // Runs even when the window is already visible, so a repeat call refreshes the tabs
        // without replaying the animation.
        updateEditState(true);
        // An already showing window is returned as is, with no new animation and no new skin
        // registration.
        if(popupWindow.isShowing()){
            return popupWindow;
        }
        if(touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        popupWindow.showAtLocation(statusLayoutBg, Gravity.TOP, 0, yOffset);

        // The root view is passed as contanier and the rounded panel as vBg. Both arrows are
        // rotated.
        animateShow(rootView, container, arrowView, rightArrow);

        applySkin(rootView.getContext(), rootView);
        return popupWindow;
    }

    /**
     * Here contanier is the root view and vBg is the panel. Once the root is GONE, later taps do
     * nothing until animateShow makes it visible again. With exactly two arrows, the first turns
     * from 360 to 180 and the second from 360 to 0. Any other count leaves the arrows unchanged.
     * The window is dismissed only after the 200 ms slide and the 200 ms fade have both ended.
     */
    public final void animateDismiss(View contanier, View vBg, View... arrowViews) {
        if(contanier.getVisibility() == View.GONE){
            return;
        }
        if (arrowViews != null&&arrowViews.length==2) {
            rotateArrow(arrowViews[0],360,180);
            rotateArrow(arrowViews[1],360,0);
        }
        // Slides the panel up by its own measured height. Example: a panel 600 px tall moves from
        // 0 to -600.
        Animation yAnimation = new TranslateAnimation(0, 0, 0, -vBg.getMeasuredHeight());
        yAnimation.setDuration(200);
        yAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if(contanier == null){
                    return;
                }
                Animation aAnimation = new AlphaAnimation(1.0f, 0.0f);
                aAnimation.setDuration(200);
                contanier.startAnimation(aAnimation);
                // Marking the root GONE here, before the fade finishes, is what the early return
                // at the top checks on the next call.
                contanier.setVisibility(View.GONE);
                aAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        if (popupWindow != null){
                            popupWindow.dismiss();
                        }

                    }
                });
            }
        });
        vBg.startAnimation(yAnimation);
        vBg.setVisibility(View.GONE);
    }

    /**
     * The ints are rotation keyframes in degrees, animated over 200 ms. Example: (360, 180) turns
     * the view from 360 to 180.
     */
    public final void rotateArrow(View arrowView,int... args) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(args);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                arrowView.setRotation(value);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * Every arrow given turns from 180 to 360 over 200 ms, with no count check, unlike
     * animateDismiss. The root fades in over 200 ms. The panel then slides down from above its own
     * height while fading in over 300 ms.
     */
    public final void animateShow(View contanier, View vBg, View... arrowViews) {
        if (arrowViews != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(180,360);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    if (arrowViews != null) {
                        for (View arrowView : arrowViews) {
                            arrowView.setRotation(value);
                        }
                    }
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();

        }
        Animation aAnimation = new AlphaAnimation(0.0f, 1.0f);
        aAnimation.setDuration(200);
        contanier.startAnimation(aAnimation);
        contanier.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the panel in layout, so it is measured before the posted runnable reads
        // getMeasuredHeight.
        vBg.setVisibility(View.INVISIBLE);
        vBg.post(new Runnable() {
            @Override
            public void run() {
                if(vBg == null){
                    return;
                }
                vBg.setVisibility(View.GONE);

                // Example: a panel 600 px tall starts at -600 and ends at 0.
                Animation aAnimation = new TranslateAnimation(0, 0, -vBg.getMeasuredHeight(), 0);
                aAnimation.setDuration(300);
                Animation bAnimation = new AlphaAnimation(0.0f, 1.0f);
                bAnimation.setDuration(300);

                // Passing true makes both animations share one interpolator, so the slide and the
                // fade progress together.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(aAnimation);
                animationSet.addAnimation(bAnimation);
                vBg.startAnimation(animationSet);
                vBg.setVisibility(View.VISIBLE);
            }
        });

    }

    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Affects the adapter only when set before the first show(). handleTabChange reads the current
     * value each time.
     */
    public void setSelectedTabUuid(String tabUuid){
        selectedTabUuid = tabUuid;
    }

    public void setListener(FilterListener listener){
        this.listener = listener;
    }

    /**
     * onTabSelected receives the position of a tapped tab. onTabEdited receives the uuid of the
     * top tab after editing ends with a change.
     */
    public interface FilterListener {
        void onTabSelected(int position);
        void onTabEdited(String tabUuid);
    }
}
