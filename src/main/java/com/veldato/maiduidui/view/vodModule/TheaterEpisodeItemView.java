/*
 * Renders one ranked card for a theater module. bind copies the model's title, cover, inner title
 * and corner icon into the inherited episode item view. For data type 0 it then shows the rank as
 * one or two digit images over a coloured background. The rank is index + 1, so index 0 shows 1
 * and index 14 shows 15. The title colour depends on vipStyle, so setVipStyle must run before bind
 * for the colour to match; the view groups in this document do so.
 */
package com.veldato.maiduidui.view.vodModule;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.lib.ui.episode.LeftNumEpisodeVerticalItemView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TheaterEpisodeItemView extends LeftNumEpisodeVerticalItemView {
    /**
     * Read by updateTextColor during bind, so changing it has no visible effect until the next
     * bind.
     */
    public boolean vipStyle;

    @NotNull
    public final int[] digitIcons;

    @NotNull
    public final int[] rankColors;

    public final void updateTextColor() {
        if (this.vipStyle) {
            setTitleColor(R.color.biz_alpha_95_ffffff);
        } else {
            setTitleColor(R.color.def_t1_text_color);
        }
    }

    /**
     * A null model returns at once and leaves the card showing whatever it was last bound to.
     * index is the zero-based position, so the rank shown is index + 1.
     */
    public final void bind(int dataType, int index, @Nullable VodThemeListItemModel model, boolean vipSkin) {
        if (model == null) {
            return;
        }
        setTitle(model.getName());
        updateTextColor();
        setCoverDefaultImage(PlaceholderDrawable2.Companion.createDark(getContext(), vipSkin));
        setCoverImageUrl(model.getDownImg());
        setInnerTitle(model.rightBottomText());
        setRightSubIconScaleType(ImageView.ScaleType.FIT_END);
        setRightSubIcon(model.getCornerImage());
        // Rank numbers are only shown for data type 0
        if (dataType == 0) {
            boolean z = false;
            // Indexes 9 to 98 are ranks 10 to 99, which need both a tens image and a ones image.
            if (9 <= index && index < 99) {
                z = true;
            }
            if (z) {
                ImageView preNumImg = getPreNumImg();
                if (preNumImg != null) {
                    preNumImg.setVisibility(View.VISIBLE);
                }
                ImageView numImg = getNumImg();
                if (numImg != null) {
                    numImg.setVisibility(View.VISIBLE);
                }
                ImageView numBg = getNumBg();
                if (numBg != null) {
                    numBg.setVisibility(View.VISIBLE);
                }
                ImageView preNumImg2 = getPreNumImg();
                if (preNumImg2 != null) {
                    // Tens digit of the rank: index 14 gives rank 15, and 15 / 10 = 1.
                    preNumImg2.setImageResource(this.digitIcons[(index + 1) / 10]);
                }
                ImageView numImg2 = getNumImg();
                if (numImg2 != null) {
                    // Ones digit of the rank: rank 15 gives 15 % 10 = 5.
                    numImg2.setImageResource(this.digitIcons[(index + 1) % 10]);
                }
                int[] iArr = this.rankColors;
                updateNumBgColor(iArr[iArr.length - 1]);
            } else if (index < 9) {
                // Ranks 1 to 9 use only the ones image, so the tens image is hidden.
                ImageView preNumImg3 = getPreNumImg();
                if (preNumImg3 != null) {
                    preNumImg3.setVisibility(View.GONE);
                }
                ImageView numImg3 = getNumImg();
                if (numImg3 != null) {
                    numImg3.setVisibility(View.VISIBLE);
                }
                ImageView numBg2 = getNumBg();
                if (numBg2 != null) {
                    numBg2.setVisibility(View.VISIBLE);
                }
                ImageView numImg4 = getNumImg();
                if (numImg4 != null) {
                    // Single-digit rank; for example, index 0 shows digit 1.
                    numImg4.setImageResource(this.digitIcons[index + 1]);
                }
                // Indexes 0 to 3 each get their own colour, while ranks 5 to 9 fall back to the
                // last colour.
                if (index < 4) {
                    updateNumBgColor(this.rankColors[index]);
                } else {
                    int[] iArr2 = this.rankColors;
                    updateNumBgColor(iArr2[iArr2.length - 1]);
                }
            } else {
                // From index 99 (rank 100) the digits and their background are hidden.
                ImageView preNumImg4 = getPreNumImg();
                if (preNumImg4 != null) {
                    preNumImg4.setVisibility(View.GONE);
                }
                ImageView numImg5 = getNumImg();
                if (numImg5 != null) {
                    numImg5.setVisibility(View.GONE);
                }
                ImageView numBg3 = getNumBg();
                if (numBg3 != null) {
                    numBg3.setVisibility(View.GONE);
                }
            }
        } else {
            // Other data types hide every rank view, so a card bound earlier with data type 0 does
            // not keep its number.
            ImageView preNumImg5 = getPreNumImg();
            if (preNumImg5 != null) {
                preNumImg5.setVisibility(View.GONE);
            }
            ImageView numImg6 = getNumImg();
            if (numImg6 != null) {
                numImg6.setVisibility(View.GONE);
            }
            ImageView numBg4 = getNumBg();
            if (numBg4 != null) {
                numBg4.setVisibility(View.GONE);
            }
        }
    }

    public TheaterEpisodeItemView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Entry i must be the image for digit i, because the rank code looks images up by digit
        // value.
        this.digitIcons = new int[]{R.drawable.icon_top_vod_num_0, R.drawable.icon_top_vod_num_1, R.mipmap.icon_top_vod_num_2, R.mipmap.icon_top_vod_num_3, R.mipmap.icon_top_vod_num_4, R.mipmap.icon_top_vod_num_5, R.mipmap.icon_top_vod_num_6, R.mipmap.icon_top_vod_num_7, R.mipmap.icon_top_vod_num_8, R.mipmap.icon_top_vod_num_9};
        this.rankColors = new int[]{Color.parseColor("#FFFB4273"), Color.parseColor("#FFFE8155"), Color.parseColor("#FFFCB80A"), Color.parseColor("#FFCFD3DA")};
    }

    public final boolean isVipStyle() {
        return this.vipStyle;
    }

    public final void setVipStyle(boolean z) {
        this.vipStyle = z;
    }
}
