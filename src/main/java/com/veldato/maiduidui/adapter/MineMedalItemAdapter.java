/*
 * Lays out a mixed medal list of section title rows, medal cells and blank spacer rows. Each
 * item's type value is also its view type. getItemViewType returns the type, getLayoutRes maps it
 * to a layout, createBaseHolder styles each new holder once, and convert binds data on every bind.
 * Medal cells store their adapter position in a view tag so that one shared click listener can
 * find the item, log the click, open the detail screen and clear the "new" marker.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MedalDetailActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.BigMedalItemModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.SweepLightImageView;

import ad.shortvideo.pendant.BigMedalHolder;

import com.veldato.maiduidui.log.LogManager;

import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import java.util.List;

public class MineMedalItemAdapter extends BaseAdapter<BigMedalHolder> {
    /**
     * Color for the name and info text of medals not yet obtained. blackTextColor is the color for
     * obtained ones.
     */
    public int defTextColor = Color.parseColor("#FFC5CAD2");
    public int blackTextColor = Color.parseColor("#FF4A4A4A");

    public MineMedalItemAdapter(List<BigMedalHolder> data) {
        super(data);
    }


    private void showMedalItem(BaseHolder helper, BigMedalHolder item) {
        // The position is written again on every bind because recycled holders change position.
        // clickMedalListener reads this tag to find the item.
        helper.itemView.setTag(R.id.tag_index, helper.getAdapterPosition());
        // All medal cells share one listener instance, and the tag tells them apart.
        helper.itemView.setOnClickListener(clickMedalListener);
        SweepLightImageView imgMedal = (SweepLightImageView) helper.getView(R.id.img_medal);

        TextView textMedalName = (TextView) helper.getView(R.id.text_medal_name);
        TextView textInfo = (TextView) helper.getView(R.id.text_info);
        ImageView imgMedalNew = (ImageView) helper.getView(R.id.img_medal_new);
        // The views are looked up, but nothing is set when the model is missing. The row keeps
        // whatever an earlier bind left in it.
        if (item.getBigMedal() == null) {
            return;
        }
        BigMedalItemModel bigMedalItemModel = item.getBigMedal();


        textMedalName.setText(bigMedalItemModel.getName());
        // Obtained medals show the obtained icon and the formatted obtain time. Others show the
        // not-obtained icon and the condition text, in the lighter color.
        if (bigMedalItemModel.isGet()) {
            SvgaImageCache.getInstance().loadImageWithResId(imgMedal.getContext(), imgMedal, bigMedalItemModel.getObtainedIcon(), -1);
            textInfo.setText(DateUtils2.formatDotDate(bigMedalItemModel.getObtainedTime()));
            textInfo.setTextColor(blackTextColor);
            textMedalName.setTextColor(blackTextColor);
            // A positive guide count shows the "new" badge and a 1500 ms sweep. The click listener
            // sets the count back to 0, which hides both on the next bind.
            if (bigMedalItemModel.getMedalGuideTotal() > 0) {
                imgMedalNew.setVisibility(View.VISIBLE);
                imgMedal.setAnimTime(1500);
                imgMedal.startSweepAnimation();

            } else {
                imgMedalNew.setVisibility(View.GONE);
                // The sweep is stopped explicitly because a recycled view may still be running one
                // from a previous medal.
                imgMedal.stopSweepAnimation();

            }
        } else {
            SvgaImageCache.getInstance().loadImageWithResId(imgMedal.getContext(), imgMedal, bigMedalItemModel.getNotObtainedIcon(), -1);
            textInfo.setText(bigMedalItemModel.getObtainedConditon());
            textInfo.setTextColor(defTextColor);
            textMedalName.setTextColor(defTextColor);
            // The not-obtained branch also stops the sweep and hides the badge, for the same
            // recycling reason.
            imgMedal.stopSweepAnimation();
            imgMedalNew.setVisibility(View.GONE);

        }

    }


    private void showMedalTitle(BaseHolder helper, BigMedalHolder item) {
        TextView textTile = (TextView) helper.getView(R.id.text_title);
        TextView textMineNum = (TextView) helper.getView(R.id.text_mine_num);
        TextView textCount = (TextView) helper.getView(R.id.text_count);
        textTile.setText(item.getLabel());
        // The header reads as level over progress, for example level 3 and progress 10 give "3"
        // and "/10".
        textMineNum.setText(String.valueOf(item.getLevel()));
        textCount.setText("/" + String.valueOf(item.getProgress()));

        View layoutTopSize = helper.getView(R.id.layout_title_top_size);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTopSize.getLayoutParams();

        // The title row at adapter position 0 gets a 19 dp top spacer and every later title gets
        // 20 dp.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.height = DisplayUtils.dpToPx(layoutTopSize.getContext(), 19);
        } else {
            layoutParams.height = DisplayUtils.dpToPx(layoutTopSize.getContext(), 20);
        }
        layoutTopSize.setLayoutParams(layoutParams);

    }


    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
        // createBaseHolder runs once per holder rather than per bind, so styling that never
        // depends on the item is applied here. Title rows get their four index dots filled with
        // the same solid oval.
        if (viewType == 1) {


            DrawableUtils.applyBackground(baseHolder.getView(R.id.view_title_index_1), DrawableUtils.solidOvalContext(parent.getContext(), Color.parseColor("#FFFFC400")));
            DrawableUtils.applyBackground(baseHolder.getView(R.id.view_title_index_2), DrawableUtils.solidOvalContext(parent.getContext(), Color.parseColor("#FFFFC400")));
            DrawableUtils.applyBackground(baseHolder.getView(R.id.view_title_index_3), DrawableUtils.solidOvalContext(parent.getContext(), Color.parseColor("#FFFFC400")));
            DrawableUtils.applyBackground(baseHolder.getView(R.id.view_title_index_4), DrawableUtils.solidOvalContext(parent.getContext(), Color.parseColor("#FFFFC400")));

        } else if (viewType == 2) {
            // Type 2 reuses the spacer layout but forces the row height to 28 dp. Type -1 keeps
            // the layout's own height.
            ViewGroup.LayoutParams layoutParams = baseHolder.itemView.getLayoutParams();

            layoutParams.height = DisplayUtils.dpToPxCompat(baseHolder.itemView.getContext(), 28);
            baseHolder.itemView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public int getLayoutRes(int viewType) {
        // Types -1 and 2 share one layout, and they differ only by the height set in
        // createBaseHolder.
        if (viewType == -1) {
            return R.layout.item_medal_none_view;
        } else if (viewType == 0) {
            return R.layout.item_medal_view;
        } else if (viewType == 1) {
            return R.layout.item_medal_title_view;
        } else if (viewType == 2) {
            return R.layout.item_medal_none_view;
        }
        return super.getLayoutRes(viewType);
    }

    @Override
    public void convert(BaseHolder helper, BigMedalHolder item) {
        // Only types 1 and 0 bind data. Spacer types -1 and 2 leave their views untouched.
        if (item.getType() == 1) {
            showMedalTitle(helper, item);
        } else if (item.getType() == -1) {
            // empty item, nothing to bind
        } else if (item.getType() == 0) {
            showMedalItem(helper, item);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    private View.OnClickListener clickMedalListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The index comes from the tag set in showMedalItem, so only medal cells carry this
            // listener.
            int index = (int) v.getTag(R.id.tag_index);
            BigMedalHolder item = BigMedalHolder.class.cast(MineMedalItemAdapter.this.data.get(index));
            if (item == null || item.getBigMedal() == null) {
                // The tracking call runs on both exit paths, so every click is reported even when
                // nothing else happens.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The log payload joins the medal uuid with 1 for obtained or 0 for not obtained.
            String logData = LogFormatter.joinObjects2(item.getBigMedal().getUuid(), item.getBigMedal().isGet() ? 1 : 0);
            LogManager.logEvent(MddApplication.getApp(), "mymedal_page", "medal_item_click", logData, LogFormatter.emptyLogRecord());
            MedalDetailActivity.start(v.getContext(), UserSession.getUuid(), String.valueOf(item.getBigMedal().getUuid()));

            // Clearing the guide count and rebinding every row makes the "new" badge and sweep
            // disappear once the user has opened the medal.
            if (item.getBigMedal().getMedalGuideTotal() > 0) {
                item.getBigMedal().setMedalGuideTotal(0);
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type, which ties getLayoutRes, createBaseHolder and
        // convert to the same values.
        BigMedalHolder item = BigMedalHolder.class.cast(this.data.get(position));
        return item.getType();
    }
}
