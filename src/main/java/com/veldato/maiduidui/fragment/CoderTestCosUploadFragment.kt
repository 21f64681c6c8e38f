/*
 * Developer test screen that uploads a fixed image file and shows the result. A button click
 * checks the file and passes its name and size to UploadFileViewModel through setUploadFileParam.
 * The fragment observes uploadFileResults: each status shows or hides a loading dialog, and
 * success loads the signed URL into ivTest and prints uuid and URLs into tvContent.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import api.Resource
import app.util5.JsonUtils2
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam
import com.veldato.maiduidui.view.PlaceholderDrawable2
import java.io.File

/**
 * 开发者测试 fragment
 */
class CoderTestCosUploadFragment : BaseFragment() {

    companion object {
        const val TAG = "CoderTestCosUploadFragment"
        fun create(): CoderTestCosUploadFragment {
            return CoderTestCosUploadFragment()
        }
    }

    /**
     * Bound in initView and null until then, so every write to these views goes through a safe
     * call.
     */
    private var tvContent: TextView? = null
    private var ivTest: ImageView? = null
    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * for the fragment's lifetime.
     */
    private val uploadFileViewModel: UploadFileViewModel by viewModels()

    fun initView(root: View) {
        tvContent = root.findViewById(R.id.tvContent)
        ivTest = root.findViewById(R.id.ivTest)

        val btnTest1: Button = root.findViewById(R.id.btnTest1)
        btnTest1.setOnClickListener {
            // Fixed file name inside the app-specific external files directory, e.g.
            // <externalFilesDir>/11111.jpg. The checks below stop with a toast when the file is
            // missing or is a directory.
            val imagePath = "${requireContext().getExternalFilesDir(null)?.absolutePath}/11111.jpg"
            if (imagePath.isEmpty()) {
                toastShort("图片地址无效")
                return@setOnClickListener
            }
            val file = File(imagePath)
            if (!file.exists()) {
                toastShort("图片不存在")
                return@setOnClickListener
            }
            if (file.isDirectory) {
                toastShort("无效图片文件")
                return@setOnClickListener
            }
            // type = 0 is sent as given. fileName and fileSize come from the checked file, so a
            // zero-byte file is still submitted.
            uploadFileViewModel.setUploadFileParam(GetCosUploadSignParam(type = 0, fileName = file.name, fileSize = file.length()))
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before observing, so tvContent and ivTest are already bound when results
        // arrive.
        initView(view)
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // attached again on the next onViewCreated.
        uploadFileViewModel.uploadFileResults.observe(viewLifecycleOwner, uploadFileObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coder_test_cos_upload, null)
        return view
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
    }


    /**
     * Hides the loading dialog on any non-loading status and, on success, prints the result
     * serialized as JSON. Unlike uploadFileObserver, it never shows the dialog.
     */
    var observer = Observer<Resource<CosUploadInfoModel>> { resource ->
        val state = resource.status
        if (state != Status.LOADING) {
            hideLoadingDialog()
        }
        if (state == Status.SUCCESS) {
            tvContent?.text = JsonUtils2.toJson4(resource.data)
        }
    }

    var uploadFileObserver = Observer<Resource<CosAccessInfoModel>> { resource ->
        val state = resource.status
        if (state == Status.LOADING) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
        if (state == Status.SUCCESS) {
            toastShort("上传图片成功")
            // A null signed URL is passed to the loader as an empty string.
            ImageLoaderHelper.getInstance().loadImageWithOption(context,ivTest ,resource.data?.accessUrlSign ?: "" ,ImageLoaderOption.Companion.asBitmap().withPlaceholder(PlaceholderDrawable2.createDefault(context)))
            tvContent?.text = StringBuilder().apply {
                append("上传文件成功!!!").append("\n")
                append("uuid:" + (resource.data?.uuid ?: "")).append("\n")
                append("accessUrl:" + (resource.data?.accessUrl ?: "")).append("\n")
                append("accessUrlSign:" + (resource.data?.accessUrlSign ?: ""))
            }.toString()
        } else if (state != Status.LOADING) {
            toastShort(resource.message)
        }
    }
}
