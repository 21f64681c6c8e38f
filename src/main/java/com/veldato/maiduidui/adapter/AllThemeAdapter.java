/*
 * Lists subject categories as cover images, where each row is a ThemeItem wrapper whose type marks
 * it as a real item, a loading-more footer or a no-more-data footer. getItemViewType reads that
 * type, getLayoutRes maps it to a layout, and convert binds only real items. Binding loads the
 * cover as a circle and wires a click that logs the action and then opens the article list for
 * that subject. The display size is read once at construction.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ThemeArticleListActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;

import java.util.List;

import app.util5.ScreenUtil;
import app.util5.SvgaImageCache;
import com.veldato.maiduidui.log.LogManager;

/**
 * 全部专题
 */
public class AllThemeAdapter extends BaseAdapter<AllThemeAdapter.ThemeItem<SubjectCategoryModel>> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING = 10;
    public static final int TYPE_NO_MORE_DATA = 11;
    private Context context;
    private int screenWidth, screenHeight;

    public AllThemeAdapter(Context context, List<ThemeItem<SubjectCategoryModel>> data) {
        super(data);
        this.context = context;
        screenWidth = ScreenUtil.getDisplayWidth(context);
        screenHeight = ScreenUtil.getDisplayHeight(context);
    }

    /*
      显示数据
     */
    private void showItemData(BaseHolder holder, final ThemeItem<SubjectCategoryModel> item) {
        // Items without data, such as footers built with the one-argument constructor, get no
        // image and no click handler.
        if (item.data != null) {
            ImageView avatarView = holder.getView(R.id.iv_photo);
            SvgaImageCache.getInstance().loadImageCircle(context, avatarView, item.data.getCoverImage());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The report value is six comma-separated fields: fixed -1 values, the
                    // one-based position and 40; for the third row it reads -1,-1,3,-1,-1,40. The
                    // position is read at click time, so it follows any later moves.
                    String value = String.format("%s,%s,%s,%s,%s,%s", -1, -1, holder.getAdapterPosition() + 1, -1, -1, 40);
                    LogManager.reportAppAction(context, "module_detail_page", "mt_click", item.data.getUuid(), value);
                    ThemeArticleListActivity.startIntent(context, item.data.getUuid(), item.data.getTitle());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 获取要显示的布局类型
     *
     * @param position 位置
     */
    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to TYPE_ITEM instead of failing.
        if (position >= 0 && position < data.size()) {
            return data.get(position).type;
        } else
            return TYPE_ITEM;
    }

    /**
     * @return 获取布局文件
     */
    @Override
    public int getLayoutRes(int itemType) {
        if (itemType == TYPE_LOADING) {
            return R.layout.item_load_more_data;
        } else if (itemType == TYPE_NO_MORE_DATA) {
            return R.layout.item_no_more_data;
        } else if (itemType == TYPE_ITEM) {
            return R.layout.item_all_theme;
        }
        // Any type other than the three constants gets 0.
        return 0;
    }

    @Override

    public void convert(BaseHolder holder, final ThemeItem<SubjectCategoryModel> item) {
        // The type is looked up from the holder's current position, so loading and no-more-data
        // rows are left exactly as inflated.
        if (TYPE_ITEM == getItemViewType(holder.getAdapterPosition())) {
            showItemData(holder, item);
        }
    }

    public static final class ThemeItem<T> {
        public int type;
        public T data;

        public ThemeItem(int type, T data) {
            this.type = type;
            this.data = data;
        }

        /**
         * Used for footer rows; data stays null, so showItemData skips them.
         */
        public ThemeItem(int type) {
            this.type = type;

        }
    }

}
