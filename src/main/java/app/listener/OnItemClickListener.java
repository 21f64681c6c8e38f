package app.listener;

import android.view.View;

/**
 * 列表条目点击事件
 * <p>
 *
 */
public interface OnItemClickListener {

    /**
     * 响应条目点击
     *
     * @param view          条目
     * @param position      位置
     */
    void onItemClick(View view, int position);
}
