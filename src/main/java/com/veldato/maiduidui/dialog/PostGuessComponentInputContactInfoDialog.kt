/*
 * A bottom-sheet dialog that collects a prize recipient's name, mobile number,
 * province/city/district region and detailed address, checks them, and passes them with the award
 * record UUID to a ContactInfoListener. bindView finds the views, wires the click and focus
 * handlers, builds the three-level region picker and then fills it from a bundled province JSON
 * asset. When any text field gains focus, a window-insets observer is registered on the dialog's
 * decor view, and keyboard show/hide then animates two spacer views. onDismiss removes that
 * observer and onStart clears the flag, so it can be registered again. Callers set the UUID and
 * the listener before the user saves.
 */
package com.veldato.maiduidui.dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.model.JsonBean
import app.common.AssetReader
import app.common.ColorUtil
import org.json.JSONArray
import pickerbuilder.OptionsPickerBuilder
import ad.reward.PickerItem
import pickerview.PickerViewWithData
import ui.dialog.SystemBarUtils
import app.common.toast.ToastUtils
import app.util5.DisplayUtils
import app.util5.KeyboardUtil

/**
 * 竞猜中奖后填写联系人信息的弹框
 */
class PostGuessComponentInputContactInfoDialog : BaseBottomDialog() {
  /**
   * These views are looked up in bindView and stay null until then; every access uses safe calls,
   * so handlers do nothing if a view is absent from the layout.
   */
  private var lytMain: ViewGroup? = null
  private var ivClose: ImageView? = null
  private var etReceiver: EditText? = null
  private var etReceiverMobile: EditText? = null
  private var tvReceiverRegion: TextView? = null
  private var etReceiverAddress: EditText? = null
  private var tvSave: TextView? = null
  private var pvOptions: PickerViewWithData<PickerItem>? = null
  private var vSpace: View? = null
  private var vKeyboardSpace: View? = null

  /**
   * These lists are parallel: options2Items[p] holds the cities of province p and
   * options3Items[p][c] the districts of city c in that province. The picker callback indexes all
   * three with the same positions, so they must stay aligned.
   */
  private var options1Items = ArrayList<PickerItem>()
  private val options2Items = ArrayList<List<PickerItem>>()
  private val options3Items = ArrayList<List<List<PickerItem>>>()

  /**
   * 中奖记录UUID
   */
  private var awardRecordUuid = ""

  /**
   * 联系人信息监听
   */
  var listener: ContactInfoListener? = null

  /**
   * 重置联系人信息
   */
  private fun resetContactInfo() {
    etReceiver?.setText("")
    etReceiverMobile?.setText("")
    // This placeholder is the text that handleSaveContactInfo treats as "no region chosen".
    tvReceiverRegion?.text = "省市区"
    etReceiverAddress?.setText("")
  }

  /**
   * 保存联系人信息
   */
  private fun handleSaveContactInfo() {
    // Checks run in order and only the first failing one shows a toast; e.g. a 10-character mobile
    // number plus an empty address reports the mobile number, not the address.
    if (etReceiver?.text.isNullOrEmpty()) {
      ToastUtils.showShortMessage(context, "请输入联系人姓名")
    } else if (etReceiverMobile?.text.isNullOrEmpty()) {
      ToastUtils.showShortMessage(context, "请输入联系人手机号码")
    } else if (etReceiverMobile?.text?.length != 11) {
      ToastUtils.showShortMessage(context, "请输入正确的手机号码")
    } else if (tvReceiverRegion?.text.isNullOrEmpty() || tvReceiverRegion?.text == "省市区") {
      ToastUtils.showShortMessage(context, "请选择省市区信息")
    } else if (etReceiverAddress?.text.isNullOrEmpty()) {
      ToastUtils.showShortMessage(context, "请输入详细地址")
    } else {
      // With no listener set, the input is dropped, but the form is still cleared and the dialog
      // dismissed.
      listener?.apply {
        submit(
          awardRecordUuid,
          etReceiver?.text?.toString() ?: "",
          etReceiverMobile?.text?.toString() ?: "",
          tvReceiverRegion?.text?.toString() ?: "",
          etReceiverAddress?.text?.toString() ?: ""
        )
      }
      // Clearing before dismiss means a later show of the same instance starts with empty fields.
      resetContactInfo()
      dismiss()
    }
  }

  /**
   * 解析json文件数据
   */
  private fun parseData(result: String): ArrayList<JsonBean> {
    val detail = ArrayList<JsonBean>()
    // Parse errors are caught and printed; entries added before the failure are still returned, so
    // a bad asset yields a partial or empty list rather than an exception.
    try {
      val data = JSONArray(result)
      val gson = Gson()
      for (i in 0 until data.length()) {
        val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
        detail.add(entity)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return detail
  }

  /**
   * 数据加载
   */
  private fun initJsonData() {
    //解析数据
    val list = parseData(AssetReader().readAssetText(context, "province.json"))
    // The lists are cleared first, so running this again rebuilds them instead of appending.
    options1Items.clear()
    options2Items.clear()
    options3Items.clear()
    options1Items.addAll(list)
    // Example: a province with city A (areas x, y) and city B (no areas) adds [A, B] to
    // options2Items and [[x, y], [""]] to options3Items.
    val provinceSize = list.size
    for (i in 0 until provinceSize) {//遍历省份
      val provincesCityList = ArrayList<PickerItem>()
      val provincesAreaList = ArrayList<List<PickerItem>>()
      val citySize = list[i].cityList.size
      for (c in 0 until citySize) {//遍历该省份的所有城市
        val cityName = list[i].cityList[c].name
        val cityBean = JsonBean.CityBean().also {
          it.name = cityName
        }
        provincesCityList.add(cityBean)
        //遍历该城市的所有地区，area不为空则说明有该类数据
        val cityAreaList = ArrayList<PickerItem>()
        val areaList = list[i].cityList[c].area
        // The blank placeholder district keeps every third-level list non-empty, so the picker
        // callback always finds an element at its third index.
        if (areaList == null || areaList.isEmpty()) {//无地区数据时添加一个空名称的地区
          cityAreaList.add(JsonBean.AreaBean().also { it.setName("") })
        } else {
          for (d in areaList.indices) {//该城市对应地区所有数据
            val areaBean = JsonBean.AreaBean().also {
              it.setName(areaList[d])
            }
            cityAreaList.add(areaBean)
          }
        }
        provincesAreaList.add(cityAreaList) //添加该省所有地区数据
      }
      options2Items.add(provincesCityList)
      options3Items.add(provincesAreaList)
    }
    // This needs pvOptions to exist already, which is why bindView calls initOptionPicker before
    // initJsonData.
    pvOptions?.setPicker(options1Items, options2Items, options3Items)
  }

  /**
   * 省市区选择初始化
   */
  private fun initOptionPicker() {
    val dividerType = ColorUtil.getColor(context, R.color.def_divider_color)
    val backgroundColor = ColorUtil.getColor(context, R.color.biz_def_dialog_bg)
    val lineColor = ColorUtil.getColor(context, R.color.def_t2_text_color)
    val cancelTextColor = ColorUtil.getColor(context, R.color.def_t6_text_color)
    val submitTextColor = ColorUtil.getColor(context, R.color.def_t6_text_color)
    // The callback gets the selected position in each column and joins the three names with
    // spaces; e.g. P, C, D gives "P C D", and a city holding only the blank district gives "P C "
    // with a trailing space.
    pvOptions = OptionsPickerBuilder(context) { options1, options2, options3, _ ->
      //返回的分别是三个级别的选中位置
      val province = options1Items[options1].pickerViewText
      val area = options2Items[options1][options2].pickerViewText
      val city = options3Items[options1][options2][options3].pickerViewText
      val receivingAddressText = "$province $area $city"
      // Once a real region is chosen, the label switches from the placeholder colour to the normal
      // text colour.
      tvReceiverRegion?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t1_text_color, context?.theme))
      tvReceiverRegion?.text = receivingAddressText
    }
      .setContentTextSize(20) //字体大小
      .setDividerColor(dividerType)
      .setSelectOptions(0, 0)
      .setBgColor(backgroundColor)
      .setTitleBgColor(backgroundColor) //标题背景颜色
      .setLineColor(lineColor)
      .setCancelColor(cancelTextColor)
      .setSubmitColor(submitTextColor)
      .setCenterLabel(true)
      .setCyclic(false)
      .setOutSideCancelable(true)
      .build()
  }

  /**
   * 是否注册了键盘观察
   */
  private var isListenKeyboardChange: Boolean = false

  /**
   * 清理键盘变化监听
   */
  private fun cleanKeyboardChangeListener(view: View) {
    // This branches on API level the same way listenKeyboardChange does, so the same kind of
    // listener that was installed is removed. The flag is not reset here; onStart does that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      ViewCompat.setWindowInsetsAnimationCallback(view, null)
    } else {
      ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
  }

  /**
   * 监听键盘变化
   */
  private fun listenKeyboardChange(view: View) {
    // The guard makes focus moves between the three fields install the callback only once per
    // onStart.
    if (isListenKeyboardChange) {
      return
    }
    isListenKeyboardChange = true
    // From API 30, keyboard changes come from inset animations, so the spacers reuse the system
    // duration and interpolator. Older versions react to each insets dispatch with a fixed 300 ms
    // and no interpolator.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      ViewCompat.setWindowInsetsAnimationCallback(
        view,
        object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
          override fun onStart(
            animation: WindowInsetsAnimationCompat,
            bounds: WindowInsetsAnimationCompat.BoundsCompat
          ): WindowInsetsAnimationCompat.BoundsCompat {
            val resultBounds = super.onStart(animation, bounds)

            // 键盘
            val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
            val isIme = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime())
            var imeHeight = 0
            val insets = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.ime())
            if (insets != null) {
              // The height is bottom minus top of the IME insets; e.g. bottom 800 and top 0 give
              // 800 px.
              imeHeight = insets.bottom - insets.top
            }
            val duration = animation.durationMillis
            val interpolator = animation.interpolator
            // If the view has no root insets (not attached), no change is reported.
            if (isIme != null) {
              onKeyboardChange(isIme, imeHeight, duration, interpolator)
            }
            return resultBounds
          }

          override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: MutableList<WindowInsetsAnimationCompat>
          ): WindowInsetsCompat {
            // The insets are returned unchanged; the spacers move through their own animators, not
            // through per-frame progress.
            return insets
          }

        }
      )
    } else {
      ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
        val isIme = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // This runs on every insets dispatch, not only on keyboard changes, so animations may
        // restart with the same state.
        onKeyboardChange(isIme, insets.bottom - insets.top, 300, null)
        windowInsets
      }
    }
  }

  /**
   * 键盘变化 - 优化展示效果
   */
  private var vSpaceHeightAnimation: ValueAnimator? = null
  /**
   * The animators are kept so that a new keyboard change can cancel the running ones before
   * starting replacements.
   */
  private var vKeyboardSpaceHeightAnimation: ValueAnimator? = null

  private fun onKeyboardChange(
    isVisible: Boolean,
    imeHeight: Int,
    duration: Long,
    interpolator: Interpolator?
  ) {
    // Both spacers must be bound; before bindView nothing is animated.
    if (vSpace == null) {
      return
    }
    if (vKeyboardSpace == null) {
      return
    }

    // 停止动画
    vKeyboardSpaceHeightAnimation?.cancel()
    // Cancelling first stops an older animator from writing heights after the new one starts.
    vSpaceHeightAnimation?.cancel()

    // 底部空间
    val targetVSpaceHeight = 30
    // When the keyboard shows, vSpace shrinks from its measured height to 30 dp; when it hides, it
    // grows from 30 dp to 130 dp. At density 3 that is current→90 px, then 90→390 px, whatever its
    // height at the time.
    val currentVSpaceHeight = vSpace?.measuredHeight ?: 0
    val dpTargetVSpaceHeight = DisplayUtils.dpToPxCompat(context, targetVSpaceHeight.toFloat())
    val dpCurrentVSpaceHeight = DisplayUtils.dpToPxCompat(context, 130f)
    vSpaceHeightAnimation =
      if (isVisible) {
        ValueAnimator.ofInt(currentVSpaceHeight, dpTargetVSpaceHeight)
      } else {
        ValueAnimator.ofInt(dpTargetVSpaceHeight, dpCurrentVSpaceHeight)
      }
    vSpaceHeightAnimation?.addUpdateListener { animator ->
      val layoutParams = vSpace?.layoutParams
      if (layoutParams != null) {
        // Reassigning layoutParams asks for a relayout, so the spacer's height changes on every
        // frame.
        layoutParams.height = animator.animatedValue as Int
        vSpace?.layoutParams = layoutParams
      }
    }
    vSpaceHeightAnimation?.duration = duration
    // On the pre-API 30 path the interpolator is null, and ValueAnimator then falls back to linear
    // interpolation.
    vSpaceHeightAnimation?.setInterpolator(interpolator)
    vSpaceHeightAnimation?.start()

    // 底部为键盘预留的空间高度
    vKeyboardSpaceHeightAnimation =
      if (isVisible) {
        // vKeyboardSpace grows from 0 to the keyboard height on show (e.g. 0→800 px) and shrinks
        // from its measured height to 0 on hide, which keeps the form above the keyboard.
        ValueAnimator.ofInt(0, imeHeight)
      } else {
        val height = vKeyboardSpace?.measuredHeight ?: 0
        ValueAnimator.ofInt(height, 0)
      }
    vKeyboardSpaceHeightAnimation?.addUpdateListener { animator ->
      val layoutParams = vKeyboardSpace?.layoutParams
      if (layoutParams != null) {
        layoutParams.height = animator.animatedValue as Int
        vKeyboardSpace?.layoutParams = layoutParams
      }
    }
    vKeyboardSpaceHeightAnimation?.duration = duration
    vKeyboardSpaceHeightAnimation?.setInterpolator(interpolator)
    vKeyboardSpaceHeightAnimation?.start()
  }

  override fun getLayoutRes(): Int = R.layout.dialog_post_guess_component_input_contact_info

  override fun bindView(view: View?) {
    lytMain = view?.findViewById(R.id.layout_main)
    ivClose = view?.findViewById(R.id.ivClose)
    etReceiver = view?.findViewById(R.id.etReceiver)
    etReceiverMobile = view?.findViewById(R.id.etReceiverMobile)
    tvReceiverRegion = view?.findViewById(R.id.tvReceiverRegion)
    etReceiverAddress = view?.findViewById(R.id.etReceiverAddress)
    tvSave = view?.findViewById(R.id.tvSave)
    vSpace = view?.findViewById(R.id.vSpace)
    vKeyboardSpace = view?.findViewById(R.id.vKeyboardSpace)

    // Keyboard observation starts lazily when any text field gains focus, and it attaches to the
    // dialog window's decor view.
    val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        dialog?.window?.decorView?.apply {
          listenKeyboardChange(this)
        }
      }
    }
    etReceiver?.onFocusChangeListener = onFocusChangeListener
    etReceiverMobile?.onFocusChangeListener = onFocusChangeListener
    etReceiverAddress?.onFocusChangeListener = onFocusChangeListener

    // 关闭
    ivClose?.setOnClickListener {
      dismiss()
    }
    // 省市区
    tvReceiverRegion?.setOnClickListener {
      // The keyboard is hidden before the picker shows, so the picker is not covered. On API 30+
      // the hide also drives the spacer animations through the insets callback.
      dialog?.window?.currentFocus?.also {
        KeyboardUtil.hideKeyboardView(context, it)
      }
      pvOptions?.show()
    }
    // 保存联系人信息
    tvSave?.setOnClickListener {
      handleSaveContactInfo()
    }
    // The order matters: the picker must exist before initJsonData calls setPicker on it.
    initOptionPicker()
    initJsonData()
  }

  override fun dismiss() {
    // The picker is dismissed first so it does not stay on screen after the dialog closes.
    pvOptions?.dismiss()
    super.dismiss()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // This uses the fragment's own dialog rather than the parameter to find the decor view that
    // the insets listener was attached to.
    this.dialog?.window?.decorView?.also {
      cleanKeyboardChangeListener(it)
    }
    super.onDismiss(dialog)
  }

  override fun onStart() {
    // onStart runs each time the dialog becomes visible. Clearing the flag at its end lets the
    // next field focus reinstall the listener that onDismiss removed.
    super.onStart()

    // 系统导航栏样式
    dialog?.window?.also {
      SystemBarUtils.INSTANCE.setTransparentNavigationBar(it)
      SystemBarUtils.INSTANCE.setNavigationBarLightIcons(it, true)
    }

    // 显示出来
    lytMain?.apply {
      // The main layout is set back to wrap its content every time the dialog starts.
      layoutParams?.let {
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = it
      }
    }

    // 允许重新监听
    isListenKeyboardChange = false
  }

  /**
   * 中奖记录UUID
   */
  fun setAwardRecord(uuid: String) {
    // Call this before the user saves; otherwise submit receives the empty default.
    this.awardRecordUuid = uuid
  }

  /**
   * 联系人信息监听
   */
  interface ContactInfoListener {
    /**
     * All values are the raw field text; region is the space-joined picker text, e.g. "P C D".
     */
    fun submit(
      awardRecordUuid: String,
      receiver: String,
      receiverMobile: String,
      region: String,
      address: String
    )
  }
}
