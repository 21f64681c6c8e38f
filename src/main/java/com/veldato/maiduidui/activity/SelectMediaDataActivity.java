/*
 * Runs a media picker screen. It first asks for the media-read permissions that fit the Android
 * version, then loads albums through AlbumCollection and lists them in a slide-down menu. The
 * chosen album's grid is shown by a MediaSelectionFragment in the container, which is given the
 * shared SelectedCollection through provideSelectedItemCollection. On the next-step button the
 * activity returns URIs, paths and, for video-only pickers, durations as its result, and it posts
 * a MediaSelectEvent when only photos or only videos are allowed. Static start methods configure
 * SelectorBuilder, launch it for a result and store caller identifiers in static fields that the
 * result handlers copy into the event.
 */
package com.veldato.maiduidui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.PhotoDirAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;
import com.veldato.maiduidui.fragment.MediaSelectionFragment;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.util.upload.VideoFrameUtil;
import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.filter.impl.GifSizeFilter;
import com.veldato.maiduidui.view.zhihu.internal.entity.Album;
import com.veldato.maiduidui.view.zhihu.internal.entity.Item;
import com.veldato.maiduidui.view.zhihu.internal.model.AlbumCollection;

import selection.SelectedCollection;
import app.uri.UriHolder;
import app.dialog.PermissionAgreementDialog;
import app.event.MediaSelectEvent;
import app.common.MusicFileHelper;
import app.common.DebugLog2;
import permission.PermissionRequester;
import app.permission.PermissionHelper2;
import config.SelectionSpec;
import selection.DanmuAnimResProvider;
import media.select.SelectorBuilder;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SelectMediaDataActivity extends BaseActivity implements AlbumCollection.AlbumCallbacks, MediaSelectionFragment.SelectedItemProvider {

    private final String TAG = SelectMediaDataActivity.class.getSimpleName();
    /**
     * Request code for the camera intent; onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_CAMERA = 0;
    /**
     * Tied to the camera permission callbacks through the PermissionSuccess and PermissionFail
     * annotations below.
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    /**
     * Used both for the initial media permission request and for the select-more button; its
     * success and failure callbacks reload albums.
     */
    public static final int REQUEST_CODE_PERMISSION_SD = 200;

    private MediaSelectionFragment mediaSelectionFragment;

    private View mContainer;
    private View topLine;
    private View llNextStep;
    private View toSelectMoreButton;
    private RecyclerView recyclerViewMemu;
    private View llSelectAlbum;

    private ImageView ivAlbumArrow;

    /**
     * Intent key for a long array holding one duration per selected item, added only when the
     * picker allows video and not photos.
     */
    public  static final String EXTRA_RESULT_SELECTION_VIDEO_DURATION = "extra_result_selection_video_duration";

    /**
     * Passed to PhotoDirAdapter at construction; the album menu's rows come from the cursor set in
     * onAlbumLoad.
     */
    private List<String> photoDirs = new ArrayList<>();

    private PhotoDirAdapter photoDirAdapter;

    /**
     * Loads albums and reports them through onAlbumLoad and onAlbumReset; it also remembers the
     * selected album index across restarts.
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    /**
     * The single selection state for this screen, restored in onCreate and handed to the fragment,
     * so counts and results read here match what the grid shows.
     */
    private SelectedCollection mSelectedCollection = new SelectedCollection(this);
    private View selectMoreLayout;
    private TextView tvNextStep;
    private TextView tvSelectPhotoNum;
    /**
     * Set by selectPicFromCamera to a new MediaStore row and read back by findPhoto after the
     * camera returns.
     */
    private Uri cameraUri;
    /**
     * The album currently shown. onAlbumSelected skips work when the next album has the same id,
     * and clearing this to null forces the grid to rebuild.
     */
    private Album tagAlbum;

    /**
     * Both flags are derived from the configured mime types in onCreate; they pick the title,
     * whether durations are returned, and which event is posted.
     */
    private boolean hasPhoto;
    private boolean hasVideo;

    private final int REFRESH_PHOTO = 69;

    private final int HIDE_SELECT_MORE_MEDIA = 70;
    /**
     * Makes checkSelectMorePermission run its checks once per activity instance; later calls
     * return at once.
     */
    private boolean isFirstShowSelectMoreMedia = true;

    /**
     * Bound to the main looper so both delayed messages touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // REFRESH_PHOTO comes from findPhoto after a camera shot, and HIDE_SELECT_MORE_MEDIA
            // comes from checkSelectMorePermission five seconds after the banner is shown.
            if (msg.what == REFRESH_PHOTO) {
                refreshList();
            } else if (msg.what == HIDE_SELECT_MORE_MEDIA) {
                hideSelectMoreMedia();
            }
        }
    };

    /**
     * Kept as a literal string and guarded by SDK checks wherever it is used.
     */
    private final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    private final int UPSIDE_DOWN_CAKE = 34;
    private final int TIRAMISU = 33;

    /**
     * Carries the selected content URIs as a parcelable list.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /**
     * Carries the selected file paths as a string list.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * 私信发送图片
     */
    public static final int CHAT_SELECT_PHOTO = 0x45;

    /**
     * Read from the LIVE_SELECT intent extra and passed to each new MediaSelectionFragment.
     */
    private boolean mLiveSelect;


    @Override
    public boolean isSupportedSkin() {
        return true;
    }


    /**
     * The order matters: the global permission callback is set before any request, the selection
     * is restored before the fragment can ask for it, and the views are bound before initData and
     * the config reads use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        PermissionRequester.setGlobalCallback(PermissionHelper2.INSTANCE.getGlobalCallback());
        // Restores the selection saved in the bundle, so a recreated screen keeps its picked
        // items.
        mSelectedCollection.onCreate(savedInstanceState);
        View statusBarView = findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams statusParam = statusBarView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the content starts below it.
        if (statusParam != null) {
            statusParam.height = getStatusBarHeight();
        }
        initView();
        initData(savedInstanceState);

        View cancelButton = findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView tvAlbumName = findViewById(R.id.tv_album_name);
        SelectionSpec config = SelectionSpec.getInstance();
        // An empty nextStepText, as startSigleSelectPhoto passes, leaves the layout's default
        // label unchanged.
        if(!TextUtils.isEmpty(config.nextStepText)){
            tvNextStep.setText(config.nextStepText);
        }
        Set<MimeType> mimeTypeSet = config.mimeTypeSet;
        if (mimeTypeSet != null) {
            // Each configured mime type sets at most one flag. A set of only image types sets
            // hasPhoto alone, and a mixed set sets both flags.
            for (MimeType mimeType : mimeTypeSet) {
                if (MimeType.isImage(mimeType.toString())) {
                    hasPhoto = true;
                } else if (MimeType.isVideo(mimeType.toString())) {
                    hasVideo = true;
                }
            }
        }
        if (hasPhoto && hasVideo) {
            // A literal string is used for the mixed case, while the single-type cases use string
            // resources.
            tvAlbumName.setText("所有");
        } else if (hasPhoto) {
            tvAlbumName.setText(R.string.comment_input_all_pictures);
        } else if (hasVideo) {
            tvAlbumName.setText(R.string.comment_input_all_videos);
        }
        // Read before toRequestPermissions, because loading albums can lead to
        // addMediaSelectionFragment, which passes this flag to the fragment.
        mLiveSelect = getIntent().getBooleanExtra("LIVE_SELECT",false);

        toRequestPermissions();
    }

    private void hideSelectMoreMedia() {
        selectMoreLayout.setVisibility(View.GONE);
    }

    private void checkSelectMorePermission() {
        // Later calls, including those from reloadForAndroid14 and the failure callback, return
        // here without changing the banner.
        if (!isFirstShowSelectMoreMedia) {
            return;
        }
        isFirstShowSelectMoreMedia = false;
        // On API 33 and above, a full image or video read grant hides the banner. Only if neither
        // is granted does the API 34 partial-access check run.
        if (Build.VERSION.SDK_INT >= 33 && (
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)) {
            selectMoreLayout.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(this,
                READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {//查询部分媒体资源的权限
            selectMoreLayout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(HIDE_SELECT_MORE_MEDIA, 5000);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            selectMoreLayout.setVisibility(View.GONE);
        } else {
            //隐藏选择更多的媒体资源入口
            selectMoreLayout.setVisibility(View.GONE);
        }
    }

    private void initData(Bundle bundle) {
        // Registers this activity as the callback target, then restores the saved album index
        // before any load starts.
        mAlbumCollection.onCreate(this, this);
        mAlbumCollection.onRestoreInstanceState(bundle);
    }


    private String[] createMediaPermissionArr() {
        // API 34 and above asks for images, video and partial access. API 33 asks for images and
        // video. Lower levels ask only for external storage read.
        return Build.VERSION.SDK_INT >= 34 ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, READ_MEDIA_VISUAL_USER_SELECTED}
                : (Build.VERSION.SDK_INT == 33 ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} :
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void toRequestPermissions() {
        final String[] permissionArr = createMediaPermissionArr();
        // When the dialog callback reports 2, the system request is made and the load continues in
        // the PermissionSuccess or PermissionFail handler. Any other value checks the banner and
        // loads albums directly.
        PermissionAgreementDialog.requestPermissions(this, permissionArr, result -> {
            if (result == 2) {
                PermissionRequester.requestActivityPermissions(SelectMediaDataActivity.this, REQUEST_CODE_PERMISSION_SD, permissionArr);
            } else {
                checkSelectMorePermission();
                if (mAlbumCollection != null) {
                    mAlbumCollection.loadAlbums();
                }
            }
        });
    }

    private void initView() {
        // These views are used by later handlers, so initView must run before initData and before
        // the next-step text is set in onCreate.
        selectMoreLayout = findViewById(R.id.select_more_layout);
        toSelectMoreButton = findViewById(R.id.to_select_more_button);
        ivAlbumArrow = (ImageView) findViewById(R.id.iv_album_arrow);
        topLine = findViewById(R.id.top_line);
        llNextStep = findViewById(R.id.ll_next_step);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvSelectPhotoNum = (TextView) findViewById(R.id.tv_select_photo_num);
        mContainer = findViewById(R.id.container);

        llSelectAlbum = findViewById(R.id.ll_select_album);
        recyclerViewMemu = (RecyclerView) findViewById(R.id.gallery_rv);
        // The album menu starts hidden and is toggled by changeMenuAnim; onAlbumLoad sets a fresh
        // layout manager and adapter again when the cursor arrives.
        recyclerViewMemu.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewMemu.setVisibility(View.GONE);
        photoDirAdapter = new PhotoDirAdapter(context, photoDirs);
        recyclerViewMemu.setAdapter(photoDirAdapter);
        llSelectAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The current visibility decides the direction, so one click opens the menu and
                // the next click closes it.
                if (recyclerViewMemu.getVisibility() == View.VISIBLE) {
                    changeMenuAnim(false);
                } else {
                    changeMenuAnim(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        photoDirAdapter.setListener(new PhotoDirAdapter.OnDirClickListener() {
            @Override
            public void onDirClick(final int index) {
                // Rapid repeat taps are dropped so the album switch and the close animation are
                // not queued twice.
                if (!ClickThrottle.isFastClickAllowed()) {
                    return;
                }
                // The menu closes 300 ms after the tap, while the album switch below runs at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeMenuAnim(false);
                    }
                }, 300);
                // The index is stored in the collection first, so the cursor is positioned on the
                // value the collection now reports, which is the same value that survives a
                // restart.
                mAlbumCollection.setStateCurrentSelection(index);
                if (photoDirAdapter.getCursor() != null) {
                    photoDirAdapter.getCursor().moveToPosition(mAlbumCollection.getCurrentSelection());
                    Album album = Album.fromCursor(photoDirAdapter.getCursor());
                    // The all-media album gets an extra count when capture is on, matching the
                    // treatment in onAlbumLoad.
                    if (album.isAll() && SelectionSpec.getInstance().capture) {
                        album.addCaptureCount();
                    }
                    onAlbumSelected(album);
                }
            }
        });
        // When hideNextStep is set the button is hidden, but its listener is still attached below.
        if (SelectionSpec.getInstance().hideNextStep) {
            llNextStep.setVisibility(View.GONE);
        }
        llNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                returnSelectPhotos();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        toSelectMoreButton.setOnClickListener(view -> {
            // Asks again for the same version-specific set as the first request, so a user with
            // partial access can widen it.
            String[] permissionArr = createMediaPermissionArr();
            PermissionRequester.requestActivityPermissions(this, REQUEST_CODE_PERMISSION_SD, permissionArr);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Runs when the system grants REQUEST_CODE_PERMISSION_SD. On API 34 and above,
     * reloadForAndroid14 handles the reload and the rest is skipped.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION_SD)
    private void startPermissionSDSuccess() {
        if (reloadForAndroid14()) {
            return;
        }
        checkSelectMorePermission();
        if (mAlbumCollection != null) {
            mAlbumCollection.loadAlbums();
        }
    }

    /**
     * Returns true only on API 34 and above. There it clears tagAlbum so the same album id is
     * shown again, then restarts the loader and loads albums.
     */
    private boolean reloadForAndroid14() {
        if (Build.VERSION.SDK_INT >= 34) {
            checkSelectMorePermission();
            if (mAlbumCollection != null) {
                tagAlbum = null;
                mAlbumCollection.restartLoader();
                mAlbumCollection.loadAlbums();
            }
            return true;
        }
        return false;
    }


    /**
     * @param recommendContent 推荐内容
     */
    public static void startPhoto(Activity context, String recommendContent) {
        // Picks up to 9 images and uses CHAT_SELECT_PHOTO as the request code.
        startPhoto(context, recommendContent, 9, CHAT_SELECT_PHOTO);
    }

    /**
     * @param recommendContent 推荐内容
     */
    public static void startSigleSelectPhoto(Activity context, String recommendContent, int REQ_CODE, boolean isOriginal) {
        // Leaves the static uuid fields as they are, so the event carries whatever values the last
        // launcher stored. An empty next-step text keeps the layout's default label.
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .recommendContent(recommendContent)
                .capture(true).spanCount(4)
                .nextStepText("")
                .singleMode(true)
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true).originalChecked(isOriginal)
                .forResult(REQ_CODE);
    }

    /**
     * @param recommendContent 推荐内容
     */
    public static void startPhotoWithAvatar(Activity context, String recommendContent, int maxCount) {
        // Clears the caller identifiers so a later photo event does not carry values from an
        // earlier launch. Capture is off here, unlike the other photo launchers.
        uuid = "";
        uuidName = "";
        uuidType = "";
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(false).spanCount(4)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(maxCount)
                .singleMode(maxCount == 1)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(CHAT_SELECT_PHOTO);
    }

    /**
     * 选择多张图片发送 默认九张
     *
     * @param recommendContent 推荐内容
     */
    public static void startPhoto(Activity context, String recommendContent, int maxCount, int REQUEST_CODE) {
        // Clears the static identifiers, so the resulting MediaSelectEvent has empty uuid fields.
        uuid = "";
        uuidName = "";
        uuidType = "";
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(true).spanCount(4)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(maxCount)
                .singleMode(maxCount == 1)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE);
    }

    /**
     * 选取1-9张图片
     */
    public static void startPhoto(Activity context, String recommendContent, String uuid, String stuuid, String suuid) {
        // Stores the caller's identifiers in static fields; handPhotoResult copies them into the
        // PhotoResultBean after selection.
        SelectMediaDataActivity.uuid = uuid;
        SelectMediaDataActivity.uuidName = suuid;
        SelectMediaDataActivity.uuidType = stuuid;
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(true).spanCount(4)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .captureStrategy(new DanmuAnimResProvider (true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(CHAT_SELECT_PHOTO);
    }

    /**
     * 选取1-9张图片，下一步文字由调用方指定
     */
    public static void startChatPhoto(Activity context, String recommendContent, String nextText) {
        // Does not touch the static uuid fields, so they keep whatever the last launcher stored.
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(true).spanCount(4)
                .nextStepText(nextText)
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(CHAT_SELECT_PHOTO);
    }

    /**
     * 发送视频
     *
     * @param context
     * @param recommendContent
     * @param userId
     * @param stuuid
     * @param suuid
     */
    public static void startVideo(Activity context, String recommendContent, String userId, String stuuid, String suuid) {
        // The identifiers stored here are copied into the EntityVideo by handVideoResult.
        uuid = userId;
        uuidName = suuid;
        uuidType = stuuid;
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofVideo(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(false)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .spanCount(4)
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(1)
                .singleMode(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(CHAT_SELECT_PHOTO);
    }

    /**
     * 选取一个视频，时长限制为 250 和 3
     */
    public static void startVideo(Activity context, String recommendContent) {
        // Clears the identifiers and fixes the duration limits at maxDuration 250 and minDuration
        // 3, in the units SelectorBuilder uses.
        uuid = "";
        uuidName = "";
        uuidType = "";
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofVideo(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(false)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .spanCount(4)
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(1)
                .singleMode(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .maxDuration(250)
                .minDuration(3)
                .forResult(CHAT_SELECT_PHOTO);
    }

    /**
     * 选取一个视频
     *
     * @param maxDuration 最长时长
     * @param minDuration 最短时长
     */
    public static void startVideo(Activity context, String recommendContent, int maxDuration, int minDuration) {
        // Same as the fixed-limit overload, but the duration bounds come from the caller.
        uuid = "";
        uuidName = "";
        uuidType = "";
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofVideo(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(recommendContent)
                .capture(false)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .spanCount(4)
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(1)
                .singleMode(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .maxDuration(maxDuration)
                .minDuration(minDuration)
                .forResult(CHAT_SELECT_PHOTO);
    }

    public static void startSingleSelectVideo(Activity context, String title, int requestCode) {
        // Single video with a caller-chosen request code and title; the identifiers are cleared.
        uuid = "";
        uuidName = "";
        uuidType = "";
        SelectorBuilder.from(context)
                .chooseMimeTypes(MimeType.ofVideo(), false)
                .showSingleMediaType(true)
                .countable(true)
                .recommendContent(title)
                .capture(false)
                .nextStepText(context.getString(R.string.photo_brower_next))
                .spanCount(4)
                .captureStrategy(new DanmuAnimResProvider(true, "com.zhihu.matisse.sample.fileprovider", "mdd"))
                .maxSelectable(1)
                .singleMode(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .spanCount(10)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled camera shot leaves the
        // MediaStore row from selectPicFromCamera without further handling here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            findPhoto();
        }
    }

    /**
     * Resolves the file path behind cameraUri, makes the picture visible to the gallery on older
     * versions, then schedules a grid refresh.
     */
    private void findPhoto() {
        Uri imageUri = cameraUri;
        DebugLog2.printToConsole("", "take from" + cameraUri);
        String imagePath = null;
        Cursor cursor = null;
        try {
            // A cursor result gives the path from the DATA column. A null cursor falls back to
            // treating the URI's own path as a file.
            cursor = this.getContentResolver().query(imageUri, null, null, null, null);
            if (cursor != null){
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } else {
                File file = new File(imageUri.getPath());
                if (file.exists()) {
                    imagePath = imageUri.getPath();
                } else {
                    Toast.makeText(this, R.string.photo_unable_find_picture,
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (imagePath == null) {
            Toast.makeText(this, R.string.photo_unable_find_picture,
                    Toast.LENGTH_LONG).show();
        } else {
            DebugLog2.printToConsole("", "select:"+imagePath);
            File file = new File(imagePath);
            if (file.isFile() && file.exists()) {
                // Below Android Q the decoded bitmap is inserted into MediaStore and a media-scan
                // broadcast is sent for the file.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(imagePath),
                            file.getName(), null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                }
            }
            // The camera URI is kept in the shared UriHolder before the fragment's clicks are
            // limited and the refresh is queued.
            UriHolder.getInstance().setUri(cameraUri);
            if (mediaSelectionFragment != null) {
                mediaSelectionFragment.limitClick();
            }
            // The refresh runs 1000 ms later through the handler, which calls refreshList only if
            // a fragment exists.
            handler.sendEmptyMessageDelayed(REFRESH_PHOTO, 1000);
        }
    }

    private void changeMenuAnim(boolean isShow) {
        // The slide distance is the window height minus the top line's on-screen y. For a 2000 px
        // window with the line at 300, the menu slides 1700 px over 300 ms.
        int greenHeight = DisplayUtils.getWindowHeight(context) - DisplayUtils.getLocationOnScreen(topLine)[1];
        if (isShow) {
            // The visibility checks make repeated calls no-ops, so the delayed close in onDirClick
            // does nothing if the menu is already hidden.
            if (recyclerViewMemu.getVisibility() == View.VISIBLE) {
                return;
            }
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -greenHeight, 0);
            translateAnimation.setDuration(300);
            recyclerViewMemu.startAnimation(translateAnimation);
            recyclerViewMemu.setVisibility(View.VISIBLE);
        } else {
            if (recyclerViewMemu.getVisibility() == View.GONE) {
                return;
            }
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -greenHeight);
            translateAnimation.setDuration(300);
            recyclerViewMemu.startAnimation(translateAnimation);
            recyclerViewMemu.setVisibility(View.GONE);
        }
        // The arrow is turned after the menu changes, pointing up (180) when open and down (0)
        // when closed.
        changeSelctIconAnim(isShow);
    }

    private void changeSelctIconAnim(boolean isShow) {
        if (isShow) {
            // The pivot is set to the view centre before rotating, so the arrow turns in place.
            ivAlbumArrow.setPivotX(ivAlbumArrow.getWidth() / 2);
            ivAlbumArrow.setPivotY(ivAlbumArrow.getHeight() / 2);
            ivAlbumArrow.setRotation(180);
        } else {
            ivAlbumArrow.setPivotX(ivAlbumArrow.getWidth() / 2);
            ivAlbumArrow.setPivotY(ivAlbumArrow.getHeight() / 2);
            ivAlbumArrow.setRotation(0);
        }

    }

    /**
     * Static fields are shared by every instance and persist between launches. The start methods
     * set them, and handPhotoResult and handVideoResult read them.
     */
    private static String uuid;
    private static String uuidName;
    private static String uuidType;

    public void changeSelectNum() {
        // Returns early if called before initView has bound the counter.
        if (tvSelectPhotoNum == null) {
            return;
        }
        // With no selection the counter is hidden and the next-step text uses the t4 colour. With
        // 3 items it shows "(3)" and uses the t6 colour.
        if (mSelectedCollection.count() == 0) {
            tvSelectPhotoNum.setVisibility(View.GONE);
            SkinPage.setTextColor(tvNextStep, R.color.def_t4_text_color);
        } else {
            SkinPage.setTextColor(tvNextStep, R.color.def_t6_text_color);
            tvSelectPhotoNum.setVisibility(View.VISIBLE);
            tvSelectPhotoNum.setText("(" + mSelectedCollection.count() + ")");
        }
    }

    @Override
    public void finish() {
        // Removes any pending banner-hide message so it does not fire after the screen has begun
        // closing.
        handler.removeMessages(HIDE_SELECT_MORE_MEDIA);
        super.finish();
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(HIDE_SELECT_MORE_MEDIA);
        super.onDestroy();
        // Clears the shared frame cache after the activity is destroyed.
        VideoFrameUtil.INSTANCE.clearCache();
    }

    public void
    returnSelectPhotos() {
        // With nothing selected the button does nothing and the screen stays open.
        if (mSelectedCollection.count() == 0) {
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, (ArrayList<? extends Parcelable>) mSelectedCollection.getUris());
        // For video-only pickers one duration is returned per item. Two items of 3000 and 12000
        // give [3000, 12000], and a null item gives -1.
        if (hasVideo && !hasPhoto) {
            long[] videosDuration = new long[mSelectedCollection.count()];
            for (int x = 0; x < mSelectedCollection.count(); x++) {
                Item entity = mSelectedCollection.getItems().get(x);
                if (entity != null) {
                    videosDuration[x] = entity.duration;
                } else {
                    videosDuration[x] = -1;
                }
            }
            data.putExtra(EXTRA_RESULT_SELECTION_VIDEO_DURATION, videosDuration);
        }
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, (ArrayList<String>) mSelectedCollection.getPaths());
        setResult(RESULT_OK, data);
        // The event is posted only when exactly one of the two flags is set. A mixed picker, or
        // one with neither flag set, returns only the intent result.
        if (!hasPhoto || !hasVideo) {
            if (hasPhoto) {
                handPhotoResult();
            } else if (hasVideo) {
                handVideoResult();
            }
        }
        // finish runs after setResult, so the caller receives the data set above.
        finish();
    }

    /**
     * Turns each selected item into a Photo with its resolved file path and size, then posts them
     * in one event tagged with the configured eventTag.
     */
    private void handPhotoResult() {
        ArrayList<Photo> photos = new ArrayList<>();
        for (Item item : mSelectedCollection.getItems()) {
            Photo photo = new Photo();
            photo.setId((int) item.id);
            photo.setPath(MusicFileHelper.getPathFromUri(this, item.getContentUri()));
            photo.setSize(item.size);
            photo.setWidth(item.width);
            photo.setHeight(item.height);
            photo.setMimeType(item.mimeType);
            photos.add(photo);
        }
        PhotoResultBean photoResult = new PhotoResultBean();
        DebugLog2.printToConsole("", "选择图片:"+photos);
        SelectionSpec config = SelectionSpec.getInstance();
        // The original-picture flag is set to true regardless of the originalChecked option given
        // to the builder.
        photoResult.setOriginalPicture(true);
        photoResult.setPhotoLists(photos);
        photoResult.setUuid(uuid);
        photoResult.setUuidName(uuidName);
        photoResult.setUuidType(uuidType);
        MediaSelectEvent mediaSelectEvent = new MediaSelectEvent(config.eventTag);
        // Count 0 goes with a photo payload, and handVideoResult uses 1 with a video payload.
        mediaSelectEvent.setCount(0);
        mediaSelectEvent.setPhoto(photoResult);
        EventBus.getDefault().post(mediaSelectEvent);
    }

    /**
     * Reads only the first item; returnSelectPhotos calls this only after checking that the count
     * is not zero.
     */
    private void handVideoResult() {
        EntityVideo  video = new EntityVideo();
        Item item = mSelectedCollection.getItems().get(0);
        video.setDuration((int) item.duration);
        video.setPath(MusicFileHelper.getPathFromUri(this, item.getContentUri()));
        video.setSize((int) item.size);
        DebugLog2.printToConsole("", "视频选择:"+video);
        SelectionSpec config = SelectionSpec.getInstance();
        MediaSelectEvent mediaSelectEvent = new MediaSelectEvent(config.eventTag);
        video.setUuid(uuid);
        video.setUuidName(uuidName);
        video.setUuidType(uuidType);
        mediaSelectEvent.setCount(1);
        mediaSelectEvent.setVideo(video);
        EventBus.getDefault().post(mediaSelectEvent);
    }


    /**
     * On API 34 and above a denial still reloads, since the user may have granted partial access.
     * Below 34 nothing happens, leaving the screen without albums.
     */
    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION_SD)
    private void startPermissionSDFailed() {
        if (Build.VERSION.SDK_INT >= 34) {
            checkSelectMorePermission();
            if (mAlbumCollection != null) {
                tagAlbum = null;
                mAlbumCollection.restartLoader();
                mAlbumCollection.loadAlbums();
            }
            return;
        }

    }

    /**
     * Runs when the camera permission is granted and goes straight to the capture flow.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION_CAMERA)
    private void selectPicFromCameraSuccess() {
        Log.e("", "selectPicFromCameraSuccess");
        selectPicFromCamera();
    }

    /**
     * Only logs the denial, so no capture starts and the user gets no message.
     */
    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION_CAMERA)
    private void selectPicFromCameraFailed() {
        Log.e("", "selectPicFromCameraFailed");
    }

    public void selectPicFromCamera() {
        // Without mounted external storage a toast is shown and no camera intent is sent.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.photo_take_photo_error_no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues();
        // An empty row is inserted so the camera writes into a MediaStore-owned URI, which
        // findPhoto later queries.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    /**
     * Called by AlbumCollection when the cursor is ready. The adapter is rebound to it and the
     * saved selection index picks the album to show.
     */
    @Override
    public void onAlbumLoad(Cursor cursor) {
        recyclerViewMemu.setLayoutManager(new LinearLayoutManager(this));
        photoDirAdapter.setmCursor(cursor);
        recyclerViewMemu.setAdapter(photoDirAdapter);
        cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
        Album album = Album.fromCursor(cursor);
        // The capture slot is added to the all-media album the same way as in onDirClick, so both
        // paths build equal Album values.
        if (album.isAll() && SelectionSpec.getInstance().capture) {
            album.addCaptureCount();
        }
        onAlbumSelected(album);
    }

    private void onAlbumSelected(Album albumItem) {
        //相册切换
        if (tagAlbum != null && TextUtils.equals(albumItem.getId(), tagAlbum.getId())) {
            DebugLog2.printToConsole("", "no load");
            return;
        }
        tagAlbum = albumItem;
        // An empty all-media album hides the grid container, so no fragment is created.
        if (tagAlbum.isAll() && tagAlbum.isEmpty()) {
            mContainer.setVisibility(View.GONE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            if (mediaSelectionFragment != null) {
                // The old fragment is removed and the field is cleared right away; the new one is
                // added 100 ms later through postUiTask, and both commits allow state loss.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(mediaSelectionFragment);
                mediaSelectionFragment = null;
                transaction.commitAllowingStateLoss();
                postUiTask(new Runnable() {
                    @Override
                    public void run() {
                        addMediaSelectionFragment();
                    }
                }, 100);
            } else {
                addMediaSelectionFragment();
            }
        }
    }

    @Override
    public void onAlbumReset() {
        // Drops the album cursor from the menu when the loader resets.
        photoDirAdapter.setmCursor(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every result to PermissionRequester, which dispatches to the PermissionSuccess
        // and PermissionFail methods by request code.
        PermissionRequester.onActivityPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public SelectedCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }

    private void addMediaSelectionFragment() {
        //相册切换，列表刷新
        mediaSelectionFragment = MediaSelectionFragment.newInstance(tagAlbum, mLiveSelect);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, mediaSelectionFragment, MediaSelectionFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    private void refreshList() {
        // Does nothing when no fragment exists, for example while onAlbumSelected is waiting to
        // add a new one.
        if (mediaSelectionFragment == null) {
            return;
        }
        mediaSelectionFragment.refreshData();
    }

}
