package adapterlog;

import java.util.List;

/**
 * the rv will callBack the item that is show to you
 */
public interface ItemShowListener<T> {
    void onShow(List<T> datas,int index);
}
