/*
 * Lists the payment channels a user can choose from and tracks the chosen channel type.
 * updatePayChannels turns PayChannelModel entries into PayChannelItem rows, drops the types this
 * device or style must not show, and keeps or resets the selection. When the expand style is on,
 * it shows only the first two rows plus an expand panel that reveals the rest. The adapter is
 * built on the first update and reports taps through a ToggleListener, which updates selectPayType
 * and relays to the caller's listener. getPayLogType maps the selected type to a logging code.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.RomUtils;
import app.util5.ClickThrottle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.PayTypeAdapter;
import com.veldato.maiduidui.http.model.PayChannelModel;

import ad.shortvideo.pendant.PayChannelItem;

import app.callback.ToggleListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPayTypeView extends LinearLayout {
    private RecyclerView recyclerView;
    private View divider;
    private ToggleListener listener;
    private PayTypeAdapter adapter;
    /**
     * Rows handed to the adapter. It equals allItems except while collapsed, when it holds at most
     * the first two.
     */
    private List<PayChannelItem> visibleItems = new ArrayList<>();
    private List<PayChannelItem> allItems = new ArrayList<>();

    /**
     * list出来的支付类型
     */
    private int selectPayType = -1;

    private FrameLayout expandButtonPanel;

    private long userMddCoin = 100;

    /**
     * 是否是pad 样式
     */
    private boolean padStyle = false;

    /**
     * 是否开启展开样式
     */
    private boolean enableExpandStyle = false;

    /**
     * 是否展开
     */
    private boolean expanded = false;

    public SelectPayTypeView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    public SelectPayTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectPayTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SelectPayTypeView);
            // Style value 1 selects the pad layout, and any other value keeps the default.
            int styleInt = a.getInt(R.styleable.SelectPayTypeView_select_pay_type_style, 0);
            if(styleInt == 1) {
                this.padStyle = true;
            }
            enableExpandStyle = a.getBoolean(R.styleable.SelectPayTypeView_enable_expand_style, false);
            // The TypedArray must be recycled once read.
            a.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_select_pay_type, this, true);

        recyclerView = findViewById(R.id.rvPayType);
        divider = findViewById(R.id.vLine);
        expandButtonPanel = findViewById(R.id.flExpandButtonPanel);
        expandButtonPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens for taps rejected by ClickThrottle, for taps once the list is
                // already expanded, or when there are no channels.
                if (!ClickThrottle.isFastClickAllowed()) {

                    return;
                }

                //展开态
                if (expanded) {

                    return;
                }

                if (allItems == null || allItems.isEmpty()) {
                    return;
                }

                // Any scroll in progress is halted before the backing list is swapped under it.
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                    recyclerView.stopNestedScroll();
                }

                // expanded is never reset in this view, so later updatePayChannels calls skip the
                // collapse and show every row.
                expanded = true;

                visibleItems.clear();
                visibleItems.addAll(allItems);
                divider.setVisibility(GONE);
                expandButtonPanel.setVisibility(GONE);
                adapter.notifyDataSetChanged();

            }
        });

        // Runs one empty update so the adapter and layout manager exist before any data arrives.
        // With no items, the divider and expand panel end up hidden.
        setPayChannels(null, null);
    }

    public void setPadStyle(boolean padStyle) {
        this.padStyle = padStyle;
    }

    /**
     * 设置支付渠道
     */
    public void setPayChannels(List<PayChannelModel> payChannels, Long duibPrice) {
        updatePayChannels(payChannels, duibPrice, false);
    }

    /**
     * 按展示样式过滤并设置支付渠道
     */
    public void updatePayChannels(List<PayChannelModel> payChannels, Long duibPrice, boolean isAwardAnchor) {
        visibleItems.clear();
        allItems.clear();
        int firstPaySelectPayType = -1;
        boolean selectPayTypeEnable = false;
        if (payChannels != null) {
            for (PayChannelModel payChannel : payChannels) {
                PayChannelItem payChannelItem = new PayChannelItem(payChannel);
                // Negative types are skipped, and type 3 is skipped in pad style or for award
                // anchors. Type 14 is kept only when RomUtils.isHuawei() is true, and type 2 is
                // always skipped.
                if (payChannelItem.getType() < 0) {
                    continue;
                }

                if ((padStyle || isAwardAnchor)
                        && payChannelItem.getType() == 3) {
                    continue;
                }

                if (!RomUtils.isHuawei()) {
                    if (payChannelItem.getType() == 14) {
                        continue;
                    }
                }

                if (payChannelItem.getType() == 2) {
                    continue;
                }

                visibleItems.add(payChannelItem);
                allItems.add(payChannelItem);

                // Remembers the first kept type as the fallback selection.
                if (firstPaySelectPayType == -1) {
                    firstPaySelectPayType = payChannelItem.getType();
                }

                if (payChannelItem.getType() == selectPayType) {
                    selectPayTypeEnable = true;
                }
            }
        }

        //默认选择
        if (!selectPayTypeEnable) {
            // The previous selection survives only if its type is still listed. Otherwise the
            // first kept type wins, or -1 if nothing was kept. Example: with 14 selected, channels
            // 0, 1, 14 and isHuawei() false, the selection becomes 0.
            selectPayType = firstPaySelectPayType;
        }

        //展开的东西
        if (enableExpandStyle && !expanded) {
            divider.setVisibility(VISIBLE);
            expandButtonPanel.setVisibility(VISIBLE);
            //超过2个item
            if (visibleItems != null && visibleItems.size() > 2) {
                // Collapsed mode keeps the first two rows, and a selection not among them moves to
                // the first row. For example, types 0, 1, 10, 11 with 10 selected show 0 and 1 and
                // select 0.
                List<PayChannelItem> MayVisibleItems = new ArrayList<>(visibleItems.size());
                MayVisibleItems.addAll(visibleItems.subList(0, 2));
                visibleItems.clear();
                visibleItems.addAll(MayVisibleItems);
                boolean selectPayTypeOnList = false;
                for (PayChannelItem item : visibleItems) {
                    if (item.getType() == selectPayType) {
                        selectPayTypeOnList = true;
                        break;
                    }
                }

                if (!selectPayTypeOnList) {
                    selectPayType = visibleItems.get(0).getType();
                }
            }

            // With two rows or fewer there is nothing to reveal, so the divider and expand panel
            // are hidden again.
            if (allItems != null && allItems.size() <= 2) {
                divider.setVisibility(GONE);
                expandButtonPanel.setVisibility(GONE);
            }


        } else {
            divider.setVisibility(GONE);
            expandButtonPanel.setVisibility(GONE);
        }


        // The adapter is created once over visibleItems. Later calls refill that same list in
        // place and only notify, since the field is never reassigned.
        if (adapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // The layout manager refuses vertical scrolling, so the list never scrolls on
                    // its own.
                    return false;
                }
            };
            recyclerView.setLayoutManager(llm);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new PayTypeAdapter(visibleItems, padStyle);
            adapter.setListener(new ToggleListener() {
                @Override
                public void onToggle(int position, boolean isChecked) {
                    // The adapter's first argument is stored directly as the selected pay type and
                    // passed on unchanged.
                    selectPayType = position;
                    if (listener != null) {
                        listener.onToggle(position, isChecked);
                    }
                }
            });
            adapter.setDuibPrice(duibPrice);
            adapter.setSelectPayType(selectPayType);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDuibPrice(duibPrice);
            adapter.setSelectPayType(selectPayType);
            adapter.notifyDataSetChanged();
        }

    }

    private List<PayChannelModel> buildDefaultChannels(boolean duibStockEnable) {
        List<PayChannelModel> payChannels = new ArrayList<>();
        payChannels.add(new PayChannelModel("微信支付", "0"));
        payChannels.add(new PayChannelModel("阿里支付", "1"));
        if (duibStockEnable) {
            payChannels.add(new PayChannelModel("堆币支付", "10"));
        }

        payChannels.add(new PayChannelModel("银联支付", "11"));

        return payChannels;
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    /**
     * list上展示的pay type
     */
    public int getPayType() {
        return selectPayType;
    }

    /**
     * 根据payType转成 log type
     */
    public int getPayLogType() {
        // Codes: 0 or 101 give 2, 1 or 102 give 3, 3 gives 4, 2 gives 5 and 14 gives 6. Anything
        // else, including -1 for no selection, gives -1.
        if (selectPayType == 0 || selectPayType == 101) {
            return 2;
        } else if (selectPayType == 1 || selectPayType == 102) {
            return 3;
        } else if (selectPayType == 3) {
            return 4;
        } else if (selectPayType == 2) {
            return 5;
        } else if (selectPayType == 14) {
            return 6;
        } else {
            return -1;
        }
    }

    /**
     * 是否自动打开
     */
    public boolean isAutoExpand() {
        // Always returns false, and nothing in this view opens the list automatically.
        return false;
    }

    public long getUserMddCoin() {
        return userMddCoin;
    }
}
