/*
 * Keeps the app's own list of live activities, with the newest record at index 0, beside the
 * system back stack. push adds each activity and then trims the oldest surplus article-detail or
 * web page, so that at most six of them stay. The finish methods close groups of activities and
 * then rebuild the list, sparing the home activity or a picture-in-picture one. The top-of-stack
 * queries first drop records whose activity is already finishing. One shared instance, created on
 * first use, holds the single list that every method reads and changes.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;

import app.common.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义Activity栈,处理一些activity的生命周期异常情况
 */
public class ActivityStack {
    public final String tag = ActivityStack.class.getName();
    /**
     * Created lazily by getInstance; callers are expected to share this one instance and its list.
     */
    public static ActivityStack instance;

    /**
     * Index 0 is the top of the stack, the most recently pushed activity. Later indexes hold older
     * ones.
     */
    public ArrayList<ActivityRecord> activities = null;

    /** 最大保留activity（文章详情和网页activity）数量 */
    public static final int recycleThreshold = 6;

    /**
     * Pairs a caller-chosen tag with its activity. Lookups by tag compare with equals, so two
     * records may share a tag and the first one found wins.
     */
    public class ActivityRecord {
        public String tag;
        public Activity activity;

        public ActivityRecord(String tag, Activity activity) {
            this.tag = tag;
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }

    public ActivityStack() {
        activities = new ArrayList<ActivityRecord>();
    }

    /**
     * Synchronized so two threads calling it together cannot create two instances, each with its
     * own list.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public Activity push(String _tag, Activity act) {
        ActivityRecord record = new ActivityRecord(_tag, act);
        // Inserting at 0 rather than appending keeps getTop and the loops that run from the top
        // looking at the newest activity first.
        activities.add(0,record);
        Logger.e(tag,"添加Activity:" + _tag+"  "+ activities.size());

        // Trimming on every push keeps the count of article and web pages from growing past the
        // threshold. Each call removes at most one record.
        trimStack();
        return act;
    }

    /**
     * 从堆栈中删除 Activity
     */
    public void removeByName(String tag) {
        // Loops over a copy, so that finishing an activity which removes itself from the list
        // during the loop cannot disturb the iteration.
        ArrayList<ActivityRecord> tempActivities = copyActivities();
        ActivityRecord record = null;
        for (ActivityRecord rec : tempActivities) {
            if (tag.equals(rec.tag)) {
                record = rec;
                finishActivity(rec.activity);
                break;
            }
        }
        // Only the first record with a matching tag is finished and removed. The tag must not be
        // null, because equals is called on it.
        activities.remove(record);
        System.out.println("移除:" + tag+"  "+ activities.size());

    }

    /**
     * 结束所有Activity，保留首页和画中画
     *
     * @param returnHome 是否切换到首页
     */
    public void finishAllKeepingHome(boolean returnHome) {
        // Records for the home and picture-in-picture activities are skipped rather than finished.
        // Each match replaces the one saved before it, so only the deepest match of each kind is
        // put back into the list.
        ArrayList<ActivityRecord> tempActivities = copyActivities();
        ActivityRecord mainHomeRecord = null;
        ActivityRecord pipRecord = null;

        for (ActivityRecord record : tempActivities) {
            Activity aty = record.activity;
            BaseActivity baseActivity = (aty != null && aty instanceof BaseActivity) ? ((BaseActivity) aty) : null;
            // The home check runs first, so a home activity that is in picture-in-picture mode is
            // kept as the home record.
            if (aty instanceof MainHomeActivity) {// 留下首页
                mainHomeRecord = record;
                continue;
            }
            if (baseActivity != null && baseActivity.isInPictureInPicture()) {// 留下画中画
                pipRecord = record;
                continue;
            }
            finishActivity(record.activity);
            Logger.i("BackStackManager", ">>> Is finising Activity -" + record.tag);
        }
        Logger.i("BackStackManager", ">>> All Activities - finished");
        // The list is cleared and rebuilt, not edited in place, so the kept records end up in a
        // known order: home at index 0 (the top), then the picture-in-picture record.
        activities.clear();

        // 添加首页ActivityRecord
        if (mainHomeRecord != null) {
            activities.add(mainHomeRecord);
        }
        // 添加画中画ActivityRecord
        if (pipRecord != null) {
            activities.add(pipRecord);
        }
        // The cast holds because mainHomeRecord is only set for instances of MainHomeActivity.
        if (returnHome && mainHomeRecord != null) {
            ((MainHomeActivity) mainHomeRecord.activity).switchTabByIndex(0);
        }
    }

    /**
     * 关闭多余的文章详情和网页Activity
     */
    public void trimStack() {
        // Walks from top to bottom and counts article-detail and web activities together. Each
        // record that reaches the threshold overwrites recentExcess, so the deepest (oldest)
        // surplus record is the one removed.
        ActivityRecord recentExcess = null;

        // Taken from the clock and used only to tag the log lines of one traversal, so that they
        // can be told apart from another pass.
        int recent = (int) (System.currentTimeMillis() % 100);
        Logger.e(tag, "堆栈遍历开始" +recent+ "__"+ activities.size());

        int articleCount = 0;

        for (ActivityRecord record : activities) {
            Activity activity = record.activity;
            if (activity instanceof NewArticleDetailActivity) {
                articleCount ++;
                // Example: after a seventh article is pushed, the counts run from 1 to 7 going
                // down. Counts 6 and 7 both qualify, and the record at count 7, the oldest, is
                // finished, leaving six.
                if (shouldTrim(articleCount, record)) {
                    recentExcess = record;
                }
            }else if(activity instanceof WebActivity){
                articleCount ++;
                if (shouldTrim(articleCount, record)) {
                    recentExcess = record;
                }
            }
            Logger.e(tag, recent+" 遍历Activity堆栈:" + record.tag);

        }

        // 如果超过recycleThreshold数量，结束超出部分中最早创建的那个，从堆栈移除
        if (recentExcess != null) {
            // Removal happens after the loop because changing the list inside the for-each loop
            // would throw ConcurrentModificationException.
            activities.remove(recentExcess);
            finishActivity(recentExcess.activity);
        }
    }

    /**
     * 决定是否需要结束指定位置的{@link NewArticleDetailActivity}或{@link WebActivity}
     *
     * @param articleCount 文章数量
     * @param record       文章详情页面对应activity的堆栈记录
     * @return 数量达到阈值时返回true
     */
    public final boolean shouldTrim(int articleCount, ActivityRecord record) {
        // Only the count is checked; the record argument does not affect the result.
        return (articleCount >= recycleThreshold);
    }

    /**
     * 销毁其他视频Activity
     */
    public void closeOtherVideoActivity(BaseVideoPlayActivity curActiivity) {
        // Like trimStack, this keeps the last match while walking downward. It therefore finishes
        // only the deepest other video activity, one per call, and leaves any others in place.
        ActivityRecord recentExcess = null;

        for (ActivityRecord record : activities) {
            Activity activity = record.activity;
            if (curActiivity == activity)
                continue;
            if (activity instanceof BaseVideoPlayActivity) {
                recentExcess = record;
            }
        }

        if (recentExcess != null) {
            activities.remove(recentExcess);
            finishActivity(recentExcess.activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Every activity is finished, including home and picture-in-picture, and then the list is
        // emptied.
        ArrayList<ActivityRecord> tempActivities = copyActivities();
        for (ActivityRecord record : tempActivities) {
            finishActivity(record.activity);
            Logger.i("BackStackManager", ">>> Is finising Activity -" + record.tag);
        }
        Logger.i("BackStackManager", ">>> All Activities - finished");
        activities.clear();
    }

    /**
     * 除此以外，结束所有Activity（保留画中画）
     */
    public void finishAllExcept(String tag) {
        ArrayList<ActivityRecord> tempActivities = copyActivities();
        ActivityRecord expt = null;
        ActivityRecord pipRecord = null;
        for (ActivityRecord record : tempActivities) {
            Activity aty = record.activity;
            BaseActivity baseActivity = (aty != null && aty instanceof BaseActivity) ? ((BaseActivity) aty) : null;
            // The tag check runs before the picture-in-picture check. The kept record is placed at
            // the top, and the picture-in-picture record goes below it. The tag must not be null.
            if (tag.equals(record.tag)) {
                expt = record;
                continue;
            }
            if (baseActivity != null && baseActivity.isInPictureInPicture()) {// 留下画中画
                pipRecord = record;
                continue;
            }
            finishActivity(record.activity);
            Logger.i("BackStackManager", ">>> Is finising Activity -" + record.tag);
        }
        Logger.i("BackStackManager", ">>> All Activities - finished");
        activities.clear();
        if (expt != null) {
            activities.add(expt);
        }
        if (pipRecord != null) {
            activities.add(pipRecord);
        }
    }

    public boolean containsClass(Class aClass) {
        if (aClass == null)
            return false;
        ActivityRecord record;
        for (int i = 0; i < activities.size(); i++) {
            record = activities.get(i);
            Logger.e(tag,"containCls:"+record.activity.getClass()+":"+aClass);
            // Compares exact runtime classes, so a subclass of aClass does not count as a match.
            if (record.activity != null && (record.activity.getClass() == aClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据 tag 获取 Activity
     */
    public Activity getActivity(String tag) {
        if (tag == null)
            return null;
        // Returns the first match starting from the top, which is the most recently pushed
        // activity with this tag.
        for (ActivityRecord rec : activities) {
            if (tag.equals(rec.tag)) {
                return rec.activity;
            }
        }
        return null;
    }

    /**
     * 判断 asa 是否存在
     */
    public boolean containsActivity(Activity asa) {
        if (asa == null)
            return false;
        for (ActivityRecord record : activities) {
            // Compares by reference, not with equals.
            if (asa == record.activity) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断 tag 是否存在
     */
    public boolean containsTag(String tag) {
        if (tag == null)
            return false;
        for (ActivityRecord record : activities) {
            if (tag.equals(record.tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records with a null activity are kept, because only a non-null activity can be asked whether
     * it is finishing.
     */
    public final void removeFinishing(Iterator<ActivityRecord> iterator) {
        ActivityRecord record;
        while (iterator.hasNext()) {
            record = iterator.next();
            if (record != null && record.activity != null) {
                if (record.activity.isFinishing()) {// 先移除资源释放了的
                    iterator.remove();
                }
            }
        }
    }

    public final void finishActivity(Activity asa) {
        // Skips activities that are already finishing, so finish is not called twice on the same
        // activity.
        if (asa != null && !asa.isFinishing())
            asa.finish();
    }

    /**
     * 返回下一个Activity,可排除画中画Activity
     *
     * @param currentAty   当前
     * @param exceptPinp   是否排除画中画,true为排除;false则获取下一个可用的
     */
    public Activity getNextActivity(Activity currentAty, boolean exceptPinp) {
        if (activities.size() == 0) {
            return null;
        }
        // Stale records are removed first, so a finishing activity is never returned. The size is
        // then checked again because the pruning may have emptied the list.
        removeFinishing(activities.iterator());

        if (activities.size() == 0) {
            return null;
        }

        Activity activity;
        BaseActivity baseActivity;
        // Example: with the stack [current, PiP video, home], exceptPinp true skips current and
        // the video and returns home. With false, it returns the video.
        for (int i = 0; i < activities.size(); i++) {
            // 跳过当前
            activity = activities.get(i).activity;
            if (currentAty != null && activity == currentAty) {
                continue;
            }
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
                if (exceptPinp) {// 排除掉画中画
                    // 跳过可见的画中画
                    if (baseActivity.isInPictureInPicture()) {
                        continue;
                    } else {
                        return baseActivity;
                    }
                }
                return baseActivity;
            } else {
                // Activities that do not extend BaseActivity cannot be checked for
                // picture-in-picture, so the first one that is not current is returned directly.
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取首页
     */
    public MainHomeActivity getMainHome() {
        Activity aty;
        for (ActivityRecord record : activities) {
            aty = record.activity;
            if (aty instanceof MainHomeActivity) {
                return (MainHomeActivity) aty;
            }
        }
        return null;
    }

    /**
     * 返回栈顶部的Activity
     */
    public Activity getTop() {
        if (activities.size() == 0) {
            return null;
        }
        // Prunes finishing records in the same way as removeFinishing does, before reading index
        // 0.
        Iterator<ActivityRecord> iterator = activities.iterator();
        ActivityRecord record;
        while (iterator.hasNext()) {
            record = iterator.next();
            if (record != null && record.activity != null) {
                if (record.activity.isFinishing()) {// 先移除资源释放了的
                    iterator.remove();
                }
            }
        }
        if (activities.size() == 0) {
            return null;
        }
        // This can still return null when the top record's activity was cleared to null, as
        // clearByName does.
        return activities.get(0).activity;
    }

    /**
     * 返回栈顶部的Activity
     * 可以排除掉画中画Activity
     * @param skipPinp 跳过画中画,true表示跳过;
     */
    public Activity getTopActivity(boolean skipPinp) {
        if (!skipPinp) {
            return getTop();
        } else {
            if (activities.size() == 0) {
                return null;
            }
            removeFinishing(activities.iterator());

            if (activities.size() == 0) {
                return null;
            }

            Activity activity;
            BaseActivity baseActivity;

            // Returns the first activity from the top that is not in picture-in-picture mode.
            // Activities that are not BaseActivity are returned without that check.
            for (int i = 0; i < activities.size(); i++) {
                activity = activities.get(i).activity;
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;

                    if (baseActivity.isInPictureInPicture()) {
                        continue;
                    }

                    return baseActivity;
                } else {
                    return activity;
                }
            }

            return null;
        }
    }

    /**
     * 返回当前系统栈的Activity className
     */
    public String getRunningTopClassName(Context activity) {
        ActivityManager mActivityManager = (ActivityManager) activity
                .getSystemService(Activity.ACTIVITY_SERVICE);
        // Asks the system for only the top running task and reads the class name of its top
        // activity.
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager
                .getRunningTasks(1);
        return rti != null ? rti.get(0).topActivity.getClassName() : null;
    }

    /**
     * 获取当前应用包名
     */
    public String getAppPackage(Context activity) {
        return activity.getPackageName();
    }

    /**
     * 判断当前系统栈内的最顶层Activity是否位于应用内
     */
    public boolean isTopInPackage(Context activity) {
        String packageName = getAppPackage(activity);
        String runningTopClassName = getRunningTopClassName(activity);
        // The app counts as on top when the system's top class name begins with this app's package
        // name.
        return packageName != null && runningTopClassName != null
                && runningTopClassName.startsWith(packageName);
    }

    /**
     * 判断指定Activity 是否位于栈的顶部
     */
    public boolean isTopClass(Class sc) {
        if (getTop() == null) {
            return false;
        }
        // Each call to getTop prunes again, and the runtime class must match exactly.
        return getTop().getClass() == sc;
    }

    /**
     * 结束所有Activity，并返回到主页
     */
    public void finishAllAndSwitchHome() {
        finishAllKeepingHome(true);
    }

    /**
     * 根据 tag 从堆栈中清除 Activity 记录（不结束 Activity）
     */
    public void clearByName(String tag) {

        // There is no break here, so the last (deepest) record with this tag is chosen. The tag
        // must not be null.
        ActivityRecord record = null;
        ArrayList<ActivityRecord> tempActivities = copyActivities();
        for (ActivityRecord acts : tempActivities) {
            if (tag.equals(acts.tag)) {
                record = acts;
            }
        }

        if (record != null) {
            // The reference is cleared and the record removed, but the activity itself is not
            // finished.
            record.activity = null;
            activities.remove(record);
        }
    }

    /**
     * 根据 Class 获取 Activity
     */
    public Activity getActivity(Class aclass) {
        if (aclass == null) {
            return null;
        }
        for (ActivityRecord rec : activities) {
            // Only records with a non-null activity are compared, and only an exact runtime class
            // matches.
            if (rec.activity != null && rec.activity.getClass() == aclass) {
                return rec.activity;
            }
        }
        return null;
    }

    /**
     * 获得堆栈内 Activity 的数量
     */
    public int size() {
        return activities.size();
    }

    public ArrayList<ActivityRecord> getActivities(){
        // Returns the live list itself. Changes made by the caller change this stack.
        return activities;
    }

    /**
     * 返回堆栈的副本，遍历副本以避免遍历期间列表被修改
     */
    public final ArrayList<ActivityRecord> copyActivities(){
        // A shallow copy: the list is new, but it holds the same record objects.
        return new ArrayList<>(activities);
    }

    public boolean isEmpty() {
        return activities.isEmpty();
    }

    public boolean isMainHomeTop() {
        // Goes through getTop, so records that are finishing are pruned before the check.
        return getTop() instanceof MainHomeActivity;
    }

    public boolean isTop(Activity activity) {
        return getTop() == activity;
    }
}
