package post.option

import android.content.Context
import app.poll.option.BaseListAdapter
import app.poll.option.OptionViewHolder

/**
 * Base of the post.option adapters. The option list views take an app.poll.option.BaseListAdapter,
 * so this class is one, under the layout, bind and data names that the post.option adapters use.
 */
abstract class BaseRecyclerAdapter<T>(context: Context, dataList: List<T>, layoutId: Int) :
    BaseListAdapter<T>(context, dataList, layoutId) {

    /**
     * The layout id given to the constructor. Adapters that pick their layout at bind time
     * override this.
     */
    open fun getLayoutResId(): Int = super.getLayoutRes()

    override fun getLayoutRes(): Int = getLayoutResId()

    abstract fun bindItem(position: Int, holder: OptionViewHolder?, item: T)

    override fun onBindItem(position: Int, holder: OptionViewHolder?, item: T) {
        bindItem(position, holder, item)
    }

    fun getDataList(): List<T>? = items

    /**
     * Adopts the caller's list without copying, so later in-place changes to it show here.
     */
    fun setData(dataList: List<T>?) {
        setItems(dataList)
    }

    /**
     * The option list views hold no observer: they read the items again on setAdapter/refresh,
     * which the callers run next, so nothing is left to tell here.
     */
    fun notifyDataChanged() {
    }
}
