/*
 * Lets the user pick one post component from a list filtered by three component types, then
 * returns the pick to the caller. The intent's "uuid" and "type" extras preselect a type radio
 * button and, once data arrives, the matching row. Each radio change or error-view retry calls
 * fetchComponentList, which turns the checked button into a type number and asks PostViewModel for
 * the list. The observer on postComponentsResult toggles the loading dialog and shows the error
 * view on failure or empty data. Otherwise it passes the list and the preselected index to the
 * nested adapter, and confirm finishes with result code 808 carrying the adapter's selection.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.runtime.AppRuntime
import app.util5.DisplayUtils
import app.util5.Logger2
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.util.SpacesItemDecoration
import com.veldato.maiduidui.databinding.ActivityPostComponentsBinding
import com.veldato.maiduidui.databinding.ItemPostComponentBinding
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderSolidDrawable
import com.veldato.maiduidui.libs.repository.model.PostComponentModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam
import com.veldato.maiduidui.viewmodel.PostViewModel

/**
 * 描述：发布组件页面
 */
class PostComponentsActivity : BaseActivity() {

    companion object {
        private const val TAG = "PostComponentsActivity"
    }

    /**
     * Falls back to 1 when the "type" extra is absent; a value other than 1, 2 or 3 leaves every
     * type button as the layout set it.
     */
    private var checkedComponentType: Int = 1

    /**
     * Uuid of the row to preselect on each load; null means no row starts selected.
     */
    private var checkedComponentUuid: String? = null

    private val viewBinding by lazy { ActivityPostComponentsBinding.inflate(layoutInflater) }

    private val postViewModel: PostViewModel by viewModels()

    private val adapter by lazy { PostComponentsAdapter() }

    private val decor by lazy {
        SpacesItemDecoration(0, DisplayUtils.dpToPx(this@PostComponentsActivity, 2f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        initCommonTopBarView()
        setTopBarTitle(getString(R.string.component))

        viewBinding.rvComponents.layoutManager = LinearLayoutManager(this)
        viewBinding.rvComponents.addItemDecoration(decor)
        viewBinding.rvComponents.adapter = adapter
    }

    private fun initData() {
        this.checkedComponentUuid = intent.getStringExtra("uuid")
        this.checkedComponentType = intent.getIntExtra("type", 1)
        // 选中相应的radioButton
        when (this.checkedComponentType) {
            1 ->
                viewBinding.rbVote.isChecked = true

            2 ->
                viewBinding.rbQa.isChecked = true

            3 ->
                viewBinding.rbQuiz.isChecked = true
        }
        // 加载组件列表
        fetchComponentList()
    }

    private fun initListener() {
        viewBinding.netErrorView.setCallBack {
            fetchComponentList()
        }
        viewBinding.tvConfirm.setOnClickListener {
            val component = adapter.selectedComponent
            val intent = Intent().apply {
                putExtra("component", component)
            }
            // The "component" extra is null when no row is selected, so the caller gets this
            // result code with an empty pick.
            setResult(808, intent)
            finish()
        }
        postViewModel.postComponentsResult.observe(this) {
            if (it.status == Status.LOADING) {
                showLoadingDialog()
                return@observe
            }
            hideLoadingDialog()
            viewBinding.netErrorView.isVisible = it.status != Status.SUCCESS
            if (it.status == Status.SUCCESS) {
                val data = it.data
                // A null or empty list shows the error view in status 1 with reload hidden, so no
                // retry is offered for an empty type.
                if (data.isNullOrEmpty()) {
                    viewBinding.netErrorView.isVisible = true
                    viewBinding.netErrorView.applyStatus(1)
                    viewBinding.netErrorView.setReloadVisible(false)
                    return@observe
                }
                var position = -1
                // 定位已经选中的组件对象
                if (checkedComponentUuid != null) {
                    // If the uuid is absent from this list, indexOfFirst gives -1 and nothing is
                    // selected; if it matches the third item, position becomes 2.
                    position = data.indexOfFirst { postComponentModel ->
                        postComponentModel.uuid == checkedComponentUuid
                    }
                }
                // Selection is set without notifying, before submitList; onCurrentListChanged then
                // rebinds every row so the highlight shows. Each reload, including after a type
                // change, replaces any row the user tapped with the preselected index or -1.
                adapter.setSelectedPosition(position)
                adapter.submitList(data)
                viewBinding.netErrorView.isVisible = false
            } else {
                viewBinding.netErrorView.isVisible = true
                viewBinding.netErrorView.applyStatus(2)
                toastShort(context, it.message)
            }
        }
        viewBinding.rgComponents.setOnCheckedChangeListener { group, checkedId ->
            fetchComponentList()
        }
    }

    private fun fetchComponentList() {
        // Stays null when no type button is checked, and the request is then built with a null
        // type.
        var componentType: Int? = null
        if (viewBinding.rbVote.isChecked) {
            componentType = 1
        } else if (viewBinding.rbQa.isChecked) {
            componentType = 2
        } else if (viewBinding.rbQuiz.isChecked) {
            componentType = 3
        }
        Logger2.e(TAG, "fetch data componentType: $componentType")
        postViewModel.getPostComponentsList(GetPostComponentsParam(componentType))
    }

    /**
     * Keeps a single selection as a list position; the diff treats rows with equal uuid as the
     * same item and compares contents with equals.
     */
    class PostComponentsAdapter :
        ListAdapter<PostComponentModel, PostComponentsViewHolder>(object :
            DiffUtil.ItemCallback<PostComponentModel>() {

            override fun areItemsTheSame(
                oldItem: PostComponentModel,
                newItem: PostComponentModel
            ): Boolean {
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(
                oldItem: PostComponentModel,
                newItem: PostComponentModel
            ): Boolean {
                return oldItem == newItem
            }
        }) {

        private var onItemClickListener = View.OnClickListener {
            // Tapping the selected row clears the selection, and tapping another row selects its
            // bound position. For example, with selectIndex 2, tapping row 2 gives -1 and tapping
            // row 0 gives 0. A tag that is not an Int also gives -1.
            val index = if (it.tag == selectIndex) -1 else it.tag as? Int ?: -1
            setSelectedPosition(index, true)
        }

        // A position in the current list, or -1 for none; it is not adjusted when the list
        // changes, which is why the activity resets it before each submitList.
        private var selectIndex: Int = -1

        private val startColor by lazy {
            Color.parseColor("#7DCEFF")
        }

        private val endColor by lazy {
            Color.parseColor("#00A9FF")
        }

        private val solidColor by lazy {
            Color.parseColor("#1A00A9FF")
        }

        // A single lazily built drawable, sized from 1dp and 6dp converted to pixels and given the
        // three colors, is shared by whichever row is selected.
        private val selectedBgDrawable by lazy {
            MddGradientBorderSolidDrawable(
                DisplayUtils.dpToPx(AppRuntime.getInstance().getContext(), 1f).toFloat(),
                DisplayUtils.dpToPx(AppRuntime.getInstance().getContext(), 6f).toFloat(),
                startColor,
                endColor,
                solidColor,
            )
        }

        // Bounds-checks the index so -1, or an index past the end of a shorter list, yields null
        // instead of throwing.
        val selectedComponent: PostComponentModel?
            get() = if (selectIndex < 0 || selectIndex >= itemCount) null
            else getItem(selectIndex)

        fun setSelectedPosition(
            position: Int,
            notify: Boolean = false
        ) {
            this.selectIndex = position
            if (notify) {
                // Rebinds every row, so both the previously selected row and the newly selected
                // one redraw.
                notifyItemRangeChanged(0, itemCount)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PostComponentsViewHolder {
            return PostComponentsViewHolder(
                parent.context,
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_post_component,
                    parent,
                    false
                )
            )
        }

        override fun onCurrentListChanged(
            previousList: MutableList<PostComponentModel>,
            currentList: MutableList<PostComponentModel>
        ) {
            // Rows kept by the diff may have moved, so all rows are rebound to refresh tag and state.
            notifyItemRangeChanged(0, itemCount)
        }

        override fun onBindViewHolder(holder: PostComponentsViewHolder, position: Int) {
            val entity = getItem(position)
            ItemPostComponentBinding.bind(holder.itemView).run {
                root.setOnClickListener(onItemClickListener)
                // The tag carries the bound position for the click listener; because every change
                // rebinds all rows, the tag matches the row's current position.
                root.tag = position
                tvTitle.text = entity?.title
                if (position == selectIndex) {
                    ivRadioBtn.setImageResource(R.drawable.ic_post_component_selected)
                    llComponent.background = selectedBgDrawable
                    tvTitle.isSelected = true
                } else {
                    ivRadioBtn.setImageResource(R.drawable.ic_post_component_unselected)
                    llComponent.setBackgroundResource(R.drawable.shape_p1_n6_round_bg)
                    tvTitle.isSelected = false
                }
            }
        }

    }

    /**
     * Adds nothing to BaseHolder; views are reached by creating an ItemPostComponentBinding from
     * itemView on every bind.
     */
    class PostComponentsViewHolder(mContext: Context, itemView: View) :
        BaseHolder(mContext, itemView)

}
