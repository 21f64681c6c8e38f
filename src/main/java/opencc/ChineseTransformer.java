/*
 * Converts Chinese text one character at a time and keeps each character mapping in an LRU cache,
 * which loadTableAsync fills from the cn2hk.txt asset in the background. A TransformHost must be
 * set with setHost first, because it supplies the Context, the executor and the enable flag.
 * transformObject walks objects by reflection over fields marked TransformHKParam, which
 * getTransformFields finds and caches per class. It recurses into lists and nested objects and
 * rewrites each String value through transformText. transformText sends all characters missing
 * from the cache to ChineseConverter in one call and caches the results before it rebuilds the
 * string.
 */
package opencc;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChineseTransformer {

    public static String TAG = "d";

    /**
     * Uses double-checked locking, and the volatile instance field makes sure callers see a fully
     * built object. The constructor is public, so separately created instances, each with its own
     * host and cache, can also exist.
     */
    public static ChineseTransformer getInstance() {
        if (instance == null) {
            synchronized (ChineseTransformer.class) {
                if (instance == null) {
                    instance = new ChineseTransformer();
                }
            }
        }
        return instance;
    }


    public ChineseTransformer() {
    }


    /**
     * Global switch shared by all instances; canTransform needs both this flag and
     * host.isEnabled() to be true.
     */
    public static boolean enabled = true;
    public TransformHost host;

    public void setHost(TransformHost host) {
        this.host = host;
    }

    public boolean canTransform() {
        if (host == null) return false;
        return enabled && host.isEnabled();
    }

    /**
     * Static, so the asset table is read at most once per process, even across separate instances.
     */
    public static boolean loaded = false;

    public static volatile ChineseTransformer instance = null;

    /**
     * Passed to every ChineseConverter call made by transformText and convertText.
     */
    public ConversionType conversionType = ConversionType.S2HK;


    public final int cacheCapacity = 10000;
    /**
     * Maps a source character to its converted character and holds at most 10000 entries, dropping
     * the least recently used first. The asset table and the converter results share this one
     * cache.
     */
    public final LruCache<Character, Character> charCache = new LruCache<>(cacheCapacity);

    public void release() {
    }

    /**
     * Does nothing until a host is set. Conversions run before the load finishes still work: any
     * character not yet cached goes to the converter.
     */
    public void loadTableAsync() {
        if (host == null) return;
        host.getExecutor().execute(this::loadTable);
    }

    private void loadTable() {
        //加载文件表格
        if (loaded) return;
        // Set before reading, so a second call returns at once even while the first is still
        // running or after it failed; a failed load is never retried.
        loaded = true;

        String line;
        BufferedReader bufReader;
        long start = System.currentTimeMillis();
        InputStreamReader inputReader = null;
        try {
            Context context = host.getContext();
            inputReader = new InputStreamReader(context.getResources().getAssets().open("cn2hk.txt"));
            bufReader = new BufferedReader(inputReader);

            while ((line = bufReader.readLine()) != null) {
                if (TextUtils.isEmpty(line) || line.trim().isEmpty()) continue;

                String leftTxt;
                String rightTxt;
                int toIndex = line.indexOf("->");
                if (toIndex == -1 || toIndex == 0 || toIndex == line.length() - 1) continue;
                leftTxt = line.substring(0, toIndex);
                rightTxt = line.substring(toIndex + 3);
                if (TextUtils.isEmpty(leftTxt) || leftTxt.trim().isEmpty()) continue;
                if (TextUtils.isEmpty(rightTxt) || rightTxt.trim().isEmpty()) continue;

                leftTxt = leftTxt.trim();
                rightTxt = rightTxt.trim();

                Character left = null;
                Character right = null;

                // Only the hex part before ':' sets the character; the glyph after it is ignored.
                // A side without exactly two parts stays null and the line is dropped. A bad hex
                // value throws, and the catch below ends the whole load.
                String[] leftTxtArr = leftTxt.split(String.valueOf(':'));
                if (leftTxtArr.length == 2) {
                    left = (char) Integer.parseInt(leftTxtArr[0].replace("\\u", ""), 16);
                }

                String[] rightTxtArr = rightTxt.split(String.valueOf(':'));
                if (rightTxtArr.length == 2) {
                    right = (char) Integer.parseInt(rightTxtArr[0].replace("\\u", ""), 16);
                }

                // Only sources in the range isChineseChar accepts are cached; put replaces the
                // earlier mapping when a source appears twice.
                if (left != null && right != null && isChineseChar(left)) {
                    charCache.put(left, right);
                }
            }
        } catch (Exception e) {
            // Entries cached before the failure are kept, and loaded stays true.
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    // A close failure is rethrown on the executor thread.
                    throw new RuntimeException(e);
                }
            }
        }

        long end = System.currentTimeMillis();
    }

    private void saveTable() {
        try {
            Context context = host.getContext();
            File cacheIndexFile = context.getExternalFilesDir(null);
            File cacheFileDir = new File(cacheIndexFile.getPath() + "/cache_mappding/");
            if (!cacheFileDir.exists()) {
                cacheFileDir.mkdir();
            }
            File mFile = new File(cacheFileDir.getPath() + "/cn2hk-" + System.currentTimeMillis() + ".txt");
            try (Writer mFileWriter = new FileWriter(mFile)) {
                Iterator<Map.Entry<Character, Character>> entryIterator = charCache.snapshot().entrySet().iterator();
                boolean isFirst = true;
                while (entryIterator.hasNext()) {
                    Map.Entry<Character, Character> entry = entryIterator.next();
                    // A ':' glyph would break the two-part ':' split that loadTable needs when it
                    // reads the file back.
                    if (entry.getKey().equals(':')) continue;
                    // Puts newlines between entries only, so the file has no trailing newline.
                    if (!isFirst) mFileWriter.append("\n");
                    mFileWriter.append(String.format("\\u%s:%s -> \\u%s:%s",
                            Integer.toHexString(entry.getKey()), entry.getKey(),
                            Integer.toHexString(entry.getValue()), entry.getValue()));
                    isFirst = false;
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            host.logInfo(TAG, "保存繁体字符缓存池: " + mFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a reflected field that is ready for access. The field is transient so default
     * serialization leaves the Field out and keeps only name.
     */
    public static class FieldParam {
        transient public Field field;
        public String name;

        public FieldParam(Field field) {
            this.field = field;
            this.name = field.getName();
        }


        @NonNull
        @Override
        public String toString() {
            return String.format("FieldParam[%s]", field.getName());
        }
    }

    /**
     * Keyed by runtime class. It is a plain HashMap with no locking around it.
     */
    public final Map<Class, List<FieldParam>> fieldCache = new HashMap<>();

    /**
     * 把TransformHKParam字段解析成字段参数对象,
     * 由字段参数对象参与检查或序列化
     */
    public final List<FieldParam> getTransformFields(Class clzz) {
        List<FieldParam> params = fieldCache.get(clzz);
        // An empty cached list is not counted as a hit, so a class with no annotated fields is
        // scanned again on every call.
        if (params != null && !params.isEmpty()) {
            return params;
        }
        Field[] declaredFields = clzz.getDeclaredFields();
        List<FieldParam> fields = new ArrayList<>();
        FieldParam param;
        for (Field field : declaredFields) {
            TransformHKParam ann = field.getAnnotation(TransformHKParam.class);
            if (ann == null) {
                continue;
            }
            // Lets private fields be read and written by transformObject.
            field.setAccessible(true);
            param = new FieldParam(field);
            fields.add(param);
        }

        // 超类属性
        Class superClzz = clzz.getSuperclass();
        // Walks up to Object but leaves Object out. The class's own fields come first, then each
        // superclass in turn.
        while (superClzz != null && superClzz != Object.class) {
            declaredFields = superClzz.getDeclaredFields();
            for (Field field : declaredFields) {
                TransformHKParam ann = field.getAnnotation(TransformHKParam.class);
                if (ann == null) {
                    continue;
                }
                field.setAccessible(true);
                param = new FieldParam(field);
                fields.add(param);
            }
            superClzz = superClzz.getSuperclass();
        }
        fieldCache.put(clzz, fields);
        return fields;
    }

    /**
     * Only these four boxed types count; Short, Byte and other values go on to the reflective
     * field scan.
     */
    public final boolean isNumber(Object field) {
        if (field instanceof Integer) {
            return true;
        }
        if (field instanceof Long) {
            return true;
        }
        if (field instanceof Float) {
            return true;
        }
        if (field instanceof Double) {
            return true;
        }
        return false;
    }

    /**
     * 转换点: 非繁体(大陆)转繁体
     */
    public boolean transformObject(Object object) {
        if (host == null) return false;
        if (object == null) return false;
        if (isNumber(object)) return false;

        Context context = host.getContext();
        if (context == null) return false;

        // An object whose transformHK() returns true is skipped entirely; returning false lets the
        // reflective pass run as well.
        if (object instanceof HkTransformable && ((HkTransformable) object).transformHK()) {
            return false;
        }

        boolean transformed = false;

        // The list is changed in place with set, so it must be mutable.
        if (object instanceof List) {
            List list = (List) object;
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (o instanceof String) {
                    // Marks the list as transformed even when the text comes back unchanged.
                    list.set(i, transformIfReady(o.toString()));
                    transformed = true;
                } else {
                    if (transformObject(list.get(i))) {
                        transformed = true;
                    }
                }
            }
            return transformed;
        }

        List<FieldParam> fields = getTransformFields(object.getClass());
        if (fields == null || fields.isEmpty()) return false;

        for (FieldParam fieldParam : fields) {
            try {
                Object fieldValue = fieldParam.field.get(object);
                if (fieldValue == null) {
                    continue;
                }
                if (fieldValue instanceof String) {
                    // Empty strings are left alone. transformText is called directly because host
                    // and context were already checked above.
                    if (TextUtils.isEmpty((CharSequence) fieldValue)) continue;
                    String mObjStr = transformText(((String) fieldValue).toString());
                    fieldParam.field.set(object, mObjStr);
                } else if (fieldValue instanceof List) {
                    List list = (List) fieldValue;
                    if (list.size() <= 0) continue;
                    for (int i = 0; i < list.size(); i++) {
                        Object item = list.get(i);
                        if (item instanceof String) {
                            list.set(i, transformIfReady(item.toString()));
                        } else {
                            transformObject(item);
                        }
                    }
                } else {
                    transformObject(fieldValue);
                }
            } catch (IllegalAccessException e) {
            }
        }

        return true;
    }

    /**
     * Returns "" for null or empty input. Example: in text "A B A" where A is cached and B is not,
     * chars2check is [B] and the converter gets "B". Its first returned char is cached for B, and
     * the output is map(A) map(B) map(A).
     */
    public final String transformText(String objStr) {
        if (TextUtils.isEmpty(objStr)) return "";

        long start = System.currentTimeMillis();
        StringBuilder str = new StringBuilder();

        List<Character> chars2check = new ArrayList<>();
        StringBuilder convertStr = new StringBuilder();
        for (char c : objStr.toCharArray()) {
            if (!isChineseChar(c)) {
                continue;
            }
            Character fc = charCache.get(c);
            if (fc == null) {
                // De-duplicating keeps chars2check and convertStr aligned index by index, which
                // the pairing below depends on.
                if (!chars2check.contains(c)) {
                    chars2check.add((Character) c);
                    convertStr.append(c);
                }
            }
        }

        if (!chars2check.isEmpty()) {
            // Uses host without a null check, so a host must be set before this is called.
            String convertedStr = ChineseConverter.b(convertStr.toString(), conversionType, host.getContext());
            if (!TextUtils.isEmpty(convertedStr)) {
                char[] convertedChars = convertedStr.toCharArray();

                for (int i = 0; i < chars2check.size(); i++) {
                    Character c = chars2check.get(i);
                    // Returned characters are matched to sources by position. If fewer come back,
                    // the remaining sources stay uncached and pass through unchanged; any extra
                    // characters are ignored.
                    if (i < convertedChars.length) {
                        Character fc = convertedChars[i];
                        charCache.put(c, fc);
                    }
                }
            }
        }

        char[] objChars = objStr.toCharArray();
        for (char c : objChars) {
            if (!isChineseChar(c)) {
                str.append(c);
                continue;
            }
            // A character evicted since the first pass, for example when the cache is full, is
            // copied unchanged.
            Character fc = charCache.get(c);
            if (fc == null) {
                str.append(c);
                continue;
            }
            str.append(fc);
        }

        long mEndTime = System.currentTimeMillis();

        return str.toString();
    }


    /**
     * Converts the whole string in one call, without the cache or the character filter; it needs a
     * non-null host.
     */
    public String convertText(String sourceText) {
        return ChineseConverter.b(sourceText, conversionType, host.getContext());
    }


    public boolean isChineseChar(char c) {
        // 过滤特殊字符
        return (c >= 0x4e00 && c <= 0x9fa5);
    }

    /**
     * Returns the input unchanged when there is no host, the string is null or empty, or there is
     * no context.
     */
    public String transformIfReady(String rawStr) {
        if (host == null) return rawStr;
        if (TextUtils.isEmpty(rawStr)) return rawStr;
        Context context = host.getContext();
        if (context == null) return rawStr;
        return transformText(rawStr);
    }

}
