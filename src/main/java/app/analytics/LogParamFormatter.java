/*
 * Turns an object's annotated fields into one comma-separated log string. getParamFields finds
 * fields carrying MddLogFormatParam by reflection, sorts them by the annotation's index, and
 * caches the list per class. formatParams then reads each field's value from the given object in
 * that order.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.log.annotation.MddLogFormatParam;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动格式化日志字段
 * 需在字段上加@MddLogFormatParam
 */
public class LogParamFormatter {

    public static LogParamFormatter instance;
    public final String tag = LogParamFormatter.class.getSimpleName();
    /**
     * Only classes with at least one annotated field are cached. A class without any is scanned
     * again on every call, because null is returned before the cache is filled.
     */
    public final Map<Class, List<FieldParam>> paramCache = new HashMap<>();

    /**
     * Created lazily on first call, without locking, and then reused.
     */
    public static LogParamFormatter getInstance() {
        if (instance == null) {
            instance = new LogParamFormatter();
        }
        return instance;
    }

    public final List<FieldParam> getParamFields(Class clazz) {
        List<FieldParam> fieldParamList = paramCache.get(clazz);
        if (fieldParamList != null && !fieldParamList.isEmpty()) {
            return fieldParamList;
        }
        Field[] fields = clazz.getDeclaredFields();
        List<FieldParam> fieldParams = new ArrayList<>();
        for (Field field : fields) {
            MddLogFormatParam annotation = field.getAnnotation(MddLogFormatParam.class);
            if (annotation != null) {
                int index = annotation.index();
                String name = annotation.name();
                // Allows formatParams to read private fields later.
                field.setAccessible(true); // 设置访问权限，允许访问私有字段
                fieldParams.add(new FieldParam(index, field, name));
            }
        }
        // Sorts by ascending index; for example, indexes 4, 0, 2 become 0, 2, 4. Fields with equal
        // indexes keep their order from getDeclaredFields, since Collections.sort is stable.
        Collections.sort(fieldParams, (o1, o2) -> o1.index - o2.index);
        if (fieldParams.isEmpty()) {
            return null;
        }
        paramCache.put(clazz, fieldParams);
        return fieldParams;
    }

    public boolean hasContiguousIndexes(List<FieldParam> indexes) {
        if (indexes == null || indexes.isEmpty()) {
            return false;
        }
        for (FieldParam param : indexes) {
            // Expects indexes 0, 2, 4 and so on in list order. FieldParam does not override
            // equals, so indexOf finds each entry by identity.
            if (param.index != indexes.indexOf(param) * 2) {
                return false;
            }
        }
        return true;
    }

    public String formatParams(Object obj, Class clazz) {
        List<FieldParam> fieldParams = getParamFields(clazz);
        if (fieldParams == null || fieldParams.isEmpty()) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        boolean first = true;
        for (FieldParam fieldParam : fieldParams) {
            Field field = fieldParam.field;
            try {
                Object value = field.get(obj);
                if (!first) {
                    buffer.append(",");
                }
                first = false;
                // A null value is written as "-1"; for example, values 1, null, "a" give "1,-1,a".
                // A field that cannot be read is skipped along with its comma.
                if (value != null) {
                    buffer.append(value);
                } else {
                    buffer.append("-1");
                }
            } catch (IllegalAccessException ignore) {
            }
        }
        String result = buffer.toString();
        return result;
    }

    public static class FieldParam {

        public Field field;
        public int index;
        public String name;

        public FieldParam(int index, Field field, String name) {
            this.field = field;
            this.index = index;
            this.name = name;
        }

        @NonNull
        @Override
        public String toString() {
            return String.format("FieldParam[%s,%s,%s]", field.getName(), index, name);
        }
    }

}
