package app.listener;

import android.view.View;

/**
 * 列表条目长按事件
 * <p>
 *
 */
public interface OnItemLongClickListener {

    /**
     * 相应条目长按事件
     *
     * @param view          条目
     * @param position      位置
     *
     * @return 事件是否被消费
     */
    boolean onItemLongClick(View view, int position);
}
