/*
 * Shows the payment channels as a single-select list with an expandable description per row. The
 * adapter holds the selected channel as a type code, selectPayType, not as a row index, and the
 * inner holders read it along with duibPrice, isPadStyle and keepOne. onBindViewHolder hands each
 * item to MainViewHolder.bind, which sets the icon, the description, the selected mark and the
 * promo image. A row tap updates selectPayType and notifies the ToggleListener. It then repaints
 * only this row and the previously selected row if that row is on screen, without calling notify
 * on the adapter.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import ad.shortvideo.pendant.PayChannelItem;

import app.comment.anim.ExpandAnimations;

import dialog2.AutoPayTipsDialog;

import app.common.toast.CenteredImageSpan;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import app.callback.ToggleListener;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.MainViewHolder> {
    private List<PayChannelItem> payTypeDataList;
    /**
     * Type code of the selected channel; -1 marks nothing as selected as long as no channel uses
     * type -1.
     */
    private int selectPayType = -1;
    private ToggleListener listener;
    /**
     * Chooses between the pad and the normal item layout and picks the matching unselected icon.
     */
    private boolean isPadStyle = false;

    public PayTypeAdapter(List<PayChannelItem> payTypeDataList, boolean isPadStyle) {
        this.payTypeDataList = payTypeDataList;
        this.isPadStyle = isPadStyle;
    }

    @NonNull
    @Override
    public PayTypeAdapter.MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isPadStyle) {
            return new PayTypeAdapter.MainViewHolder((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_pay_type_for_pad, parent, false));
        } else {
            return new PayTypeAdapter.MainViewHolder((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_pay_type, parent, false));
        }
    }

    /**
     * A single helper shared by every holder, so all expand and collapse calls from all rows go
     * through this one instance.
     */
    private ExpandAnimations.ExpandHelper<MainViewHolder> keepOne = new ExpandAnimations.ExpandHelper<>();

    @Override
    public void onBindViewHolder(@NonNull final PayTypeAdapter.MainViewHolder holder, final int position) {
        // Returns without binding when NumberUtils2.isValidIndex rejects the position for the
        // list.
        if(!NumberUtils2.isValidIndex(position, payTypeDataList)){
            return;
        }
        PayChannelItem payChannelItem = payTypeDataList.get(position);
        holder.bind(holder.itemView, position, payChannelItem);
    }

    /**
     * Inner (non-static) class so it can read and write the adapter's selection, balance, style
     * flag and expand helper directly.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandAnimations.Expandable {

        public ImageView imgPayType;
        public TextView textPayType;
        public TextView payDescView;
        public ImageView imgSelectType;
        public ImageView imgRightAd;
        public TextView textUserMddNum;
        public ImageView imgPayTypeRight;
        public View viewPayTypeEndLine;

        public MainViewHolder(@NonNull ViewGroup itemView) {
            super(itemView);
            imgPayType = itemView.findViewById(R.id.img_pay_type);
            textPayType = itemView.findViewById(R.id.text_pay_type);
            payDescView = itemView.findViewById(R.id.pay_desc_view);
            imgSelectType = itemView.findViewById(R.id.img_select_type);
            imgRightAd = itemView.findViewById(R.id.img_right_ad);
            textUserMddNum = itemView.findViewById(R.id.text_user_mdd_num);
            imgPayTypeRight = itemView.findViewById(R.id.img_pay_type_right);
            viewPayTypeEndLine = itemView.findViewById(R.id.view_pay_type_end_line);
        }

        public void bind(@NonNull View itemView, final int position, final PayChannelItem payChannelItem) {
            textPayType.setText(payChannelItem.getChannelName());

            // The type code picks the channel icon and whether the balance text and the right
            // arrow show. Codes 1 and 102 share one icon, and 0 and 101 share another.
            if (payChannelItem.getType() == 1 ||
                    payChannelItem.getType() == 102) {
                imgPayType.setImageResource(R.drawable.ic_pay_ali);
                textUserMddNum.setVisibility(View.GONE);
                imgPayTypeRight.setVisibility(View.GONE);
            } else if (payChannelItem.getType() == 0 ||
                    payChannelItem.getType() == 101) {
                imgPayType.setImageResource(R.drawable.ic_pay_wx);
                textUserMddNum.setVisibility(View.GONE);
                imgPayTypeRight.setVisibility(View.GONE);
            } else if (payChannelItem.getType() == 3) {
                imgPayType.setImageResource(R.drawable.ic_pay_mdd);
                // A null or negative balance is written back to the adapter field as 0. For
                // example, -5 becomes 0 and the row shows "(0堆币)".
                if (duibPrice == null || duibPrice < 0) {
                    duibPrice = 0L;
                }
                textUserMddNum.setText("(" + duibPrice + "堆币)");
                textUserMddNum.setVisibility(View.VISIBLE);
                imgPayTypeRight.setVisibility(View.GONE);
            } else if (payChannelItem.getType() == 2) {
                imgPayType.setImageResource(R.drawable.ic_pay_bank);
                textUserMddNum.setVisibility(View.GONE);
                imgPayTypeRight.setVisibility(View.VISIBLE);
            } else if (payChannelItem.getType() == 14) {
                imgPayType.setImageResource(R.drawable.ic_pay_hw);
                textUserMddNum.setVisibility(View.GONE);
                imgPayTypeRight.setVisibility(View.GONE);
            }
            final String describe = payChannelItem.getPayDescribe();
            // Plain text is used when the description is empty or the channel is not auto-pay.
            // Otherwise an icon span covers the second-to-last character, so a 10-character
            // description gets the icon over index 8.
            if (TextUtils.isEmpty(describe) || !payChannelItem.isAutoPay()) {
                payDescView.setText(describe);
            } else {
                int index = describe.length() - 2;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(describe);
                Drawable drawable = payDescView.getContext().getResources().getDrawable(R.drawable.ic_question);
                spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), index, index + 1, 1);
                payDescView.setText(spannableStringBuilder);
            }
            // Stores the auto-pay flag so clickAutoListener can decide whether to open the tips
            // dialog.
            payDescView.setTag(R.id.tag_data, payChannelItem.isAutoPay());

            payDescView.setOnClickListener(clickAutoListener);

            // The selected row expands its description only when there is one. All other rows
            // collapse instantly so that recycled views never keep an earlier expansion.
            if (selectPayType == payChannelItem.getType()) {
                imgSelectType.setImageResource(R.drawable.ic_pay_select_true);
                if (TextUtils.isEmpty(describe)) {
                    keepOne.collapseInstant(this);
                } else {
                    keepOne.expand(this);
                }
            } else {
                if (isPadStyle) {
                    imgSelectType.setImageResource(R.drawable.ic_pay_select_false_pad);
                } else {
                    imgSelectType.setImageResource(R.drawable.ic_pay_select_false);
                }
                keepOne.collapseInstant(this);
            }
            // The first row hides its divider with INVISIBLE rather than GONE, so the view still
            // takes up its layout space.
            if (position == 0) {
                viewPayTypeEndLine.setVisibility(View.INVISIBLE);
            } else {
                viewPayTypeEndLine.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(this);
            itemView.setTag(R.id.tag_index, position);


            //加载右上角广告图
            String adImgUrl = null;
            if (payChannelItem.getPayChannel() != null) {
                adImgUrl = payChannelItem.getPayChannel().getPromoteIcon();
            }

            // With no promo icon the cache tag is cleared and the image is hidden.
            if (TextUtils.isEmpty(adImgUrl)) {
                //clear
                imgRightAd.setTag(R.id.tag_img_cache, null);
                imgRightAd.setVisibility(View.GONE);
            } else {
                imgRightAd.setVisibility(View.VISIBLE);
                //取消重复加载
                Object tagObject = imgRightAd.getTag(R.id.tag_img_cache);
                // Skips the load when the tag already holds the same URL. A missing tag or a
                // different URL triggers a load.
                if (tagObject == null || !TextUtils.equals((String) tagObject, adImgUrl)) {
                    //load
                    SvgaImageCache.getInstance().loadImage(
                            imgRightAd.getContext(),
                            adImgUrl,
                            imgRightAd,
                            DisplayUtils.dpToPx(imgRightAd.getContext(), 10f),
                            DisplayUtils.dpToPx(imgRightAd.getContext(), 200f));
                }
            }
        }


        /**
         * Opens AutoPayTipsDialog only when the tag holds true. A missing tag or false only
         * records the click, and every exit calls trackViewOnClick.
         */
        private View.OnClickListener clickAutoListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Object objectTag = v.getTag(R.id.tag_data);
                if (objectTag == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean isAutoPay = (boolean) objectTag;
                if (!isAutoPay) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                new AutoPayTipsDialog(v.getContext()).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };


        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            if (!NumberUtils2.isValidIndex(position, payTypeDataList)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //先找到 之前选中的 position
            int selectedPosition = -1;
            for (int index = 0; index < payTypeDataList.size(); index++) {
                PayChannelItem item = payTypeDataList.get(index);
                if (item != null && selectPayType == item.getType()) {
                    selectedPosition = index;
                    break;
                }
            }

            PayChannelItem payChannelItem = payTypeDataList.get(position);
            // Only a collapsed row is changed here: an empty description collapses and a non-empty
            // one toggles. Tapping a row that is already expanded leaves it as it is.
            if (!keepOne.isExpanded(this)) {
                if (TextUtils.isEmpty(payChannelItem.getPayDescribe())) {
                    keepOne.collapse(this);
                } else {
                    keepOne.toggle(this);
                }
            }

            // The selection is stored as the type code, so a later bind of any row compares
            // against this value.
            selectPayType = payChannelItem.getType();
            if (listener != null) {
                listener.onToggle(payChannelItem.getType(), true);
            }
            //1 点击之前选中的 不需要通知刷新 2点击选中的通知之前选中的刷新
            if (position != selectedPosition) {
                this.imgSelectType.setImageResource(R.drawable.ic_pay_select_true);
                //找到之前的选中的vh 改掉样式
                RecyclerView rv = (RecyclerView) v.getParent();
                // An off-screen previous row returns null here. It is not repainted now but shows
                // the unselected icon on its next bind, because selectPayType has already changed.
                MainViewHolder selectedVH = selectedPosition < 0 ? null : (MainViewHolder) rv.findViewHolderForAdapterPosition(selectedPosition);
                if (selectedVH != null) {
                    if (isPadStyle) {
                        selectedVH.imgSelectType.setImageResource(R.drawable.ic_pay_select_false_pad);
                    } else {
                        selectedVH.imgSelectType.setImageResource(R.drawable.ic_pay_select_false);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public View getExpandView() {
            // The description view is what the expand helper shows and hides.
            return payDescView;
        }

    }

    @Override
    public int getItemCount() {
        return payTypeDataList.size();
    }

    /**
     * Balance shown for type 3. bind may replace null or negative values with 0.
     */
    private Long duibPrice;

    public Long getDuibPrice() {
        return duibPrice;
    }

    /**
     * Only stores the value, so rows that are already bound show it after they are next rebound.
     */
    public void setDuibPrice(final Long duibPrice) {
        this.duibPrice = duibPrice;
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the type code without notifying, so the caller must refresh the list for bound
     * rows to show the change.
     */
    public void setSelectPayType(int selectPayType) {
        this.selectPayType = selectPayType;
    }
}
