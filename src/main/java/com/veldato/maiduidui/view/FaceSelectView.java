/*
 * Hosts face lists as ViewPager pages with a tab bar, one FaceListContainerView per page. The
 * lists come from FaceCache at construction and on update, after which updatePageCount sets how
 * many pages the adapter reports based on enableBigFace. Each page is built in instantiateItem
 * with the select listener and log callback held at that moment, so pages created before those are
 * set keep null ones. On every page change the page the adapter last marked primary has its
 * upgrade overlay hidden, and the selected list is logged.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.FaceCache;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.model.FaceModel;

import java.util.List;

public class FaceSelectView extends LinearLayout {

    public boolean enableBigFace;
    public MyAdapter adapter;
    public List<FaceListModel> faceListModels;
    public int pageCount;
    public ViewPager pager;
    public FaceTabView tabView;
    public LogCallBack logCallBack;
    public FaceListContainerView.SelectFaceListener faceSelectListener;

    public FaceSelectView(Context context) {
        super(context);
        initView();
    }

    public FaceSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FaceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        faceListModels = FaceCache.getInstance().getFaceList();
        // This runs while enableBigFace is still false, so at first only type 0 lists count as
        // pages.
        updatePageCount();
        LayoutInflater.from(getContext()).inflate(R.layout.view_emoji_select, this, true);
        tabView = findViewById(R.id.bottom_emoji_tab);
        pager = findViewById(R.id.viewpager);
        // Up to three pages on each side of the current one stay attached, so nearby pages keep
        // their state while swiping.
        pager.setOffscreenPageLimit(3);
        adapter = new MyAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentItem is whichever page the adapter last marked primary, and it stays null
                // until one has been.
                if (adapter.getCurrentItem() != null) {
                    adapter.getCurrentItem().hideUpgrade();
                }
                if (logCallBack != null) {
                    if (NumberUtils2.isValidIndex(position, faceListModels)) {
                        logCallBack.onFaceListShown(faceListModels.get(position), position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabView.update(faceListModels);
        tabView.setUpViewPager(pager);
    }

    public final void updatePageCount() {
        if (faceListModels == null) {
            pageCount = 0;
        } else {
            // With big faces off only type 0 lists count, so types 0, 1, 0 give 2 pages, against 3
            // with big faces on.
            if (!enableBigFace) {
                int count = 0;
                for (FaceListModel model : faceListModels) {
                    if (model.getType() == 0) {
                        count++;
                    }
                }
                this.pageCount = count;
            } else {
                pageCount = faceListModels != null ? faceListModels.size() : 0;
            }
        }
    }

    public void setEnableBigFace(boolean enable) {
        this.enableBigFace = enable;
        // The tab bar shows only with big faces on, and the count is recomputed before notifying
        // so the pager reads the new size.
        tabView.setVisibility(enableBigFace ? VISIBLE : GONE);
        updatePageCount();
        adapter.notifyDataSetChanged();
    }

    public void setOnLogCallBack(LogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }

    public interface LogCallBack {

        void onFaceListShown(FaceListModel faceListModel, int position);

        void onFaceLogged(FaceListModel faceListModel, FaceModel faceModel, int position);

        void onFinished();
    }

    public void setOnSelectFaceListener(FaceListContainerView.SelectFaceListener selectFaceListener) {
        this.faceSelectListener = selectFaceListener;
    }

    public void update() {
        faceListModels = FaceCache.getInstance().getFaceList();
        updatePageCount();
        tabView.update(faceListModels);
        adapter.notifyDataSetChanged();
    }

    public class MyAdapter extends PagerAdapter {

        /**
         * Set from setPrimaryItem and read by the page-change listener to hide that page's
         * overlay.
         */
        private FaceListContainerView currentItem;

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is its own view, so removal needs only the object, and
            // isViewFromObject matches by identity.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof FaceListContainerView) {
                currentItem = (FaceListContainerView) object;
            }
        }

        public FaceListContainerView getCurrentItem() {
            return currentItem;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page position indexes the cached list directly, so pages cover the first
            // pageCount entries.
            FaceListModel model = faceListModels.get(position);
            FaceListContainerView faceViewModule = new FaceListContainerView(getContext());
            faceViewModule.setOnSelectFaceListener(faceSelectListener);
            faceViewModule.setOnLogCallBack(logCallBack);
            // Type 0 lists get 7 columns with 4 rows when enableBigFace is set and pages exist,
            // else 5 rows. Type 1 lists get 5 by 3 big face cells, and any other type keeps the
            // container's defaults of emoji cells in 7 by 4.
            if (model.getType() == 0) {
                faceViewModule.setType(FaceListContainerView.TYPE_EMOJI);
                faceViewModule.setColumnCount(7);
                faceViewModule.setRowCount(enableBigFace && getCount() > 0 ? 4 : 5);
            } else if (model.getType() == 1) {
                faceViewModule.setType(FaceListContainerView.TYPE_BIG_EMOJI);
                faceViewModule.setColumnCount(5);
                faceViewModule.setRowCount(3);
            }
            // The settings are applied before bind, which builds the adapter that reads them.
            container.addView(faceViewModule);
            faceViewModule.bind(model);
            return faceViewModule;
        }
    }

}
