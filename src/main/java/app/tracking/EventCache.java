/*
 * Keeps failed event uploads as a JSON array in one shared-preferences entry and replays them
 * later. push appends while the stored count is under maxCacheSize, pollFirst removes and returns
 * the oldest entry, and uploadCached drains the store on a background task, posting one polled
 * entry per timer tick. Every read and write goes through the same file and key, and the
 * synchronized methods of the single instance serialize access within the process.
 */
package app.tracking;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCache {
    public final static String TAG = "com.cmic.data.sdk.log.c";
    /**
     * Volatile, so the double-checked locking in getInstance publishes one fully built instance to
     * all threads.
     */
    public volatile static EventCache instance;
    //最大缓存数量
    public volatile int maxCacheSize = 5;
//默认5个事件

    public static EventCache getInstance(){
        if (instance == null){
            synchronized (EventCache.class){
                if (instance == null){
                    instance = new EventCache();
                }
            }
        }
        return instance;
    }


    public synchronized void push(CachedEvent pEvent){
        Log2.debug(TAG,"尝试存失败请求");
        // The count is read from storage again on each push; with the default limit of 5 and five
        // events stored, a sixth is dropped and logged.
        if (size() < maxCacheSize) {
            try {
                String json = pEvent.toJsonString();
                String cache = PrefsHelper.forName("youshu_event_cache_file").getString("youshu_key_cachedata", "[]");

                // If the stored array or the event JSON fails to parse, only the stack trace is
                // printed and nothing is stored.
                JSONArray array = new JSONArray(cache);
                JSONObject event = new JSONObject(json);
                array.put( event);
                PrefsHelper.forName("youshu_event_cache_file").putString("youshu_key_cachedata",array.toString(),true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            Log2.debug(TAG,"缓存已满，丢弃当前数据");
        }
    }

    public synchronized int size(){
        String cache = PrefsHelper.forName("youshu_event_cache_file").getString("youshu_key_cachedata", "[]");
        try {
            JSONArray array = new JSONArray(cache);
            Log2.debug(TAG,"当前缓存大小："+array.length());
            return array.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Writes back the array from index 1 onward, so entries leave in the order they were pushed;
     * an empty store or a parse error returns an empty string.
     */
    public synchronized String pollFirst(){
        String cache = PrefsHelper.forName("youshu_event_cache_file").getString("youshu_key_cachedata", "[]");
        try {
            JSONArray array = new JSONArray(cache);
            if(array.length()>0){
                JSONObject   event = array.getJSONObject(0);
                JSONArray newArray = new JSONArray();
                for (int i = 1; i < array.length(); i++) {
                    newArray.put(array.getJSONObject(i));
                }

                PrefsHelper.forName("youshu_event_cache_file").putString("youshu_key_cachedata",newArray.toString(),true);

                return event.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTag() {
        return TAG;
    }

    public synchronized void setMaxCacheSize(int pMaxCacheSize) {
        this.maxCacheSize = pMaxCacheSize;
    }

    public synchronized void uploadCached(final Context pContext){
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void doWork() {
                // CountDownTimer posts its callbacks to the Looper of the thread that creates it,
                // so this worker prepares one and then runs it with Looper.loop.
                Looper.prepare();
                Log2.debug(EventCache.getTag(),"开始尝试上传失败缓存");
                int size = EventCache.this.size();
                if(size == 0){
                    return;
                }
                //每隔2秒提交一次延迟数据
                CountDownTimer timer = new CountDownTimer(size * 2000,2000) {
                    @Override
                    public void onTick(long l) {
                        String json = EventCache.getInstance().pollFirst();
                        Log2.debug(EventCache.getTag(),"从缓存获取到的数据 json："+json);
                        // Each polled entry is posted on its own task, and the result code of
                        // postEvent is not used here.
                        if(!TextUtils.isEmpty(json)) {
                            final CachedEvent event = new CachedEvent(json);
                            TaskRunner.execute(new TaskRunner.Task() {
                                @Override
                                public void doWork() {
                                    HttpPoster.postEvent(event.getUri(), event.getTraceId(),event.getContent());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();
                Looper.loop();
            }
        });
    }




    /**
     * Holds one failed request, its target URI, trace id and body, stored as a JSON object with
     * the keys uri, traceId and content.
     */
    public static class CachedEvent{
        public String uri;
        public String traceId;
        public String content;

        public CachedEvent(String pUri, String pTraceId, String pContent){
            this.uri = pUri;
            this.traceId = pTraceId;
            this.content = pContent;
        }

        public String toJsonString(){
            JSONObject object = new JSONObject();
            try {
                object.put("uri",uri);
                object.put("traceId",traceId);
                object.put("content",content);
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Keys missing from the JSON become empty strings through optString; invalid JSON leaves
         * the fields null.
         */
        public CachedEvent(String pJson){
            try {
                JSONObject object = new JSONObject(pJson);
                uri = object.optString("uri");
                traceId = object.optString("traceId");
                content = object.optString("content");
                new CachedEvent(this.uri,this.traceId,this.content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getContent() {
            return content;
        }

        public String getTraceId() {
            return traceId;
        }

        public String getUri() {
            return uri;
        }
    }
}
