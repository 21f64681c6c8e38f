/*
 * Keeps a process-wide static map of configuration values, with PreferenceUtils as persistent
 * storage. init records the context and loads the maximum number of concurrent downloads, passing
 * 3 as the fallback to the preference read. putInt changes only the in-memory map until
 * flushIntegers writes the Integer entries out. clearAll removes the persisted keys but leaves the
 * map untouched, while remove drops a key from both.
 */
package app.download2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.common2.PreferenceUtils;

/**
 * 配置存储
 */
public class ConfigStore {
    public static Map<String,Object> store ;
    //同时允许下载的最大任务数
    public static final String MAX_TOTAL_KEY = "transtask_maxtotal";
    //上下文
    public static Context context;

    /**
     * 获取字符串
     */
    public static String getString(String key){
        // A key that is absent and a key stored with a null value both return null; any other
        // value goes through String.valueOf, so the Integer 3 becomes "3".
        if (store.containsKey(key)){
            if (store.get(key) == null){
                return null;
            }
            return String.valueOf(store.get(key));
        }
        return null;
    }


    /**
     * 获取对象
     */
    public static Object getObject(String key){
        if (store.containsKey(key)){
            return store.get(key);
        }
        return null;
    }


    static{
        store = new HashMap<>();
    }

    public static void init(Context cnt) {
        context = cnt;
        //默认最大同时下载任务数量
        store.put(MAX_TOTAL_KEY, PreferenceUtils.getInt(MAX_TOTAL_KEY, 3));
    }

    public static void clearAll(){
        //清除所有存储
        for (Map.Entry<String,Object> item: store.entrySet()) {
            PreferenceUtils.remove(item.getKey());
        }
    }

    public static void remove(String key){
        store.remove(key);
        PreferenceUtils.remove(key);
    }

    public static void flushIntegers(){
        //把值为integer的项写入持久存储
        for (Map.Entry<String,Object> item: store.entrySet()) {
            // Only Integer values are persisted, so values of any other type live in memory only.
            if (item.getValue() instanceof Integer){
                PreferenceUtils.putInt(item.getKey(),(Integer) item.getValue());
            }
        }
    }
    /**
     * 存储int参数到缓存
     */
    public static void putInt(String key, int val) {
        store.put(key,val);
    }

    public static Context getContext() {
        return context;
    }
}
