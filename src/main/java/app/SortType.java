/*
 * Maps a sort type to the string resource id of its title. TYPE_HOT gives the hot title and
 * TYPE_NEW gives the new title. Any other value, such as 0 or 3, falls to the default and also
 * gives the hot title, so the method never fails on an unknown type.
 */
package app;

import com.veldato.maiduidui.R;

public class SortType {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;

    public static int getSortTypeTitle(int type) {
        switch (type) {
            case TYPE_HOT:
                return R.string.sort_type_hot;
            case TYPE_NEW:
                return R.string.sort_type_new;
            default:
                return R.string.sort_type_hot;
        }
    }

}
