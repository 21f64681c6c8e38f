/*
 * RightsGridView itself is a plain FrameLayout. Its nested adapter shows a list of
 * RightsModuleItemModel as fixed-width RewardCardView cards and passes clicks on, together with
 * the module uuid. submitList replaces the whole list and refreshes every row. The card width is
 * applied only when a view holder is created, so setItemWidth has to come first.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;

import java.util.ArrayList;
import java.util.List;

public class RightsGridView extends FrameLayout {

    public RightsGridView(@NonNull Context context) {
        this(context, null);
    }

    public RightsGridView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightsGridView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 以 {@link RewardCardView} 展示权益条目的适配器
     */
    public static class RightsGridAdapter extends RecyclerView.Adapter<RightsGridAdapter.GridViewHolder> {

        public static class GridViewHolder extends RecyclerView.ViewHolder {
            public GridViewHolder(@NonNull RewardCardView itemView) {
                super(itemView);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(RightsModuleItemModel item, String useCaseName, String moduleUuid);
        }

        /**
         * Holds its own copy of the references passed in, so later changes to the caller's list do
         * not show here.
         */
        private final List<RightsModuleItemModel> items = new ArrayList<>();
        private OnItemClickListener listener;
        /**
         * Read when a click happens, not when the card is bound, so the latest value is always
         * sent.
         */
        private String moduleUuid;
        /** 单个卡片宽度 */
        private int itemWidth;

        /**
         * Passing null simply clears the list.
         */
        public void submitList(List<RightsModuleItemModel> newItems) {
            items.clear();
            if (newItems != null) items.addAll(newItems);
            notifyDataSetChanged();
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void setModuleUuid(String moduleUuid) {
            this.moduleUuid = moduleUuid;
        }

        public String getModuleUuid() {
            return moduleUuid;
        }

        public void setItemWidth(int width) {
            this.itemWidth = width;
        }

        @NonNull
        @Override
        public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RewardCardView card = new RewardCardView(parent.getContext());
            // Changing itemWidth later affects only holders created after the change.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            card.setLayoutParams(lp);
            return new GridViewHolder(card);
        }

        @Override
        public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
            RightsModuleItemModel item = items.get(position);
            RewardCardView card = (RewardCardView) holder.itemView;
            // The lambda captures the item at bind time; the listener and module uuid are looked
            // up when the click happens.
            card.bindSimple(item, (view, useCaseName) -> {
                if (listener != null) listener.onItemClick(item, useCaseName, moduleUuid);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
         * 0.5, which truncates to 28.
         */
        private int dpToPx(Context context, int dp) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        }
    }
}
