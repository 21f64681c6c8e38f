/*
 * Renders one topic card of a waterfall feed: a title led by a tag icon, a see-all label and up to
 * four image tiles taken from a video theme model. Callers create the view, may set a skin
 * provider and a click listener, and then call bindData. bindData clears the tiles, loads images
 * and click handlers for the first four items, sets the title and ends by calling updateSkin.
 * updateSkin picks one of two color sets, depending on whether SkinUtils reports the provider's
 * skin as a VIP skin. The binding inflated in the constructor is the shared state that every
 * method reads.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.databinding.ItemStaggeredTopicBinding;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.SkinUtils;

import app.editor.PaddedImageSpan;
import app.skin2.ThemeChangeListener;
import app.skin3.SkinProvider;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterfallStreamThemeView extends FrameLayout implements ThemeChangeListener {

    /**
     * Receives the tapped tile's slot index (0 to 3) and the item bound to that tile.
     */
    public interface OnVodClickListener {
        void onItemClick(int position, @NotNull WaterfallStreamItemModel.VodModel vodModel);
    }

    /**
     * Read on each call of updateSkin and onThemeUpdate; when it is null, isVipSkin receives null
     * and the branch taken is whatever SkinUtils returns for that.
     */
    @Nullable public SkinProvider skinProvider;
    /**
     * Read at click time rather than captured at bind time, so setting or replacing it after
     * bindData still takes effect; when it is null, a tap only reaches the tracking call.
     */
    @Nullable public OnVodClickListener clickListener;
    /**
     * Inflated once in the constructor; most methods null-check it and the child they touch before
     * using them.
     */
    @Nullable public ItemStaggeredTopicBinding binding;

    /**
     * Both shorter constructors pass defStyleAttr 0 to the full constructor, so inflation happens
     * in one place.
     */
    public WaterfallStreamThemeView(@NotNull Context context) {
        this(context, null, 0);
    }

    public WaterfallStreamThemeView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public WaterfallStreamThemeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the item layout becomes this FrameLayout's child at once.
        this.binding = ItemStaggeredTopicBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Nullable
    public final SkinProvider getSkinProvider() {
        return this.skinProvider;
    }

    public final void setSkinProvider(@Nullable SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
    }

    public final void setClickView(@NotNull OnVodClickListener click) {
        this.clickListener = click;
    }

    /**
     * Applies one of two fixed color sets to the background, the title and the see-all label. The
     * VIP branch uses translucent white resources and gives the label a 6.0f rounded fill of
     * biz_alpha_08_ffffff. The other branch uses the def_* resources with a def_p1_n5 fill. Each
     * view is styled only when the binding and that child are non-null.
     */
    public final void updateSkin() {
        if (SkinUtils.INSTANCE.isVipSkin(this.skinProvider != null ? this.skinProvider.getSkin() : null)) {
            ItemStaggeredTopicBinding itemStaggeredTopicBinding = this.binding;
            View vBg;
            if (itemStaggeredTopicBinding != null && (vBg = itemStaggeredTopicBinding.vBg) != null) {
                SkinPage.Companion.setBackgroundRes(vBg, R.color.biz_alpha_05_ffffff);
            }
            ItemStaggeredTopicBinding itemStaggeredTopicBinding2 = this.binding;
            AppCompatTextView tvTitle;
            if (itemStaggeredTopicBinding2 != null && (tvTitle = itemStaggeredTopicBinding2.tvTitle) != null) {
                SkinPage.Companion.setTextColorRes(tvTitle, R.color.biz_alpha_90_ffffff);
            }
            ItemStaggeredTopicBinding itemStaggeredTopicBinding3 = this.binding;
            TextView textView;
            if (itemStaggeredTopicBinding3 != null && (textView = itemStaggeredTopicBinding3.tvSeeAll) != null) {
                SkinPage.Companion.setTextColorRes(textView, R.color.biz_alpha_45_ffffff);
                SkinPage.Companion.setBackgroundRes(textView, 0);
                textView.setBackground(DrawableUtils.roundedSolid(getContext(), ContextCompat.getColor(getContext(), R.color.biz_alpha_08_ffffff), 6.0f));
                // These returns keep the default colors below from overwriting the VIP ones just
                // applied.
                return;
            }
            return;
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding4 = this.binding;
        View vBg;
        if (itemStaggeredTopicBinding4 != null && (vBg = itemStaggeredTopicBinding4.vBg) != null) {
            SkinPage.Companion.setBackgroundRes(vBg, R.color.def_p1_n7_bg);
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding5 = this.binding;
        AppCompatTextView tvTitle;
        if (itemStaggeredTopicBinding5 != null && (tvTitle = itemStaggeredTopicBinding5.tvTitle) != null) {
            SkinPage.Companion.setTextColorRes(tvTitle, R.color.def_t1_text_color);
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding6 = this.binding;
        TextView tvSeeAll;
        if (itemStaggeredTopicBinding6 != null && (tvSeeAll = itemStaggeredTopicBinding6.tvSeeAll) != null) {
            SkinPage.Companion.setTextColorRes(tvSeeAll, R.color.def_t3_text_color);
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding7 = this.binding;
        View view;
        if (itemStaggeredTopicBinding7 == null || (view = itemStaggeredTopicBinding7.tvSeeAll) == null) {
            return;
        }
        view.setBackground(DrawableUtils.roundedSolid(getContext(), ContextCompat.getColor(getContext(), R.color.def_p1_n5), 6.0f));
    }

    /**
     * Fills the card from one feed item and returns this so calls can be chained.
     */
    @NotNull
    public final WaterfallStreamThemeView bindData(@NotNull WaterfallStreamItemModel data) {
        ItemStaggeredTopicBinding itemStaggeredTopicBinding;
        List<WaterfallStreamItemModel.VodModel> vodList1;
        TextView seeAllView;
        WaterfallStreamItemModel.VodThemeModel vodThemeData = data.getVodThemeData();
        // Visibility changes only when the theme model, its list and the label all exist. With 3
        // items the label is GONE, with 4 or more it is VISIBLE, and with no list it keeps its
        // previous state.
        if (vodThemeData != null && (vodList1 = vodThemeData.getVodList()) != null && (itemStaggeredTopicBinding = this.binding) != null && (seeAllView = itemStaggeredTopicBinding.tvSeeAll) != null) {
            seeAllView.setVisibility(vodList1.size() >= 4 ? View.VISIBLE : View.GONE);
        }
        // Clear all four tiles first, so tiles past the end of a shorter list do not keep the
        // previous item's image and listener.
        if (this.binding != null) {
            // Unlike the rest of the method, the four tile references are used here without null
            // checks, so the layout has to supply all four.
            for (ImageView topic : new ImageView[]{binding.topicOne, binding.topicTwo, binding.topicThr, binding.topicFour}) {
                topic.setOnClickListener(null);
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), topic, "", ImageLoaderOption.create());
            }
        }
        WaterfallStreamItemModel.VodThemeModel themeData = data.getVodThemeData();
        List<WaterfallStreamItemModel.VodModel> vodList2;
        if (themeData != null && (vodList2 = themeData.getVodList()) != null) {
            List<WaterfallStreamItemModel.VodModel> list = vodList2;
            // index counts every item, including skipped ones; the negative check fires only if
            // the counter wraps past Integer.MAX_VALUE.
            int index = 0;

            for (Object item : list) {
                int index2 = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                WaterfallStreamItemModel.VodModel vodModel = (WaterfallStreamItemModel.VodModel) item;
                // Only the first four items have a slot in the layout.
                if (index <= 3) {
                    // The URL falls back from the down image to the cover image to the side image,
                    // and becomes an empty string when all three are null.
                    String imageUrl3 = vodModel.getDownImage();
                    if (imageUrl3 == null && (imageUrl3 = vodModel.getCoverImage()) == null && (imageUrl3 = vodModel.getSideImage()) == null) {
                        imageUrl3 = "";
                    }
                    // Item 0 goes to topicOne, 1 to topicTwo, 2 to topicThr and 3 to topicFour.
                    // Items beyond index 3 are skipped. If fewer than four items arrive, the
                    // remaining slots stay cleared.
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    // The two lower tiles load without corner rounding and use a
                                    // 0dp placeholder.
                                    ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), this.binding != null ? this.binding.topicFour : null, imageUrl3, ImageLoaderOption.Companion.asBitmap().downloadOnly().withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(getContext(), 0.0f)));
                                    ItemStaggeredTopicBinding itemStaggeredTopicBinding2 = this.binding;
                                    View topicFour;
                                    if (itemStaggeredTopicBinding2 != null && (topicFour = itemStaggeredTopicBinding2.topicFour) != null) {
                                        // position is copied into a final local so the lambda
                                        // captures this item's index, 3 here, together with its
                                        // vodModel.
                                        int position = index;
                                        topicFour.setOnClickListener(v -> {
                                            OnVodClickListener listener = this.clickListener;
                                            if (listener != null) {
                                                // The item is reported with its index in the list,
                                                // which for these four items equals the tile's slot.
                                                listener.onItemClick(position, vodModel);
                                            }
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        });
                                    }
                                }
                            } else {
                                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), this.binding != null ? this.binding.topicThr : null, imageUrl3, ImageLoaderOption.Companion.asBitmap().downloadOnly().withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(getContext(), 0.0f)));
                                ItemStaggeredTopicBinding itemStaggeredTopicBinding3 = this.binding;
                                View topicThr;
                                if (itemStaggeredTopicBinding3 != null && (topicThr = itemStaggeredTopicBinding3.topicThr) != null) {
                                    int position = index;
                                    topicThr.setOnClickListener(v -> {
                                        OnVodClickListener listener = this.clickListener;
                                        if (listener != null) {
                                            listener.onItemClick(position, vodModel);
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    });
                                }
                            }
                        } else {
                            // The top row rounds 4dp only on its outer corner, top-right here for
                            // topicTwo and top-left below for topicOne, each with a 4dp
                            // placeholder.
                            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), this.binding != null ? this.binding.topicTwo : null, imageUrl3, ImageLoaderOption.Companion.asBitmap().roundedCornersWithType(DisplayUtils.dpToPx(getContext(), 4.0f), 0, ImageLoaderOption.CornerType.TOP_RIGHT).downloadOnly().withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(getContext(), 4.0f)));
                            ItemStaggeredTopicBinding itemStaggeredTopicBinding4 = this.binding;
                            View topicTwo;
                            if (itemStaggeredTopicBinding4 != null && (topicTwo = itemStaggeredTopicBinding4.topicTwo) != null) {
                                int position = index;
                                topicTwo.setOnClickListener(v -> {
                                    OnVodClickListener listener = this.clickListener;
                                    if (listener != null) {
                                        listener.onItemClick(position, vodModel);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                });
                            }
                        }
                    } else {
                        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), this.binding != null ? this.binding.topicOne : null, imageUrl3, ImageLoaderOption.Companion.asBitmap().roundedCornersWithType(DisplayUtils.dpToPx(getContext(), 4.0f), 0, ImageLoaderOption.CornerType.TOP_LEFT).downloadOnly().withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(getContext(), 4.0f)));
                        ItemStaggeredTopicBinding itemStaggeredTopicBinding5 = this.binding;
                        View topicOne;
                        if (itemStaggeredTopicBinding5 != null && (topicOne = itemStaggeredTopicBinding5.topicOne) != null) {
                            int position = index;
                            topicOne.setOnClickListener(v -> {
                                OnVodClickListener listener = this.clickListener;
                                if (listener != null) {
                                    listener.onItemClick(position, vodModel);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                        }
                    }
                }
                index = index2;
            }
        }
        String title2 = data.getTitle();
        // A null title becomes empty, and setTitle then hides the title view.
        setTitle(title2 != null ? title2 : "");
        // Reapplying the skin on every bind keeps a reused view in step with the current skin
        // provider.
        updateSkin();
        return this;
    }

    /**
     * Shows the title with a tag icon drawn in front of it, or hides the title view when the text
     * is empty.
     */
    public final void setTitle(@NotNull String title) {
        SpannableString spannableString;
        AppCompatTextView tvTitle;
        // An empty title clears the text and uses INVISIBLE rather than GONE, so the title view
        // still takes up its layout space.
        if (title.length() == 0) {
            ItemStaggeredTopicBinding itemStaggeredTopicBinding = this.binding;
            if (itemStaggeredTopicBinding != null && (tvTitle = itemStaggeredTopicBinding.tvTitle) != null) {
                tvTitle.setText("");
            }
            ItemStaggeredTopicBinding itemStaggeredTopicBinding2 = this.binding;
            if (itemStaggeredTopicBinding2 == null || (tvTitle = itemStaggeredTopicBinding2.tvTitle) == null) {
                return;
            }
            tvTitle.setVisibility(View.INVISIBLE);
            return;
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding3 = this.binding;
        if (itemStaggeredTopicBinding3 != null && (tvTitle = itemStaggeredTopicBinding3.tvTitle) != null) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding4 = this.binding;
        TextView textView;
        if (itemStaggeredTopicBinding4 == null || (textView = itemStaggeredTopicBinding4.tvTitle) == null) {
            return;
        }
        // The leading space is the character that the icon span covers. For "Drama", str is "
        // Drama" with length 6, and the span runs from 0 to 6 - 5 = 1.
        String str = " " + title;
        SpannableString spannableString2 = new SpannableString(str);
        // The context's theme is passed so theme attributes inside the drawable can resolve;
        // without a context, null is passed instead.
        Drawable drawableWithTheme = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_theme_tag, getContext() != null ? getContext().getTheme() : null);
        if (drawableWithTheme != null) {
            // The icon is sized to 26 by 14 dp with 4dp padding. If the drawable cannot be loaded,
            // the text is shown with only its plain leading space.
            drawableWithTheme.setBounds(0, 0, DisplayUtils.dpToPxCompat(getContext(), 26.0f), DisplayUtils.dpToPxCompat(getContext(), 14.0f));
            PaddedImageSpan paddedImageSpan = new PaddedImageSpan(drawableWithTheme, 1);
            paddedImageSpan.setVerticalOffset(0.0f);
            paddedImageSpan.setPadding(DisplayUtils.dpToPxCompat(getContext(), 4.0f));
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
            // span is not covered by the icon.
            spannableString2.setSpan(paddedImageSpan, 0, str.length() - title.length(), 33);
            spannableString = spannableString2;
        } else {
            spannableString = spannableString2;
        }
        textView.setText(spannableString);
    }

    /**
     * Does nothing for a VIP skin. Otherwise it clears the label's SkinPage background and
     * repaints the same 6.0f rounded def_p1_n5 fill that updateSkin's default branch sets.
     */
    @Override
    public void onThemeUpdate() {
        if (SkinUtils.INSTANCE.isVipSkin(this.skinProvider != null ? this.skinProvider.getSkin() : null)) {
            return;
        }
        ItemStaggeredTopicBinding itemStaggeredTopicBinding = this.binding;
        View seeAllView;
        if (itemStaggeredTopicBinding != null && (seeAllView = itemStaggeredTopicBinding.tvSeeAll) != null) {
            SkinPage.Companion.setBackgroundRes(seeAllView, 0);
            seeAllView.setBackground(DrawableUtils.roundedSolid(getContext(), ContextCompat.getColor(getContext(), R.color.def_p1_n5), 6.0f));
        }
    }

}
