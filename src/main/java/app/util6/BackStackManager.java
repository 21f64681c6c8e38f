/*
 * Keeps its own list of open activities, with index 0 as the top, and offers lookups and bulk
 * finishing on it. Activities are added through push, which at once trims surplus article-detail
 * and web pages. Lookups that return the top prune entries whose activity is already finishing
 * before they read the list. Bulk finishing methods walk a shallow copy, call finish on each
 * activity they drop, then rebuild or clear the live list, and they can keep the home activity or
 * the given key plus a picture-in-picture page.
 */
package app.util6;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common2.DebugLog;

/**
 * 实现类似Android的Activity堆栈
 */

public class BackStackManager {

    public final String TAG = BackStackManager.class.getName();
	/**
	 * Created lazily by getInstance; the constructor is public, so other instances can also be
	 * made directly.
	 */
	public static BackStackManager instance;
	public ArrayList<ActivityEntry> activities = null;
    /**
     * Once the count of detail and web pages reaches this number while walking from the top, the
     * page at that position is over the limit.
     */
    public static final int MAX_DETAIL_COUNT = 6;

    public class ActivityEntry{
		public String key; //key,名称
        public Activity activity;  //对应activity

		public ActivityEntry(String key, Activity activity) {
			this.key = key;
            this.activity = activity;
		}

		public Activity getActivity(){
			return this.activity;
		}
	}

	public BackStackManager() {
		activities = new ArrayList<ActivityEntry>();
	}

	/**
	 * Creates the shared instance on first call under the class lock and returns the same object
	 * afterwards.
	 */
	public static synchronized BackStackManager getInstance() {
		if(instance == null) {
			instance = new BackStackManager();
		}
		return instance;
	}
	
    /** 入栈操作 */
	public Activity push(String key, Activity activity) {
		// Inserting at index 0 makes the new activity the top, so every walk from the start of the
		// list goes from newest to oldest.
		activities.add(0, new ActivityEntry(key, activity));
        DebugLog.printMessage(TAG, "添加Activity:" + key + "  " + activities.size());
        trimStack();
		return activity;
	}

    /**针对 根据key移除*/
	public void finishByName(String name) {

        // Only the first entry whose key matches is finished and removed. name must not be null,
        // since equals is called on it.
        List<ActivityEntry> tempActivities = copyActivities();
        ActivityEntry entry = null;
        for (ActivityEntry temp : tempActivities) {
            if(name.equals(temp.key)){
                entry = temp;
                finishActivity(entry.activity);
                break;
            }
        }
        activities.remove(entry);
        System.out.println("移除:" + name + "  " + activities.size());
	}

    /** 除了主页，其它都关闭 */
    public void finishAllAndGoHome(boolean goHome){
        // Every entry other than the home activity and a picture-in-picture page is finished. If
        // several match either case, the later, deeper one wins and the others are left out of the
        // rebuilt list without being finished.
        List<ActivityEntry> tempActivities = copyActivities();
        ActivityEntry entryHome = null;
        ActivityEntry entryPIP = null;

        for (ActivityEntry temp : tempActivities) {
            Activity activity = temp.activity;
            BaseActivity baseActivity = null;
            if(activity != null && activity instanceof BaseActivity){
                baseActivity = (BaseActivity) activity;
            }

            if(activity instanceof MainHomeActivity) {
                entryHome = temp;
            }else if(baseActivity != null && baseActivity.isInPictureInPicture()){
                entryPIP = temp;
            }else {
                finishActivity(temp.activity);
                DebugLog.logErrorTag("BackStackManager", ">>> Is finising Activity -" + temp.key);
            }
        }

        DebugLog.logErrorTag("BackStackManager", ">>> All Activities - finished");
        activities.clear();
        // The rebuilt list puts home at index 0, so it becomes the top, with the
        // picture-in-picture entry after it.
        if (entryHome != null) {
            activities.add(entryHome);
        }
        if(entryPIP != null) {
            activities.add(entryPIP);
        }

        // The cast is backed by the instanceof check that set entryHome. Index 0 selects the first
        // tab.
        if( goHome && entryHome != null ){
            ((MainHomeActivity) entryHome.activity).switchTabByIndex(0);
        }
    }

    /**超出数量限制 去堆栈，引入管理*/
    public void trimStack(){
        // A value from 0 to 99, taken from the clock, that only tags this pass's log lines so they
        // can be grouped.
        int timestamp = (int) (System.currentTimeMillis() % 100);
        DebugLog.printMessage(TAG, "堆栈遍历开始" + timestamp +"__" + activities.size());
        int count = 0;
        ActivityEntry entryFinish = null;
        // Detail and web pages share one count taken from the top. With 7 such pages, positions 6
        // and 7 are over the limit, and entryFinish ends as the 7th, the deepest; only that one
        // entry is removed in this call.
        for (ActivityEntry entry : activities) {
            Activity activity = entry.activity;
            if( activity instanceof NewArticleDetailActivity ){
                count++;
                if(isOverLimit(count, entry)) {
                    entryFinish = entry;
                }
            }else if( activity instanceof WebActivity){
                count++;
                if(isOverLimit(count, entry)) {
                    entryFinish = entry;
                }
            }

            DebugLog.printMessage(TAG, timestamp + " 遍历Activity堆栈:" + entry.key );
        }

        if( entryFinish != null ){
            activities.remove(entryFinish);
            finishActivity(entryFinish.activity);
        }
    }

    public void finishOtherVideoPlay(final BaseVideoPlayActivity currActivity) {
        // Only one other video-play activity is dropped per call, namely the last, deepest one
        // found; currActivity itself is skipped by identity.
        ActivityEntry entryFinish = null;
        for (ActivityEntry entry : activities) {
            final Activity activity = entry.activity;
            if(currActivity == activity){
                continue;
            }

            if( activity instanceof BaseVideoPlayActivity){
                entryFinish = entry;
            }
        }

        if( entryFinish != null ){
            activities.remove(entryFinish);
            finishActivity(entryFinish.activity);
        }
    }

    /**
     * entry is not used; the result depends only on the position.
     */
    public final boolean isOverLimit(int index, ActivityEntry entry) {
        return index >= MAX_DETAIL_COUNT;
    }


    /**
     * Same as finishAllAndGoHome(true), so the home activity, if present, also switches to its
     * first tab.
     */
    public void finishAllToHome(){
        finishAllAndGoHome(true);
    }

    /** 关闭所有 */
    public void finishAll() {
        // Iterates over a copy, so the live list is only changed by the clear at the end, after
        // every activity has been asked to finish.
        List<ActivityEntry> tempActivities = copyActivities();
        for (ActivityEntry entry : tempActivities) {
        	finishActivity(entry.activity);
        	DebugLog.logErrorTag("BackStackManager", ">>> Is finising Activity -" + entry.key);
        }
        DebugLog.logErrorTag("BackStackManager", ">>> All Activities - finished");
        activities.clear();
    }

	public void finishAllExcept(String key) {

        // key must not be null. As in finishAllAndGoHome, the kept entry is placed first and a
        // picture-in-picture entry second, and for duplicates the deepest match is the one kept.
        List<ActivityEntry> tempActivities = copyActivities();
        ActivityEntry entryStay = null;
        ActivityEntry entryPIP = null;
        for (ActivityEntry temp : tempActivities) {
            Activity activity = temp.activity;
            BaseActivity baseActivity = null;
            if(activity != null && activity instanceof BaseActivity){
                baseActivity = (BaseActivity) activity;
            }

            if(key.equals(temp.key)) {
                entryStay = temp;
            }else if(baseActivity != null && baseActivity.isInPictureInPicture()){
                entryPIP = temp;
            } else {
                finishActivity(temp.activity);
                DebugLog.logErrorTag("BackStackManager", ">>> Is finising Activity -" + temp.key);
            }
        }

        DebugLog.logErrorTag("BackStackManager", ">>> All Activities - finished");
        activities.clear();
        if (entryStay != null) {
            activities.add(entryStay);
        }
        if(entryPIP != null) {
            activities.add(entryPIP);
        }
	}

    public boolean containsClass( Class cls ){
        if( cls == null){
            return false;
        }

        for (ActivityEntry temp : activities) {
            DebugLog.printMessage(TAG, "containCls:" + temp.activity.getClass() + ":" + cls);
            // Matches the exact class only, so a subclass instance does not count.
            if( temp.activity != null && temp.activity.getClass() == cls){
                return true;
            }
        }

        return false;
    }

	public Activity getActivity(String key) {
        if( key == null){
            return null;
        }

        for (ActivityEntry entry : activities) {
            // Returns the first, topmost entry with this key.
            if(key.equals(entry.key)){
                return entry.activity;
            }
        }

        return null;
	}
    public Activity getActivity( Class cls ){
        if(cls == null){
            return null;
        }
        for (ActivityEntry temp : activities) {
            // Exact class match, searched from the top, so the newest activity of that class is
            // returned.
            if(temp.activity != null && temp.activity.getClass() == cls){
                return temp.activity;
            }
        }
        return null;
    }

    public boolean containsActivity(Activity at){
        if(at == null){
            return false;
        }
        for (ActivityEntry temp : activities) {
            if(at == temp.activity){
                return true;
            }
        }
        return false;
    }

	public boolean containsName(String key) {
        if( key == null){
            return false;
        }
        for (ActivityEntry entry : activities) {
            if(key.equals(entry.key)){
                return true;
            }
        }
        return false;
	}


    public int size(){
        return activities.size();
    }

    /**
     * Drops entries whose activity is already finishing, through the iterator so the list is
     * edited safely mid-walk. Entries with a null activity are kept.
     */
    public final void removeFinishing(Iterator<ActivityEntry> activityEntryIterator){
        ActivityEntry entry = null;
        while( activityEntryIterator.hasNext()){
            entry = activityEntryIterator.next();
            if( entry != null && entry.activity != null && entry.activity.isFinishing()){
                activityEntryIterator.remove();
            }
        }
    }

    public final void finishActivity(Activity activity) {
        // Skips activities that are already finishing, so calling this twice for one activity
        // makes only one finish call.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 获取当前activity在堆栈中的下一个(不为指定的activity)
     */
    public Activity getNextActivity(Activity currentActivity, boolean ignorePIP) {

        if(activities.size() == 0){
            return null;
        }

        //先移除finishing
        removeFinishing(activities.iterator());
        if(activities.size() == 0){
            return null;
        }

        for(int index = 0; index < activities.size(); index++){
            ActivityEntry entry = activities.get(index);

            Activity activity = entry.activity;
            // A null currentActivity excludes nothing, so the top entry is returned, unless
            // ignorePIP skips it because it is in picture-in-picture mode.
            if((currentActivity == null || activity != currentActivity) ){
                if(ignorePIP && activity instanceof  BaseActivity &&
                        ((BaseActivity) activity).isInPictureInPicture()){
                    continue;
                }
                return activity;
            }
        }

        return null;
    }

    /**获取主页Activity */
    public MainHomeActivity getMainHomeActivity(){
        for (ActivityEntry entry : activities) {
            Activity activity = entry.activity;
            if( activity instanceof MainHomeActivity){
                return (MainHomeActivity) activity;
            }
        }
        return null;
    }


    /**
     * 获取堆栈顶部
     *
     * */
    public Activity getTopActivity() {

        if(activities == null || activities.isEmpty()) {
            return null;
        }
        //移除已经finish标记的页面
        Iterator<ActivityEntry> it = activities.iterator();
        ActivityEntry entry = null;
        while( it.hasNext()){
            entry = it.next();
            if(entry != null && entry.activity != null && entry.activity.isFinishing() ) {
                it.remove();
            }
        }

        if(!activities.isEmpty()) {
            return activities.get(0).activity;
        } else {
            return null;
        }
    }

    /**如果是画中画状态。则不能算作可见activity*/
    public Activity getTopVisibleActivity(boolean ignorePIP){

        // Without ignorePIP this is the same as getTopActivity.
        if( !ignorePIP ){
            return getTopActivity();
        }

        if(activities.size() == 0){
            return null;
        }

        //先移除finishing
        removeFinishing(activities.iterator());
        if(activities.size() == 0){
            return null;
        }
        for(int index = 0; index < activities.size(); index++){
            ActivityEntry entry = activities.get(index);

            Activity activity = entry.activity;
            // Activities that are not BaseActivity cannot report picture-in-picture mode and are
            // always treated as visible.
            if( !( activity instanceof BaseActivity) ){
                return activity;
            }
            if(  !((BaseActivity) activity).isInPictureInPicture()){
                return activity;
            }
        }

        return null;
    }

    public String getRunningTopClassName(Context context) {
        // Asks the system ActivityManager for at most one running task and reads the class name of
        // that task's top activity.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appList = am
                .getRunningTasks(1);
        if (appList != null) {
            return appList.get(0).topActivity.getClassName();
        }
        return null;
    }
    
    public String getAppPackageName( Context context ){
        return context.getPackageName();
    }

    public boolean isTopInApp( Context context ){
        String pkgName = getAppPackageName(context);
        String topName = getRunningTopClassName(context);
        // The top is counted as in-app when its class name begins with the package name, so for a
        // package "a.b", a class "a.b.X" matches.
        return pkgName != null && topName != null && topName.startsWith(pkgName);
    }

    public boolean isTopOfClass( Class clazz ){
        if( getTopActivity() == null ){
            return false;
        }
        // getTopActivity is called twice, and each call prunes finishing entries again.
        return getTopActivity().getClass() == clazz;
    }

    public void removeByName(String key) {

        List<ActivityEntry> tempActivities = copyActivities();
        ActivityEntry entry = null;
        // Without a break, the last, deepest entry with this key is chosen. The activity is not
        // finished; its reference is cleared and the entry leaves the list.
        for (ActivityEntry temp : tempActivities) {
            if(key.equals(temp.key)){
                entry = temp;
            }
        }
        if(entry != null){
            entry.activity = null;
            activities.remove(entry);
        }
    }

    public boolean isEmpty() {
        return activities.isEmpty();
    }

    public boolean isTopMainHome(){
        return getTopActivity() instanceof MainHomeActivity;
    }

    public boolean isTop(Activity activity) {
        return getTopActivity() == activity;
    }

    public ArrayList<ActivityEntry> getActivities() {
        // Returns the live list itself, so changes made by a caller change this manager's stack.
        return activities;
    }


    public final ArrayList<ActivityEntry> copyActivities(){
        // A shallow copy: the entries are shared, but adding or removing on one list does not
        // affect the other.
        ArrayList<ActivityEntry> tempActivities = new ArrayList<>(activities);
        return tempActivities;
    }
}
