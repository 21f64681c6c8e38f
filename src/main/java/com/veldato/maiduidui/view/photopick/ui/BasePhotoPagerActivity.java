/*
 * Shows a full-screen, swipeable set of images passed in a parcelable bean on the launching
 * intent, and lets the user save the shown image with a long press. onCreate reads the bean,
 * applies any restored page position and calls initView, which builds the root layout, attaches
 * the inner PhotoPagerAdapter to the ViewPager and hooks up the drag-to-dismiss ScalePhotoView.
 * The adapter makes one BigImageView per page and keeps the live ones in a map keyed by position,
 * which the save path reads through currentPosition, kept in step by onPageSelected. Subclasses
 * add behaviour through the empty hooks init, initLayoutMain, clickItemPhoto, onPageMoving and
 * onPageFinishStart.
 */
package com.veldato.maiduidui.view.photopick.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.veldato.maiduidui.dialog.SavePhotoDialog;
import com.veldato.maiduidui.model.PhotoPagerBean;
import com.veldato.maiduidui.view.photopick.widget.ScalePhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.permission.PermissionHelper2;

import app.util5.NumberUtils2;
import app.common2.PermissionHelper;

import permission.PermissionRequester;

import ui.dialog.SystemBarUtils;

import app.common.toast.ToastUtils;

import image2.BigImageFactory;
import image2.ProgressIndicator;

import app.view.StringLoadCallback;

import app.common.DebugLog2;

/**
 * Registers itself as the pager's page-change listener and as the long-click listener of every
 * page image.
 */
public class BasePhotoPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnLongClickListener {

    private final String TAG = PhotoPagerActivity.class.getSimpleName();
    /**
     * Bundle key under which onCreate reads a saved page position back from savedInstanceState.
     */
    private final String STATE_POSITION = "STATE_POSITION";
    public FrameLayout layoutMain;
    public ScalePhotoView scalePhotoView;

    /**
     * Set to false by the first onPageScrolled callback and stays false after that.
     */
    private boolean isFirstIn = true;
    private FrameLayout rootLayout;
    public PhotoPagerBean photoPagerBean;
    private SavePhotoDialog mSavePhotoDialog;
    public static final int REQUEST_CODE_PERMISSION_SD = 200;

    private PhotoPagerAdapter pagerAdapter;
    /**
     * Index of the shown page, read by the save path and getCurrentImgUrl; seeded from the bean in
     * initView and updated in onPageSelected.
     */
    public int currentPosition = 0;
    public ViewPager viewPager;


    private boolean checkIsLocalImg(String bigImgUrl) {
        if (TextUtils.isEmpty(bigImgUrl)) {
            return false;
        }
        DebugLog2.printMessage("checkIsLocalImg", bigImgUrl);
        if (bigImgUrl.length() < 4) {
            return false;
        }
        return !TextUtils.equals("http", bigImgUrl.substring(0, 4));
    }

    /**
     * Falls back to an empty string when the bean or its list is missing or empty, or the index is
     * out of range; with three URLs and currentPosition 3 the result is "".
     */
    private String getCurrentImgUrl() {
        String currentImgUrl = "";
        if (photoPagerBean == null) {
            return currentImgUrl;
        }
        if (photoPagerBean.getBigImgUrls() == null) {
            return currentImgUrl;
        }
        if (photoPagerBean.getBigImgUrls().size() == 0) {
            return currentImgUrl;
        }
        if (photoPagerBean.getBigImgUrls().size() <= currentPosition) {
            return currentImgUrl;
        }
        return photoPagerBean.getBigImgUrls().get(currentPosition);
    }

    /**
     * Gets the content:// URI from the given corresponding path to a file
     * 由图片文件的绝对路径得到一个 content URI
     *
     * @param imgFile The file to get a content URI for
     * @return A content URI for the file
     */
    private Uri getImageContentUri(Context context, File imgFile) {
        String filePath = imgFile.getAbsolutePath();
        // Looks up the MediaStore row whose DATA column equals the file's absolute path, asking
        // only for its _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no row, an existing file gets a new MediaStore row and the insert's URI is
            // returned; a missing file gives null, which the adapter turns into showDefault.
            if (imgFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * On API 34 and above the save goes straight to the current page's view with no
     * storage-permission check; the adapter's save callback dismisses the dialog once the save
     * ends. Does nothing if the dialog was never created.
     */
    private void savePhotoForApi34() {
        if (mSavePhotoDialog == null) {
            return;
        }
        if (pagerAdapter == null) {
            mSavePhotoDialog.dismiss();
            return;
        }
        pagerAdapter.getImageView(currentPosition).saveImageIntoGalleryForApi34(context);
    }

    /**
     * One dialog instance is reused across long presses; the save callback is set again on each
     * show.
     */
    private void showSaveDialog() {
        if (mSavePhotoDialog == null) {
            mSavePhotoDialog = new SavePhotoDialog();
        }
        mSavePhotoDialog.show(getSupportFragmentManager());
        mSavePhotoDialog.setSavePhotoCallBack(new SavePhotoDialog.SavePhotoCallBack() {
            @Override
            public void onSave() {
                if (Build.VERSION.SDK_INT >= 34) {
                    savePhotoForApi34();
                    return;
                }
                // Status 1 saves at once, status 3 only closes the dialog, and any other value
                // requests the permission with request code 291 and closes the dialog.
                final int permState = PermissionHelper.INSTANCE.getPermissionStatus(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permState == 1) {
                    if (pagerAdapter == null) {
                        mSavePhotoDialog.dismiss();
                        return;
                    }
                    BigImageView currentItem = pagerAdapter.getImageView(currentPosition);
                    if (currentItem == null) {
                        mSavePhotoDialog.dismiss();
                        return;
                    }
                    // The dialog stays open here; the adapter's save callback dismisses it on
                    // success or error.
                    currentItem.saveImageIntoGallery();
                } else if (permState == 3) {
                    mSavePhotoDialog.dismiss();
                } else {
                    PermissionHelper2.INSTANCE.requestPermissions(BasePhotoPagerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 291);//保存图片
                    mSavePhotoDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows a non-cancelable dialog whose buttons both finish the activity; the settings button
     * opens the app's settings page first.
     */
    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION_SD)
    private void startPermissionSDFailed() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.photo_permission_tip_sdcard))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton(R.string.mine_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionHelper.INSTANCE.openAppSettings(context);
                        finish();
                    }
                }).setCancelable(false).show();
        Log.e(TAG, "startPermissionFailed");
    }

    /**
     * Builds the pager view again once the permission for this request code is granted.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION_SD)
    private void startPermissionSDSuccess() {
        initView();
        DebugLog2.printToConsole(TAG, "权限获取成功");
        Log.e(TAG, "startPermissionSuccess");
    }


    /**
     * Hook for subclasses, run by setCustomView after a custom overlay is added.
     */
    public void init() {

    }



    /**
     * After the base setup, applies the light-icon setting to the system bars and turns the
     * navigation bar black.
     */
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        SystemBarUtils.INSTANCE.setSystemBarLightIcons(this, false, false);
        NavigationBarUtil.INSTANCE.setNavigationBarBlack(this);
    }

    /**
     * Needs photoPagerBean to be set first. The layout is inflated into a transparent FrameLayout
     * that becomes the content view, so overlays added to rootLayout later sit above the pager.
     */
    public void initView() {
        rootLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_base_photo_detail_pager, rootLayout);
        setContentView(rootLayout);
        layoutMain = contentView.findViewById(R.id.layout_main);
        // Set by hand because the page-change listener is added only after setCurrentItem, so the
        // initial selection never reaches onPageSelected.
        currentPosition = photoPagerBean.getPagePosition();
        viewPager = contentView.findViewById(R.id.pager);
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(photoPagerBean.getPagePosition());
        viewPager.addOnPageChangeListener(this);
        // -1 returns at once, so no overlay is added by default.
        setCustomView(-1);
        scalePhotoView = contentView.findViewById(R.id.scalePhotoView);
        scalePhotoView.setOpenDownAnimate(photoPagerBean.isOpenDownAnimate());
        // The drag listener is attached only when the bean enables the pull-down animation.
        if (photoPagerBean.isOpenDownAnimate()) {
            scalePhotoView.setOnViewTouchListener(new ScalePhotoView.ScaleTouchListener() {
                @Override
                public void onMoving(float curDistanceX, float curDistanceY) {
                    DebugLog2.printToConsole(TAG, "onMoving " + curDistanceX + " " + curDistanceY);
                    onPageMoving(curDistanceX, curDistanceY);
                }

                @Override
                public void onHideStart() {
                    DebugLog2.printToConsole(TAG, "hideContentAnim start");
                    onPageFinishStart();
                }

                // Finishes without a transition, since the view has already run its own hide
                // animation.
                @Override
                public void onFinish() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
        // Hook that lets subclasses add content to the main layout after the pager is wired.
        initLayoutMain(layoutMain);
    }


    public void initLayoutMain(FrameLayout layoutMain) {
    }

    private View customView;

    /**
     * -1 means no overlay. The layout is inflated without a parent and added last to rootLayout,
     * so it draws above the pager; this needs rootLayout, so it only works after initView.
     */
    public void setCustomView(@LayoutRes int resource) {
        if (resource == -1) {
            return;
        }
        customView = LayoutInflater.from(this).inflate(resource, null);
        rootLayout.addView(customView);
        init();
    }






    /**
     * Finishes with the pager exit animation; the incoming activity gets no animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.image_pager_exit_animation);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes permission results forwarded in onRequestPermissionsResult to the helper's
        // callback.
        PermissionRequester.setGlobalCallback(PermissionHelper2.INSTANCE.getCallback());
        photoPagerBean = (PhotoPagerBean) getIntent().getBundleExtra("extra_pager_bundle").getParcelable("extra_pager_bean");
        if (photoPagerBean == null) {
            onBackPressed();
            return;
        }
        // A restored position overrides the bean's own, so a recreated activity reopens on the
        // page that was shown.
        if (savedInstanceState != null) {
            photoPagerBean.setPagePosition(savedInstanceState.getInt(STATE_POSITION));
        }
        // With no images there is nothing to page through, so the activity leaves at once.
        if (photoPagerBean.getBigImgUrls() == null || photoPagerBean.getBigImgUrls().isEmpty()) {
            onBackPressed();
            return;
        }

        // Only the first URL is read here, and only for logging.
        String url = photoPagerBean.getBigImgUrls().get(0);
        DebugLog2.printToConsole(TAG, "显示图片:" + url);
        initView();

    }

    /**
     * Detaches the listener and adapter and drops the bean, so later callbacks from this activity
     * see null fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            viewPager.setAdapter(null);
            viewPager = null;
        }
        this.photoPagerBean = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    /**
     * Keeps the save target in step with the visible page and passes setScaleFinish(true) to the
     * scale view.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        scalePhotoView.setScaleFinish(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void clickItemPhoto() {
    }



    /**
     * Hands every result, with this activity, to PermissionRequester, which works with the
     * callback set in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLog2.printToConsole(TAG, "权限回调");
        PermissionRequester.onActivityPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * A separate extra from the pager bundle; Intent.getBundleExtra gives null when it is absent.
     */
    public Bundle getBundle() {
        return getIntent().getBundleExtra("extra_user_bundle");
    }


    /**
     * Hook run when the scale view starts its hide animation.
     */
    public void onPageFinishStart() {


    }


    /**
     * Hook that gets the running drag distances while the page is dragged.
     */
    public void onPageMoving(float curDistanceX, float curDistanceY) {

    }

    /**
     * Opens the save dialog for whatever page currentPosition points at.
     */
    @Override
    public boolean onLongClick(View v) {
        showSaveDialog();
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }

    public class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Keyed by the position as a string; only pages the ViewPager has currently instantiated
         * are present, so lookups for other positions return null.
         */
        public Map<String, BigImageView> imageViews = new HashMap<>();

        @Override
        public int getCount() {
            // Reads the bean on each call, so the page count follows the current list size.
            return photoPagerBean.getBigImgUrls() == null ? 0 : photoPagerBean.getBigImgUrls().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own FrameLayout, so identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout layout = new FrameLayout(container.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);

            BigImageView imageView = new BigImageView(container.getContext());
            // A position that is instantiated again replaces its earlier entry.
            imageViews.put(String.valueOf(position), imageView);
            DebugLog2.printToConsole(TAG, "imgViews size add:" + imageViews.size());
            if (photoPagerBean != null) {
                imageView.setFailureShowSmall(photoPagerBean.isFailureShowSmall());
            }
            imageView.setImageSaveCallback(new StringLoadCallback() {
                @Override
                public void onError(final Throwable e) {
                    e.printStackTrace();
                    // Saves start only from the dialog, so mSavePhotoDialog has been created by
                    // the time this runs.
                    mSavePhotoDialog.dismiss();
                    Toast.makeText(context, "保存失败，再试一下吧", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String filePath) {
                    mSavePhotoDialog.dismiss();
                    ToastUtils.showToast(context, "保存成功！棒棒哒~", 0);
                }
            });
            //设置图片长按保存功能
            imageView.setOnLongClickListener(BasePhotoPagerActivity.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItemPhoto();
                }
            });

            imageView.setImageViewFactory(new BigImageFactory());
            imageView.setProgressIndicator(new ProgressIndicator());

            // A thumbnail URL is used only when the position is a valid index into the small-image
            // list, which may be shorter or absent.
            String bigImgUrl = photoPagerBean.getBigImgUrls().get(position);
            String smallImgUrl = null;
            if (NumberUtils2.isValidIndex(position, photoPagerBean.getSmallImgUrls())) {
                smallImgUrl = photoPagerBean.getSmallImgUrls().get(position);
            }
            DebugLog2.printToConsole(TAG, "显示图片adapter:" + bigImgUrl);
            // An empty big-image URL shows the bundled default logo through an android.resource
            // URI built from its package, type and entry names.
            if (TextUtils.isEmpty(bigImgUrl)) {
                String uri = "android.resource://" + context.getResources().getResourcePackageName(R.drawable.ic_default_logo)
                        + "/" + context.getResources().getResourceTypeName(R.drawable.ic_default_logo)
                        + "/" + context.getResources().getResourceEntryName(R.drawable.ic_default_logo);
                imageView.showImage(Uri.parse(uri));
            } else {
                // Local paths are resolved to a MediaStore content URI first; when that gives null
                // the view shows its default.
                if (checkIsLocalImg(bigImgUrl)) {
                    Uri uri = getImageContentUri(context, new File(bigImgUrl));
                    if (uri == null) {
                        imageView.showDefault();
                    } else {
                        imageView.showImage(uri);
                    }
                } else {
                    // Remote images get the thumbnail URI as well when one exists; otherwise only
                    // the big-image URI is passed.
                    if (smallImgUrl == null) {
                        imageView.showImage(Uri.parse(bigImgUrl));
                    } else {
                        imageView.showImage(Uri.parse(smallImgUrl), Uri.parse(bigImgUrl));
                    }
                }
            }

            layout.addView(imageView, -1, -1);
            container.addView(layout);
            return layout;
        }

        /**
         * The bounds check guards the lookup by position; the map entry and page view are removed
         * whatever its result.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (photoPagerBean != null && photoPagerBean.getBigImgUrls().size() > 0 && position < photoPagerBean.getBigImgUrls().size()) {
                FrameLayout layout = (FrameLayout) object;
                View img = layout.findViewWithTag(position);
                if (img != null) {
                    if (img instanceof SubsamplingScaleImageView) {
                        ((SubsamplingScaleImageView) img).recycle();
                    }
                }
            }
            // After this, getImageView returns null for the position until the page is
            // instantiated again.
            imageViews.remove(String.valueOf(position));
            DebugLog2.printToConsole(TAG, "imgViews size del:" + imageViews.size());
            container.removeView((View) object);
        }

        /**
         * Returns null for any page not currently instantiated.
         */
        public BigImageView getImageView(int position) {
            return imageViews.get(String.valueOf(position));
        }

    }

}
