/*
 * Keeps failed event reports in a small persistent FIFO queue and replays them later. The queue is
 * one JSON array string stored through SPUtils in file event_cache_file under key key_cachedata.
 * cacheEvent appends, pollCachedEvent removes the front entry, and getCacheSize counts entries.
 * retryUploadCache runs a CountDownTimer on a worker thread with its own Looper and sends one
 * polled event per tick to EventReporter.reportEvent. The manager's instance methods are
 * synchronized, so each read-modify-write of the array runs alone.
 */
package app.promo;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;

import com.cmic.tyrz_android_common.utils.RzLogUtils;
import com.cmic.tyrz_android_common.utils.SPUtils;
import com.cmic.tyrz_android_common.utils.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCacheManager {
    public static final String TAG = "com.cmic.promopush.c";

    //单例,实现双重检验锁
    public volatile static EventCacheManager instance;
    /**
     * Upper bound on stored events. Once the array holds this many, new events are dropped rather
     * than replacing old ones.
     */
    public int maxCacheSize = 5;

    /**
     * The volatile field makes the fully built instance visible to threads that skip the lock.
     */
    public static EventCacheManager getInstance() {
        if (instance == null) {
            synchronized (EventCacheManager.class) {
                if (instance == null) {
                    instance = new EventCacheManager();
                }
            }
        }
        return instance;
    }


    /**
     * Calls getCacheSize while holding the same reentrant lock, so the size check and the append
     * cannot interleave with a poll. If toJsonString returns an empty string, new JSONObject
     * throws and the event is not stored.
     */
    public synchronized void cacheEvent(CachedEvent e) {
        RzLogUtils.d(TAG, "尝试存失败请求");
        if (getCacheSize() < maxCacheSize) {
            String ejson = e.toJsonString();
            SPUtils spUtils = SPUtils.getInstance("event_cache_file");
            String allCacheDatas = spUtils.getString("key_cachedata", "[]");
            try {
                JSONArray allCacheArr = new JSONArray(allCacheDatas);
                allCacheArr.put(new JSONObject(ejson));
                SPUtils.getInstance("event_cache_file").put("key_cachedata", allCacheArr.toString(), true);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        } else {
            //缓存已满  丢弃当前数据
            RzLogUtils.d(TAG, "缓存已满，丢弃当前数据");
        }

    }

    //获取本地存储json 缓存有多少数据
    public synchronized int getCacheSize() {
        SPUtils spUtils = SPUtils.getInstance("event_cache_file");
        String allCacheDatas = spUtils.getString("key_cachedata", "[]");
        try {
            JSONArray allCacheArr = new JSONArray(allCacheDatas);
            RzLogUtils.d(TAG, "当前缓存大小：" + allCacheArr.length());
            return allCacheArr.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //从缓存取出数据并删除
    public synchronized String pollCachedEvent() {
        SPUtils spUtils = SPUtils.getInstance("event_cache_file");
        String allCacheDatas = spUtils.getString("key_cachedata", "[]");
        try {
            JSONArray allCacheArr = new JSONArray(allCacheDatas);
            if (allCacheArr.length() > 0) {
                JSONObject json = allCacheArr.getJSONObject(0);
                JSONArray allCacheArr1 = new JSONArray();
                for (int i = 1; i < allCacheArr.length(); i++) {
                    allCacheArr1.put(allCacheArr.getJSONObject(i));
                }
                //重新更新ｊｓｏｎ数据
                SPUtils.getInstance("event_cache_file").put("key_cachedata", allCacheArr1.toString(), true);
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    //如果缓存大小不为空-->启动线程，使用CountDownTimer 开始上传，如果上传完成-->结束线程
    public synchronized void retryUploadCache(Context context) {
        ThreadUtils.executeSubThread(new ThreadUtils.SafeRunnable() {
            @Override
            public void runSub() {
                // CountDownTimer delivers its ticks through a Handler on the creating thread's
                // Looper, so the worker needs a prepared Looper before the timer is built.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                    Looper looper = Looper.myLooper();
                }
                RzLogUtils.d(TAG, "当前线程名字为" + Thread.currentThread().getName());
                RzLogUtils.d(TAG, "开始尝试上传失败缓存");
                int size = getCacheSize();
                if (size == 0) {
                    return;
                }
                // The duration is the event count times the interval, giving roughly one tick per
                // event counted at start; with 3 events the timer runs 6000 ms. Events cached
                // after the count may be left for a later call.
                CountDownTimer timer = new CountDownTimer(size * 2000, 2000) {     //发送上传失败缓存间隔2 s
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String eventJson = getInstance().pollCachedEvent();
                        RzLogUtils.d(TAG, Thread.currentThread().getName() + ":从缓存获取到的数据 json：" + eventJson);
                        if (!TextUtils.isEmpty(eventJson)) {
                            CachedEvent cachedEvent = new CachedEvent(eventJson);
                            EventReporter.reportEvent(context, cachedEvent.getAppId(), cachedEvent.getTid(), cachedEvent.getEventName(), cachedEvent.getData(),
                                    cachedEvent.getRzzzId(), cachedEvent.getSendTime());
                        }
                    }

                    @Override
                    public void onFinish() {
                        RzLogUtils.d(TAG, Thread.currentThread().getName() + ":CountDownTimer onFinish");
                        Looper looper = Looper.myLooper();
                        if (looper != null) {
                            RzLogUtils.d(TAG, "looper quit");
                            // Makes Looper.loop return so the worker thread can finish.
                            looper.quitSafely();
                        }
                    }
                };
                timer.start();
                // Blocks the worker, running the timer's messages until onFinish quits the Looper.
                // The empty-cache return above happens before this, so no loop starts in that
                // case.
                Looper.loop();
            }
        });

    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Holder for one event. toJsonString and the JSON constructor use the same keys, so stored
     * events round-trip.
     */
    public static class CachedEvent {

        //事件相关
        public String appId;
        public String tid;
        public String eventName;
        public String data;
        public String rzzzId;
        public String sendTime;

        public CachedEvent(String appId, String tid, String eventName, String data, String rzzzId, String sendTime) {
            this.appId = appId;
            this.tid = tid;
            this.eventName = eventName;
            this.data = data;
            this.rzzzId = rzzzId;
            this.sendTime = sendTime;
        }

        //由事件对象转化成　ｊｓｏｎ字符串
        public String toJsonString() {
            JSONObject appJson = new JSONObject();
            try {
                appJson.put("appid", appId);
                appJson.put("tid", tid);
                appJson.put("eventName", eventName);
                appJson.put("data", data);
                appJson.put("rzzzid", rzzzId);
                appJson.put("sendTime", sendTime);
                return appJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        //由json字符串转成事件对象
        public CachedEvent(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                this.appId = jsonObject.optString("appid");
                this.tid = jsonObject.optString("tid");
                this.eventName = jsonObject.optString("eventName");
                this.data = jsonObject.optString("data");
                this.rzzzId = jsonObject.optString("rzzzid");
                this.sendTime = jsonObject.optString("sendTime");
                CachedEvent event = new CachedEvent(appId, tid, eventName, data, rzzzId, sendTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getAppId() {
            return appId;
        }

        public String getTid() {
            return tid;
        }

        public String getEventName() {
            return eventName;
        }

        public String getData() {
            return data;
        }

        public String getRzzzId() {
            return rzzzId;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
