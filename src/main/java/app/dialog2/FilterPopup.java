/*
 * Shows a full-screen popup, anchored at the top of a parent view, with a three-column grid of
 * tabs. The user can tap a tab to pick it, or switch to an edit mode where rows can be dragged.
 * show() marks the selected tab and builds the window, grid and adapter on its first call only.
 * Each later call refills the shared tab list, resets edit mode, and animates the popup in if it
 * is not already visible. Leaving edit mode sends the adapter's top tab through
 * handleTabSelection, which either closes the popup or reports the new uuid to the listener. Every
 * programmatic close goes through a click on the root view, which slides the panel up, fades the
 * root, then dismisses the window. tabMenu is re-read from ThemeManager before each show and on
 * every skin change.
 */
package app.dialog2;

import android.animation.ValueAnimator;
import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

import app.common.TabManager;
import app.common.ThemeManager;
import app.guide3.AnimationEndListener;
import app.ui.home.MainGrayscaleController;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.GrayscaleHelper;
import app.util6.BackStackManager;
import app.util5.SvgaImageCache;

public class FilterPopup {
    public final String TAG = "FilterPopupWindow";

    public View rootView;
    public String tabUuid;
    public RecyclerView recyclerView;
    public QMUIRelativeLayout container;
    public PopupWindow popupWindow;
    /**
     * One list instance is handed to the adapter constructor. show() clears and refills this same
     * instance and never assigns a new list.
     */
    public List<TabModel> tabs = new ArrayList<>();
    public AppCompatTextView editView;
    public ImageView arrowView;
    /**
     * Index from the latest show() call.
     */
    public int selectedIndex;
    public View filterLayout;
    public FilterActionListener listener;
    /**
     * Theme block for the menu, or null while ThemeManager is not ready. In that case
     * updateBackground leaves the current images as they are.
     */
    public ThemeConfigModel.TabMenu tabMenu;
    public FilterTabAdapter adapter;
    public ItemTouchHelper touchHelper;
    /**
     * Read only when grayscale mode is on. True grays the popup root on show, and false clears the
     * gray.
     */
    public boolean animateEnabled = false;

    /**
     * Callbacks to the owner. onTabSelected carries the grid position of a tapped tab.
     * onTabUuidSelected carries the uuid of a new top tab after edit mode is left.
     */
    public interface FilterActionListener {
        /**
         * 选中频道tab
         *
         * @param position 对应的位置
         */
        void onTabSelected(int position);

        /**
         * 选中频道tab
         *
         * @param tabUuid 选择的tabUuid
         */
        void onTabUuidSelected(String tabUuid);
    }

    /**
     * Returns the same PopupWindow on every call. If the window is already visible, the data is
     * refreshed but no second show or entry animation runs.
     */
    public PopupWindow show(View parent, View currentArrow, int yOffset, List<TabModel> allTabs, int index) {
        refreshTabMenu();
        // Exactly the tab at index is flagged. For example, index 2 of 5 flags only the third tab,
        // and an out-of-range index leaves every tab unflagged.
        for (int i = 0; i < allTabs.size(); i++) {
            if (i == index) {
                allTabs.get(i).setSelectTab(true);
            } else {
                allTabs.get(i).setSelectTab(false);
            }
        }
        // Views, adapter and listeners are built once. The root click listener keeps the
        // currentArrow from this first call, so later calls only use their own currentArrow for
        // the entry animation.
        if (popupWindow == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_popupwindow, null);
            View statusBarView = rootView.findViewById(R.id.status_bar);
            DisplayUtils.matchScreenHeight(statusBarView);
            container = rootView.findViewById(R.id.contanier);
            arrowView = rootView.findViewById(R.id.v_filter_arrow);
            editView = rootView.findViewById(R.id.tvEdit);
            filterLayout = rootView.findViewById(R.id.v_filter_layout);
            recyclerView = rootView.findViewById(R.id.recyclerview);
            // A dedicated pool keeps up to 20 recycled views of view type 0 for the grid.
            final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            recycledViewPool.setMaxRecycledViews(0, 20);
            recyclerView.setRecycledViewPool(recycledViewPool);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(parent.getContext(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);

            adapter = new FilterTabAdapter(R.layout.item_home_tab_filter, tabs, tabMenu, tabUuid);
            // The drag helper is created here but stays detached until edit mode is entered.
            touchHelper = new ItemTouchHelper(new FilterItemTouchHelper());

            adapter.setOnActionListener(new FilterTabAdapter.OnActionListener() {
                @Override
                public void onTabClick(int position) {
                    // The listener is called without a null check, so setOnActionListener must run
                    // before the user can tap a tab.
                    listener.onTabSelected(position);
                }

                @Override
                public void onTabLongClick(int position) {
                    // A long press switches edit mode the same way the edit button does.
                    toggleEditState(false);
                }

                @Override
                public void onTabPicked() {
                    dismissPopup();
                }
            });
            recyclerView.setAdapter(adapter);

            // Sets an 8dp corner radius with zero shadow elevation and zero shadow alpha.
            container.setRadiusAndShadow(DisplayUtils.dpToPx(parent.getContext(), 8), 0, 0);
            container.setHideRadiusSide(1);

            Activity activity = BackStackManager.getInstance().getTopActivity();
            DisplayUtils.getWindowHeight(activity);


            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Taps on the root run the hide animation. dismissPopup reaches the same path through
            // performClick.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The hide runs only when ClickThrottle allows this click. The tracking call
                    // below runs either way.
                    if (ClickThrottle.isFastClickAllowed()) {
                        hideWithAnimation(rootView, container, arrowView, currentArrow);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Runs here because updateBackground needs rootView to find the background image view.
            updateBackground();
            popupWindow.setOutsideTouchable(true);
            // A non-null background lets the window react to outside touches and the back key.
            // Focusable gives it key events, and clipping off lets it extend past the screen
            // decor.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setClippingEnabled(false);
            // Runs on every dismissal, whichever path caused it, and stops per-row animators.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cancelRowAnimations();
                }
            });
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    toggleEditState(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // The lines below run on every call, not only the first one.
        selectedIndex = index;

        tabs.clear();
        // With an empty allTabs the grid is left with no tabs.
        if (!allTabs.isEmpty()) {
            tabs.addAll(allTabs);
        }
        // Pushes the refilled list into the adapter and leaves edit mode, so the popup always
        // opens in normal mode.
        toggleEditState(true);

        if (popupWindow.isShowing()) {
            return popupWindow;
        }
        // Dragging stays off until the user enters edit mode again.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        //灰色
        if(MainGrayscaleController.isGrayscaleEnabled()){
            if(animateEnabled){
                GrayscaleHelper.setGrayscale(rootView);
            }else {
                GrayscaleHelper.clearGrayscale(rootView);
            }
        }
        // Placed at the top of the screen, with x fixed at 0 and y moved down by yOffset.
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, yOffset);
        // Both the popup's own arrow and the caller's arrow spin from 180 to 360 degrees.
        animateShow(rootView, container, arrowView, currentArrow);
        // Registers a skin observer each time execution reaches this point.
        applySkin(rootView.getContext(), rootView);

        return popupWindow;
    }

    /**
     * 换肤
     */
    public final void applySkin(Context context, View rootView) {
        SkinPage skinPage = SkinPage.Companion.fromContext(context);
        if (skinPage == null) {
            return;
        }
        // The observer re-skins this popup's root view. The integer it receives is passed on to
        // onSkinLoaded.
        skinPage.observeIfActivity(context, integer -> {
            onSkinLoaded(skinPage, rootView, integer);
        });
    }

    private void onSkinLoaded(SkinPage skinPage, View renewView, Integer integer) {
        // tabMenu is refreshed first so changeTheme and updateBackground read the new config.
        refreshTabMenu();
        skinPage.refreshSkin(renewView);
        if (recyclerView != null && adapter != null) {
            adapter.changeTheme(tabMenu);
            // The full rebind is posted 100 ms after refreshSkin, on the grid's own queue.
            recyclerView.postDelayed(() -> {
                notifyAdapterChanged();
            }, 100);
        }
        updateBackground();
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only rows currently attached to the grid are visited. The cast assumes every holder is a
     * FilterTabHolder. recyclerView is already built here because this is only called from the
     * dismiss listener set up in show().
     */
    public final void cancelRowAnimations() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }
            FilterTabHolder pictureHolder = (FilterTabHolder) recyclerView.getChildViewHolder(view);
            if (pictureHolder == null) {
                continue;
            }
            pictureHolder.cancelObjectAnimator();
        }
    }

    public void setAnimateEnabled(boolean enabled) {
        this.animateEnabled = enabled;
    }

    public final void refreshTabMenu() {
        // Until ThemeManager is ready, tabMenu is null and the adapter gets a null theme.
        if (ThemeManager.getInstance().isReady()) {
            tabMenu = ThemeManager.getCurrentConfig().getTabMenu();
        } else {
            tabMenu = null;
        }
    }

    /**
     * After a new top tab is saved: once shown, the grid is reset to the tabs out of edit mode,
     * and the adapter re-reads the saved top tab.
     */
    public void refresh() {
        if (adapter != null) {
            toggleEditState(true);
        }
    }

    /**
     * Does nothing visible before the first show, when rootView is still null. Otherwise it
     * triggers the root's click listener, so the hide animation and the delayed dismiss follow.
     */
    public void dismissPopup(){
      if (rootView != null){
          rootView.performClick();
      }
      if (touchHelper != null){
          touchHelper.attachToRecyclerView( null );
      }
    }
    /**
     * sort=true resets the adapter to the current tabs out of edit mode, with dragging off.
     * sort=false flips between edit and normal mode. Leaving edit mode turns off dragging and
     * reports the adapter's top tab.
     */
    public final void toggleEditState(boolean sort) {
        // When sort is false, the current edit state decides which branch runs.
        if (!sort) {
            if (adapter.getEditState()) {
                // Dragging is detached before edit mode ends, so handleTabSelection sees the final
                // order.
                touchHelper.attachToRecyclerView(null);
                adapter.setEditState(false);
                handleTabSelection(adapter.getTopString());
            } else {
                // Detaching first makes the next attach register the helper on the grid from
                // scratch, instead of returning early for the same grid.
                touchHelper.attachToRecyclerView(null);
                touchHelper.attachToRecyclerView(recyclerView);
                adapter.setEditState(true);
            }
        } else {
            // Resets the adapter to the current theme and tabs with edit mode off.
            adapter.setState(tabMenu, tabs, false);
            touchHelper.attachToRecyclerView(null);
        }
        // The label follows the state set above: the finish text while editing, and the edit text
        // otherwise.
        editView.setText(MddApplication.getApp().getString(adapter.getEditState() ? R.string.home_tab_finish : R.string.home_tab_edit));
    }

    /**
     * 处理tab选择
     */
    public final void handleTabSelection(String topString) {
        // The saved top tab for tabUuid is turned into a uuid, with "-1" when there is no model or
        // its uuid is empty. If the saved top is "a" and topString is "a", the popup closes. If
        // topString is "b", the listener receives "b".
        TabModel tTabModel = TabManager.getTopTabModel(tabUuid);
        String uuid = tTabModel == null || TextUtils.isEmpty(tTabModel.getTabUuid()) ? "-1" : tTabModel.getTabUuid();
        boolean equals = TextUtils.equals(uuid, topString);
        if (equals) {
            dismissPopup();
            return;
        }
        if (TextUtils.equals(topString, adapter.getOriginallyList().get(0).getTabUuid())) {
            listener.onTabUuidSelected(topString);
        } else {
            listener.onTabUuidSelected(topString);
        }


    }


    /**
     * 弹出框显示动画
     */
    public final void animateShow(View rootView, View target, View... arrowViews) {
        // Each arrow view turns from 180 to 360 degrees over 200 ms.
        if (arrowViews != null) {
            ValueAnimator animator = ValueAnimator.ofInt(180, 360);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (arrowViews != null) {
                        for (View v : arrowViews) {
                            v.setRotation(value);
                        }
                    }
                }
            });
            animator.setDuration(200L);
            animator.start();
        }
        // The root fades in over 200 ms while the panel is prepared below.
        AlphaAnimation r = new AlphaAnimation(0, 1);
        r.setDuration(200);
        rootView.startAnimation(r);
        rootView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the panel in layout so it gets measured but not drawn. The posted
        // runnable runs after that pass, so getMeasuredHeight is real.
        target.setVisibility(View.INVISIBLE);
        target.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                target.setVisibility(View.GONE);

                // The panel starts one full height above its place and slides down. With a height
                // of 600 px it starts at -600 and ends at 0, fading in over the same 300 ms.
                Animation translateAnimation = new TranslateAnimation(0, 0, -target.getMeasuredHeight(), 0);
                translateAnimation.setDuration(300L);

                Animation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300L);


                // true makes the slide and the fade share one interpolator.
                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(translateAnimation);

                animSet.addAnimation(alphaAnimation);

                target.startAnimation(animSet);
                target.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * 旋转动画
     */
    public final void rotateView(View target, int... propertyValuesHolder) {
        // Rotates target through the given degrees over 200 ms. For example, 360, 180 turns it
        // back by half a turn.
        ValueAnimator animator = ValueAnimator.ofInt(propertyValuesHolder);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                target.setRotation(value);
            }
        });
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * 弹出框隐藏动画
     *
     * @param rootView 基础rootView
     * @param target   动画target
     */
    public final void hideWithAnimation(View rootView, View target, View... arrowViews) {
        // A root that is already GONE means a hide is in progress or done, so repeated calls stop
        // here.
        if (rootView.getVisibility() == View.GONE) {
            return;
        }
        // Runs only with exactly two arrows: the first turns 360 to 180, the second 360 to 0. Any
        // other count skips rotation.
        if (arrowViews != null && arrowViews.length == 2) {
            rotateView(arrowViews[0], 360, 180);
            rotateView(arrowViews[1], 360, 0);
        }
        // Slides the panel up by its own height in 200 ms. When that ends, the root fades out in
        // 200 ms, and when the fade ends the window is dismissed, about 400 ms in all.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -target.getMeasuredHeight());
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (rootView == null) return;

                AlphaAnimation r = new AlphaAnimation(1, 0);
                r.setDuration(200);
                rootView.startAnimation(r);
                // GONE is set as soon as the fade starts, so the guard at the top of this method
                // blocks re-entry during the fade.
                rootView.setVisibility(View.GONE);


                r.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        if (popupWindow != null) {
                            //延时操作，放在动画完成之后
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });
        target.startAnimation(translateAnimation);
        target.setVisibility(View.GONE);
    }

    /**
     * 更新背景
     */
    public final void updateBackground() {
        // Does nothing before the first show or while tabMenu is null.
        if (rootView == null) return;
        ImageView imageView = rootView.findViewById(R.id.iv_bg);
        if (tabMenu == null) {
            return;
        }
        if (tabMenu.getBackgroundImage() != null) {
            // The tint is cleared first so the loaded background image shows in its own colors.
            SkinPage.Companion.setImageTint(imageView, 0);
            SvgaImageCache.getInstance().loadImageSimple(imageView.getContext(), imageView, tabMenu.getBackgroundImage());
        }
        if (tabMenu.getMenuIcon() != null) {
            // The menu icon is loaded into the popup's own arrow view.
            SvgaImageCache.getInstance().loadImageSimple(arrowView.getContext(), arrowView, tabMenu.getMenuIcon());
        }
    }

    /**
     * 判断是否正在展示
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 设置选择监听器
     */
    public void setOnActionListener(FilterActionListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter gets the value present at the first show(). handleTabSelection reads this field
     * each time it runs.
     */
    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }
}
