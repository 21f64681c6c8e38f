/*
 * Builds a test screen: a HeadListScrollView holding a vertical RecyclerView of 50 placeholder
 * rows, plus five FastRatioImageViews set to 100dp and marked as gifs. onCreateView inflates the
 * layout and calls initView, which sets up the scroll view, refills the shared datas list,
 * attaches TestScrollAdapter, then calls initTestImg. TestScrollAdapter chooses each row's layout
 * from its position. The row at position 3 gets a nested horizontal RecyclerView driven by
 * ImageAdapter, whose items are sized to a fifth of the screen width.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.HeadListScrollView;

import java.util.ArrayList;
import java.util.List;

import app.common2.DensityUtils;

public class TestScrollFragment extends BaseFragment {

    private HeadListScrollView headListScrollView;
    private RecyclerView recyclerView;
    /**
     * Only the size of this list matters for the outer list; no row displays these strings.
     */
    private List<String> datas = new ArrayList<>();
    private TestScrollAdapter adapter;


    private void initTestImg(View parent){
        FastRatioImageView iv1 = parent.findViewById(R.id.img_1);

        FastRatioImageView iv2 = parent.findViewById(R.id.img_2);
        FastRatioImageView iv3 = parent.findViewById(R.id.img_3);
        FastRatioImageView iv4 = parent.findViewById(R.id.img_4);
        FastRatioImageView iv5 = parent.findViewById(R.id.img_5);

        // Converted to pixels once and given to all five images.
        int dp = DensityUtils.dp2px(context, 100);

        iv1.setTagW(dp);
        iv1.setGif(true);
        // Redraw so the new width and gif flag take effect; the same steps follow for the other
        // four views.
        iv1.invalidate();

        iv2.setTagW(dp);
        iv2.setGif(true);
        iv2.invalidate();

        iv3.setTagW(dp);
        iv3.setGif(true);
        iv3.invalidate();

        iv4.setTagW(dp);
        iv4.setGif(true);
        iv4.invalidate();

        iv5.setTagW(dp);
        iv5.setGif(true);
        iv5.invalidate();
    }

    private void initView(View parent){
        headListScrollView = parent.findViewById(R.id.head_scroll_view);
        headListScrollView.setLimitTop(DensityUtils.dp2px(context, 100));
        recyclerView = parent.findViewById(R.id.recycleView);

        // The fragment can outlive its view, so initView may run again; clearing first keeps the
        // count at 50 instead of appending another 50.
        datas.clear();
        for(int i = 0; i < 50; i++){
            datas.add("");
        }

        adapter = new TestScrollAdapter(datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initTestImg(parent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not resolved against a container;
        // the fragment manager attaches the returned view itself.
        View parent = inflater.inflate(R.layout.fragment_test_scroll, null);
        initView(parent);
        return parent;
    }

    public static TestScrollFragment create(){
        TestScrollFragment instance = new TestScrollFragment();
        return instance;
    }

    /**
     * Declared as an inner class of the fragment, so it can use the fragment's members.
     */
    public class TestScrollAdapter extends BaseAdapter<String> {

        public final int typeZero = 0;
        public final int typeOne = 1;
        public final int typeTwo = 2;
        public final int typeThree = 3;

        public TestScrollAdapter(List<String> datas) {
            super(datas);
        }

        /**
         * Type 0 maps to item_test, 2 to item_test_2 and 3 to the vip pager layout; any other
         * type, including typeOne, falls back to item_chat_right_text.
         */
        @Override
        public int getLayoutRes(int type) {
            if(type == typeZero){
                return R.layout.item_test;
            }
            if(type == typeTwo){
                return R.layout.item_test_2;
            }
            if(type == typeThree){
                return R.layout.module_item_year_vip_anim_pager;
            }
            return R.layout.item_chat_right_text;
        }

        @Override
        public void convert(BaseHolder holder, String item) {
            // The view type is read from the holder, so only the position-3 row reaches
            // bindPlaceholder.
            int type = holder.getItemViewType();
            if(type == typeTwo){
                bindPlaceholder(holder, item);
            }
        }

        public final void bindPlaceholder(BaseHolder holder, String item) {

        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {
            // The nested list is built once per created holder, not in convert, so a recycled
            // holder keeps its adapter and the decoration is not stacked on every bind.
            BaseHolder holder = super.onCreateViewHolder(parent, type);
            if(type == typeTwo){
                RecyclerView rv = holder.getView(R.id.rv);
                List<String> imgs = new ArrayList<>();
                // Ten labels, "0" to "9"; ImageAdapter shows the same drawable for each, so only
                // the count matters.
                for(int i = 0; i < 10; i++){
                    imgs.add(""+i);
                }
                ImageAdapter adapter = new ImageAdapter(imgs);
                LinearLayoutManager layoutManager = new LinearLayoutManager(rv.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.addItemDecoration(new SpacesItemDecoration(40, 0));
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(adapter);
            }
            return holder;
        }

        /**
         * The special positions are checked before the parity rule. Position 0 gives 0, 1 gives 3,
         * 2 gives 0, 3 gives 2, 4 gives 0 and 5 gives 1.
         */
        @Override
        public int getItemViewType(int position) {
            if(position == 1){
                return typeThree;
            }
            if(position == 3){
                return typeTwo;
            }
            if(position % 2 == 0){
                return typeZero;
            }
            return typeOne;
        }
    }

    /**
     * Inner class because onCreateViewHolder needs getActivity() from the fragment.
     */
    public class ImageAdapter extends BaseAdapter<String> {

        public ImageAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public int getLayoutRes(int type) {
            return R.layout.item_search_result_vod;
        }

        @Override
        public void convert(BaseHolder holder, String item) {
            // Every item shows the same drawable whatever its string.
            ImageView iv = holder.getView(R.id.riv_conver);
            iv.setImageResource(R.drawable.bg_people);
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {
            BaseHolder holder = super.onCreateViewHolder(parent, type);
            ViewGroup.LayoutParams param = holder.itemView.getLayoutParams();
            // Integer division truncates; a 1080px screen gives 216px per item, so about five fit
            // across before the decoration spacing.
            param.width = DensityUtils.getScreenWidth(getActivity()) / 5;
            holder.itemView.setLayoutParams(param);
            return holder;
        }
    }
}
