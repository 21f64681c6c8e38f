/*
 * Shows and edits the member's profile screen: avatar, nickname, phone, birthday, gender and
 * region. Member data arrives through LiveData results of UserCenterViewModel. Observers
 * registered in onCreate fill the views and cache the member in the member field. Edits go back
 * through the same view model as parameter objects, and the matching observer updates the views
 * when the answer arrives. The region picker's three-level lists are parsed from an assets JSON
 * file on a worker thread and handed to the main thread through mHandler; the picker's default
 * selection is applied once both the lists and a province are known.
 */
package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.AssetReader;
import app.common2.CachePaths;
import app.common.toast.ToastUtils;
import app.config12.ConfigKeys;
import app.dialog2.CommonDialog;
import app.dialog2.GenderDialog;
import app.dialog2.NameConfirmDialog;
import app.editor.ImageUploader;
import app.event.IdleEvent;
import app.event2.LoginEvent;
import app.event.MediaSelectEvent;
import app.navigation.MddRouter;
import app.network.Resource;
import app.util5.EventBusHelper;
import app.common2.FileUtil;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;
import app.UploadHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.UpdateAddressParam;
import com.veldato.maiduidui.http.params.UpdateMemberInfoParam;
import com.veldato.maiduidui.http.params.UpdateNickNameParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.JsonBean;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.TagAndAddressInfoModel;
import com.veldato.maiduidui.model.UpdateInfoModel;
import com.veldato.maiduidui.model.UpdateNickNameModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;
import com.yalantis.ucrop.UCrop;

import opencc.ChineseTransformer;

import ep.a_2;

import gp.d_2;
import gp.e_2;

import ip.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoActivity extends BaseActivity {

    private ImageView topbarBackImageview;
    private TextView topbar_title_textview;
    private static final String TAG = "InfoActivity";
    private TextView tv_name;
    private TextView tv_nickname_state;
    private TextView tv_phone;
    private TextView tv_birthday;
    private TextView tv_gender;
    private TextView tv_address;
    /**
     * Last gender code shown: filled from member.getSexEnum() in setInfo and overwritten by the
     * tag of the button chosen in the gender dialog.
     */
    private int gender;
    private RatioImageView iv_avatar;
    private TextView tv_avatar_state;
    private UserCenterViewModel userCenterViewModel;
    private ImageUploader mImageUploader;
    /**
     * Nickname input dialog, kept as a field so the nickname-result observer in onCreate can
     * dismiss it once the request finishes.
     */
    public NameConfirmDialog dialog;
    /**
     * Concatenated region text of the pending address update; tv_address shows it only after the
     * update-address result reports SUCCESS.
     */
    private String updateAddress;
    /**
     * Region parts taken from preferences (setLocationInfo) or from the server (tag/address
     * observer); updateDefaultSelectOptions matches them by name against the picker lists.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Worker thread that parses the region JSON; once it is non-null, mHandler does not start a
     * second parse, which would append duplicate rows to the option lists.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Latest member from the info request; null until infoObserver first receives data.
     */
    private User member;
    /**
     * Set to true once a valid birthday has been submitted.
     */
    public boolean dateChosen;
    /**
     * True once the server returned a province; from then on an IdleEvent no longer reloads the
     * address from preferences.
     */
    private boolean isExistLocation;
    /**
     * Parallel picker data: options1Items[i] is a province, options2Items[i] holds its city names,
     * and options3Items[i][c] holds the area names of city c. They are filled on the worker thread
     * and first read on the main thread after MSG_LOAD_SUCCESS.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private b_2 pvOptions;
    /**
     * Becomes true on the main thread when the picker lists are ready; it guards the
     * updateDefaultSelectOptions call in the address observer.
     */
    private boolean isLoaded = false;

    /**
     * Bound to the main looper, so every branch below touches views and picker state on the UI
     * thread, even when the message is sent from the parsing thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        // initJsonData reads and converts the asset file on this thread and
                        // reports back by posting MSG_LOAD_SUCCESS to this handler.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    // The lists are complete here because initJsonData posts this message only
                    // after its loop ends.
                    pvOptions.I(options1Items, options2Items, options3Items);
                    // Applies the stored province, city and district as the initial selection; if
                    // the server address arrives later, the tag/address observer repeats this
                    // call.
                    updateDefaultSelectOptions();
                    break;

                case MSG_LOAD_FAILED:
                    // parseData posts this on a JSON error, but initJsonData still continues and
                    // posts MSG_LOAD_SUCCESS with the entries parsed so far, so isLoaded can still
                    // become true.
                    break;
            }
        }
    };

    /**
     * 解析显示会员信息
     */
    private Observer infoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> resource) {
            // Only a SUCCESS with data replaces member and refreshes the views; loading and error
            // results leave the screen unchanged.
            if (resource.status== Status.SUCCESS) {
                if(resource.data!=null){
                    member=resource.data;
                    setInfo();
                }
            }
        }
    };
    /**
     * 修改成功监听
     */
    private Observer updateMemberInfoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> resource) {
            // On success the returned user becomes the session user. The request's own parameters
            // then decide which views change, because submit sends only the fields that were
            // edited.
            if (resource.status== Status.SUCCESS) {
                User data = resource.data;
                UserSession.getInstance().setUser(data);
                UpdateMemberInfoParam param=null;
                // Only the parameter object tells which fields were sent; without one there is
                // nothing to apply to member.
                if(resource.param instanceof UpdateMemberInfoParam){
                    param= (UpdateMemberInfoParam) resource.param;
                }
                if(param==null){
                    return;
                }
                if(!TextUtils.isEmpty(param.getNickName())){
                    tv_name.setText(param.getNickName());
                    member.setNickName(param.getNickName());
                }
                // The birthday text was already set in the date callback before submit, so only
                // member is updated here.
                if(!TextUtils.isEmpty(param.getBirthday())){
                    member.setBirthday(param.getBirthday());
                }
            } else if (resource.status == Status.ERROR) {
                // Errors only show a toast; gender or birthday text set before submit keeps its
                // new value.
                toastShort(MemberInfoActivity.this,resource.message);
            }
        }
    };

    /**
     * 处理头像更换
     */
    private void handleAvatarChange() {
        // Any text in the avatar state label blocks a new change and shows the tip dialog instead;
        // the label is filled or cleared from the approve status in setInfo and in the upload
        // listener.
        String state = tv_avatar_state.getText().toString();
        if (!TextUtils.isEmpty(state)) {
            showDialog(getString(R.string.settings_nick_name_modify_tips));
            return;
        }
        chooseImg();
    }

    /**
     * 处理名字更换
     */
    private void handleNameChange() {
        // Same rule as for the avatar: any text in the nickname state label, set by setInfo or the
        // nickname-result observer, blocks editing.
        String state = tv_nickname_state.getText().toString();
        if (!TextUtils.isEmpty(state)) {
            showDialog(getString(R.string.settings_nick_name_modify_tips));
            return;
        }
        editName();
    }

    /**
     * 编辑昵称
     */
    private void editName() {
        dialog = new NameConfirmDialog(this);
        dialog.show();
        if(member!=null){
            // The default nickname is the user string followed by the masked stored USERNAME. A
            // nickname equal to it starts the input empty; any other nickname is prefilled with
            // the cursor at its end.
            String nickName = getString(R.string.user)+StringUtils2.maskPhone(LegacySpUtil.getStringOrDefault("USERNAME", ""));
            String myNickName=member.getNickName();
            if (nickName.equals(myNickName)) {
                dialog.nameInput.setText("");
            } else {
                dialog.nameInput.setText(myNickName);
                dialog.nameInput.setSelection(dialog.nameInput.getText().toString().length());
            }
        }
        dialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only names are rejected with a toast and the
                // dialog stays open.
                String nickName = dialog.nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    toastShort(MemberInfoActivity.this,getString(R.string.settings_input_nick_name));
                    return;
                }

                // Second confirmation: the nickname is sent only from this dialog's OK button;
                // cancel closes just this dialog and leaves the name dialog open.
                final CommonDialog commonDialog = new CommonDialog(MemberInfoActivity.this);
                commonDialog.show();
                commonDialog.setMessageText(getString(R.string.settings_personal_ino_modify_confirm_tips));
                commonDialog.setConfirmText(getString(R.string.ok));
                commonDialog.setCancelText(getString(R.string.cancel));
                commonDialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result of this parameter is handled by the getUpdateNickNameResult
                        // observer registered in onCreate, which also dismisses the name dialog.
                        userCenterViewModel.setUpdateNickNameParam(new UpdateNickNameParam(nickName));
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 处理手机绑定
     */
    private void handlePhoneBinding() {
        // Only third-party logins are routed to phone binding; for other accounts, tapping the
        // phone row does nothing.
        if(UserSession.isThirdLogin()){
            //第三方登陆状态下
            MddRouter.getService().thirdBindingPhone();
        }
    }

    private void initDate() {
        // Sets mYear, mMonth and mDay from member's yyyy-MM-dd birthday with a zero-based month,
        // as DatePickerDialog expects; for example, 1995-07-20 gives 1995, 6, 20. A null member, a
        // missing birthday or malformed text throws inside the try, and the catch resets the date
        // to 1990, 0, 1.
        if (member == null || StringUtils2.isNullOrEmpty(member.getBirthday())) {
            mYear = 1990;
            mMonth = 0;
            mDay = 1;
        }
        try {
            String[] split = member.getBirthday().split("-");
            mYear = Integer.parseInt(split[0]);
            mMonth = Integer.parseInt(split[1]) - 1;
            mDay = Integer.parseInt(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
            mYear = 1990;
            mMonth = 0;
            mDay = 1;
        }

    }

    /**
     * Start date for the dialog. The month is zero-based after initDate but one-based after
     * onDateSet; chooseBirthDay calls initDate first every time, so the one-based value never
     * reaches the dialog.
     */
    public int mYear;
    public int mMonth;
    public int mDay;

    /**
     * 选择生日
     */
    private void chooseBirthDay() {
        // Recomputed from member each time, so a birthday picked earlier shows here only after
        // updateMemberInfoObserver has stored it in member.
        initDate();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // mMonth becomes one-based here for formatting; for example, month index 2 gives
                // 3.
                mYear = year;
                mMonth = month + 1;
                mDay = dayOfMonth;
                Date currentDate = new Date();
                Calendar cal = Calendar.getInstance();
                int getYear = cal.get(Calendar.YEAR);
                int getMonth = cal.get(Calendar.MONTH);
                int getDay = cal.get(Calendar.DATE);
                // Both dates are built the same way through the deprecated Date setters, so only
                // their year, month and day differ; a date after today fails the check and shows
                // the invalid-date toast.
                Date selectDate = new Date();
                selectDate.setYear(year);
                selectDate.setMonth(month);
                selectDate.setDate(dayOfMonth);
                currentDate = new Date();
                currentDate.setYear(getYear);
                currentDate.setMonth(getMonth);
                currentDate.setDate(getDay);
                if (currentDate.getTime() > selectDate.getTime()) {
                    // Zero-pads month and day: year 2001, month index 2 and day 5 become
                    // 2001-03-05.
                    String month1;
                    if (mMonth < 10) {
                        month1 = "0" + mMonth;
                    } else month1 = "" + mMonth;
                    String day;
                    if (mDay < 10) {
                        day = "0" + mDay;
                    } else day = "" + mDay;
                    String date = mYear + "-" + month1 + "-" + day;
                    tv_birthday.setText(date);
                    dateChosen = true;
                    User user = new User();
                    // A value of -1 tells submit to leave gender out, so only the birthday is
                    // sent.
                    user.setSexEnum(-1);
                    user.setBirthday(tv_birthday.getText().toString());
                    submit(user);
                } else {
                    String msg = "请选择一个合法的日期";
                    ToastUtils.showShortMessage(context, msg);
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }


    /**
     * 选择性别
     */
    private void chooseGender() {
        // The gender text view is updated as soon as an option is tapped, before the server
        // answers.
        final GenderDialog dialog = new GenderDialog(this);
        dialog.show();
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option view's tag holds its gender code as a string, and its text is shown
                // as-is; a tag that is not numeric would throw here.
                gender = Integer.parseInt((String) v.getTag());
                tv_gender.setText(((TextView)v).getText().toString());
                User user = new User();
                user.setSexEnum(gender);
                submit(user);
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交修改的会员信息
     */
    private void submit(User user) {
        // Copies only the fields that are set: an empty nickname or birthday and a gender of -1
        // are left unset. The result arrives in updateMemberInfoObserver.
        if (user == null) {
            return;
        }
        UpdateMemberInfoParam param = new UpdateMemberInfoParam();
        if (!TextUtils.isEmpty(user.getNickName())) {
            param.setNickName(user.getNickName());
        }
        if (user.getSexEnum() != -1) {
            param.setSexEnum(user.getSexEnum());
        }
        if (!TextUtils.isEmpty(user.getBirthday())) {
            param.setBirthday(user.getBirthday());
        }
        userCenterViewModel.updateMemberInfo(param);
    }

    /**
     * 上传头像
     */
    private void upload(final String path) {

        // The upload starts only after the user confirms; cancelling only closes the dialog.
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.show();
        commonDialog.setMessageText(getString(R.string.settings_personal_ino_modify_confirm_tips));
        commonDialog.setConfirmText(getString(R.string.ok));
        commonDialog.setCancelText(getString(R.string.cancel));
        commonDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uploadAsync reports back through the listener set in initView.
                mImageUploader.uploadAsync(path);
                commonDialog.dismiss();
            }
        });
        commonDialog.setNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
    }

    /**
     * Single-button information dialog used for the blocked-edit tips.
     */
    private void showDialog(String msg) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.show();
        commonDialog.setMessageText(msg);
        commonDialog.setCancelButtonVisible(false);
        commonDialog.setConfirmText(getString(R.string.ok));
        commonDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
    }

    /**
     * Request and result codes checked in onActivityResult; only this pair refetches the tag and
     * address info.
     */
    public static final int REQUEST_INTEREST_TAG = 888;
    public static final int RESULT_INTEREST_TAG = 889;

    /**
     * 获取标签和地址信息
     */
    private void getTagAndAddressInfo() {
        // NoneParam carries no fields; its result is handled by the getTagAndAddressInfoResult
        // observer registered in onCreate.
        userCenterViewModel.setTagAndAddressInfoParam(new NoneParam());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_INTEREST_TAG
                && resultCode == RESULT_INTEREST_TAG) {
            //感兴趣的标签
            getTagAndAddressInfo();
        } else if (UCrop.REQUEST_CROP == requestCode &&
                resultCode == Activity.RESULT_OK) {
            // UCrop.getOutput reads the cropped image Uri from the result Intent, and its file
            // path goes to the upload confirmation.
            Uri output = UCrop.getOutput(data);
            if (output != null) {
                upload(output.getPath());
            }
        } else {
            // All other results go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before setLocationInfo, which writes tv_address.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        EventBusHelper.register(this);
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.settings_personal_setting));
        initView();
        setLocationInfo();

        // Each set...Param call on this view model is paired with an observer registered on the
        // matching result LiveData below.
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        userCenterViewModel.getInfoResults().observe(this, infoObserver);
        userCenterViewModel.updateMemberInfoResults().observe(this, updateMemberInfoObserver);
        // The same GetMemberInfoParam(1) is sent again by the LoginEvent handler.
        userCenterViewModel.setInfoParam(new GetMemberInfoParam(1));
        userCenterViewModel.getUpdateNickNameResult().observe(this, new Observer<Resource<UpdateInfoModel>>() {
            @Override
            public void onChanged(@Nullable Resource<UpdateInfoModel> resource) {
                // LOADING is skipped so the name dialog stays open until a final status arrives.
                if (resource.status == Status.LOADING) {
                    return;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (resource.status == Status.SUCCESS) {
                    ToastUtils.showShortMessage(MemberInfoActivity.this, resource.message);
                    UpdateInfoModel data = resource.data;
                    if (data != null && data.getMemberInfoApprove() != null) {
                        if (member != null) {
                            member.setNickName(data.getMemberInfoApprove().getNickName());
                        }
                        tv_name.setText(data.getMemberInfoApprove().getNickName());
                        // Type 1 marks a nickname approve entry, as in setInfo. Status 0 fills the
                        // nickname state label, which then blocks further nickname edits.
                        if (data.getMemberInfoApprove().getType() == 1) {
                            if (data.getMemberInfoApprove().getStatus() == 0) {
                                tv_nickname_state.setText(getString(R.string.settings_avatar_unapprove));
                            } else {
                                tv_nickname_state.setText("");
                            }
                        }
                    }
                } else if (resource.status == Status.ERROR) {

                    // An error with resource.index 400 shows the message in a dialog, converted by
                    // ChineseTransformer when AppInfoModel.isHKArea is true; other errors show a
                    // toast.
                    if (resource.index == 400) {
                        String msg=resource.message;
                        if(AppInfoModel.isHKArea(context)){
                            msg = ChineseTransformer.getInstance().transformIfReady(msg);
                        }
                        final CommonDialog commonDialog = new CommonDialog(MemberInfoActivity.this);
                        commonDialog.show();
                        commonDialog.setMessageText(msg);
                        commonDialog.setCancelButtonVisible(false);
                        commonDialog.setConfirmText(getString(R.string.ok));
                        commonDialog.setOK(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showShortMessage(MemberInfoActivity.this, resource.message);
                    }


                } else if (resource.status == Status.TOKEN_EXPIRED) {
                    handleTokenExpired();
                }
            }
        });

        userCenterViewModel.getUpdateAddressResult().observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(@Nullable Resource resource) {
                // updateAddress was stored before the request, so success shows exactly the text
                // that was submitted.
                if (resource.status == Status.LOADING) {
                    return;
                }
                if (resource.status == Status.SUCCESS) {
                    tv_address.setText(updateAddress);
                } else if (resource.status == Status.ERROR) {
                    ToastUtils.showShortMessage(MemberInfoActivity.this, resource.message);
                } else if (resource.status == Status.TOKEN_EXPIRED) {
                    handleTokenExpired();
                }
            }
        });

        userCenterViewModel.getTagAndAddressInfoResult().observe(this, new Observer<Resource<TagAndAddressInfoModel>>() {
            @Override
            public void onChanged(@Nullable Resource<TagAndAddressInfoModel> resource) {
                if (resource.status == Status.LOADING) {
                    return;
                }
                // The server region wins over the local one: it fills tv_address and the province
                // fields and sets isExistLocation.
                if (resource.status == Status.SUCCESS) {
                    if (resource.data == null || resource.data.getMemberInfoExtent() == null) {
                        return;
                    }
                    TagAndAddressInfoModel.MemberInfoExtentBean memberInfoExtent = resource.data.getMemberInfoExtent();
                    if (!TextUtils.isEmpty(memberInfoExtent.getProvince())) {
                        isExistLocation = true;
                        String locatrion = memberInfoExtent.getProvince() + memberInfoExtent.getCity() + memberInfoExtent.getCounty();
                        tv_address.setText(locatrion);
                        province = memberInfoExtent.getProvince();
                        city = memberInfoExtent.getCity();
                        district = memberInfoExtent.getCounty();
                        // If the picker lists are not ready yet, MSG_LOAD_SUCCESS applies these
                        // fields later instead.
                        if (isLoaded) {
                            updateDefaultSelectOptions();
                        }
                    } else {
                        // The server has no region but preferences do, so the local region is
                        // uploaded and shown once the update-address result succeeds.
                        if (!TextUtils.isEmpty(province)) {
                            //说明有本地地址信息，需要接着上传到服务器
                            updateAddress = province + city + district;
                            UpdateAddressParam updateAddressParam = new UpdateAddressParam();
                            updateAddressParam.setProvince(province);
                            updateAddressParam.setCity(city);
                            updateAddressParam.setCounty(district);
                            userCenterViewModel.setUpdateAddressParam(updateAddressParam);
                        }
                    }
                } else if (resource.status == Status.ERROR) {
                    ToastUtils.showShortMessage(MemberInfoActivity.this, resource.message);
                } else if (resource.status == Status.TOKEN_EXPIRED) {
                    handleTokenExpired();
                }
            }
        });
        /**初始化选项*/
        initOptionPicker();
        getTagAndAddressInfo();
        // Starts the background parse of the region list through the handler.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view id; the listeners for the six rows are set in initView.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.item_avatar) {
            handleAvatarChange();

        } else if (i == R.id.item_name) {
            handleNameChange();

        } else if (i == R.id.item_phone) {
            handlePhoneBinding();

        } else if (i == R.id.item_birthday) {
            chooseBirthDay();

        } else if (i == R.id.item_gender) {
            chooseGender();
        } else if (i == R.id.item_address) {
            pvOptions.x();

        } else if (i == R.id.topbar_back_imageview) {
            finish();
        }
    }

    /**
     * Caches the row views and makes this activity the click listener of the six editable rows,
     * which onClick dispatches.
     */
    private void initView() {
        iv_avatar = (RatioImageView) findViewById(R.id.iv_avatar);
        tv_avatar_state = (TextView) findViewById(R.id.tv_avatar_state);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_nickname_state = (TextView) findViewById(R.id.tv_nickname_state);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_address = (TextView) findViewById(R.id.tv_address);
        topbar_title_textview = (TextView) findViewById(R.id.topbar_title_textview);


        findViewById(R.id.item_avatar).setOnClickListener(this);
        findViewById(R.id.item_name).setOnClickListener(this);
        findViewById(R.id.item_phone).setOnClickListener(this);
        findViewById(R.id.item_birthday).setOnClickListener(this);
        findViewById(R.id.item_gender).setOnClickListener(this);
        findViewById(R.id.item_address).setOnClickListener(this);

        // The listener below reads the server's JSON reply to each avatar upload.
        mImageUploader = new ImageUploader(this, null);
        mImageUploader.setUploadUrl(UploadHelper.uploadHeadPath);
        mImageUploader.setOnImageUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public boolean shouldIntercept(String result) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    try {
                        // A msgType of 0 is success: the returned memberInfoApprove supplies the
                        // new headimg along with its type and status.
                        if (result.optInt("msgType") == 0) {
                            toastShort(MemberInfoActivity.this, result.optString("msg"));
                            //头像上传成功需要处理的
                            JSONObject data = result.getJSONObject("data");
                            JSONObject bean = data.getJSONObject("memberInfoApprove");
                            SvgaImageCache.getInstance().loadDefaultLogo(MemberInfoActivity.this, iv_avatar, bean.optString("headimg"));

                            // A missing type or status reads as -1 and skips the label update.
                            // With status 0, type 0 sets the avatar state label and any other type
                            // clears it; any other status leaves the label unchanged.
                            int type = bean.optInt("type", -1);
                            int status = bean.optInt("status", -1);
                            if (type != -1 && status != -1) {
                                if (status == 0) {
                                    if (type == 0) {//头像
                                        tv_avatar_state.setText(getString(R.string.settings_avatar_unapprove));
                                    } else {
                                        tv_avatar_state.setText("");
                                    }
                                }
                            }

                        } else if (result.optInt("msgType") == 400) {
                            // A msgType of 400 shows the server message in a dialog instead of a
                            // toast.
                            final CommonDialog commonDialog = new CommonDialog(MemberInfoActivity.this);
                            commonDialog.show();
                            commonDialog.setMessageText(result.optString("msg"));
                            commonDialog.setCancelButtonVisible(false);
                            commonDialog.setConfirmText(getString(R.string.ok));
                            commonDialog.setOK(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                }
                            });
                        } else {
                            toastShort(result.optString("msg"));
                        }
                        // Temp crop files are cleared after any handled reply; a missing data or
                        // memberInfoApprove object throws JSONException, which is swallowed and
                        // skips this cleanup.
                        delTempPhotoFile();
                    } catch (JSONException e) {

                    }

                }
            }

            @Override
            public void onError() {
                // Failure only shows a toast; temp files are left in place.
                toastShort(MemberInfoActivity.this,"上传头像失败");
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        // A count of 0 is the only case handled; the first photo of the selection is passed to the
        // uploader for cropping.
        if (event.getCount() == 0) {
            PhotoResultBean photo = event.getPhoto();
            if (photo.getPhotoLists() != null && !photo.getPhotoLists().isEmpty()) {
                mImageUploader.cropImage(photo.getPhotoLists().get(0).getPath(), 1, 1);
            }
        }
    }

    /**
     * Name part of the crop cache folder that delTempPhotoFile deletes: the cache dir followed by
     * /app_mdd_crop/.
     */
    private static final String TEMP_FILE_PATH_NAME = "mdd_crop";

    private void delTempPhotoFile() {
        try {

            // Glide's clearDiskCache must not run on the main thread, so on the main thread both
            // the cache clear and the crop folder deletion move to IoExecutor; off the main thread
            // only the disk cache is cleared.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                IoExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        FileUtil.deleteRecursive(CachePaths.getCacheDirPath(context) + "/app_" + TEMP_FILE_PATH_NAME + "/", false);
                    }
                });
            } else {
                Glide.get(context).clearDiskCache();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setInfo() {
        if (member == null) {
            return;
        }
        tv_name.setText(member.getNickName());
        // Third-party accounts (thirdStatus 1) show the bind prompt instead of a number.
        if (member.getThirdStatus() == 1) {
            tv_phone.setText(getString(R.string.bind_phone_tips_dialog_go_bind));
        } else {
            String num = member.getNum();
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(num)) {
                // Characters at indices 3 to 6 are masked, so 13812345678 becomes 138****5678; an
                // empty number shows a single space.
                for (int i = 0; i < num.length(); i++) {
                    if (i >= 3 && i <= 6) {
                        stringBuffer.append("*");
                    } else {
                        stringBuffer.append(num.charAt(i));
                    }
                }
            } else {
                stringBuffer.append(" ");
            }
            tv_phone.setText(stringBuffer.toString());
        }
        tv_birthday.setText(member.getBirthday());
        gender = member.getSexEnum();
        // 0 shows 保密, 1 shows 男, and any other value shows 女.
        if (gender == 0) {
            tv_gender.setText("保密");
        } else if (gender == 1) {
            tv_gender.setText("男");
        } else {
            tv_gender.setText("女");
        }
        SvgaImageCache.getInstance().loadDefaultLogo(MemberInfoActivity.this, iv_avatar, member.getHeadimgurl());

        List<UpdateNickNameModel> list = member.getMemberInfoApproves();

        if (list == null || list.isEmpty()) {
            return;
        }
        //解析审核状态
        for (UpdateNickNameModel updateNickNameModel : list) {
            // Type 0 entries drive the avatar label and type 1 entries the nickname label. Status
            // 0 sets the label text and any other status clears it; a later entry of the same type
            // overwrites an earlier one.
            if (updateNickNameModel.getType() == 0) {
                if (updateNickNameModel.getStatus() == 0) {
                    tv_avatar_state.setText(getString(R.string.settings_avatar_unapprove));
                } else {
                    tv_avatar_state.setText("");
                }
            }
            if (updateNickNameModel.getType() == 1) {
                if (updateNickNameModel.getStatus() == 0) {
                    tv_nickname_state.setText(getString(R.string.settings_avatar_unapprove));
                } else {
                    tv_nickname_state.setText("");
                }
            }
        }
    }

    private void setLocationInfo() {
        //获取地址
        province = LegacySpUtil.getStringOrDefault("PROVINCE", "");
        // Reads the saved region from preferences. Only the province decides whether the
        // placeholder is shown, so a province with an empty city and district still shows as the
        // address.
        district = LegacySpUtil.getStringOrDefault("DISTRICT", "");
        city = LegacySpUtil.getStringOrDefault(ConfigKeys.cityKey, "");
        if (!TextUtils.isEmpty(province)) {
            tv_address.setText(province + city + district);
        } else {
            tv_address.setText("请选择你的所在地");
        }

    }

    /**
     * 设置选项
     */
    private void initOptionPicker() {//条件选择器初始化
        // The select callback builds the address from the three chosen indices; for example,
        // indices 0, 1 and 2 join options1Items[0], options2Items[0][1] and
        // options3Items[0][1][2]. It stores the result in updateAddress and sends it as an
        // UpdateAddressParam.
        pvOptions = new a_2(this, new e_2() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(option2);
                String county = options3Items.get(options1).get(option2).get(options3);
                updateAddress = tx;
                UpdateAddressParam updateAddressParam = new UpdateAddressParam();
                updateAddressParam.setProvince(province);
                updateAddressParam.setCity(city);
                updateAddressParam.setCounty(county);
                userCenterViewModel.setUpdateAddressParam(updateAddressParam);
            }
        })
                .i(20)
                .l(0xFFCCCCCC)
                .t(0, 0)
                .f(0xffffffff)
                .B(0xffffffff)
                .C(0xff000000)
                .g(0xff000000)
                .w(0xff000000)
                .y(0xFFCCCCCC)
                .d(true)
                .b(false)
                .e(0xffffffff)
                .q(new d_2() {
                    // The selection-change callback is left empty; only the final selection is
                    // sent.
                    @Override
                    public void a(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                    }
                })
                .a();
    }

    private void updateDefaultSelectOptions() {
        //显示默认值
        int options1 = 0;
        // Each level defaults to index 0 when its name is not found or no province is set, and a
        // name found more than once keeps its last index. The city is searched within the chosen
        // province and the district within the chosen city; the size checks keep an unmatched
        // level from indexing past its list.
        int option2 = 0;
        int option3 = 0;
        if (!TextUtils.isEmpty(province)) {
            if (!options1Items.isEmpty()) {
                for (int i = 0; i < options1Items.size(); i++) {
                    String name = options1Items.get(i).getName();
                    if (TextUtils.equals(name, province)) {
                        options1 = i;
                    }
                }
            }
            if (!options2Items.isEmpty()) {
                if (options1 < options2Items.size()) {
                    ArrayList<String> options2Item = options2Items.get(options1);
                    for (int i = 0; i < options2Item.size(); i++) {
                        String name = options2Item.get(i);
                        if (TextUtils.equals(name, city)) {
                            option2 = i;
                        }
                    }
                }
            }
            if (!options3Items.isEmpty()) {
                if (options1 < options3Items.size() && option2 < options3Items.get(options1).size()) {
                    ArrayList<String> options3Item = options3Items.get(options1).get(option2);
                    for (int i = 0; i < options3Item.size(); i++) {
                        String name = options3Item.get(i);
                        if (TextUtils.equals(name, district)) {
                            option3 = i;
                        }
                    }
                }
            }
        }
        pvOptions.L(options1, option2, option3);
    }

    private void initJsonData() {//解析数据

        // Runs on the worker thread started by mHandler and reads province.json from assets as
        // text.
        String JsonData = new AssetReader().readAssetText(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Builds both lower levels in the same order as jsonBean, so a province index selects its
        // city list and its area lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without areas gets one empty entry, so the third level always has at
                    // least one item at each index.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posted even after a parse error, carrying the entries parsed so far.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Gson converts each array element from its JSON text. Any error stops the loop, posts
     * MSG_LOAD_FAILED and returns the entries converted before it, or an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void chooseImg() {
        // Opens media selection for the avatar, passing this class's simple name and 1.
        SelectMediaDataActivity.startPhotoWithAvatar(context, MemberInfoActivity.class.getSimpleName(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(IdleEvent idleEvent) {
        // Once the server has supplied a region, an IdleEvent no longer replaces it with the one
        // from preferences.
        if (isExistLocation) {//已经存在地址信息
            return;
        }
        setLocationInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
        // After a login, member info is requested again and infoObserver refreshes the views.
        userCenterViewModel.setInfoParam(new GetMemberInfoParam(1));
    }

}
