/*
 * Builds a row of face-pack tabs from a FaceListModel list and keeps it in step with a ViewPager.
 * update inflates one tab per item into the scrollable container, and each tab keeps its model as
 * a tag so setTabViewBg can restyle it later. setUpViewPager registers the view as the pager's
 * page listener. A tab click moves the pager, and onPageSelected then records the new index,
 * restyles every tab, clears the chosen tab's "new" marker and scrolls the strip until that tab is
 * fully visible. mCurrentTab is the selection state that setTabViewBg reads.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.FaceListModel;

import java.util.Arrays;
import java.util.List;

import app.common.FaceCache;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.ScreenUtil;
import app.util5.SvgaImageCache;

public class FaceTabView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTabContainer;
    private ViewPager mViewPager;
    /**
     * Selected tab index. It starts at 0, so update styles the first tab as selected before any
     * page event arrives.
     */
    private int mCurrentTab = 0;

    public FaceTabView(@NonNull Context context) {
        super(context);
        init();
    }

    public FaceTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaceTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores the model on the tab and its uuid on the "new" marker so that later repaints and
     * onPageSelected can read them back. setTabViewBg must run after setTag because it reads the
     * model from the tag. Clicks do nothing until setUpViewPager has supplied a pager.
     */
    private View createTab(final int pos, int total, int itemWidth, FaceListModel data) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_face_tab, null, false);
        ImageView iv = v.findViewById(R.id.iv_face_icon);
        TextView tv = v.findViewById(R.id.tv_lock);
        View newIv = v.findViewById(R.id.iv_face_new);
        v.setTag(data);
        newIv.setTag(data.getUuid());
        tv.setText(String.format("Lv.%s解锁", data.getLevel()));
        SvgaImageCache.getInstance().loadImageCircle(getContext(), iv, data.getIconUrl());
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPager tempVp = mViewPager;
                if (tempVp != null) {
                    tempVp.setCurrentItem(pos);
                }
            }
        });
        setTabViewBg(pos, v, total);
        return v;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_face_tab, this, true);
        mScrollView = findViewById(R.id.scrollview);
        mTabContainer = findViewById(R.id.tab_container);
    }

    private void setTabViewBg(int pos, View v, int total) {
        int cornerRadius = DisplayUtils.dpToPx(getContext(), 4);
        // r holds four x/y radius pairs. The first tab sets pairs 0–1 and 6–7, the last tab sets
        // 2–5, and a lone tab (total 1) gets all eight.
        float[] r = new float[8];
        Arrays.fill(r, 0);
        if (pos == 0) {
            float tempCorner = cornerRadius;
            r[0] = tempCorner;
            r[1] = tempCorner;
            r[6] = tempCorner;
            r[7] = tempCorner;
        }
        if (pos == total - 1) {
            float tempCorner = cornerRadius;
            r[2] = tempCorner;
            r[3] = tempCorner;
            r[4] = tempCorner;
            r[5] = tempCorner;
        }
        int bgColor;
        if (pos != mCurrentTab) {
            bgColor = ContextCompat.getColor(getContext(), R.color.biz_def_comment_unselected_emoji_tab);
        } else {
            bgColor = ContextCompat.getColor(getContext(), R.color.biz_def_comment_selected_emoji_tab);
        }
        DrawableUtils.applyBackground(v, DrawableUtils.strokedSolidRadii(getContext(), bgColor, bgColor, 0, r));
        FaceListModel data = (FaceListModel) v.getTag();
        TextView tv = v.findViewById(R.id.tv_lock);
        View newIv = v.findViewById(R.id.iv_face_new);
        ImageView iconIv = v.findViewById(R.id.iv_face_icon);
        // A getIsPossess() value of 0 marks a locked face: the lock text shows, and the icon drops
        // to 0.3 alpha unless the tab is selected.
        tv.setVisibility(data.getIsPossess() == 0 ? VISIBLE : GONE);
        if (data.getIsPossess() == 0 && pos != mCurrentTab) {
            iconIv.setAlpha(0.3f);
        } else {
            iconIv.setAlpha(1f);
        }
        newIv.setVisibility(FaceCache.getInstance().hasNewUnlockId(data.getUuid()) ? VISIBLE : GONE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Set before the loop so each repaint compares against the new selection. A tab must exist
        // at index i, or getChildAt below returns null.
        mCurrentTab = i;
        for (int p = 0; p < mTabContainer.getChildCount(); p++) {
            setTabViewBg(p, mTabContainer.getChildAt(p), mTabContainer.getChildCount());
        }
        View v = mTabContainer.getChildAt(i);
        View newIv = v.findViewById(R.id.iv_face_new);
        // The marker is removed from FaceCache once the user lands on the tab while it shows, so
        // later repaints keep it hidden.
        if (newIv.isShown()) {
            FaceCache.getInstance().removeNewUnlockFace((Long) newIv.getTag());
            newIv.setVisibility(GONE);
        }
        MarginLayoutParams mp = (MarginLayoutParams) v.getLayoutParams();
        int fullWidth = getWidth();
        int itemWidth = v.getWidth() + mp.leftMargin + mp.rightMargin;
        int topX = mScrollView.getScrollX();
        // The selected tab's width plus margins is used as the stride for every tab. infX is the
        // tab's left edge relative to the visible area, and infY is the scroll that lines its
        // right edge up with the view's right edge. With stride 100 and width 360, tab 5 at scroll
        // 0 gives infY 240, so the strip scrolls to 240. Tab 1 at scroll 240 gives infX -140, so
        // it scrolls to 100.
        int infX = mCurrentTab * itemWidth - topX;
        int infY = (mCurrentTab + 1) * itemWidth - fullWidth;
        if (topX < infY) {
            mScrollView.smoothScrollTo(infY, 0);
        } else if (infX < 0) {
            mScrollView.smoothScrollTo(topX + infX, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void setUpViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public void update(List<FaceListModel> list) {
        mTabContainer.removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        int total = list.size();
        // Up to five tabs share the row by weight 1; for example, three tabs take a third each.
        // More than five tabs get a fixed 65dp each and scroll.
        boolean textWeight = total <= 5;
        int itemWidth = textWeight ? ScreenUtil.getDisplayWidth(getContext()) / total : DisplayUtils.dpToPx(getContext(), 65);
        for (int i = 0; i < total; i++) {
            LinearLayout.LayoutParams lp;
            if (textWeight) {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
            } else {
                lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // Neighbours are separated by 2dp on each side, while the row's outer edges stay
            // flush.
            lp.leftMargin = lp.rightMargin = DisplayUtils.dpToPx(getContext(), 2);
            if (i == 0) {
                lp.leftMargin = 0;
            }
            if (i == total - 1) {
                lp.rightMargin = 0;
            }
            mTabContainer.addView(createTab(i, total, itemWidth, list.get(i)), lp);
        }
    }
}
