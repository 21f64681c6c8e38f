/*
 * Renders one ranking card in a staggered feed and forwards taps on its entries to a
 * caller-supplied listener. The caller calls bind with an adapter position and a feed item. bind
 * picks one of five icon and color themes from that position, applies skin-dependent backgrounds
 * and text colors, then fills up to four entry slots from the item's rank data. Each filled slot
 * gets a click handler that passes the entry's index and model to clickListener and then reports
 * the click to the analytics auto-track helper. The skin provider and the click listener are read
 * at bind or click time, so either can be set before or after binding.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.databinding.ItemStaggeredRankBinding;
import com.veldato.maiduidui.databinding.ItemStaggeredToplistItemBinding;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.SkinUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;

import app.skin3.SkinProvider;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Card view that inflates its own layout into itself; bind can be called again on a reused
 * instance because it clears every entry slot before filling it.
 */
public final class WaterfallStreamRankView extends FrameLayout {
    /**
     * Assigned once in the constructor and never reassigned, yet every access still null-checks
     * it, as do the nested child bindings.
     */
    @Nullable
    public ItemStaggeredRankBinding binding;
    /**
     * Read when a slot is tapped, not when bind runs, so a listener set after bind still receives
     * clicks from slots that are already bound.
     */
    @Nullable
    public OnItemClickListener clickListener;

    /**
     * Source of the current skin; null counts as a non-VIP skin, because isVipSkin then receives
     * null and the default colors are used.
     */
    @Nullable
    public SkinProvider skinProvider;
    /**
     * Five drawables indexed by position % 5; the index must stay in step with rankColors, and
     * both lists need at least five entries.
     */
    @NotNull
    public final List<Integer> rankIcons;
    /**
     * Hex strings passed to Color.parseColor for the title, the title decorations and the see-all
     * button; each must be a valid color string or parseColor throws IllegalArgumentException.
     */
    @NotNull
    public final List<String> rankColors;

    @JvmOverloads
    public WaterfallStreamRankView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public WaterfallStreamRankView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * All three constructors funnel here, so inflation and list setup run the same way whether the
     * view is built in code or from XML.
     */
    @JvmOverloads
    public WaterfallStreamRankView(
            @NotNull Context context,
            @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The third argument true attaches the inflated root directly to this FrameLayout, so the
        // caller must not add it to a parent again.
        this.binding = ItemStaggeredRankBinding.inflate(LayoutInflater.from(context), this, true);
        // rankIcons and rankColors are still unassigned when this runs, so initViews must not read
        // them while it is called from here.
        this.initViews();
        this.rankIcons = CollectionsKt.mutableListOf(R.drawable.bg_ranklist_h1,
                R.drawable.bg_ranklist_h2,
                R.drawable.bg_ranklist_h3,
                R.drawable.bg_ranklist_h4,
                R.drawable.bg_ranklist_h5
        );
        this.rankColors = CollectionsKt.mutableListOf("#978CE4", "#EA6186", "#6CA7E7", "#C88A65", "#39B87C");
    }

    /**
     * Empty hook run during construction; any code added here sees binding already set but both
     * theme lists still null.
     */
    public final void initViews() {
    }

    /**
     * Fills the whole card for one feed item and returns this, so a caller can chain it. Each view
     * it touches is set on every call, which keeps state from an earlier bind out of a reused
     * view. The exception is the slot rank badge ivNum: it is set only for slots that receive an
     * entry.
     */
    @NotNull
    public final WaterfallStreamRankView bind(int position, @NotNull WaterfallStreamItemModel data) {
        // position must be non-negative: a negative position gives a negative remainder and the
        // get calls below would throw. Example: position 7 gives index 2, which selects
        // bg_ranklist_h3 and the third color string.
        final int index = position % 5;
        SkinUtils skinUtils = SkinUtils.INSTANCE;
        SkinProvider skinProvider1 = this.skinProvider;
        // The VIP branch and the default branch each set the rank background, so the background
        // always matches the current skin even after a reused view changes skin.
        if (skinUtils.isVipSkin(skinProvider1 != null ? skinProvider1.getSkin() : null)) {
            SkinPage.Companion loader = SkinPage.Companion;
            ItemStaggeredRankBinding binding = this.binding;
            if (binding != null) {
                AppCompatImageView bgRanklist = binding.bgRanklist;
                if (bgRanklist != null) {
                    SkinPage page = loader.fromView(bgRanklist);
                    if (page != null) {
                        // The page call runs first and the explicit background resource is set
                        // after it, so the fixed resource is what the view holds when this branch
                        // finishes.
                        page.applyBackgroundSkin(bgRanklist, 0);
                    }
                    bgRanklist.setBackgroundResource(R.color.biz_alpha_05_ffffff);
                }
            }
        } else {
            SkinPage.Companion loader = SkinPage.Companion;
            ItemStaggeredRankBinding binding1 = this.binding;
            if (binding1 != null) {
                AppCompatImageView bgRanklist = binding1.bgRanklist;
                if (bgRanklist != null) {
                    // Routed through the skin page helper rather than set directly, so the default
                    // background is tied to the skin system for this view.
                    loader.setBackgroundColor(bgRanklist, R.color.def_p1_n7_bg);
                }
            }
        }

        ItemStaggeredRankBinding binding2 = this.binding;
        if (binding2 != null) {
            AppCompatImageView bgRanklist = binding2.bgRanklist;
            if (bgRanklist != null) {
                // The background and the image are separate layers on the same view: the skin
                // logic above sets the background, and this sets the rank-specific foreground
                // icon.
                bgRanklist.setImageResource(this.rankIcons.get(index));
            }
        }

        ItemStaggeredRankBinding binding3 = this.binding;
        if (binding3 != null) {
            TextView tvTitle = binding3.tvTitle;
            if (tvTitle != null) {
                // The same index drives the title color, both title decorations and the see-all
                // button, so one card uses one color throughout.
                String titleColor = this.rankColors.get(index);
                tvTitle.setTextColor(
                        Color.parseColor(titleColor)
                );
            }
        }
        Context context = this.getContext();
        Drawable drawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_ranklist_title_left
        );
        if (drawable != null) {
            // mutate gives this view its own drawable state, so tinting here does not change the
            // same drawable where other cards or screens use it with a different rank color.
            Drawable tintDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(tintDrawable, Color.parseColor(
                    this.rankColors.get(index)));
            ItemStaggeredRankBinding binding4 = this.binding;
            if (binding4 != null) {
                AppCompatImageView ivTitleLeft = binding4.ivTitleLeft;
                if (ivTitleLeft != null) {
                    ivTitleLeft.setImageDrawable(tintDrawable);
                }
            }
        }

        // Loaded separately from the left decoration so that each image view gets its own mutated
        // drawable to tint.
        Drawable rightDrawable = ContextCompat.getDrawable(
                this.getContext(),
                R.drawable.ic_ranklist_title_right
        );
        if (rightDrawable != null) {
            Drawable tintDrawable = DrawableCompat.wrap(rightDrawable.mutate());
            DrawableCompat.setTint(tintDrawable, Color.parseColor(rankColors.get(index)));
            ItemStaggeredRankBinding binding5 = this.binding;
            if (binding5 != null) {
                AppCompatImageView ivTitleRight = binding5.ivTitleRight;
                if (ivTitleRight != null) {
                    ivTitleRight.setImageDrawable(tintDrawable);
                }
            }
        }

        ItemStaggeredRankBinding binding6 = this.binding;
        TextView tvTitle = binding6 != null ? binding6.tvTitle : null;
        if (tvTitle != null) {
            // A null title becomes an empty string, so a rebound view never keeps the previous
            // item's title.
            tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        }

        // Clear all four slots first, so slots without an entry do not keep the previous row's data.
        if (this.binding != null) {
            for (ItemStaggeredToplistItemBinding slot : new ItemStaggeredToplistItemBinding[]{binding.topList1, binding.topList2, binding.topList3, binding.topList4}) {
                if (slot != null) {
                    slot.ivCover.setImageDrawable(null);
                    slot.tvTitle.setText("");
                    slot.tvSubTitle.setText("");
                    slot.getRoot().setOnClickListener(null);
                }
            }
        }

        // The rank data is read as a raw Iterable and each element is cast to VodModel below; any
        // element of another type throws ClassCastException partway through, leaving earlier slots
        // filled.
        Iterable rankData = data.getRankData();
        // A null list skips the rows entirely, leaving the slots cleared above.
        if (rankData != null) {
            // Running counter that mirrors Kotlin's forEachIndexed: i takes 0, 1, 2 and so on in
            // iteration order and picks the slot.
            int nextIndex = 0;

            Iterator iterator = rankData.iterator();
            while (iterator.hasNext()) {
                Object item
                        = iterator.next();
                int i = nextIndex;
                nextIndex++;
                // i can only be negative if the counter wrapped past Integer.MAX_VALUE, and in
                // that case throwIndexOverflow raises an exception instead of binding a wrong
                // slot.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Every element is cast, including those past the fourth, so extra entries still
                // fail fast on a wrong type even though they are never shown.
                WaterfallStreamItemModel.VodModel modelItem = (WaterfallStreamItemModel.VodModel) item;
                // Only the first four entries have a slot in the layout
                if (i <= 3) {
                    // Picks the first non-null image URL in the order down image, cover image,
                    // side image. If all three are null, an empty string goes to the loader, and
                    // the slot keeps the placeholder passed with the load options.
                    String img = modelItem.getDownImage();
                    if (img == null) {
                        img = modelItem.getCoverImage();
                        if (img == null) {
                            img = modelItem.getSideImage();
                            if (img == null) {
                                img = "";
                            }
                        }
                    }

                    // The four cases differ only in which slot binding they use and which rank
                    // badge drawable they set; a change to one case usually has to be made in all
                    // four.
                    switch (i) {
                        case 0:
                            // Loads the image as a bitmap with corners rounded by 4dp, converted
                            // to pixels for this context, and shows a placeholder with the same
                            // 4dp radius while the image loads. A null target view is passed
                            // through when the slot binding is missing.
                            ImageLoaderHelper.getInstance().loadImageWithOption(
                                    this.getContext(), binding == null || binding.topList1 == null ? null : binding.topList1.ivCover,
                                    img,
                                    ImageLoaderOption.Companion.asBitmap()
                                            .roundedCorners(DisplayUtils.dpToPx(this.getContext(), 4f), 0)
                                            .downloadOnly()
                                            .withPlaceholder(
                                                    PlaceholderDrawable2.Companion.createWithRadiusDp(this.getContext(), 4f))

                            );
                            // binding2 is reused here as a scratch variable for this.binding; it
                            // no longer holds the reference read earlier for the rank icon.
                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList1;
                                if (topListItemBinding != null) {
                                    AppCompatImageView ivNum = topListItemBinding.ivNum;
                                    if (ivNum != null) {
                                        ivNum.setImageResource(R.drawable.ic_toplist_1);
                                    }
                                }
                            }

                            binding2 = this.binding;
                            TextView tvTitle1 = binding2 != null && binding2.topList1 != null ? binding2.topList1.tvTitle : null;
                            if (tvTitle1 != null) {
                                tvTitle1.setText(modelItem.getName() == null ? "" : modelItem.getName());
                            }

                            binding2 = this.binding;
                            TextView tvSubTitle = binding2 != null && binding2.topList1 != null ? binding2.topList1.tvSubTitle : null;
                            if (tvSubTitle != null) {
                                tvSubTitle.setText(modelItem.getIntroduction() == null ? "" : modelItem.getIntroduction());
                            }

                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList1;
                                if (topListItemBinding != null) {
                                    View root = topListItemBinding.getRoot();
                                    if (root != null) {
                                        // The lambda captures i and modelItem from this iteration,
                                        // so each slot reports its own entry even though the loop
                                        // variables change afterward. Example: the third entry's
                                        // slot always reports index 2.
                                        root.setOnClickListener(view -> {
                                            WaterfallStreamRankView.onTop1Clicked(WaterfallStreamRankView.this, i, modelItem, view);
                                        });
                                    }
                                }
                            }

                            binding2 = this.binding;
                            AppCompatTextView topList1TvTitle = binding2 != null && binding2.topList1 != null ? binding2.topList1.tvTitle : null;
                            AppCompatTextView topList1TvSubTitle = binding2 != null && binding2.topList1 != null ? binding2.topList1.tvSubTitle : null;
                            // Text colors are applied after the text so the skin-dependent colors
                            // override any color left on the view by an earlier bind.
                            this.applyTextColors(topList1TvTitle, topList1TvSubTitle);

                            break;
                        // Same steps as slot 0, targeting topList2 and badge ic_toplist_2.
                        case 1:
                            ImageLoaderHelper.getInstance().loadImageWithOption(
                                    this.getContext(), binding == null || binding.topList2 == null ? null : binding.topList2.ivCover,
                                    img,
                                    ImageLoaderOption.Companion.asBitmap()
                                            .roundedCorners(DisplayUtils.dpToPx(this.getContext(), 4f), 0)
                                            .downloadOnly()
                                            .withPlaceholder(
                                                    PlaceholderDrawable2.Companion.createWithRadiusDp(this.getContext(), 4f))

                            );

                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList2;
                                if (topListItemBinding != null) {
                                    AppCompatImageView ivNum = topListItemBinding.ivNum;
                                    if (ivNum != null) {
                                        ivNum.setImageResource(R.drawable.ic_toplist_2);
                                    }
                                }
                            }


                            binding2 = this.binding;
                            TextView tvTitle2 = binding2 != null && binding2.topList2 != null ? binding2.topList2.tvTitle : null;
                            if (tvTitle2 != null) {
                                tvTitle2.setText(modelItem.getName() == null ? "" : modelItem.getName());
                            }

                            binding2 = this.binding;
                            TextView tvSubTitle2 = binding2 != null && binding2.topList2 != null ? binding2.topList2.tvSubTitle : null;
                            if (tvSubTitle2 != null) {
                                tvSubTitle2.setText(modelItem.getIntroduction() == null ? "" : modelItem.getIntroduction());
                            }

                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList2;
                                if (topListItemBinding != null) {
                                    View root = topListItemBinding.getRoot();
                                    if (root != null) {
                                        root.setOnClickListener(view -> {
                                            WaterfallStreamRankView.onTop2Clicked(WaterfallStreamRankView.this, i, modelItem, view);
                                        });
                                    }
                                }
                            }

                            binding2 = this.binding;
                            AppCompatTextView topList2TvTitle = binding2 != null && binding2.topList2 != null ? binding2.topList2.tvTitle : null;
                            AppCompatTextView topList2TvSubTitle = binding2 != null && binding2.topList2 != null ? binding2.topList2.tvSubTitle : null;
                            this.applyTextColors(topList2TvTitle, topList2TvSubTitle);

                            break;
                        // Same steps as slot 0, targeting topList3 and badge ic_toplist_3.
                        case 2:
                            ImageLoaderHelper.getInstance().loadImageWithOption(
                                    this.getContext(), binding == null || binding.topList3 == null ? null : binding.topList3.ivCover,
                                    img,
                                    ImageLoaderOption.Companion.asBitmap()
                                            .roundedCorners(DisplayUtils.dpToPx(this.getContext(), 4f), 0)
                                            .downloadOnly()
                                            .withPlaceholder(
                                                    PlaceholderDrawable2.Companion.createWithRadiusDp(this.getContext(), 4f))

                            );

                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList3;
                                if (topListItemBinding != null) {
                                    AppCompatImageView ivNum = topListItemBinding.ivNum;
                                    if (ivNum != null) {
                                        ivNum.setImageResource(R.drawable.ic_toplist_3);
                                    }
                                }
                            }

                            binding2 = this.binding;
                            TextView tvTitle3 = binding2 != null && binding2.topList3 != null ? binding2.topList3.tvTitle : null;
                            if (tvTitle3 != null) {
                                tvTitle3.setText(modelItem.getName() == null ? "" : modelItem.getName());
                            }

                            binding2 = this.binding;
                            TextView tvSubTitle3 = binding2 != null && binding2.topList3 != null ? binding2.topList3.tvSubTitle : null;
                            if (tvSubTitle3 != null) {
                                tvSubTitle3.setText(modelItem.getIntroduction() == null ? "" : modelItem.getIntroduction());
                            }

                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList3;
                                if (topListItemBinding != null) {
                                    View root = topListItemBinding.getRoot();
                                    if (root != null) {
                                        root.setOnClickListener(view -> {
                                            WaterfallStreamRankView.onTop3Clicked(WaterfallStreamRankView.this, i, modelItem, view);
                                        });
                                    }
                                }
                            }

                            binding2 = this.binding;
                            AppCompatTextView topList3TvTitle = binding2 != null && binding2.topList3 != null ? binding2.topList3.tvTitle : null;
                            AppCompatTextView topList3TvSubTitle = binding2 != null && binding2.topList3 != null ? binding2.topList3.tvSubTitle : null;
                            this.applyTextColors(topList3TvTitle, topList3TvSubTitle);

                            break;
                        // Same steps as slot 0, targeting topList4 and badge ic_toplist_4; a fifth
                        // or later entry matches no case and is skipped.
                        case 3:
                            ImageLoaderHelper.getInstance().loadImageWithOption(
                                    this.getContext(), binding == null || binding.topList4 == null ? null : binding.topList4.ivCover,
                                    img,
                                    ImageLoaderOption.Companion.asBitmap()
                                            .roundedCorners(DisplayUtils.dpToPx(this.getContext(), 4f), 0)
                                            .downloadOnly()
                                            .withPlaceholder(
                                                    PlaceholderDrawable2.Companion.createWithRadiusDp(this.getContext(), 4f))

                            );
                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList4;
                                if (topListItemBinding != null) {
                                    AppCompatImageView ivNum = topListItemBinding.ivNum;
                                    if (ivNum != null) {
                                        ivNum.setImageResource(R.drawable.ic_toplist_4);
                                    }
                                }
                            }
                            binding2 = this.binding;
                            TextView tvTitle4 = binding2 != null && binding2.topList4 != null ? binding2.topList4.tvTitle : null;
                            if (tvTitle4 != null) {
                                tvTitle4.setText(modelItem.getName() == null ? "" : modelItem.getName());
                            }

                            binding2 = this.binding;
                            TextView tvSubTitle4 = binding2 != null && binding2.topList4 != null ? binding2.topList4.tvSubTitle : null;
                            if (tvSubTitle4 != null) {
                                tvSubTitle4.setText(modelItem.getIntroduction() == null ? "" : modelItem.getIntroduction());
                            }

                            binding2 = this.binding;
                            if (binding2 != null) {
                                ItemStaggeredToplistItemBinding topListItemBinding = binding2.topList4;
                                if (topListItemBinding != null) {
                                    View root = topListItemBinding.getRoot();
                                    if (root != null) {
                                        root.setOnClickListener(view -> {
                                            WaterfallStreamRankView.onTop4Clicked(WaterfallStreamRankView.this, i, modelItem, view);
                                        });
                                    }
                                }
                            }

                            binding2 = this.binding;
                            AppCompatTextView topList4TvTitle = binding2 != null && binding2.topList4 != null ? binding2.topList4.tvTitle : null;
                            AppCompatTextView topList4TvSubTitle = binding2 != null && binding2.topList4 != null ? binding2.topList4.tvSubTitle : null;
                            this.applyTextColors(topList4TvTitle, topList4TvSubTitle);

                            break;
                    }
                }
            }
        }

        // The see-all text and its background both use the rank color, so they stay themed
        // together with the title.
        ItemStaggeredRankBinding binding7 = this.binding;
        if (binding7 != null) {
            TextView tvSeeAll = binding7.tvSeeAll;
            if (tvSeeAll != null) {
                tvSeeAll.setTextColor(
                        Color.parseColor(this.rankColors.get(index))
                );
            }
        }

        ItemStaggeredRankBinding binding8 = this.binding;
        // The background is the rank color with its alpha set to 50 out of 255, which keeps the
        // solid color faint behind the text drawn at full strength. The rounding value 6f is
        // handed to roundedSolid as it is.
        DrawableUtils.applyBackground(
                binding8 != null ? binding8.tvSeeAll : null,
                DrawableUtils.roundedSolid(
                        this.getContext(),
                        ColorUtils.setAlphaComponent(
                                Color.parseColor(this.rankColors.get(index)),
                                50),
                        6f
                )
        );

        // Returns the same instance so a caller can chain further calls after bind.
        return this;
    }

    /**
     * Replaces any earlier listener; the new one applies to slots that are already bound, because
     * the click handlers read the field when a slot is tapped.
     */
    public final void setOnClickView(@NotNull OnItemClickListener click) {
        this.clickListener = click;
    }

    /**
     * Receives the card explicitly because it is static. It reads the listener at tap time and
     * skips the callback when none is set. The analytics tracking call runs in either case, after
     * the listener returns, so a listener that throws prevents the click from being tracked.
     */
    @SensorsDataInstrumented
    public static final void onTop1Clicked(
            WaterfallStreamRankView rankView, int autoindex, WaterfallStreamItemModel.VodModel modelItem,
            View it) {
        OnItemClickListener listener = rankView.clickListener;
        if (listener != null) {
            listener.onItemClick(autoindex, modelItem);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Same handling as onTop1Clicked; the index passed on is the one captured when slot 1 was
     * bound.
     */
    @SensorsDataInstrumented
    public static final void onTop2Clicked(
            WaterfallStreamRankView rankView, int autoindex, WaterfallStreamItemModel.VodModel modelItem,
            View it) {
        OnItemClickListener listener = rankView.clickListener;
        if (listener != null) {
            listener.onItemClick(autoindex, modelItem);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Same handling as onTop1Clicked, for the slot bound at index 2.
     */
    @SensorsDataInstrumented
    public static final void onTop3Clicked(
            WaterfallStreamRankView rankView, int autoindex, WaterfallStreamItemModel.VodModel modelItem,
            View it) {
        OnItemClickListener listener = rankView.clickListener;
        if (listener != null) {
            listener.onItemClick(autoindex, modelItem);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Same handling as onTop1Clicked, for the slot bound at index 3.
     */
    @SensorsDataInstrumented
    public static final void onTop4Clicked(
            WaterfallStreamRankView rankView, int autoindex, WaterfallStreamItemModel.VodModel modelItem,
            View it) {
        OnItemClickListener listener = rankView.clickListener;
        if (listener != null) {
            listener.onItemClick(autoindex, modelItem);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Picks title and subtitle colors from the skin. VIP uses two translucent white resources, and
     * other skins, including a null provider, use the default text color resources. A null view is
     * skipped, so a slot with a missing binding is handled.
     */
    public final void applyTextColors(TextView tvTitle, TextView tvSubTitle) {
        SkinUtils skinUtils = SkinUtils.INSTANCE;
        SkinProvider skinProvider1 = this.skinProvider;
        if (skinUtils.isVipSkin(skinProvider1 != null ? skinProvider1.getSkin() : null)) {
            SkinPage.Companion loader = SkinPage.Companion;
            if (tvTitle != null) {
                loader.setTextColorRes(tvTitle, R.color.biz_alpha_90_ffffff);
            }

            loader = SkinPage.Companion;
            if (tvSubTitle != null) {
                loader.setTextColorRes(tvSubTitle, R.color.biz_alpha_45_ffffff);
            }
        } else {
            SkinPage.Companion loader = SkinPage.Companion;
            if (tvTitle != null) {
                loader.setTextColorRes(tvTitle, R.color.def_t1_text_color);
            }

            loader = SkinPage.Companion;
            if (tvSubTitle != null) {
                loader.setTextColorRes(tvSubTitle, R.color.def_t3_text_color);
            }
        }
    }

    /**
     * Returns the provider last set, or null; bind and applyTextColors read the field directly
     * instead of calling this getter.
     */
    @Nullable
    public final SkinProvider getSkinProvider() {
        return this.skinProvider;
    }

    /**
     * Takes effect at the next bind; views that are already bound keep their colors until bind is
     * called again.
     */
    public final void setSkinProvider(@Nullable SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
    }

    /**
     * Callback for a tap on one of the four entry slots.
     */
    public interface OnItemClickListener {
        /**
         * index is the entry's zero-based position in the rank data, from 0 to 3, and model is the
         * element taken from the list for that slot.
         */
        void onItemClick(int index, @NotNull WaterfallStreamItemModel.VodModel model);
    }
}
