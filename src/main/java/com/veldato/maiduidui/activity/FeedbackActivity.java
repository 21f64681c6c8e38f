/*
 * Collects a feedback text of 6 to 250 trimmed characters plus up to three photos, uploads each
 * photo on IoExecutor, and then sends the text and the uploaded URLs through FeedbackViewModel.
 * Photos arrive as MediaSelectEvent over EventBus and live in mImgUrls next to an "add_photo"
 * placeholder entry, which acts as the add tile; the swipe and drag callbacks edit that same list.
 * Each upload posts its result to UploadHandler, which collects accessUrl values and calls
 * sendFeedBack once their count reaches mUploadImageSize. The flag field blocks repeated submits
 * until an error path or sendFeedbackObserver clears it and closes the progress dialog.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.NinePictureAdapter;
import com.veldato.maiduidui.adapter.viewholder.NinePictureViewHolder;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.dialog.SendPostDialog;
import com.veldato.maiduidui.http.model.FeedbackModel;
import com.veldato.maiduidui.http.params.FeedbackParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.view.post.NinePictureItemTouchHelpCallback;
import com.veldato.maiduidui.view.post.NinePictureItemTouchHelper;
import com.veldato.maiduidui.viewmodel.FeedbackViewModel;

import app.event.MediaSelectEvent;

import app.common.ResponseChecker;
import app.UploadHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util5.DigestUtils;
import app.util5.EventBusHelper;
import app.util5.IoExecutor;
import app.util5.LegacySpUtil;
import app.util5.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.common.toast.ToastUtils;

public class FeedbackActivity extends BaseActivity implements NinePictureAdapter.NinePictureCallback {

    private EditText editText;
    private Button button;
    private TextView tvNum;
    private TextView tvPicNum;
    private View layoutContent;

    private SendPostDialog mSendPostDialog;

    private RecyclerView mRvNinePicture;
    private NinePictureAdapter mNinePictureAdapter;
    private NinePictureItemTouchHelper mHelper;
    /**
     * Built during construction, so upload results from worker threads are handled on the thread
     * that created the activity, where views can be touched.
     */
    private UploadHandler mMyHandler = new UploadHandler(this);

    /**
     * Number of successful uploads needed before sendFeedBack runs; checkLocalSelectImage sets it
     * to the snapshot size, minus one when the placeholder is present.
     */
    private int mUploadImageSize = -1;
    /**
     * Upload URLs in the order their handler messages arrive; checkSelectImageUrl joins them for
     * the request.
     */
    private List<String> mUploadSuccessList = new ArrayList<>();
    /**
     * List handed to the adapter; a trailing "add_photo" entry may sit among the real photos.
     */
    private List<Photo> mImgUrls = new ArrayList<>();
    /**
     * Copy of mImgUrls taken at submit time, which the upload loop walks.
     */
    private List<Photo> mTempImgUrls = new ArrayList<>();
    /**
     * Set when a selection event brings in photos and cleared by event count 3 or when the last
     * image is swiped away. It decides whether
     * submit uploads images before sending.
     */
    private boolean mIsExistImage;

    /**
     * Busy marker: set by a submit that passes validation and cleared on every error path or on a
     * non-LOADING result; while it is true, submit returns at once.
     */
    private boolean flag;
    private FeedbackViewModel viewModel;

    /**
     * Passed to the item touch helper; both callbacks refuse to act when the target position holds
     * the placeholder or lies past the list.
     */
    private NinePictureItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new NinePictureItemTouchHelpCallback.OnItemTouchCallbackListener() {

        @Override
        public void onSwiped(int position) {
            if (mImgUrls != null && position < mImgUrls.size() && !mImgUrls.get(position).getPath().equals("add_photo")) {
                mImgUrls.remove(position);
                mNinePictureAdapter.notifyItemRemoved(position);
                // "No images left" means an empty list when there is no placeholder, or a single
                // entry (the placeholder) when there is one; e.g. swiping a from [a, add_photo]
                // leaves [add_photo], size 1, so the flag is cleared.
                if (getPhotoFromList() == -1 ? mImgUrls.isEmpty() : mImgUrls.size() == 1) {
                    mIsExistImage = false;
                }
            }
        }

        @Override
        public boolean onMove(int fromPosition, int toPosition) {
            if (mImgUrls != null && toPosition < mImgUrls.size() && !mImgUrls.get(toPosition).getPath().equals("add_photo")) {
                // 交换数据位置
                if (fromPosition < toPosition) {
                    // Adjacent swaps shift every item between the two positions by one, which
                    // moves the dragged item and keeps the others in order; e.g. 0 to 2 on [a, b,
                    // c] gives [b, a, c] and then [b, c, a].
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mImgUrls, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mImgUrls, i, i - 1);
                    }
                }
                mNinePictureAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            return false;
        }

        @Override
        public void complete() {
            // A full refresh after a gesture ends lets every holder rebind to its new index.
            mNinePictureAdapter.notifyDataSetChanged();
        }
    };

    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the trimmed text, the same measure submit uses, so input of only spaces keeps
            // the button unselected and unclickable.
            int textCount = editText.getText().toString().trim().length();
            button.setTextColor(Color.WHITE);
            if (textCount <= 0) {
                button.setSelected(false);
                button.setClickable(false);
            } else {
                button.setSelected(true);
                button.setClickable(true);
            }

            //当输入字数不为0时变字体颜色变化
            String format = String.format("<font color='%s'>%s</font>/<font color='#B0B4BE'>%s字</font>",
                    textCount > 0 ? "#F5A623" : "#B0B4BE",
                    textCount, 250);
            // E.g. 12 characters render "12" in orange followed by "/250字" in grey.
            tvNum.setText(Html.fromHtml(format));
        }
    };

    private String getInputContent() {
        return editText.getText().toString().trim();
    }

    /**
     * Message codes: 0 is a failed upload, 1 carries the server fields in the bundle, and 4 shows
     * a network toast; upload in this class posts only 0 and 1.
     */
    public class UploadHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public UploadHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Drops the message once the activity has been collected.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    ToastUtils.showShortMessage(FeedbackActivity.this, "上传错误，请重试");
                    // Closing the dialog and clearing flag lets the user tap submit again.
                    dismissSendPostDialog();
                    flag = false;
                    break;
                case 1:
                    boolean state = msg.getData().getBoolean("UPLOAD_IMG_STATE", false);
                    int msgType = msg.getData().getInt("UPLOAD_IMG_MSGTYPE");
                    String info = msg.getData().getString("UPLOAD_IMG_MSG");
                    String showUrl = msg.getData().getString("SHOW_URL");
                    msg.getData().getString("UUID");
                    // With a true status the URL is stored; with a false one the server's msg is
                    // toasted and flag cleared, while any URLs already collected stay until the
                    // next checkLocalSelectImage clears them.
                    if (state) {
                        mUploadSuccessList.add(showUrl);
                        // Fires once the success count reaches the expected count; e.g. with two
                        // images, the second success triggers the send. A failure leaves the count
                        // short, so nothing is sent.
                        if (mUploadSuccessList.size() >= mUploadImageSize) {
                            sendFeedBack();
                        }
                    } else {
                        if (msgType == 1110) {
                            ToastUtils.showShortMessage(FeedbackActivity.this, info + "");
                            dismissSendPostDialog();
                        } else {
                            ToastUtils.showShortMessage(FeedbackActivity.this, info + "");
                            dismissSendPostDialog();
                        }
                        flag = false;
                    }
                    break;
                case 4:
                    ToastUtils.showShortMessage(FeedbackActivity.this, "网络异常，请检查网络设置");
                    dismissSendPostDialog();
                    flag = false;
                    break;
            }
        }
    }

    /**
     * A SUCCESS result toasts, hides the keyboard, logs "1" and finishes the screen; an ERROR
     * result logs "0" and toasts the message.
     */
    private Observer sendFeedbackObserver = new Observer<Resource<FeedbackModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FeedbackModel> listResource) {
            Status status = listResource.status;

            //成功
            if (status == Status.SUCCESS) {
                toastShort(FeedbackActivity.this, "堆仔已收到你的反馈");

                TextView titleTv = findViewById(R.id.tv_title);
                if (titleTv != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(titleTv.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                LogManager.logEvent(getApplicationContext(), "feedback_page", "feedback_submit", "1",
                        "-1,-1,-1,-1,-1,-1");
                finish();
            } else if (status == Status.ERROR) {
                LogManager.logEvent(getApplicationContext(), "feedback_page", "feedback_submit", "0",
                        "-1,-1,-1,-1,-1,-1");
                toastShort(FeedbackActivity.this, listResource.message);
            }
            // While LOADING, the dialog and flag stay, so taps remain blocked during the request.
            if (status != Status.LOADING) {
                dismissSendPostDialog();
                flag = false;
            }
        }
    };

    private void initNinePicture() {
        mRvNinePicture = findViewById(R.id.rcv_img);
        mNinePictureAdapter = new NinePictureAdapter(this, mImgUrls, 4);
        mNinePictureAdapter.setLayoutIds(R.layout.item_nine_picture_feed_back);
        mNinePictureAdapter.setNinePictureCallback(this);
        mHelper = new NinePictureItemTouchHelper(new NinePictureItemTouchHelpCallback(onItemTouchCallbackListener));
        mHelper.attachToRecyclerView(mRvNinePicture);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvNinePicture.setLayoutManager(manager);
        mRvNinePicture.setAdapter(mNinePictureAdapter);
        // Seeds the placeholder so the add tile shows before any photo is chosen.
        addDefaultPic();
    }

    private void addDefaultPic() {
        Photo photo = new Photo();
        photo.setPath("add_photo");
        mImgUrls.add(photo);
        mNinePictureAdapter.notifyDataSetChanged();
    }

    /**
     * Event count 0 delivers selected photos, -1 only refreshes the counter, and 3 clears
     * mIsExistImage and appends a placeholder; any other count is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent selectEvent) {
        switch (selectEvent.getCount()) {
            case 0:
                PhotoResultBean photo = selectEvent.getPhoto();
                List<Photo> tempList = photo.getPhotoLists();
                if (tempList.size() > 0) {
                    mIsExistImage = true;
                    // The placeholder is removed first so the new photos land before it and it can
                    // be appended again at the end.
                    removeAddIcon();
                    mImgUrls.addAll(tempList);
                    // A placeholder is added back only below three entries; e.g. two photos give
                    // size 2 and get the add tile, while three photos get none, so the tile
                    // disappears at the limit.
                    if (mImgUrls.size() < 3) {
                        Photo photo1 = new Photo();
                        photo1.setPath("add_photo");
                        mImgUrls.add(photo1);
                    }
                    mNinePictureAdapter.notifyDataSetChanged();
                }
                updateSelectPicNum();
                break;
            case -1:
                updateSelectPicNum();
                break;
            case 3:
                mIsExistImage = false;
                addDefaultPic();
                updateSelectPicNum();
                break;

            default:
                break;
        }
    }

    /**
     * Removes the first placeholder found; i = -1 marks "not found", and then nothing is removed.
     */
    private void removeAddIcon() {
        int i = 0;
        while (true) {
            if (i >= mImgUrls.size()) {
                i = -1;
                break;
            }
            if (TextUtils.equals(mImgUrls.get(i).getPath(), "add_photo")) {
                break;
            }
            i++;
        }
        if (i != -1) {
            mImgUrls.remove(i);
        }
    }

    public int getPhotoFromList() {
        return NinePictureAdapter.getIndexFromList(mImgUrls, "add_photo");
    }

    private void updateSelectPicNum() {
        // Subtracts the placeholder when present; e.g. [a, add_photo] shows 1/3.
        int listCount = mNinePictureAdapter.getImgUrls().size();
        if (getPhotoFromList() != -1) {
            listCount--;
        }

        String format = String.format("<font color='%s'>%s</font>/<font color='#B0B4BE'>%s张</font>",
                listCount > 0 ? "#F5A623" : "#B0B4BE",
                listCount, 3);
        tvPicNum.setText(Html.fromHtml(format));
    }

    private void showSendPostDialog() {
        mSendPostDialog = new SendPostDialog(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(mSendPostDialog, "SendPostDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, with the chance that the transaction is lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void dismissSendPostDialog() {
        if (mSendPostDialog != null) {
            mSendPostDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Runs after submit has set flag and shown the dialog; it either starts the uploads or resets
     * both when a check stops it.
     */
    private void checkLocalSelectImage() {
        if (mTempImgUrls.size() > 0) {
            mTempImgUrls.clear();
        }
        mTempImgUrls.addAll(mImgUrls);
        // The placeholder counts here too, so three photos plus a placeholder would give 4 and
        // stop the submit.
        if (mTempImgUrls.size() > 3) {
            ToastUtils.showShortMessage(FeedbackActivity.this, "图片超过3张，请删除多余图片");
            dismissSendPostDialog();
            flag = false;
            return;
        }
        // Clears results from an earlier attempt so a retry counts from zero.
        if (mUploadSuccessList.size() > 0) {
            mUploadSuccessList.clear();
        }
        if (mTempImgUrls.size() > 0) {
            // getPhotoFromList looks at mImgUrls, which the snapshot has just copied; e.g. [a, b,
            // add_photo] expects 2 uploads.
            if (getPhotoFromList() != -1) {
                mUploadImageSize = mTempImgUrls.size() - 1;
            } else {
                mUploadImageSize = mTempImgUrls.size();
            }
            // The loop stops at the placeholder. An empty path also stops it after lowering the
            // expected count by one. GIF and non-GIF files are both uploaded on the thread pool.
            for (int i = 0; i < mTempImgUrls.size(); i++) {
                Photo photo = mTempImgUrls.get(i);
                if (TextUtils.equals(photo.getPath(), "add_photo")) {
                    return;
                }
                if (TextUtils.isEmpty(photo.getPath())) {
                    mUploadImageSize--;
                    return;
                }
                if (photo.isGif()) {
                    final String gifPath = photo.getPath();
                    IoExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            upload(gifPath);
                        }
                    });
                } else {
                    final File b = new File(photo.getPath());
                    IoExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            upload(b.getPath());
                        }
                    });
                }
            }
        } else {
            // With nothing to upload, the dialog is closed and flag reset without sending
            // anything.
            dismissSendPostDialog();
            flag = false;
        }
    }

    /**
     * Called directly from submit or from the handler after the last upload succeeds; it reads the
     * text as it is at that moment.
     */
    private void sendFeedBack() {
        FeedbackParam param = new FeedbackParam();
        param.setComment(getInputContent());
        param.setImageArray(checkSelectImageUrl());
        viewModel.sendFeedback(param);
    }

    private String checkSelectImageUrl() {
        // Joins with commas and no trailing comma; e.g. [u1, u2] gives "u1,u2", and an empty list
        // gives "".
        if (mUploadSuccessList.size() > 0) {
            StringBuilder imageUrl = new StringBuilder();
            for (int i = 0; i < mUploadSuccessList.size(); i++) {
                imageUrl.append(mUploadSuccessList.get(i));
                if (i != mUploadSuccessList.size() - 1) {
                    imageUrl.append(",");
                }
            }
            return imageUrl.toString();
        }
        return "";
    }

    /**
     * Reports only through mMyHandler. A missing file or a thrown exception posts message 0.
     */
    private void upload(String psth) {
        try {
            // The stored token, or an empty string when none is stored.
            String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
            JSONObject obj = new JSONObject();
            obj.put("token", token);
            obj.put("imageType", "headimageurl");

            JSONObject jsonObject = DigestUtils.signJson(obj, "headimageurl");
            Map<String, String> params = new HashMap<>();
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                params.put(key, jsonObject.getString(key));
            }

            File f = new File(psth);
            if (!f.exists() || !f.isFile()) {
                mMyHandler.sendEmptyMessage(0);
                return;
            }

            JSONObject jo = UploadHelper.uploadImage("/api/file/uploadFeedbackImage.action", token, f, null);
            // A failed response per ResponseChecker posts message 0 and ends; otherwise the fields
            // go into a bundle for message 1.
            if (ResponseChecker.isFailed(jo)) {
                mMyHandler.sendEmptyMessage(0);
                return;
            }
            Message msg = new Message();
            Bundle data = new Bundle();
            try {
                // optBoolean yields false when "status" is missing, and the handler then treats
                // the reply as a failure.
                data.putBoolean("UPLOAD_IMG_STATE", jo.optBoolean("status"));
                data.putInt("UPLOAD_IMG_MSGTYPE", jo.optInt("msgType"));
                data.putString("UPLOAD_IMG_MSG", jo.optString("msg"));
                // getJSONObject throws when "data" is missing; the catch keeps the fields already
                // put and message 1 is still sent, without UUID and SHOW_URL.
                data.putString("UUID", jo.getJSONObject("data").optString("uuid"));
                data.putString("SHOW_URL", jo.getJSONObject("data").optString("accessUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.setData(data);
            msg.what = 1;
            mMyHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            mMyHandler.sendEmptyMessage(0);
        }
    }

    private void submit() {
        if (flag) {
            return;
        }
        if (getInputContent().isEmpty()) {
            toastShort(this, "请输入内容");
            return;
        }
        // Checks the trimmed length; e.g. "hello" (5) is rejected and a six-character text passes.
        if (getInputContent().length() < 6 || getInputContent().length() > 250) {
            ToastUtils.showShortMessage(FeedbackActivity.this, "堆仔净喺可以睇6-250只字咋");
            return;
        }
        // Set before the dialog opens, so taps during the upload or send return at the top.
        flag = true;
        showSendPostDialog();
        // mIsExistImage decides whether images are uploaded first or the text is sent at once.
        if (mIsExistImage) {
            checkLocalSelectImage();
        } else {
            sendFeedBack();
        }
    }


    @Override
    public void onStartDrag(NinePictureViewHolder viewHolder) {
        // Passes a drag started in the adapter to the helper attached in initNinePicture.
        mHelper.startDrag(viewHolder);
    }

    @Override
    public String getLogPageName() {
        return "feedback_page";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initCommonTopBarView();

        setTopBarTitle("问题反馈");

        // Needed so SelectMediaEvent receives photo selections; onDestroy unregisters it.
        EventBusHelper.register(this);

        editText = findViewById(R.id.et_content);
        editText.addTextChangedListener(watcher);
        button = findViewById(R.id.btn_submit);
        // Clicks go to onClick below; the button stays unclickable until the watcher sees text.
        button.setOnClickListener(this);
        button.setSelected(false);
        button.setClickable(false);

        tvNum = findViewById(R.id.tv_num);
        tvPicNum = findViewById(R.id.tv_pic_num);

        layoutContent = findViewById(R.id.layout_content);
        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // active.
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        viewModel.sendFeedbackResults().observe(this, sendFeedbackObserver);

        // Runs before any event can call updateSelectPicNum, which needs the adapter.
        initNinePicture();

        // Both counters start at zero in grey, 0/250 and 0/3, before any text or photo is present.
        tvNum.setText(Html.fromHtml(String.format("<font color='#B0B4BE'>%s</font>/<font color='#B0B4BE'>%s字</font>", 0, 250)));
        tvPicNum.setText(Html.fromHtml(String.format("<font color='#B0B4BE'>%s</font>/<font color='#B0B4BE'>%s张</font>", 0, 3)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);

        TextView titleTv = findViewById(R.id.tv_title);
        if (titleTv != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(titleTv.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onAddImage() {
        LogManager.logEvent(getApplicationContext(), "feedback_page", "add_img_click", "-1", "-1,-1,-1,-1,-1,-1");
        // Only logs the click; the false return goes back to the adapter.
        return false;
    }

    @Override
    public void onDelImage(int position) {
        LogManager.logEvent(getApplicationContext(), "feedback_page", "del_img_click", "-1", "-1,-1,-1,-1,-1,-1");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The base class handles the click first, and then the submit button starts submit.
        super.onClick(view);
        if (view.getId() == R.id.btn_submit) {
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
