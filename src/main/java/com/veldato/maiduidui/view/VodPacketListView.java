/*
 * Shows packets in a horizontal RecyclerView in two modes that share one list object. Purchase
 * mode is set up in initView and filled by setBuyVodListData. It uses BuyVodListAdapter, scales
 * and highlights items through a scroll listener, and turns on infinite mode when the items are
 * wider than the screen. updatePacketList switches to MyVodPacketListAdapter, drops the listener,
 * adds spacing and shows the selected item's episode count in a text view the caller supplies;
 * nothing here switches back.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BuyVodListAdapter;
import com.veldato.maiduidui.adapter.MyVodPacketListAdapter;
import com.veldato.maiduidui.http.model.BuyVodInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 版权包 列表
 */
public class VodPacketListView extends FrameLayout {

    public RecyclerView recyclerView;
    public BuyVodListAdapter buyVodListAdapter;
    public MyVodPacketListAdapter myVodPacketListAdapter;
    /**
     * Refilled in place by both setters and passed to the constructors of both adapters.
     */
    public List<BuyVodInfoModel> buyVodInfoList = new ArrayList<>();
    /**
     * Set only for an Activity context; when it stays at 0, any non-empty list counts as wider
     * than the screen.
     */
    public int screenWidth = 0;
    public ImageView rightStyleView;

    public VodPacketListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VodPacketListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodPacketListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.vod_packet_list_view, this);
        rightStyleView = findViewById(R.id.right_style_view);
        recyclerView = findViewById(R.id.vod_recyclerview);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        buyVodListAdapter = new BuyVodListAdapter(getContext(), buyVodInfoList);
        recyclerView.setAdapter(buyVodListAdapter);
        if(getContext() instanceof Activity){
            screenWidth = DisplayUtils.getWindowWidth((Activity)getContext());
        }
    }



    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Scale = 1 - 0.13 * distance / width, floored at 0.87. Distance runs from the child's
        // centre to where that centre would be with its left edge at the reference x, so width 200
        // and 100 px off gives 0.935.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // This is the list's left in this FrameLayout, compared with child lefts inside the
            // list; with the list at 0, a child flush at the start scores 1.0.
            int centerX = recyclerView.getLeft() ;

            for (int i=0; i< recyclerView.getChildCount(); i++ ){
                View child = recyclerView.getChildAt(i);
                if(child != null){
                    int childCenterX = (child.getWidth() / 2 + child.getLeft() );
                    float scale = 1.0f - 0.13f * Math.abs(childCenterX - (centerX + child.getWidth() / 2)) / child.getWidth();
                    if (scale < 0.87f) scale = 0.87f;
                    child.setScaleX(scale);
                    child.setScaleY(scale);

                    View borderView = child.findViewById(R.id.item_image_border_view);
                    TextView nameView = child.findViewById(R.id.name_view);
                    // Items lacking these views keep the scale but skip the highlight.
                    if(borderView == null || nameView == null){
                        continue;
                    }
                    // Above 0.936, which means less than about 49% of a width off, the item gets
                    // the border and a bold name. Styles change only when the border's visibility
                    // flips, not on every scroll frame.
                    if(scale > 0.936 ){
                        if(borderView.getVisibility() == View.GONE){
                            borderView.setVisibility(View.VISIBLE);
                            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            nameView.setTextColor(Color.parseColor("#8B572A"));
                        }
                    }else {
                        if(borderView.getVisibility() == View.VISIBLE){
                            borderView.setVisibility(View.GONE);
                            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            nameView.setTextColor(Color.parseColor("#4A4A4A"));
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Null empties the list. At 70dp per item, 6 items at density 3 span 1260 px, wider than a
     * 1080 px screen, so infinite mode goes on and the list returns to position 0; 5 items (1050
     * px) turn it off.
     */
    public void setBuyVodListData(List<BuyVodInfoModel> tempList) {
        buyVodInfoList.clear();
        if (tempList != null) {
            buyVodInfoList.addAll(tempList);
        }
        if (buyVodInfoList.size() * DisplayUtils.dpToPxCompat(getContext(), 70f) > screenWidth) {
            buyVodListAdapter.setEnableInfinite(true);
            buyVodListAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            buyVodListAdapter.setEnableInfinite(false);
            buyVodListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Item 0 gets spacePx on its right only. Every other item, including an unresolved position of
     * -1, gets it on both sides, so neighbours sit 2 * spacePx apart (6dp for the 3dp used below)
     * and the first item is flush at the start.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacePx;

        /**
         * @param context
         * @param spaceDp 单位是dp
         */
        public SpacingItemDecoration(Context context, float spaceDp) {
            this.spacePx = DisplayUtils.dpToPxCompat(context, spaceDp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int size = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);//view在列表中的位置
            if(position == 0) {
                outRect.set(0, 0, spacePx, 0);
            }else if(position == --size) {
                outRect.set(spacePx, 0, spacePx, 0);
            }else{
                outRect.set(spacePx, 0, spacePx, 0);
            }
        }
    }

    /**
     * The adapter is built once, so loadType counts only on the first call; later calls reuse it,
     * rebind the click listener and reload the data.
     */
    public void updatePacketList(int loadType, List<BuyVodInfoModel> dataList, AppCompatTextView askNumView) {
        if (myVodPacketListAdapter == null) {
            myVodPacketListAdapter = new MyVodPacketListAdapter(loadType, buyVodInfoList);
        }

        if (!(recyclerView.getAdapter() instanceof MyVodPacketListAdapter)) {
            recyclerView.setAdapter(myVodPacketListAdapter);
        }

        // Clicks write into this call's askNumView; an item with an empty count leaves the text
        // unchanged.
        myVodPacketListAdapter.setItemClick(new MyVodPacketListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(@NonNull BuyVodInfoModel data) {
                if (!TextUtils.isEmpty(data.sactionNumsStr)) {
                    askNumView.setText("可观看集数：" + data.sactionNumsStr);
                }
            }
        });
        // Only this method adds decorations in this class, so this drops the earlier call's
        // spacing and the spacing doesn't stack.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        SpacingItemDecoration spacingItemDecoration =
                new SpacingItemDecoration(recyclerView.getContext(), 3);
        recyclerView.addItemDecoration(spacingItemDecoration);

        // Turns off the scale and highlight effect for this mode.
        recyclerView.removeOnScrollListener(scrollListener);
        buyVodInfoList.clear();
        // Cleared before loading, so a null or empty dataList also ends with no text.
        askNumView.setText("");
        if (dataList != null) {
            buyVodInfoList.addAll(dataList);
            // Shows the first item's count on load; an empty count leaves the text empty.
            if (dataList.size() > 0 && !TextUtils.isEmpty(dataList.get(0).sactionNumsStr)) {
                askNumView.setText("可观看集数：" + dataList.get(0).sactionNumsStr);
            }
        }

        myVodPacketListAdapter.notifyDataSetChanged();

    }

    /**
     * 设置右边视图样式
     */
    public void setRightViewStyleType(int roomVideoType){
        // Type 1 selects the yellow gradient, and any other value selects the white one.
        if(rightStyleView == null){
            return;
        }
        if(roomVideoType == 1){
            rightStyleView.setImageResource(R.drawable.bg_vod_packet_gradient_yellow);
        }else{
            rightStyleView.setImageResource(R.drawable.bg_vod_packet_gradient_white);
        }
    }
}
