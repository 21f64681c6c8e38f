/*
 * A FrameLayout card for a VIP interest-receive module. bindData copies a ModuleDataWrapper into
 * an icon, a title, a content line, a button label and a horizontal row of description items.
 * handleReceive turns a tap on the button or on any row item into a login prompt, a half-pay call
 * or route navigation. The row's items live in descList, which is passed to the adapter, so
 * bindData refills that list and then calls updateGoodsList. lastDescCount lets item widths be
 * recomputed only when the item count or the screen width changes. Page and window lifecycle
 * callbacks stop or reload the background SVGA animation.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VipInterestGoodsItemAdapter;
import com.veldato.maiduidui.common.util.CustomItemDecoration;
import com.veldato.maiduidui.http.model.VipInterestReceiveDataInfo;
import com.veldato.maiduidui.http.model.VipInterestReceiveDescList;
import com.veldato.maiduidui.http.model.VipInterestReceiveGuideInfo;
import com.veldato.maiduidui.http.model.VipInterestReceiveModuleModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.util.UserSession;

import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.lifecycle.PageLifecycleListener;
import app.lifecycle.Recyclable;
import app.lifecycle.ScreenChangeListener;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import adapterlog.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipModuleInterestReceiveView
        extends FrameLayout
        implements PageLifecycleListener, Recyclable, ScreenChangeListener {
    @Nullable
    public SVGAImageView bgAnimView;
    @Nullable
    public ImageView moduleIcon;
    @Nullable
    public TextView moduleTitle;
    @Nullable
    public Button receiveButton;
    @Nullable
    public TextView contentText;
    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public ModuleDataWrapper moduleData;
    /**
     * Final so the list handed to the adapter in the constructor stays the same object; bindData
     * clears and refills it rather than replacing it.
     */
    @NotNull
    public final List<VipInterestReceiveDescList> descList = new ArrayList<>();
    @Nullable
    public VipInterestGoodsItemAdapter goodsAdapter;
    @Nullable
    public MemberInterestReceiveCallBack callBack;
    /**
     * Item count at the last layout pass; setting it to 0 forces updateGoodsList to recompute item
     * widths.
     */
    public int lastDescCount;

    @SensorsDataInstrumented
    public static final void onReceiveClick(VipModuleInterestReceiveView owner, View view) {
        owner.handleReceive();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void updateGoodsList() {
        // With no items there is nothing to lay out, and lastDescCount keeps its previous value.
        if (descList.size() <= 0) {
            return;
        }

        RecyclerView recyclerView = this.recyclerView;
        // Only a plain refresh is needed when an adapter is already attached and the count is
        // unchanged, because the widths computed last time still fit.
        boolean needRefresh = (recyclerView != null ? recyclerView.getAdapter() : null) != null && lastDescCount == descList.size();

        if (needRefresh) {
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            int screenWidth = DeviceInfo.getScreenSize(getContext().getResources())[0];

            // 14dp of margin on each side, 28dp in total, is taken off the screen width.
            int horizontalPadding = DisplayUtils.dpToPxCompat(getContext(), 14.0f + 14.0f);
            int availableWidth = screenWidth - horizontalPadding;

            int edge = DisplayUtils.dpToPxCompat(getContext(), 16.0F);
            int interval = DisplayUtils.dpToPxCompat(getContext(), 10.0F);
            int itemWidth = DisplayUtils.dpToPxCompat(getContext(), 103.0F);

            // Items keep a fixed width when they overflow the row, otherwise they share the row evenly
            if ((itemWidth * descList.size()) + edge + ((descList.size() - 1) * interval) > availableWidth) {
                if (goodsAdapter != null) {
                    goodsAdapter.setItemViewWidth(DisplayUtils.dpToPxCompat(getContext(), 103.0f));
                }
            } else {
                // Worked example at 3px per dp on a 1080px screen: available 996, edge 48,
                // interval 30, item 309. Three items need 927+48+60=1035 > 996, so they keep 309px
                // and scroll. Two items need 618+48+30=696, so each becomes (996-48-30)/2=459px.
                // Integer division drops any remainder.
                int adjustedWidth = (availableWidth - edge - ((descList.size() - 1) * interval)) / descList.size();
                if (goodsAdapter != null) {
                    goodsAdapter.setItemViewWidth(adjustedWidth);
                }
            }

            if (recyclerView != null) {
                // Setting the adapter again makes the RecyclerView discard its current item views
                // and bind new ones, so the new width takes effect. The first call with items is
                // what attaches the adapter at all.
                recyclerView.setAdapter(goodsAdapter);
            }
        }

        lastDescCount = descList.size();
    }

    public final void handleReceive() {
        // Guests only see the login dialog; no callback fires and no navigation happens.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            return;
        }

        ModuleDataWrapper dataWrapper = moduleData;
        if (dataWrapper != null) {
            VipInterestReceiveModuleModel model = dataWrapper.getVipInterestReceiveModuleModel();
            if (model != null) {
                VipInterestReceiveGuideInfo guideInfo = model.getGuideInfo();
                if (guideInfo != null) {
                    String routeUrl = guideInfo.getRouteUrl();
                    // The route URL is parsed here only to read its route id for the branch below.
                    RouteLogInfo logInfo = MddRouter.buildLogInfo(routeUrl, "-1", "-1");

                    MemberInterestReceiveCallBack callBack2 = callBack;
                    if (callBack2 != null) {
                        // The listener gets the whole bound wrapper before any navigation starts.
                        callBack2.onDataChanged(moduleData);
                    }

                    // One specific route id goes to the half-pay service with the guide image and
                    // copy; every other URL is navigated to directly.
                    if (Objects.equals(logInfo.getRouteId(), "1053")) {
                        String img = guideInfo.getCashierGuideImg();
                        String copywriting = guideInfo.getCashierGuideCopywriting();
                        MddRouter.getService().vipHalfPay(1, 0, img, copywriting);
                    } else {
                        MddRouter.getInstance().createRequest(routeUrl).navigate();
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void bindData(@Nullable ModuleDataWrapper data) {
        moduleData = data;
        if (data == null) {
            return;
        }

        CharSequence columnIcon = data.getColumnIcon();
        // INVISIBLE rather than GONE, so the icon's space stays reserved when no icon URL is
        // given.
        if (columnIcon == null || columnIcon.length() == 0) {
            if (moduleIcon != null) {
                moduleIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (moduleIcon != null) {
                moduleIcon.setVisibility(View.VISIBLE);
            }
            SvgaImageCache.getInstance().loadImageFlags(getContext(), moduleIcon, data.getColumnIcon(), true, false);
        }

        int showTitle = data.getShowTitle();
        // A showTitle of 0 shows the title; any other value hides it.
        if (showTitle == 0) {
            if (moduleTitle != null) {
                moduleTitle.setVisibility(View.VISIBLE);
            }
            if (moduleTitle != null) {
                String title = data.getTitle();
                moduleTitle.setText(title != null ? title : "");
            }
        } else {
            if (moduleTitle != null) {
                moduleTitle.setVisibility(View.INVISIBLE);
            }
        }

        VipInterestReceiveDataInfo interestDataInfo = data.getVipInterestReceiveModuleModel() != null ? data.getVipInterestReceiveModuleModel().getDataInfo() : null;
        String contentTextValue = interestDataInfo != null ? interestDataInfo.getTitle() : null;
        // Only a null title hides the content line; an empty string is still shown as an empty,
        // visible line.
        if (contentTextValue != null) {
            if (contentText != null) {
                contentText.setVisibility(View.VISIBLE);
            }
            if (contentText != null) {
                contentText.setText(contentTextValue);
            }
        } else {
            if (contentText != null) {
                contentText.setVisibility(View.INVISIBLE);
            }
        }

        if (receiveButton != null) {
            VipInterestReceiveGuideInfo guideInfo = data.getVipInterestReceiveModuleModel() != null ? data.getVipInterestReceiveModuleModel().getGuideInfo() : null;
            String btnText = guideInfo != null ? guideInfo.getBtnText() : null;
            // A missing guide or button text leaves the button with an empty label.
            receiveButton.setText(btnText != null ? btnText : "");
        }

        VipInterestReceiveModuleModel model = data.getVipInterestReceiveModuleModel();
        if (model != null) {
            List<VipInterestReceiveDescList> descriptionList = model.getDescriptionList();
            // A null description list leaves descList and the row exactly as the previous bind
            // left them.
            if (descriptionList != null) {
                descList.clear();
                descList.addAll(descriptionList);
                // updateGoodsList returns early on an empty list, so the adapter must be told here
                // that the old items are gone.
                if (descList.isEmpty() && goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                updateGoodsList();
            }
        }
    }

    @Override
    public void onPagePause() {
        if (bgAnimView != null) {
            bgAnimView.C();
        }
    }

    @Override
    public void onPageResume() {
        // Reloads the background animation asset through the cache on resume; attaching to a
        // window does the same.
        SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), bgAnimView, "vio_module_interest_receive_bg.svga", true);
    }

    @Override
    public void onViewAttachedToWindow() {
        SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), bgAnimView, "vio_module_interest_receive_bg.svga", true);
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (bgAnimView != null) {
            bgAnimView.C();
        }
    }

    @Override
    public void clearListener() {
        if (bgAnimView != null) {
            bgAnimView.C();
        }
        if (bgAnimView != null) {
            bgAnimView.m();
        }
    }

    @Override
    public void onScreenChanged(int oldW, int newW) {
        // The same width means the current item widths are still valid.
        if (oldW == newW) {
            return;
        }
        // A non-empty list never has size 0, so this forces the width branch in updateGoodsList.
        lastDescCount = 0;
        VipModuleInterestReceiveView parent = this;
        parent.updateGoodsList();
    }

    public final void setOnMemberInterestReceiveCallBack(@Nullable MemberInterestReceiveCallBack callback) {
        this.callBack = callback;
    }

    /**
     * Fired from handleReceive only for a logged-in user, and only when the module has guide info.
     */
    public interface MemberInterestReceiveCallBack {
        /**
         * 点击领取时
         *
         * @param moduleDataWrapper 数据
         */
        void onDataChanged(@Nullable ModuleDataWrapper moduleDataWrapper);
    }

    @JvmOverloads
    public VipModuleInterestReceiveView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public VipModuleInterestReceiveView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors delegate here with null attributes and a 0 style attribute.
     */
    @JvmOverloads
    public VipModuleInterestReceiveView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The layout is inflated with this view as its root, so the returned view is this
        // FrameLayout and the child lookups below search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.vip_module_interest_receive_view_layout, this);
        this.bgAnimView = inflate.findViewById(R.id.ir_bg);
        this.moduleIcon = inflate.findViewById(R.id.ir_module_icon);
        this.moduleTitle = inflate.findViewById(R.id.ir_module_title);
        this.receiveButton = inflate.findViewById(R.id.ir_receive_btn);
        if (receiveButton != null) {
            receiveButton.setOnClickListener(view -> onReceiveClick(VipModuleInterestReceiveView.this, view));
        }
        this.contentText = inflate.findViewById(R.id.ir_module_content);
        this.recyclerView = inflate.findViewById(R.id.ir_recycle_view);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, which gives the single
        // scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        VipInterestGoodsItemAdapter vipInterestGoodsItemAdapterK = new VipInterestGoodsItemAdapter(context, descList);
        vipInterestGoodsItemAdapterK.setOnRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(@Nullable View view, int index) {
                // Taps on an out-of-range index are ignored; any valid item tap behaves the same
                // as the receive button.
                if (!NumberUtils2.isValidIndex(index, descList)) {
                    return;
                }

                handleReceive();
            }
        });
        // The adapter is kept but not yet attached; updateGoodsList attaches it once it has set
        // the item width.
        goodsAdapter = vipInterestGoodsItemAdapterK;
        if (recyclerView != null) {
            // The decoration is added once here, so rebinding never stacks extra spacing.
            recyclerView.addItemDecoration(new CustomItemDecoration(DisplayUtils.dpToPxCompat(context, 10.0F), DisplayUtils.dpToPxCompat(context, 8.0F), 0));
        }
    }
}
