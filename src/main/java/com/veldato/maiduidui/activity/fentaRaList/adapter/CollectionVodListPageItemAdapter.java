/*
 * Binds a list of VodThemeListItemModel entries into RecyclerView rows in one of two layouts,
 * chosen for the whole list by the practice-topic flag: a data-bound grid row, or a horizontal row
 * whose child views are looked up once in the holder. onCreateViewHolder picks the layout from
 * getItemViewType, and onBindViewHolder hands the item to the holder's bindFentaRaItem, which
 * reads the same flag to pick the grid or practice-topic binding. A row click first notifies the
 * optional listener, then opens a page chosen by the flag and the item's vodType. Text colours
 * come from the skin provider's CollectionDrameZaConfig when one is available.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.exposure.ExposureConstraintLayout;
import com.veldato.maiduidui.databinding.ItemSearchResultVodBinding;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.wp.exposure.view.ExposureLinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.skin3.SkinProvider;
import drameza.CollectionDrameZaConfig;

public final class CollectionVodListPageItemAdapter extends RecyclerView.Adapter<CollectionVodListPageItemAdapter.CollectionVodItemHolder> {
    /**
     * Names for the two view types; the methods below compare against the literals 0 and 1
     * directly, so these must stay in step with them.
     */
    private static final int VIEW_TYPE_GRID = 0;
    private static final int VIEW_TYPE_HORIZONTAL = 1;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Decides both the view type of every row and the click routing; the setter only stores it and
     * does not refresh rows already on screen.
     */
    private boolean isPracticeTopic;
    @Nullable
    private final SkinProvider iSkinProvider;
    /**
     * Passed through to the practice-topic video page on click; may stay null.
     */
    @Nullable
    private String moduleUuid;
    @Nullable
    private OnItemClickListener onItemClick;
    /**
     * Recomputed in pixels from the parent's display metrics each time a holder is created.
     */
    private int valueDp14;
    private int valueDp7;
    @NotNull
    private final List<VodThemeListItemModel> vodItemModelLists;

    // Bit 2 of the mask selects the default (null) skin provider.
    public CollectionVodListPageItemAdapter(List list, SkinProvider iSkinProvider, int mask, DefaultConstructorMarker marker) {
        this(list, (mask & 2) != 0 ? null : iSkinProvider);
    }

    public CollectionVodListPageItemAdapter(@NotNull List<? extends VodThemeListItemModel> vodItemModelLists, @Nullable SkinProvider iSkinProvider) {
        super();
        // The unchecked cast only widens the element type for storage; this class reads the list
        // and never adds to it.
        this.vodItemModelLists = (List<VodThemeListItemModel>) vodItemModelLists;
        this.iSkinProvider = iSkinProvider;
    }

    @NotNull
    @Override
    public CollectionVodItemHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        this.valueDp14 = DisplayUtils.dpToPxCompat(parent.getContext(), 14.0f);
        this.valueDp7 = DisplayUtils.dpToPxCompat(parent.getContext(), 7.0f);
        // viewType 1 comes from getItemViewType when isPracticeTopic is set; any other value falls
        // through to the grid binding.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_topic_horizontal_video, parent, false);
            Context context = parent.getContext();
            return new CollectionVodItemHolder(null, view, context);
        }
        ItemSearchResultVodBinding binding = ItemSearchResultVodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Context context = parent.getContext();
        // The grid holder gets no horizontal view, so all of its practice-topic fields stay null.
        return new CollectionVodItemHolder(binding, null, context, 2, null);
    }

    @Override
    public void onBindViewHolder(@NotNull CollectionVodItemHolder holder, int position) {
        VodThemeListItemModel item = this.vodItemModelLists.get(position);
        holder.bindFentaRaItem(item, position);
        // The tag is replaced on every bind, so it always holds the model for the row's current
        // binding.
        holder.itemView.setTag(item);
        // The lambda captures item and position as of this bind; a rebind installs a fresh
        // listener.
        holder.itemView.setOnClickListener(view -> onItemViewClicked(this, item, position, holder, view));
    }

    @SensorsDataInstrumented
    private static void onItemViewClicked(CollectionVodListPageItemAdapter adapter, VodThemeListItemModel item, int position, CollectionVodItemHolder holder, View view) {
        OnItemClickListener listener = adapter.onItemClick;
        if (listener != null) {
            listener.onItemClick(item, position);
        }
        if (adapter.isPracticeTopic) {
            Long goldenPhrasesUuid = item.getGoldenPhrasesUuid();
            if (goldenPhrasesUuid != null) {
                long goldenPhrasesUuidValue = goldenPhrasesUuid.longValue();
                if (goldenPhrasesUuidValue > 0) {
                    CantoneseTalkVideoActivity.Companion.openVideoPage(goldenPhrasesUuidValue, adapter.moduleUuid, false);
                }
            }
        } else if (item.getVodType() == 7) {
            MddRouter.getService().shortDrama(item.getTagVodUuid(), -1);
        } else if (item.getVodType() == 6) {
            MddRouter.getService().vodCollection(item.getTagVodUuid());
        } else {
            Context context = holder.getContext();
            VideoPlayActivity.startIntent(context, item.getTagVodUuid());
        }
        // Click tracking runs last, after whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return this.vodItemModelLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the whole list switches layout together; with the
        // flag set, all rows use type 1.
        return this.isPracticeTopic ? 1 : 0;
    }

    public final boolean isPracticeTopic() {
        return this.isPracticeTopic;
    }

    public final void setPracticeTopic(boolean isPracticeTopic) {
        this.isPracticeTopic = isPracticeTopic;
    }

    @Nullable
    public final String getModuleUuid() {
        return this.moduleUuid;
    }

    public final void setModuleUuid(@Nullable String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    @Nullable
    public final OnItemClickListener getOnItemClick() {
        return this.onItemClick;
    }

    public final void setOnItemClick(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClick = onItemClickListener;
    }

    @Nullable
    public final SkinProvider getISkinProvider() {
        return this.iSkinProvider;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds either the grid binding or the horizontal view, never both when built by this
     * adapter's onCreateViewHolder.
     */
    public final class CollectionVodItemHolder extends RecyclerView.ViewHolder {
        @NotNull
        private Context context;
        @Nullable
        private final View horizontalView;
        @Nullable
        private final RatioImageView practiceCoverView;
        @Nullable
        private final ImageView practiceCornerTagView;
        @Nullable
        private final ImageView practicePlaybackView;
        @Nullable
        private final TextView practiceTitleView;
        @Nullable
        private final TextView practiceDescView;
        @Nullable
        private final TextView practiceUpdateTextView;
        @Nullable
        private final ItemSearchResultVodBinding view;

        public CollectionVodItemHolder(@Nullable ItemSearchResultVodBinding view, @Nullable View horizontalView, @NotNull Context context) {
            // Grid items use the binding root, horizontal items the inflated view.
            super(view != null ? view.getRoot() : Objects.requireNonNull(horizontalView));
            this.view = view;
            this.horizontalView = horizontalView;
            this.context = context;
            // Each child lookup runs once per holder rather than once per bind; for a grid holder
            // all six practice fields are null, which bindPracticeTopicItem handles with its null
            // checks.
            practiceCoverView = horizontalView != null ? (RatioImageView) horizontalView.findViewById(R.id.riv_top_vod_image_view) : null;
            practiceCornerTagView = horizontalView != null ? (ImageView) horizontalView.findViewById(R.id.corner_tag_view) : null;
            practicePlaybackView = horizontalView != null ? (ImageView) horizontalView.findViewById(R.id.playback_view) : null;
            practiceTitleView = horizontalView != null ? (TextView) horizontalView.findViewById(R.id.tv_top_vod_name) : null;
            practiceDescView = horizontalView != null ? (TextView) horizontalView.findViewById(R.id.tv_top_vod_des) : null;
            practiceUpdateTextView = horizontalView != null ? (TextView) horizontalView.findViewById(R.id.play_sum_view) : null;
        }

        @NotNull
        public final Context getContext() {
            return this.context;
        }

        public final void setContext(@NotNull Context context) {
            this.context = context;
        }

        public final void bindFentaRaItem(@NotNull VodThemeListItemModel item, int position) {
            // The flag is read at bind time, not at creation, so the holder must have been created
            // with the matching layout. A grid holder reaching the practice branch has no
            // horizontal view and is left unfilled. A horizontal holder reaching the grid branch
            // returns at the null binding check.
            if (CollectionVodListPageItemAdapter.this.isPracticeTopic()) {
                View exposureView = this.horizontalView;
                // Exposure data is attached only when the inflated root is an
                // ExposureConstraintLayout; otherwise the row is bound without it.
                ExposureConstraintLayout exposureConstraintLayout = exposureView instanceof ExposureConstraintLayout ? (ExposureConstraintLayout) exposureView : null;
                if (exposureConstraintLayout != null) {
                    exposureConstraintLayout.setExposureBindData(item);
                }
                bindPracticeTopicItem(item);
                return;
            }
            ItemSearchResultVodBinding itemSearchResultVodBinding = this.view;
            if (itemSearchResultVodBinding == null) {
                return;
            }
            ExposureLinearLayout root = itemSearchResultVodBinding.getRoot();
            root.setExposureBindData(item);
            SkinProvider iSkinProvider = CollectionVodListPageItemAdapter.this.getISkinProvider();
            Skin skin;
            CollectionDrameZaConfig collectionDrameZa = (iSkinProvider == null || (skin = iSkinProvider.getSkin()) == null) ? null : skin.getCollectionDrameZa();
            // A missing provider or a missing skin falls back to a freshly constructed
            // CollectionDrameZaConfig, so the colour calls below always have a config.
            CollectionDrameZaConfig skinConfig = collectionDrameZa != null ? collectionDrameZa : new CollectionDrameZaConfig(0, 0, 0, 0, 0, 0, 0, 0, null, 511, null);
            itemSearchResultVodBinding.rivConver.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cover fallback order: downImage if non-empty, else vodDownImage, else coverImage
            // even if empty. For example, an empty downImage with a set vodDownImage loads
            // vodDownImage.
            String coverImage = !TextUtils.isEmpty(item.getDownImage()) ? item.getDownImage() : !TextUtils.isEmpty(item.getVodDownImage()) ? item.getVodDownImage() : item.getCoverImage();
            SvgaImageCache.getInstance().loadImageFlagsDrawable(itemSearchResultVodBinding.getRoot().getContext(), itemSearchResultVodBinding.rivConver, coverImage, false, false, PlaceholderDrawable2.Companion.createDefault(itemSearchResultVodBinding.getRoot().getContext()));
            // Visibility is set on both paths because holders are recycled; a tag shown for one
            // item must be hidden again for the next.
            if (TextUtils.isEmpty(item.getCornerImage())) {
                itemSearchResultVodBinding.ivTag.setVisibility(View.GONE);
            } else {
                itemSearchResultVodBinding.ivTag.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageSimple(this.context, itemSearchResultVodBinding.ivTag, item.getCornerImage());
            }
            itemSearchResultVodBinding.tvVodName.setText(item.getName());
            SkinPage.Companion companion = SkinPage.Companion;
            companion.applyTextColor(itemSearchResultVodBinding.tvVodName, skinConfig.getItemVodNameColorValue());
            View tvVodDesc = itemSearchResultVodBinding.tvVodDesc;
            // Forced visible on each bind, unlike the practice layout, which hides an empty
            // description.
            tvVodDesc.setVisibility(View.VISIBLE);
            companion.applyTextColor(itemSearchResultVodBinding.tvVodDesc, skinConfig.getItemVodDesColorValue());
            itemSearchResultVodBinding.tvVodDesc.setText(item.getDescription());
            // Description wins, and introduction is shown only when description is empty, so an
            // item with both shows just the description.
            if (TextUtils.isEmpty(item.getDescription())) {
                itemSearchResultVodBinding.tvVodDesc.setText(item.getIntroduction());
            }
            // In the grid layout the update text and mask are always shown, even when
            // rightBottomText is empty.
            itemSearchResultVodBinding.tvUpdate.setVisibility(View.VISIBLE);
            itemSearchResultVodBinding.vMask.setVisibility(View.VISIBLE);
            itemSearchResultVodBinding.tvUpdate.setText(item.rightBottomText());
        }

        private final void bindPracticeTopicItem(VodThemeListItemModel titleEntity) {
            View horizontalView = this.horizontalView;
            if (horizontalView != null) {
                SkinProvider iSkinProvider = CollectionVodListPageItemAdapter.this.getISkinProvider();
                Skin skin;
                CollectionDrameZaConfig collectionDrameZa = (iSkinProvider == null || (skin = iSkinProvider.getSkin()) == null) ? null : skin.getCollectionDrameZa();
                CollectionDrameZaConfig skinConfig = collectionDrameZa != null ? collectionDrameZa : new CollectionDrameZaConfig(0, 0, 0, 0, 0, 0, 0, 0, null, 511, null);
                RatioImageView practiceCoverView = this.practiceCoverView;
                if (practiceCoverView != null) {
                    practiceCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The practice layout loads coverImage only, without the downImage fallbacks
                    // the grid layout uses.
                    SvgaImageCache.getInstance().loadImageFlagsDrawable(horizontalView.getContext(), practiceCoverView, titleEntity.getCoverImage(), false, false, PlaceholderDrawable2.Companion.createDefault(horizontalView.getContext()));
                }
                ImageView practiceCornerTagView = this.practiceCornerTagView;
                if (practiceCornerTagView != null) {
                    if (TextUtils.isEmpty(titleEntity.getCornerImage())) {
                        practiceCornerTagView.setVisibility(View.GONE);
                    } else {
                        practiceCornerTagView.setVisibility(View.VISIBLE);
                        SvgaImageCache.getInstance().loadImageSimple(this.context, practiceCornerTagView, titleEntity.getCornerImage());
                    }
                }
                ImageView practicePlaybackView = this.practicePlaybackView;
                if (practicePlaybackView != null) {
                    // The playback icon is hidden for every practice-topic row.
                    practicePlaybackView.setVisibility(View.GONE);
                }
                TextView practiceTitleView = this.practiceTitleView;
                if (practiceTitleView != null) {
                    practiceTitleView.setText(titleEntity.getName());
                    SkinPage.Companion.applyTextColor(practiceTitleView, skinConfig.getItemVodNameColorValue());
                }
                TextView practiceDescView = this.practiceDescView;
                if (practiceDescView != null) {
                    // Hidden only when both description and introduction are empty; the text below
                    // depends on this visibility, so this line must run first.
                    practiceDescView.setVisibility((TextUtils.isEmpty(titleEntity.getDescription()) && TextUtils.isEmpty(titleEntity.getIntroduction())) ? View.GONE : View.VISIBLE);
                    SkinPage.Companion.applyTextColor(practiceDescView, skinConfig.getItemVodDesColorValue());
                    String str = "";
                    // Visible rows get description, or introduction when description is empty;
                    // hidden rows are cleared to an empty string so recycled text does not linger.
                    practiceDescView.setText(practiceDescView.getVisibility() == View.VISIBLE ? TextUtils.isEmpty(titleEntity.getDescription()) ? titleEntity.getIntroduction() : titleEntity.getDescription() : str);
                }
                String rightBottomText = titleEntity.rightBottomText();
                TextView practiceUpdateTextView = this.practiceUpdateTextView;
                if (practiceUpdateTextView != null) {
                    // rightBottomText is computed once and used for both visibility and text; an
                    // empty value hides the view and clears its text.
                    practiceUpdateTextView.setVisibility(!TextUtils.isEmpty(rightBottomText) ? View.VISIBLE : View.GONE);
                    practiceUpdateTextView.setText(practiceUpdateTextView.getVisibility() == View.VISIBLE ? rightBottomText : "");
                }
            }
        }

        // Bits 1 and 2 of the mask select the default (null) binding and horizontal view.
        public CollectionVodItemHolder(ItemSearchResultVodBinding binding, View view, Context context, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : binding, (mask & 2) != 0 ? null : view, context);
        }
    }

    /**
     * Called before the adapter's own navigation, with the item and its bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(@NotNull VodThemeListItemModel vodThemeListItemModel, int position);
    }
}
