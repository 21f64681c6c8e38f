/*
 * Lets the user request an export of one kind of account data by email. The kind comes from the
 * "account_msg_download_type" extra (0 to 3) and picks the page title. The submit button changes
 * its look and clickability as the field's trimmed text becomes empty or non-empty. A tap checks
 * for an "@" and passes a DownloadUserInfoParam to UserCenterViewModel, whose LiveData result is
 * shown as a toast. A soft-keyboard watcher records whether the keyboard is open, so that
 * onDestroy hides it only in that case.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.DownloadUserInfoParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import app.util5.SoftKeyboardWatcher;

import app.network.Resource;

public class SubmitUserInfoDownloadActivity extends BaseActivity {

    private EditText emailEdit;
    private View submitBtn;
    /**
     * Download kind from the launching intent. It is copied into the request unchanged, so -1
     * (extra absent) is also sent.
     */
    private int downloadType;
    private UserCenterViewModel userCenterViewModel;
    /**
     * Written by the keyboard watcher and read in onDestroy.
     */
    private boolean keyBoardShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_user_info_download);

        initCommonTopBarView();
        downloadType = getIntent().getIntExtra("account_msg_download_type", -1);
        String strTitle = "";
        // Values outside 0 to 3, including the -1 default, leave the title as an empty string.
        switch (downloadType) {
            case 0:
                strTitle = getString(R.string.settings_account_data_download);
                break;
            case 1:
                strTitle = getString(R.string.settings_personal_info_download);
                break;
            case 2:
                strTitle = getString(R.string.settings_watch_record_download);
                break;
            case 3:
                strTitle = getString(R.string.settings_search_record_download);
                break;
        }
        setTopBarTitle(strTitle);
        submitBtn = findViewById(R.id.submit_btn);
        emailEdit = findViewById(R.id.email_edit);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailStr = emailEdit.getText().toString().trim();
                if (TextUtils.isEmpty(emailStr)) {
                    submitBtn.setBackgroundResource(R.drawable.email_submit_btn_nor);
                    submitBtn.setClickable(false);
                } else {
                    submitBtn.setBackgroundResource(R.drawable.email_submit_btn_focus);
                    submitBtn.setClickable(true);
                }
            }
        });

        // The lambda reads userCenterViewModel when it is clicked, so it is already set by the
        // assignment below, even though this listener is registered first.
        submitBtn.setOnClickListener(v -> {
            String emailStr = emailEdit.getText().toString().trim();
            // The only format check is presence of "@". For example, "a@b" is submitted, while
            // "abc" or "   " show the error toast and send nothing.
            if (TextUtils.isEmpty(emailStr) || !emailStr.contains("@")) {
                Toast.makeText(SubmitUserInfoDownloadActivity.this,
                        getString(R.string.settings_personal_mail_input_error_tips),
                        Toast.LENGTH_SHORT).show();
                // The click is reported to analytics on the rejected path too, before the early
                // return.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            DownloadUserInfoParam downloadUserInfoParam = new DownloadUserInfoParam();
            downloadUserInfoParam.setEmail(emailStr);
            downloadUserInfoParam.setInformationDataType(downloadType);
            userCenterViewModel.submitDownloadEmailInfo(downloadUserInfoParam);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        // Only SUCCESS and ERROR produce a toast; any other status shows nothing. On ERROR the
        // toast text is the message that comes with the Resource.
        userCenterViewModel.submitDownloadInfo().observe(this, new Observer<Resource<NoneModel>>() {
            @Override
            public void onChanged(Resource<NoneModel> noneModelResource) {
                if (noneModelResource.status == Status.SUCCESS) {
                    Toast.makeText(SubmitUserInfoDownloadActivity.this,
                            getString(R.string.settings_submit_success), Toast.LENGTH_SHORT).show();
                } else if (noneModelResource.status == Status.ERROR) {
                    Toast.makeText(SubmitUserInfoDownloadActivity.this,
                            noneModelResource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Keeps keyBoardShow in step with the keyboard so that onDestroy knows whether there is
        // anything to hide.
        SoftKeyboardWatcher.createWithKeyboard(context, new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int height) {
                keyBoardShow = false;
            }

            @Override
            public void onKeyboardShown(int height) {
                keyBoardShow = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (emailEdit != null) {
            InputMethodManager imm = (InputMethodManager) emailEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the watcher last saw it shown and the input method
            // manager is active for this window.
            if (imm != null && imm.isActive() && keyBoardShow) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
            }
        }

        super.onDestroy();
    }
}
