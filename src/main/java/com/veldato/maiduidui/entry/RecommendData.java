/*
 * Wraps one recommendation feed item and derives a view-type code from the server's data type and
 * the item's contents. resolveType is run by the item constructors and fills in both data and
 * type. The int constructor builds bare rows, such as refresh and load rows. equals compares items
 * by the model's data entity UUID, and compareTo orders them by the index field.
 */
package com.veldato.maiduidui.entry;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.util.ItemTypeUtils;

import java.util.UUID;

public class RecommendData implements Comparable<RecommendData> {

    /**
     * resolveType compares this code and ITEM_LIVE_HORIZONTAL_LIST directly with the server data
     * type, so each number serves as both a data type and a view type.
     */
    public static final int ITEM_ARITICLE_BANNER = 257;

    public static final int ITEM_LIVE_HORIZONTAL_LIST = 258;

    public static final int ITEM_DEFAULT = 0;
    public static final int ITEM_TOPIC_TEXT = 3;
    public static final int ITEM_TOPIC_PHOTO = 4;
    public static final int ITEM_TOPIC_VIDEO = 5;
    public static final int ITEM_TOPIC_VOICE = 6;
    public static final int ITEM_MDD_LIST = 7;
    public static final int ITEM_SPECIAL_SMALL = 8;
    public static final int ITEM_SPECIAL_BIG = 9;
    public static final int ITEM_EPISODE = 10;
    public static final int ITEM_VIDEO = 14;
    public static final int ITEM_LIVE = 12;
    public static final int ITEM_REFRESH = 100;
    public static final int ITEM_LOAD = 15;

    public static final int ITEM_TOPIC_TWO_IMG = 47;

    public static final int ITEM_TOPIC_ONE_IMG = 46;

    public static final int ITEM_RECOMMEND_LIVE_ANCHOR_ANIM = 259;

    public static final int ITEM_LIVE_PLAY_BACK = 13;

    public static final int ITEM_PERSONAL_LIVE = 16;

    public static final int ITEM_MD_GROUP = 17;
    public static final int ITEM_TOPIC = 18;

    public RecommendItemModel data;
    public int type = 0;
    //位置信息
    public int index;
    public boolean showTitle = false;
    //是否显示更多
    public boolean showMore = false;

    public boolean top = false;

    public boolean showBigLine = true;

    public RecommendData(RecommendItemModel itemModel, boolean top) {
        this.top = top;
        resolveType(itemModel);
    }

    /**
     * Data types 1 (article) and 4 (post) first copy the item's reason onto the article or post,
     * then defer to ItemTypeUtils. Data types 5, 11/12, 13, 14, 15 and 257/258 map to fixed types.
     * An unmatched data type leaves type unchanged, which is ITEM_DEFAULT (0) for a new object.
     * The method is final, so a subclass cannot change what the constructors run.
     */
    public final void resolveType(RecommendItemModel itemModel) {
        this.data = itemModel;
        if (itemModel.getDataType() == 1) {

            if (itemModel.getArticle() != null) {
                itemModel.getArticle().setRecommendReason(itemModel.getReason());
            }
            type = ItemTypeUtils.getType(itemModel.getArticle());
        } else if (itemModel.getDataType() == 2) {
            if (itemModel.getVodList().size() == 2) {
                type = ITEM_EPISODE;
            } else if (itemModel.getVodList().size() == 1) {
                VideoContentModel model = itemModel.getVodList().get(0);
                if (model.getVodType() == 4 ) {
                    type = ITEM_LIVE_PLAY_BACK;
                } else {
                    type = ITEM_VIDEO;
                }
                // Only the single-video case copies the reason onto its video.
                model.setRecommendReason(itemModel.getReason());
            }else{
                type = ITEM_VIDEO;
            }
        } else if (itemModel.getDataType() == 3) {
            // Data type 3 needs a non-null theme; theme type 1 gives the small special row and any
            // other type gives the big one.
            if (itemModel.getTheme().getType() == 1) {
                type = ITEM_SPECIAL_SMALL;
            } else {
                type = ITEM_SPECIAL_BIG;
            }
        } else if (itemModel.getDataType() == 4) {

            if (itemModel.getPost() != null) {
                itemModel.getPost().setRecommendReason(itemModel.getReason());
            }
            type = ItemTypeUtils.getType(itemModel.getPost());

        } else if (itemModel.getDataType() == 5) {
            type = ITEM_MDD_LIST;
        } else if (itemModel.getDataType() == 11 || itemModel.getDataType() == 12) {
            type = ITEM_LIVE;
        } else if (itemModel.getDataType() == ITEM_ARITICLE_BANNER) {
            type = ITEM_ARITICLE_BANNER;
        } else if (ITEM_LIVE_HORIZONTAL_LIST == itemModel.getDataType()) {
            type = ITEM_LIVE_HORIZONTAL_LIST;
        } else if (itemModel.getDataType() == 13) {
            type = ITEM_PERSONAL_LIVE;
        } else if (itemModel.getDataType() == 14) {
            type = ITEM_MD_GROUP;
        } else if (itemModel.getDataType() == 15) {
            type = ITEM_TOPIC;
        }
    }

    public RecommendData(RecommendItemModel itemModel) {
        this.top = false;
        resolveType(itemModel);
    }

    /**
     * Refresh and load rows get a placeholder model with a random UUID so that equals can tell
     * them apart, for example two load rows do not compare equal. Every other type keeps data
     * null.
     */
    public RecommendData(int type) {
        this.type = type;
        if (this.type == ITEM_REFRESH || this.type == ITEM_LOAD) {
            this.data = new RecommendItemModel();
            this.data.setDataEntityUuid(UUID.randomUUID().toString());
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The checks run in this order: the same reference is equal; a horizontal live list row is
        // equal to any object; an item without a UUID is unequal to anything else; otherwise the
        // argument, cast to RecommendData, must have data with the same UUID.
        if (obj == this) {
            return true;
        }
        if (type == ITEM_LIVE_HORIZONTAL_LIST) return true;
        if (!(this.data != null && !TextUtils.isEmpty(this.data.getDataEntityUuid())) ) return false;
        if (((RecommendData) obj).getData() == null) {
            return false;
        } else {
            return this.data.getDataEntityUuid().equals(((RecommendData) obj).getData().getDataEntityUuid()) ? true : false;
        }
    }

    public RecommendItemModel getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isShowBigLine() {
        return showBigLine;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowBigLine(boolean showBigLine) {
        this.showBigLine = showBigLine;
    }

    @Override
    public int compareTo(RecommendData o) {
        return this.index - o.index;
    }
}
