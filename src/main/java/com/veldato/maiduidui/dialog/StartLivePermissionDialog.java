/*
 * Lists the camera, microphone and photo permissions needed to start a live broadcast, shows which
 * are granted, and requests missing ones when their rows are tapped. showPermission rechecks all
 * three on bind, on resume and after a matching permission result. It stores the outcome in
 * hasCamera, hasAudio and hasPhoto and restyles each row and the start button. Tapping the start
 * button either requests every missing permission at once, or, when all are granted, dismisses and
 * calls requestCameraSuccess on a hosting LiveRoomActivity. Dismissing also runs
 * handlerPermission, which makes that call only when all three flags are set.
 */
package com.veldato.maiduidui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.PermissionHelper2;
import app.util5.ClickThrottle;
import app.util5.Logger2;
import app.common2.PermissionHelper;
import permissionutil.MediaPermissionUtils;
import dimen.DimenUtils;

public class StartLivePermissionDialog extends BaseCenterDialog implements View.OnClickListener {
    private static final String TAG = StartLivePermissionDialog.class.getSimpleName();
    private LinearLayout layoutOpenCamera;
    private LinearLayout layoutOpenVoice;
    private LinearLayout layoutOpenPhoto;
    private LinearLayout layoutStartLive;
    private ImageView imgOpenCamera;
    private ImageView imgOpenPhoto;
    private ImageView imgOpenVoice;
    private View rootLayout;
    private TextView textStartLive;
    private TextView textOpenCamera;
    private TextView textOpenVoice;
    private TextView textOpenPhoto;
    private static final int REQUEST_PERMISSION_SETTING = 1092;
    /**
     * Request codes for single-row requests; the start button uses 0x101 instead, and
     * onRequestPermissionsResult does not branch on any of them.
     */
    private static final int FLAG_CAMERA = 0x111;
    private static final int FLAG_AUDIO = 0x222;
    private static final int FLAG_PHOTO = 0x333;
    private String[] mCameraPermisson = new String[]{Manifest.permission.CAMERA};
    private String[] mAudioPermisson = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * An array from MediaPermissionUtils; the start button adds all of its entries to the request
     * list.
     */
    private String[] mReadPhotoPermisson = MediaPermissionUtils.getReadPhotoPermissions();
    /**
     * Passed to List.toArray only for its element type; toArray allocates a correctly sized array
     * when the list is not empty.
     */
    private String[] mPermissonArray = new String[0];
    private List<String> mPermissonList = new ArrayList<>();
    /**
     * Parallel lists filled in bindView in the order camera, voice, photo, so indexes 0, 1 and 2
     * must match the position arguments in showPermission and the successImg and faileImg arrays.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<ImageView> icons = new ArrayList<>();
    /**
     * One icon per position; all three entries use the same drawable.
     */
    private int[] successImg = new int[]{
            R.drawable.ic_live_permission_grant, R.drawable.ic_live_permission_grant, R.drawable.ic_live_permission_grant
    };
    private int[] faileImg = new int[]{
            R.drawable.ic_live_permisson_ungrand, R.drawable.ic_live_permisson_ungrand, R.drawable.ic_live_permisson_ungrand
    };
    /**
     * Latest results of showPermission, read by onClick and handlerPermission.
     */
    private boolean hasCamera;
    private boolean hasAudio;
    private boolean hasPhoto;
    private int defaultColor;
    private boolean isVerticalModel = true;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_start_live_permission;
    }

    @Override
    public void bindView(View v) {
        // Clears the window's default background so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutOpenCamera = v.findViewById(R.id.layoutOpenCamera);
        layoutOpenVoice = v.findViewById(R.id.layoutOpenVoice);
        layoutOpenPhoto = v.findViewById(R.id.layoutOpenPhoto);
        layoutStartLive = v.findViewById(R.id.layoutStartLive);
        rootLayout = v.findViewById(R.id.rootLayout);

        textStartLive = v.findViewById(R.id.textStartLive);
        textOpenCamera = v.findViewById(R.id.textOpenCamera);
        textOpenVoice = v.findViewById(R.id.textOpenVoice);
        textOpenPhoto = v.findViewById(R.id.textOpenPhoto);
        // Cleared first so that a repeated bindView does not leave old views ahead of the new ones
        // and shift the indexes.
        textViews.clear();
        textViews.add(textOpenCamera);
        textViews.add(textOpenVoice);
        textViews.add(textOpenPhoto);
        imgOpenCamera = v.findViewById(R.id.imgOpenCamera);
        imgOpenVoice = v.findViewById(R.id.imgOpenVoice);
        imgOpenPhoto = v.findViewById(R.id.imgOpenPhoto);
        icons.clear();
        icons.add(imgOpenCamera);
        icons.add(imgOpenVoice);
        icons.add(imgOpenPhoto);

        layoutOpenCamera.setOnClickListener(this);
        layoutOpenVoice.setOnClickListener(this);
        layoutOpenPhoto.setOnClickListener(this);
        layoutStartLive.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        // Set before showPermission below, which paints denied rows with this color.
        defaultColor = Color.parseColor("#B2B7C1");

        // Runs before the gradient is built so that the shader width is based on the start
        // button's final text.
        showPermission();
        // 添加渐变效果
        LinearGradient shader1 = new LinearGradient(
                0, 0,
                textStartLive.getPaint().getTextSize() * textStartLive.getText().length(), 0,
                new int[]{0xFF49DAFA, 0xFFED58FF}, new float[]{0.0f, 1.0f},
                Shader.TileMode.CLAMP);
        // The gradient spans text size × character count, e.g. 16 px text with 4 characters gives
        // a 64 px ramp; CLAMP keeps the end color past that width.
        textStartLive.getPaint().setShader(shader1);
        textStartLive.invalidate();
    }
    /**
     * Called from onDismiss. Returns if the shared throttle key was used within the last 1000 ms.
     * Otherwise it rebuilds the missing list from the flags and calls requestCameraSuccess on a
     * LiveRoomActivity host only when the list is empty. It never requests anything itself.
     */
    private void handlerPermission() {
        if (!ClickThrottle.isActionAllowed("StartLivePermissionDialog", 1000L)) {
            return;
        }
        mPermissonList.clear();
        if (!hasCamera) {
            mPermissonList.add(mCameraPermisson[0]);
        }
        if (!hasAudio) {
            mPermissonList.add(mAudioPermisson[0]);
        }
        if (!hasPhoto) {
            mPermissonList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (mPermissonList.size() > 0) {
            return;
        }
        if (getActivity() instanceof LiveRoomActivity) {
            ((LiveRoomActivity) getActivity()).requestCameraSuccess();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Logger2.log(TAG, "点击item");
        // Handled before the fast-click guard, so closing by tapping rootLayout is never
        // throttled.
        if (v == rootLayout) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Fast-click guard for every other view; a blocked click is still reported to tracking.
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == layoutStartLive) {
            // Uses the same key and 1000 ms window as handlerPermission, which runs from onDismiss
            // after the dismiss below; it is called here only for its effect on that key.
            ClickThrottle.isActionAllowed("StartLivePermissionDialog", 1000L);

            // Collects every missing permission. For example, with only audio granted, the list
            // holds CAMERA plus all read-photo entries, and a single request with code 0x101 asks
            // for all of them together.
            mPermissonList.clear();
            if (!hasCamera) {
                mPermissonList.add(mCameraPermisson[0]);
            }
            if (!hasAudio) {
                mPermissonList.add(mAudioPermisson[0]);
            }
            if (!hasPhoto) {
                mPermissonList.addAll(Arrays.asList(mReadPhotoPermisson));
            }
            if (mPermissonList.size() > 0) {
                checkPermissions(mPermissonList.toArray(mPermissonArray), 0x101);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // All granted: close first, then hand over to the live room.
            dismiss();
            if (getActivity() instanceof LiveRoomActivity) {
                ((LiveRoomActivity) getActivity()).requestCameraSuccess();
            }

        } else if (v == layoutOpenCamera) {
            // Below API 23 permissions are granted at install time, so this tap, like a tap on an
            // already granted row, ends in tracking only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getContext(), mCameraPermisson[0]) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(mCameraPermisson, FLAG_CAMERA);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
        } else if (v == layoutOpenVoice) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getContext(), mAudioPermisson[0]) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(mAudioPermisson, FLAG_AUDIO);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
        } else if (v == layoutOpenPhoto) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Photo access is checked as a set through MediaPermissionUtils rather than with
                // one checkSelfPermission call.
                if (!MediaPermissionUtils.hasMediaPermissions(getActivity(), mReadPhotoPermisson)) {
                    checkPermissions(mReadPhotoPermisson, FLAG_PHOTO);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
        }
        // Reached when the tapped row needed no request, or for the start button after it has
        // dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        handlerPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to PermissionHelper2 before the filtering below.
        PermissionHelper2.INSTANCE.handlePermissionResult(this, requestCode, permissions, grantResults);
        // Refreshes the rows only when every returned permission is in mlivePermissons and at
        // least one result came back.
        if (!isLiveNeedPermission(permissions)) {
            return;
        }
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        // Both arrays are known to be non-empty here, so the logs below can read index 0.
        showPermission();
        Logger2.log(TAG, "权限：" + permissions.length + " " + permissions[0]);
        Logger2.log(TAG, "结果:" + grantResults.length + "  " + grantResults[0]);
        Logger2.log(TAG, "dialog xxxx 返回:" + requestCode + "  " + permissions + "  " + grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on resume so that changes made while the dialog was in the background are
        // shown.
        showPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
        resizeDialogFragment();
    }

    /**
     * Positions 0, 1 and 2 address the camera, voice and photo rows. The start button shows the
     * photo_brower_next string only when all three are granted, otherwise a prompt to get
     * permissions. Requires bindView to have filled the lists and textStartLive first.
     */
    private void showPermission() {
        hasCamera = checkItemPermissom(mCameraPermisson[0], 0);
        hasAudio = checkItemPermissom(mAudioPermisson[0], 1);
        hasPhoto = checkMediaPermission(mReadPhotoPermisson, 2);
        if (hasCamera && hasAudio && hasPhoto) {
            textStartLive.setText(getString(R.string.photo_brower_next));
        } else {
            textStartLive.setText("点击获取权限");
        }
    }

    /**
     * Granted: gradient text and success icon, returns true. Denied: grey text and fail icon,
     * returns false. Below API 23: grey text but success icon, and counted as granted.
     */
    private boolean checkItemPermissom(String permission, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                textViews.get(position).setTextColor(defaultColor);
                icons.get(position).setImageResource(faileImg[position]);
                return false;
            } else {
                TextView view = textViews.get(position);
                float size = view.getPaint().getTextSize();
                // Width estimate for the gradient, e.g. 14 px text size × 4 characters = 56 px.
                float viewWidth = view.getText().length() * size;
                // 添加渐变效果
                LinearGradient shader = new LinearGradient(
                        0, 0,
                        viewWidth, 0,
                        new int[]{0xFF49DAFA, 0xFFED58FF}, new float[]{0.0f, 1.0f},
                        Shader.TileMode.CLAMP);
                view.getPaint().setShader(shader);
                view.invalidate();
                icons.get(position).setImageResource(successImg[position]);
                return true;
            }
        } else {
            textViews.get(position).setTextColor(defaultColor);
            icons.get(position).setImageResource(successImg[position]);
            return true;
        }
    }

    /**
     * Same styling rules as checkItemPermissom, applied to the photo set. Returns false without
     * touching the row while the dialog has no activity.
     */
    private boolean checkMediaPermission(String[] permission, int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textViews.get(position).setTextColor(defaultColor);
            icons.get(position).setImageResource(successImg[position]);
            return true;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        if (!MediaPermissionUtils.hasMediaPermissions(activity, permission)) {
            textViews.get(position).setTextColor(defaultColor);
            icons.get(position).setImageResource(faileImg[position]);
            return false;
        } else {
            TextView view = textViews.get(position);
            float size = view.getPaint().getTextSize();
            float viewWidth = view.getText().length() * size;
            // 添加渐变效果
            LinearGradient shader = new LinearGradient(
                    0, 0,
                    viewWidth, 0,
                    new int[]{0xFF49DAFA, 0xFFED58FF}, new float[]{0.0f, 1.0f},
                    Shader.TileMode.CLAMP);
            view.getPaint().setShader(shader);
            view.invalidate();
            icons.get(position).setImageResource(successImg[position]);
            return true;
        }
    }

    /**
     * Only state 2 leads to a system request with the given code; states 1 and 3, and a missing or
     * finishing activity, do nothing.
     */
    private void checkPermissions(@NonNull String[] permissions, int requestCode) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int permissionState = PermissionHelper.INSTANCE.resolvePermissionState(activity, permissions);
        if (permissionState == 1) {
            return;
        }
        if (permissionState == 3) {
            return;
        }
        if (permissionState == 2) {
            PermissionHelper2.INSTANCE.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * True only if the array is non-empty and each entry appears in mlivePermissons; e.g. {CAMERA}
     * gives true, while CAMERA plus any permission outside the list gives false.
     */
    private boolean isLiveNeedPermission(@NonNull String[] permisson) {
        if (permisson == null || permisson.length <= 0) {
            return false;
        }
        return Arrays.asList(mlivePermissons).containsAll(Arrays.asList(permisson));
    }

    /**
     * Field initializers run at construction, so this array is filled before any permission
     * callback even though it is declared below its use.
     */
    private String[] mlivePermissons = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Called from onStart, when the dialog window exists; sets the width to 269 dp and the height
     * to wrap content.
     */
    private void resizeDialogFragment() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Writes the size into the attributes object and also through window.setLayout, which
        // applies the same size to the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int width = DimenUtils.dpToPxInt(getContext(), 269);
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (window != null) {
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
