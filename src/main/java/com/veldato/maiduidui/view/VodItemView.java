/*
 * A card view for one video that fills a cover image, corner badge, title, episode status text and
 * a mask overlay from several kinds of video model. Static helpers turn total, updated and
 * newest-episode counts into a localized status string, and each binder picks one helper for its
 * context. The status text and the mask are shown or hidden together, and vodType 6 suppresses the
 * status in most binders. The skin id stored by setTagSkinUuid picks the cover placeholder in
 * bindVideoModel. applySkin colors the title from the skin block resolved for this view.
 * clearListener resets the click listener and images before the view is reused.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.lifecycle.Recyclable;
import app.playback.TimeFormatter;
import app.skin3.SkinAware;
import app.skin3.TitleDescBlock;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.VodClassifySearchItem;
import com.veldato.maiduidui.libs.repository.model.CornerMarkModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;

public class VodItemView extends LinearLayout implements SkinAware, Recyclable {

    public ImageView cornerImage;

    public TextView updateText;

    public TextView nameText;

    public RatioImageView coverImage;

    public View maskView;

    /**
     * Stays 0 until setTagSkinUuid is called; getSkinUuid returns it, and bindVideoModel passes it
     * to isVipSkinUuid to pick the placeholder.
     */
    public int skinUuid;


    public VodItemView(Context context) {
        super(context);
        initViews();

    }

    public VodItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VodItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns an empty string, never null, when no case applies, so callers test it with isEmpty.
     * Types 0 and 2 can yield coming soon, ended or updated-to. Type 1 can only yield coming soon.
     * Type 3 yields the duration formatted as a clock. Any other type yields an empty string.
     */
    public static String getEpisodeStatus(VideoContentModel model) {
        String des = "";
        switch (model.getVodType()) {
            case 0:
            case 2:
                // Example: total 24, updated 0 gives coming soon; total 0, updated 0 falls through
                // both branches below and stays empty.
                if (model.getTotalNum() != 0 && model.getUpdateNum() == 0) {
                    des = MddApplication.app.getString(R.string.episode_status_coming_soon);
                } else {

                    if (model.getUpdateNum() == model.getTotalNum() && model.getTotalNum() != 0) {
                        des = MddApplication.app.getString(R.string.episode_status_end, String.valueOf(model.getTotalNum()));
                    } else
                        if (model.getUpdateNum() < model.getTotalNum() && model.getTopNewNum() != 0) {
                            des = MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(model.getTopNewNum()));
                        }

                }

                break;
            case 1:
                if (model.getTotalNum() != 0 && model.getUpdateNum() == 0) {
                    des = MddApplication.app.getString(R.string.episode_status_coming_soon);
                }

                break;
            case 3:
                des = TimeFormatter.formatClock(model.getDuration());
                break;
        }
        return des;
    }


    /**
     * Returns null when nothing applies. The second branch needs all three counts non-zero. A
     * difference of 0 gives the total text, for example total 30 and updated 30 gives the total
     * text with 30. A positive difference gives updated-to with the newest count. A negative
     * difference, where updated exceeds total, returns null.
     */
    public static String getTotalEpisodeStatus(int totalNum, int updateNum, int topNewNum) {
        String des = null;
        if (totalNum != 0 && updateNum == 0) {
            des = MddApplication.app.getString(R.string.episode_status_coming_soon);
        } else if (totalNum != 0 && updateNum != 0 && topNewNum != 0) {
            int diff = totalNum - updateNum;
            if (diff == 0) {
                des = MddApplication.app.getString(R.string.episode_status_total, String.valueOf(totalNum));
            } else if (diff > 0) {
                des = MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(topNewNum));
            }
        }
        return des;
    }

    /**
     * Same rules as getTotalEpisodeStatus, but a fully updated series gets the ended text instead
     * of the total text.
     */
    public static String getEndEpisodeStatus(int totalNum, int updateNum, int topNewNum) {
        String des = null;
        if (totalNum != 0 && updateNum == 0) {
            des = MddApplication.app.getString(R.string.episode_status_coming_soon);
        } else if (totalNum != 0 && updateNum != 0 && topNewNum != 0) {
            int diff = totalNum - updateNum;
            if (diff == 0) {
                des = MddApplication.app.getString(R.string.episode_status_end, String.valueOf(totalNum));
            } else if (diff > 0) {
                des = MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(topNewNum));
            }
        }
        return des;
    }

    /**
     * Only coming soon or updated-to can result; a fully updated series (difference 0) returns
     * null, so callers hide the status.
     */
    public static String getUpdatingEpisodeStatus(int totalNum, int updateNum, int topNewNum) {
        String des = null;
        if (totalNum != 0 && updateNum == 0) {
            des = MddApplication.app.getString(R.string.episode_status_coming_soon);
        } else if (totalNum != 0 && updateNum != 0 && topNewNum != 0) {
            int diff = totalNum - updateNum;
            if (diff > 0) {
                des = MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(topNewNum));
            }
        }
        return des;
    }


    /**
     * Joins year, material and end status with " / ", putting a separator only after a non-empty
     * earlier part. Example: year "2020", empty material, status present gives "2020 / status".
     * The status is left out when skinUuid is 209 or vodType is 6. The view is hidden when the
     * result is empty. m is not null-checked here.
     */
    public static void bindInfoText(TextView infoText, int skinUuid, VideoContentModel m) {
        if (infoText != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(m.getYearName())) {
                stringBuilder.append(m.getYearName());
            }
            if (!TextUtils.isEmpty((m.getMaterialName()))) {
                if (!TextUtils.isEmpty(m.getYearName())) {
                    stringBuilder.append(" / ");
                }
                stringBuilder.append(m.getMaterialName());
            }
            if (skinUuid != 209) {
                String end = getEndEpisodeStatus(m.getTotalNum(), m.getUpdateNum(), m.getTopNewNum());
                if (end != null && m.getVodType() != 6) {
                    // A separator is needed when either earlier part was written, since material
                    // alone may have been appended without a year.
                    if (!TextUtils.isEmpty((m.getMaterialName())) || !TextUtils.isEmpty(m.getYearName())) {
                        stringBuilder.append(" / ");
                    }
                    stringBuilder.append(end);
                }

            }


            if (!TextUtils.isEmpty(stringBuilder)) {
                infoText.setVisibility(VISIBLE);
                infoText.setText(stringBuilder);
            } else {
                infoText.setVisibility(GONE);
            }

        }
    }


    /**
     * The mask follows the text's visibility; vodType 6 hides both even when an end status exists.
     * m must not be null.
     */
    public static void bindEndStatus(TextView endStatusText, View maskView, VideoContentModel m) {
        if (endStatusText != null) {
            String end = getEndEpisodeStatus(m.getTotalNum(), m.getUpdateNum(), m.getTopNewNum());
            if (end != null && m.getVodType() != 6) {
                endStatusText.setVisibility(VISIBLE);
                if (maskView != null) {
                    maskView.setVisibility(VISIBLE);
                }
                endStatusText.setText(end);
            } else {
                endStatusText.setVisibility(GONE);
                if (maskView != null) {
                    maskView.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * A null model returns without touching visibility, so the views keep whatever state they had.
     * Unlike bindEndStatus, vodType 6 is not excluded here.
     */
    public static void bindUpdatingStatus(TextView endStatusText, View maskView, VideoContentModel m) {
        if (m == null) {
            return;
        }
        if (endStatusText != null) {
            String end = getUpdatingEpisodeStatus(m.getTotalNum(), m.getUpdateNum(), m.getTopNewNum());
            if (end != null) {
                endStatusText.setVisibility(VISIBLE);
                if (maskView != null) {
                    maskView.setVisibility(VISIBLE);
                }
                endStatusText.setText(end);
            } else {
                endStatusText.setVisibility(GONE);
                if (maskView != null) {
                    maskView.setVisibility(GONE);
                }
            }
        }
    }


    @Override
    public void applySkin() {

        // Nothing changes unless both the block and the skin resolve for this view; only the title
        // color is skinned.
        TitleDescBlock skinBlock = (TitleDescBlock) SkinUtils.INSTANCE.findBlockSkinByView(this);
        Skin skinStyle = SkinUtils.INSTANCE.getSkinByView(this);
        if (skinBlock != null && skinStyle != null) {

            SkinPage.setTextColor(nameText, skinBlock.getTitleColor() );

        }


    }


    @Override
    public int getSkinBlockUuid() {
        return 102;
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }

    public void setTagSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    /**
     * The cover uses getImageV2(true), resized to a 400 px width with height 0, behind a dark
     * placeholder with 8 dp corners. The badge prefers the corner-mark URL over getCornerImage,
     * and both are loaded with 30 dp and 170 dp size arguments. The status comes from
     * getEpisodeStatus, which can also show a duration for type 3.
     */
    public void bindVideoModel(VideoContentModel model) {
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), coverImage, model.getImageV2(true),
                new ImageLoaderOption().downloadOnly().overrideSizeInPx(400, 0).withPlaceholder(PlaceholderDrawable2.createDarkWithRadiusDp(getContext(),
                        SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()), 8.0F)));

        nameText.setText(model.getName());

        CornerMarkModel cornerMarkModel = model.getCornerMark();
        if (cornerMarkModel != null && !TextUtils.isEmpty(cornerMarkModel.getCornerMarkImgUrl())) {
            cornerImage.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadUrlResizeView(getContext(), cornerMarkModel.getCornerMarkImgUrl(), cornerImage,
                    DisplayUtils.dpToPxCompat(getContext(), 30.0F), DisplayUtils.dpToPxCompat(getContext(), 170.0F), true, ImageLoaderOption.create().downloadOnly());
        } else if (!TextUtils.isEmpty(model.getCornerImage())) {
            cornerImage.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadUrlResizeView(getContext(), model.getCornerImage(), cornerImage,
                    DisplayUtils.dpToPxCompat(getContext(), 30.0F), DisplayUtils.dpToPxCompat(getContext(), 170.0F), true, ImageLoaderOption.create().downloadOnly());
        } else {
            cornerImage.setVisibility(GONE);
        }
        // maskView is used without its own null check, so it must exist whenever updateText does.
        if (updateText != null) {
            String episodeStatus = getEpisodeStatus(model);
            if (TextUtils.isEmpty(episodeStatus)) {
                updateText.setVisibility(GONE);
                maskView.setVisibility(GONE);
            } else {
                updateText.setVisibility(VISIBLE);
                updateText.setText(episodeStatus);
                maskView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Called from every constructor. It inflates with attachToRoot true, so the children become
     * children of this LinearLayout. findViewById returns null for any id the layout lacks, which
     * is why the binders check updateText.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_result_vod, this, true);

        cornerImage = findViewById(R.id.iv_tag);

        updateText = findViewById(R.id.tv_update);

        nameText = findViewById(R.id.tv_vod_name);

        coverImage = findViewById(R.id.riv_conver);

        maskView = findViewById(R.id.v_mask);

    }

    /**
     * The cover falls back to the side image when the down image URL is empty, and is loaded as a
     * bitmap. A type of 1 selects the updating status; any other value selects the end status.
     */
    public void bindSearchItem(VodClassifySearchItem item, int type) {
        String url = item.getDownImage();

        if (TextUtils.isEmpty(url)) {
            url = item.getSideImage();
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), coverImage, url,
                ImageLoaderOption.create().downloadOnly().asBitmap().withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(getContext(), 8.0F)));


        if (TextUtils.isEmpty(item.getCornerImage())) {
            cornerImage.setVisibility(GONE);
        } else {
            cornerImage.setVisibility(VISIBLE);

            // The cast requires the badge's parent layout to give it MarginLayoutParams. Its size
            // is fixed at 30 by 16 dp before the badge loads.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cornerImage.getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(cornerImage.getContext(), 30.0F);
            layoutParams.height = DisplayUtils.dpToPx(cornerImage.getContext(), 16.0F);

            SvgaImageCache.getInstance().loadImageSimple(getContext(), cornerImage, item.getCornerImage());
        }
        nameText.setText(item.getName());

        if (updateText != null) {
            String episodeStatus = null;
            if (type == 1)
                episodeStatus = getUpdatingEpisodeStatus(item.getTotalNum(), item.getUpdateNum(), item.getTopNewNum());
            else
                episodeStatus = getEndEpisodeStatus(item.getTotalNum(), item.getUpdateNum(), item.getTopNewNum());
            // vodType 6 hides the status and mask even when a status string exists.
            if (episodeStatus == null || item.getVodType() == 6) {
                updateText.setVisibility(GONE);
                maskView.setVisibility(GONE);
            } else {
                updateText.setVisibility(VISIBLE);
                maskView.setVisibility(VISIBLE);
                updateText.setText(episodeStatus);
            }
        }
    }

    /**
     * Runs when the cell is recycled. Resource 0 clears both images, so a reused cell does not
     * show the previous item's cover or badge before it is bound again.
     */
    @Override
    public void clearListener() {
        setOnClickListener(null);
        if (coverImage != null) coverImage.setImageResource(0);
        if (cornerImage != null) cornerImage.setImageResource(0);
        BaseAdapter.testLog("VodItemView onViewRecycled");
    }

    /**
     * Loads getImage(true) through the SVGA cache with a dark placeholder chosen by
     * isVipView(this). It uses getTotalEpisodeStatus, so a fully updated series shows the total
     * rather than ended.
     */
    public void setData(VideoContentModel model) {
        SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), coverImage, model.getImage(true), PlaceholderDrawable2.createDark(getContext(), SkinUtils.INSTANCE.isVipView(this)));
        if (TextUtils.isEmpty(model.getCornerImage())) {
            cornerImage.setVisibility(GONE);
        } else {
            cornerImage.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageSimple(getContext(), cornerImage, model.getCornerImage());
        }
        nameText.setText(model.getName());

        if (updateText != null) {
            String episodeStatus = getTotalEpisodeStatus(model.getTotalNum(), model.getUpdateNum(), model.getTopNewNum());
            if (episodeStatus == null || model.getVodType() == 6) {
                updateText.setVisibility(GONE);
                maskView.setVisibility(GONE);
            } else {
                updateText.setVisibility(VISIBLE);
                maskView.setVisibility(VISIBLE);
                updateText.setText(episodeStatus);
            }
        }
    }

    /**
     * Matches setData except that the cover comes from getImageV2(true) through ImageLoaderHelper
     * at a 400 px width.
     */
    public void setDataV2(VideoContentModel model) {
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), coverImage, model.getImageV2(true),
                new ImageLoaderOption().overrideSizeInPx(400, 0).withPlaceholder(PlaceholderDrawable2.createDark(getContext(), SkinUtils.INSTANCE.isVipView(this))));

        if (TextUtils.isEmpty(model.getCornerImage())) {
            cornerImage.setVisibility(GONE);
        } else {
            cornerImage.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageSimple(getContext(), cornerImage, model.getCornerImage());
        }
        nameText.setText(model.getName());

        if (updateText != null) {
            String episodeStatus = getTotalEpisodeStatus(model.getTotalNum(), model.getUpdateNum(), model.getTopNewNum());
            if (episodeStatus == null || model.getVodType() == 6) {
                updateText.setVisibility(GONE);
                maskView.setVisibility(GONE);
            } else {
                updateText.setVisibility(VISIBLE);
                maskView.setVisibility(VISIBLE);
                updateText.setText(episodeStatus);
            }
        }
    }

}
