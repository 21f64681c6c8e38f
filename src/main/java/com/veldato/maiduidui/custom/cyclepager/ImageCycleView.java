/*
 * Shows a paged image banner with one indicator dot per item and advances it every five seconds.
 * setAdData builds the dots, installs an adapter that asks the caller's AdCallback to load each
 * image and handle clicks, and starts the timer. Pager positions 1 to n map to dots 0 to n-1,
 * positions 0 and n+1 are skipped when updating dots, and the auto-advance wraps from n back to 1.
 * The timer is one Runnable on a Handler, and touches, settling to idle and the public pause and
 * resume methods all cancel or re-post it.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AdInfo;

import java.util.ArrayList;

/**
 * Filename:	    ImageCycleView.java
 * Description:	    轮播图
 */
public class ImageCycleView extends LinearLayout {

    private CycleViewPager pager = null;

    private ImageView currentDot = null;

    /**
     * Null until setAdData runs; the scroll task checks this and does nothing before then.
     */
    private ImageView[] dots = null;

    private ImageAdapter adapter;

    private Context context;

    /**
     * Pager position last selected or advanced to, starting at 1, the first item with a dot; the
     * scroll task increments it and onPageSelected overwrites it.
     */
    private int currentPage = 1;

    private ViewGroup dotContainer;

    private float density;

    public interface AdCallback {
        void loadImage(String imageUrl, ImageView iv);
        void onAdClick(AdInfo adinfo, int position, View imageView);
    }

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);

        pager = findViewById(R.id.pager_banner);
        pager.setOnPageChangeListener(new PageChangeListener());
        pager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move pause the advance, and a release or cancel restarts it. Returning false
                // leaves the touch to the pager, so swiping still works.
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
                return false;
            }
        });
        dotContainer = findViewById(R.id.viewGroup);
    }

    /**
     * Rebuilds the dots from scratch on every call, so a new list replaces the old indicators; an
     * empty list leaves no dots and an empty adapter.
     */
    public void setAdData(ArrayList<AdInfo> adList, AdCallback callback) {
        dotContainer.removeAllViews();
        int dotCount = adList.size();
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            currentDot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are raw pixels, 6 on each side.
            lp.setMargins(6, 0, 6, 0);
            currentDot.setLayoutParams(lp);
            dots[i] = currentDot;
            // Only the first dot starts white, matching currentPage 1 before any page change
            // arrives.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.point_white);
            } else {
                dots[i].setBackgroundResource(R.drawable.point_gray);
            }
            dotContainer.addView(dots[i]);
        }
        adapter = new ImageAdapter(context, adList, callback);
        pager.setAdapter(adapter);
        // The first advance therefore comes 5 seconds after the data is set.
        startAutoScroll();
    }

    /**
     * Keeps the dots in step with the pager and restarts the countdown whenever scrolling settles.
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
            // The scroll task does not re-post itself, so this idle callback schedules each next
            // advance once setCurrentItem has finished scrolling.
            if (state == ViewPager.SCROLL_STATE_IDLE)
                startAutoScroll();
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int pos) {
            // Positions 0 and n+1 have no dot, so returning leaves currentPage and the dots
            // unchanged; with 3 ads, positions 1 to 3 map to dots 0 to 2.
            if (pos == 0 || pos == dots.length + 1) {
                return;
            }
            currentPage = pos;
            int index = pos - 1;
            dots[index].setBackgroundResource(R.drawable.point_white);
            for (int i = 0; i < dots.length; i++) {
                if (index != i) {
                    dots[i].setBackgroundResource(R.drawable.point_gray);
                }
            }
        }

    }

    /**
     * Creates one ImageView per position and reuses views the pager has destroyed, taking the
     * oldest recycled one first.
     */
    protected class ImageAdapter extends PagerAdapter {

        private Context context;

        private ArrayList<AdInfo> ads = new ArrayList<AdInfo>();
        private ArrayList<ImageView> recycledViews = new ArrayList<>();
        private AdCallback listener;

        public ImageAdapter(Context context, ArrayList<AdInfo> ads, AdCallback listener) {
            this.context = context;
            this.ads = ads;
            this.listener = listener;
            recycledViews = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            container.removeView(iv);
            recycledViews.add(iv); // 移除一个广告ImageView并且将其加入到回收列表以便重复利用
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView imageView;
            final String image_link = ads.get(position).getAd_img();
            //第一次加载或者缓存中没有可用的缓存对象
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.default_img);
            } else {
                //取出一个缓存对象并从回收列表中移除
                imageView = recycledViews.remove(0);
            }
            // The listener is replaced on each bind, so a reused view reports its new position and
            // ad rather than the ones it was first built for.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onAdClick(ads.get(position), position, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            container.addView(imageView);
            // The callback does the actual loading; the adapter only supplies the image url and
            // the target view.
            listener.loadImage(image_link, imageView); //图片加载

            return imageView;
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    private final Handler handler = new Handler();

    /**
     * Advances one page and wraps after the last item with a dot: with 3 dots, currentPage 3
     * becomes 4, which equals 3 + 1, so it resets to 1.
     */
    private final Runnable scrollTask = new Runnable() {

        public void run() {

            if (dots != null) {
                currentPage++;
                if (currentPage == dots.length + 1) {
                    currentPage = 1;
                }
                pager.setCurrentItem(currentPage);
            }

        }
    };

    /**
     * Removing first keeps at most one advance pending, so repeated calls push the next advance
     * back to 5000 ms instead of stacking advances.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        handler.postDelayed(scrollTask, 5000);
    }


    /**
     * Lets the host stop and restart the same timer used internally; resuming waits a full 5
     * seconds before the next advance.
     */
    public void pauseCycling() {
        stopAutoScroll();
    }

    public void resumeCycling() {
        startAutoScroll();
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

}
