/*
 * Shows one centered child view for a screen state such as content, loading, empty or error, with
 * an adapter creating and binding a view for each state code. setState cancels any pending lazy
 * switch, clears the default adapter's networkBad flag, arms or cancels a 5-second loading timeout
 * on a main-thread handler, and then posts applyState. applyState rebuilds the children only when
 * the state code changes. If the timeout fires while loading is still shown, the default adapter
 * rebinds the current view with networkBad set.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import ui.state.StateAdapter as StateDefaultAdapter

class StateLayout : RelativeLayout {

    val TAG = this.javaClass.simpleName
    private var state=-1;
    /**
     * Runs the loading timeout and the lazy loading switch on the main thread; both are removed in
     * onDetachedFromWindow.
     */
    private val handler=Handler(Looper.getMainLooper())
    var mAdapter:StateAdapter?=null
    /**
     * Keyed by state code and used only when cacheEnabled is true; a stored null counts as a miss,
     * so creation is tried again.
     */
    private val viewCache=HashMap<Int, View?>()

    var currentView: View?=null
    var cacheEnabled=false;
    var callBack:StateCallback?=null
        set(value) {
            // Forwarding to the current adapter lets the callback be set before or after
            // setAdapter, which copies it the other way.
            field=value
            mAdapter?.callback=value
        }
    var stateView:View?=null
    var lazyRunnable:Runnable?=null
    private val loadingTimeoutRunnable = Runnable {
        showLoadingState()
    }

    constructor(context: Context?) : super(context) {
        this.initAdapter()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.initAdapter()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle:Int) : super(context, attrs,defStyle) {
        this.initAdapter()
    }

    abstract class StateCallback {
        abstract fun onRetry()

        open fun onEmptyClick() {}
    }

    abstract class StateAdapter {
        var callback: StateCallback?=null
        abstract fun createView(context: Context?, parent: ViewGroup?, viewType: Int):View?
        abstract fun onBindView(view: View?, viewType: Int)
    }

    /**
     * 初始化适配器
     */
    fun initAdapter() {
        // A clickable view consumes the touches it receives, so taps on a state view do not fall
        // through to views behind this layout.
        isClickable=true
        mAdapter=StateDefaultAdapter();
        mAdapter!!.callback=callBack
    }

    private fun showLoadingState() {
        // A timeout that fires after the state has moved away from loading, or before any view was
        // bound, changes nothing.
        if (state == STATE_LOADING && currentView != null) {
            val adapter = mAdapter
            if (adapter is StateDefaultAdapter) {
                adapter.networkBad = true
                adapter.onBindView(currentView, state)
            }
        }
    }

    fun startLoadingTimeout(timeout: Long) {
        // Removing first makes repeated calls restart the countdown instead of queuing several
        // timeouts.
        handler.removeCallbacks(loadingTimeoutRunnable)
        handler.postDelayed(loadingTimeoutRunnable, timeout)
    }

    fun cancelLoadingTimeout() {
        handler.removeCallbacks(loadingTimeoutRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLoadingTimeout()
        lazyRunnable?.let { handler.removeCallbacks(it) }
        lazyRunnable = null
    }

    /**
     * 创建状态视图
     */
    fun createStateView(viewType: Int): View? {
        return mAdapter?.createView(context, this, viewType)
    }

    /**
     * Rebinds on every call, even for a cached view, so changed adapter fields such as networkBad
     * are applied.
     */
    fun getStateView(viewType: Int): View? {
         var view:View?=null;
         if(cacheEnabled){
             view=viewCache[viewType];
         }
         if(view==null){
             view=createStateView(viewType)
             if(cacheEnabled){
                 viewCache[viewType]=view
             }
         }
        currentView=view;
        mAdapter?.onBindView(view,viewType)
        return view
    }

    fun setAdapter(adapter: StateAdapter?) {
        this.mAdapter=adapter
        this.mAdapter?.callback=callBack
    }

    /**
     * 设置状态的view, 0 内容View，1 状态为loading，2空状态，3异常
     */
    private fun setStateView(state:Int) {
        val view: View? = getStateView(state)
        removeAllViews()
        if(stateView is LoadingStateLayout){
            if (stateView is LoadingStateLayout) {
                (stateView as LoadingStateLayout).stopLoadingAnim()
            }
        }
        if (view != null) {
            visibility=View.VISIBLE
            val params = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.addRule(CENTER_IN_PARENT)
            addView(view, params)
            stateView=view
        } else {
            // When the adapter returns no view for this state, the whole layout is hidden instead
            // of being left empty.
            visibility=View.GONE
        }
    }

    fun setState(state: Int) {
        // Any explicit state cancels a pending lazy loading switch; when the lazy runnable itself
        // calls this, only its own reference is cleared.
        lazyRunnable?.let { handler.removeCallbacks(it) }
        lazyRunnable = null

        val adapter = mAdapter
        if (adapter is StateDefaultAdapter) {
            adapter.networkBad = false
        }

        if (STATE_LOADING == state) {
            // For example, setState(STATE_LOADING) followed by no other setState within 5000 ms
            // lets the timeout rebind the loading view with networkBad set.
            startLoadingTimeout(5_000)
        } else {
            cancelLoadingTimeout()
        }

        // Posted to the view's queue, so getState() called right after this still returns the
        // previous state.
        post {
            applyState(state)
        }
    }
    
    /**
     * With a delay of 300, a setState(STATE_CONTENT) within 300 ms removes the runnable, so
     * loading never appears; a second call replaces the first.
     */
    fun setLoadStateLazy(delay: Long) {
        this.lazyRunnable?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            // delay毫秒后切换为loading状态
            setState(STATE_LOADING)
        }
        handler.postDelayed(runnable, delay)
        lazyRunnable = runnable
    }

    private fun applyState(newState: Int) {
        if (state != newState) {
            setStateView(newState)
            onStateChanged(newState)
        }
        state = newState
    }

    fun onStateChanged(newState: Int) {
    }

    fun setEmptyIconRes(iconResId:Int) {
        if(this.mAdapter is StateDefaultAdapter){
            (this.mAdapter as StateDefaultAdapter).iconRes = iconResId
        }
    }

    fun setEmptyText(emptyText:String) {
        if(this.mAdapter is StateDefaultAdapter){
            (this.mAdapter as StateDefaultAdapter).emptyTip = emptyText
        }
    }

    /**
     * 设置事件分发：MddRecyclerView的触摸事件在此view显示时分发给此view
     */
    fun setupMddRecyclerView(recyclerView: RecyclerView?) {
        if(recyclerView is MddRecyclerView){
            (recyclerView as MddRecyclerView).setOnDispatchTouchEventListener {
                dispatchTouchIfShown(it)
                return@setOnDispatchTouchEventListener
            }
        }
    }

    private fun dispatchTouchIfShown(event: MotionEvent?) {
        // isShown requires this view and all its ancestors to be visible, so touches are forwarded
        // only while the state view is on screen.
        if(this.isShown()){
            dispatchTouchEvent(event)
        }
    }

    fun getState(): Int {
        // Returns the last applied state, not one still waiting in a posted applyState.
        return  this.state;
    }

    companion object {

    /**
     * 状态 0 内容View，1 状态为loading，2空状态，3异常，4无网络，5其他
     */
    const val STATE_CONTENT=0
    const val STATE_LOADING=1
    const val STATE_EMPTY=2
    const val STATE_ERROR=3
    const val STATE_NO_NETWORK=4
    const val STATE_OTHER=5

    }
 


}
