/*
 * Binds a list of owned special effects, each row showing a preview image, a name, a validity text
 * and a button to apply the effect. The tab_type given at construction picks the default image
 * handed to the loader along with the preview url. Rows whose use status is 0 get an active button
 * that passes the effect to the OnUseEffectClickListener. Other rows show an in-use state with no
 * click handler. setSpecialEffectModels replaces the list but does not itself notify the view.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.SpecialEffectModel;

import java.util.List;

public class SpecialEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SpecialEffectModel.EffectListBean> specialEffectModels;
    private Context context;
    private String tab_type;
    private OnUseEffectClickListener onUseEffectClickBack;

    public SpecialEffectAdapter(List<SpecialEffectModel.EffectListBean> specialEffectModels, String tab_type) {
        this.specialEffectModels = specialEffectModels;
        this.tab_type = tab_type;
    }

    /**
     * True only for a non-empty url ending in the .svga suffix, compared case-sensitively.
     */
    private boolean isSvgaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.endsWith(".svga");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        SpecialEffectModel.EffectListBean effectListBean = specialEffectModels.get(position);

        // tab_type must be non-null, since a String switch on null throws NullPointerException; an
        // unrecognised type keeps 0 as the default resource. mount_effect and enter_effect share
        // the same default image.
        int effectDefaultBg = 0;
        switch (tab_type) {
            case "card_effect":
                effectDefaultBg = R.mipmap.icon_card_effect_default;
                break;
            case "chat_effect":
                effectDefaultBg = R.mipmap.icon_chat_effect_default;
                break;
            case "mount_effect":
                effectDefaultBg = R.mipmap.icon_enter_effect_default;
                break;
            case "enter_effect":
                effectDefaultBg = R.mipmap.icon_enter_effect_default;
                break;
            case "speaker_effect":
                effectDefaultBg = R.mipmap.icon_speak_effect_default;
                break;
        }
        // The image loader gets the effect's example image url together with the default resource
        // chosen above.
        SvgaImageCache.getInstance().loadImageWithResId(EffectViewHolder.getEffectBg(effectViewHolder).getContext(), EffectViewHolder.getEffectBg(effectViewHolder), effectListBean.getEffectExampleImgUrl(), effectDefaultBg);

        // Both branches set text, colour, background and listener, so a recycled holder never
        // keeps the state of the item it showed before.
        if (effectListBean.getUseStatus() == 0) {
            effectViewHolder.useButton.setClickable(true);
            effectViewHolder.useButton.setText("使用该特效");
            effectViewHolder.useButton.setTextColor(Color.parseColor("#FFFFB200"));
            effectViewHolder.useButton.setBackgroundResource(R.drawable.effect_adapter_item_btn_33ffd12c);
            // The lambda captures this row's bean; when no callback is set, the click is still
            // tracked.
            effectViewHolder.useButton.setOnClickListener(view -> {
                if (onUseEffectClickBack!=null){
                    onUseEffectClickBack.onUseEffect(effectListBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            effectViewHolder.useButton.setClickable(false);
            effectViewHolder.useButton.setText("使用中");
            effectViewHolder.useButton.setTextColor(Color.parseColor("#ff9d9fa8"));
            effectViewHolder.useButton.setBackgroundResource(R.drawable.effect_adapter_item_btn_33c5cad2);
            // Clearing the listener stops an in-use row from firing a callback left over from an
            // earlier bind of the same holder.
            effectViewHolder.useButton.setOnClickListener(null);
        }
        effectViewHolder.nameView.setText(""+effectListBean.getName());
        int timeLimit = effectListBean.getTimeLimit();
        // A time limit of 0 shows the permanent-validity string; any other value shows the expire
        // time text followed by a validity suffix.
        if (timeLimit == 0) {
            effectViewHolder.timeView.setText(R.string.post_vote_permanently_valid);
        } else {
            effectViewHolder.timeView.setText(effectListBean.getExpireTime() + "前有效");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_effect_adapter_layout, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the list given at construction or set later must be
        // non-null.
        return specialEffectModels.size();
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView useButton;
        public ImageView effectBg;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            timeView = itemView.findViewById(R.id.text_time);
            useButton = itemView.findViewById(R.id.text_use);
            effectBg = itemView.findViewById(R.id.effect_bg);
        }

        /**
         * Static accessor that onBindViewHolder uses to reach the preview image view.
         */
        public static ImageView getEffectBg(EffectViewHolder effectViewHolder) {
            return effectViewHolder.effectBg;
        }
    }

    public List<SpecialEffectModel.EffectListBean> getSpecialEffectModels() {
        return specialEffectModels;
    }

    /**
     * Only swaps the reference; callers must notify the adapter themselves for rows to redraw.
     */
    public void setSpecialEffectModels(List<SpecialEffectModel.EffectListBean> specialEffectModels) {
        this.specialEffectModels = specialEffectModels;
    }

    public void setOnUseEffectClickBack(OnUseEffectClickListener onUseEffectClickBack) {
        this.onUseEffectClickBack = onUseEffectClickBack;
    }

    public interface OnUseEffectClickListener{
        void onUseEffect(SpecialEffectModel.EffectListBean effectListBean);
    }
}
