package app.common;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /** 集合分割集合
     * list：原List对象
     * size：分割单位
     * 例子：[1,2,3,4,5,6,7,8,9] 分割单位2，返回：[[1,2],[3,4],[5,6],[7,8],[9]]
     * */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        // Returns null, not an empty list, for a null or empty list or a size ≤ 0.
        if (list == null || list.size() == 0 || size <= 0) {
            return null;
        }
        List<List<T>> listGroup = new ArrayList<>();
        final int listSize = list.size();
        // Makes length/size + 1 groups, so an exact split ends with an empty group. For example, 8
        // items by 2 give [[1,2],[3,4],[5,6],[7,8],[]].
        int listGroupSize = (list.size() / size + 1);
        for (int j = 0; j < listGroupSize; j++) {
            List<T> subList = new ArrayList<>();
            for (int i = j * size; i < (j + 1) * size; i++) {
                if (i < listSize) {
                    subList.add(list.get(i));
                }
            }
            listGroup.add(subList);
        }
        return listGroup;
    }

    /**
     * The delimiter follows every item and the trailing one is then cut: ["a","b"] with "," gives
     * "a,b". An empty list gives "".
     */
    public static String join(List<String> list, String delimo) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(delimo);
        }
        if (sb.length() > 0) sb.delete(sb.length()-delimo.length(), sb.length());
        return sb.toString();
    }


    public static Boolean isNotEmpty(@Nullable List<?> list) {
        return !isEmpty(list);
    }

    public static Boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

}
