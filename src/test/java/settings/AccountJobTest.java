/*
 * Drives account journeys against a local AppServer under FreshAppRunner: a Hong Kong code log-in
 * through a web captcha, declined consent into visitor mode and then home, mine's history row, and
 * an avatar change from a gallery photo through crop and upload. Each test taps views, advances
 * the app with AppFlow.run, reads started intents through AppFlow.nextStarted or openStarted, and
 * checks results in UserSession or on the server. Gallery backs the media picker with one
 * generated JPEG. The mine, read and find helpers open the mine tab, fetch server text and locate
 * a view by type.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.activity.MemberInfoActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.activity.CaptchaActivity;
import com.veldato.maiduidui.activity.ExperienceModeActivity;
import com.veldato.maiduidui.activity.HKViewingHistoryActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The account's jobs around mine: the log-in with a Hong Kong number (its captcha checked by the
 * server), the experience (visitor) mode of a first run whose consent is declined, mine's own
 * watch history row, and the profile's avatar changed to a photo (picked, cropped, uploaded).
 */
@RunWith(FreshAppRunner.class)
public class AccountJobTest {

    /**
     * Assigned in startServer and stopped in stopServer, so each test works against its own server
     * instance.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // Set before any activity is built, so code reading AppServer.PROPERTY sees this server's
        // URL from the first step.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // JUnit runs this even when a test fails, so a failed test does not leave its server
        // running into the next one.
        server.stop();
    }

    /**
     * Chooses the HK region, enters an eight-digit number, then requests a code. The code request
     * detours through CaptchaActivity, whose web-page answer is computed here and handed to the
     * bridge. Once the captcha result returns to the log-in page, the SMS code the server recorded
     * is typed in.
     */
    @Test
    public void aHongKongNumberLogsInAfterTheCaptcha() throws Exception {
        Activity home = mine();
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        Activity login = AppFlow.openStarted(LoginDialogCodeActivity.class);
        // The region picker opens as a popup window, not an activity, so the HK entry is reached
        // through the application's latest popup.
        login.findViewById(R.id.region_code).performClick();
        AppFlow.run(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.region_hk).performClick();
        AppFlow.run(1);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).setText("51234567");
        // The check box is ticked before the countdown view is tapped, and that tap is what
        // requests the code.
        login.findViewById(R.id.cb_login_dialog_code_check).performClick();
        // A user's next tap comes later than the page's throttle of fast repeats (real time).
        Thread.sleep(app.util5.ClickThrottle.MIN_CLICK_INTERVAL + 100);
        login.findViewById(R.id.cv_login_dialog_code_countdown).performClick();
        AppFlow.run(1);

        // Robolectric only records started intents, so the captcha activity is built here from the
        // captured intent.
        Intent toCaptcha = AppFlow.nextStarted();
        assertEquals(CaptchaActivity.class.getName(), toCaptcha.getComponent().getClassName());
        Activity captcha = Robolectric.buildActivity(CaptchaActivity.class, toCaptcha).setup().get();
        AppFlow.run(1);
        // The web view sits somewhere in the captcha layout, and find returns the first one in a
        // depth-first walk of the decor view.
        WebView web = find(captcha.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/page/captcha.html", url);
        // The user answers the page's question; its script checks the answer with the server and
        // hands the ticket to the app's bridge.
        String page = read(url);
        // Captures the challenge id and the two addends from the page markup. For example,
        // data-challenge="abc"><label>3 + 4 = ? yields abc, 3 and 4, so the answer sent is 7.
        Matcher question = Pattern.compile("data-challenge=\"(\\w+)\"><label>(\\d+) \\+ (\\d+) = \\?").matcher(page);
        assertTrue(page, question.find());
        int answer = Integer.parseInt(question.group(2)) + Integer.parseInt(question.group(3));
        // The whole verify response body is used as the ticket and passed to the object registered
        // as app, as the page's script would do.
        String ticket = read(server.url() + "/captcha/verify?challenge=" + question.group(1) + "&answer=" + answer);
        ((JsBridge) shadowOf(web).getJavascriptInterface("app")).mddCaptchaSuccess(ticket);
        AppFlow.run(1);
        // The bridge call finishes the captcha page. Its result code and data are then handed to
        // the log-in activity by hand, since the two activities were built separately.
        assertTrue(captcha.isFinishing());
        shadowOf(login).receiveResult(toCaptcha, shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        AppFlow.run(4);

        // A non-null code shows the server issued an SMS only after the captcha succeeded.
        String code = server.sentCode("51234567");
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_code)).setText(code);
        // No submit tap follows; entering the code alone is expected to complete the log-in within
        // three steps.
        AppFlow.run(3);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("51234567", UserSession.getInstance().getUser().getNum());
    }

    /**
     * Builds WelcomeActivity directly instead of going through openHome, declines twice, and
     * expects visitor mode with the server's sample catalogue. Confirming from there then leads to
     * MainHomeActivity.
     */
    @Test
    public void declinedConsentOpensTheExperienceModeAndAgreeingGoesHome() throws Exception {
        // AppFlow.online is called before the welcome page is built, since this test does not go
        // through openHome.
        AppFlow.online();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppFlow.run(5);
        // The first cancel answers the consent dialog. The second cancel, on whatever dialog is
        // latest after that, is what starts ExperienceModeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppFlow.run(1);
        Activity experience = AppFlow.openStarted(ExperienceModeActivity.class);
        // Steps the app until the sample title appears, bounded by 10, instead of a fixed step
        // count, because the list loads from the server.
        AppFlow.runUntil(10, () -> AppFlow.texts(experience.getWindow().getDecorView()).contains("城市之光"));
        assertTrue(UserSession.isVisitorMode());
        assertTrue(AppFlow.texts(experience.getWindow().getDecorView()).toString(),
                AppFlow.texts(experience.getWindow().getDecorView()).contains("城市之光"));

        experience.findViewById(R.id.tvConfirm).performClick();
        AppFlow.run(1);
        // tvConfirm raises another dialog, and its confirm button starts the home activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Logs in, waits for mine's history strip to show the server's sample entry, then opens the
     * watch history page and finds that title on its 短剧 tab.
     */
    @Test
    public void minesHistoryRowOpensTheWatchHistory() throws Exception {
        Activity home = mine();
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        // The strip fills only after log-in; the awaited text is the title with its episode label,
        // exactly as the strip shows it.
        AppFlow.runUntil(8, () -> AppFlow.texts(home.findViewById(R.id.recycle_history)).contains("重返十八歲 - 2"));
        assertTrue(AppFlow.texts(home.findViewById(R.id.recycle_history)).toString(),
                AppFlow.texts(home.findViewById(R.id.recycle_history)).contains("重返十八歲 - 2"));
        home.findViewById(R.id.rl_history_record).performClick();
        AppFlow.run(1);
        Activity history = AppFlow.openStarted(HKViewingHistoryActivity.class);
        AppFlow.clickable(history.getWindow().getDecorView(), "短剧").performClick();
        // Matched as a substring of any shown text, so extra words around the title on the history
        // page do not fail the check.
        AppFlow.runUntil(8, () -> AppFlow.texts(history.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("重返十八歲")));
        List<String> shown = AppFlow.texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("重返十八歲")));
    }

    /**
     * Logs in, installs a one-photo gallery, then goes from the profile's avatar item through the
     * picker and the crop to the confirm dialog. It asserts the server now serves a new JPEG
     * avatar from its upload path.
     */
    @Test
    public void theAvatarIsChangedToAPhotoOfTheGallery() throws Exception {
        Activity home = mine();
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        // Recorded before the change so the end of the test can prove the avatar URL was replaced.
        String before = server.avatar("13800000001");
        // The phone's gallery holds one photo, and the app may read it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Grants both the newer per-media read permissions and the older storage one, so the
        // picker has access under either permission model.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_EXTERNAL_STORAGE");
        // Now that the user is logged in, the same name tap opens the profile page instead of the
        // log-in.
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        Activity profile = AppFlow.openStarted(MemberInfoActivity.class);
        profile.findViewById(R.id.item_avatar).performClick();
        AppFlow.run(1);
        Activity picker = AppFlow.openStarted(SelectMediaDataActivity.class);
        AppFlow.run(2);
        RecyclerView grid = find(picker.findViewById(R.id.container), RecyclerView.class);
        // The grid is measured and laid out by hand at 1080 by 1920 so its adapter binds views;
        // with Gallery's single row it should hold exactly one child.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        AppFlow.run(1);
        picker.findViewById(R.id.ll_next_step).performClick();
        AppFlow.run(1);

        Intent toCrop = AppFlow.nextStarted();
        assertEquals(UCropActivity.class.getName(), toCrop.getComponent().getClassName());
        // The crop activity is only set up. Its result code and data, read with no user action,
        // are handed to the profile as the crop's result.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        shadowOf(profile).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppFlow.run(1);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The profile asks for confirmation before uploading; the upload starts only from this
        // dialog's confirm button.
        assertTrue(AppFlow.texts(confirm).contains("确定修改个人信息吗？"));
        confirm.findViewById(R.id.confirm_button).performClick();
        AppFlow.run(3);

        String after = server.avatar("13800000001");
        assertNotEquals(before, after);
        assertTrue(after, after.startsWith(server.url() + "/media/upload/"));
        byte[] image;
        try (InputStream in = new URL(after).openStream()) {
            image = in.readAllBytes();
        }
        // The first two bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the file served at
        // the new avatar URL is a JPEG.
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);
    }

    /** The phone's media store, with one photo (a JPEG in the app's files), as the picker reads it. */
    public static final class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The photo is written on the first query and reused afterwards, so SIZE and
            // DATE_MODIFIED stay the same across queries.
            File photo = new File(getContext().getFilesDir(), "DCIM/photo.jpg");
            if (!photo.exists()) {
                photo.getParentFile().mkdirs();
                // A 64 by 48 bitmap in one colour, matching the WIDTH and HEIGHT columns reported
                // below.
                Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFF3366CC);
                try (OutputStream out = new FileOutputStream(photo)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // If the photo cannot be written, the query throws rather than returning a row
                    // that points at a missing file.
                    throw new IllegalStateException(e);
                }
            }
            Map<String, Object> row = new HashMap<>();
            row.put(MediaStore.MediaColumns._ID, 1L);
            row.put(MediaStore.MediaColumns.BUCKET_ID, "camera");
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "相机");
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.MediaColumns.SIZE, photo.length());
            row.put(MediaStore.MediaColumns.DURATION, 0L);
            row.put(MediaStore.MediaColumns.WIDTH, 64);
            row.put(MediaStore.MediaColumns.HEIGHT, 48);
            row.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg");
            // MediaStore's DATE_MODIFIED is in seconds, hence lastModified's milliseconds divided
            // by 1000.
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, photo.lastModified() / 1000);
            // A null projection returns every column of the row in HashMap order. Otherwise the
            // requested columns come back in the caller's order, and any column the row lacks is
            // null.
            String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            // Exactly one row is returned, whatever the uri, selection, arguments or sort order.
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/jpeg, matching the single photo.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery is read-only: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens home, taps the mine tab's click range, then runs two AppFlow steps so the tab's
     * content is present before the caller uses it.
     */
    private static Activity mine() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        return home;
    }

    /**
     * Fetches a URL over a plain stream and decodes the whole body as UTF-8. It is used for the
     * captcha page and its verify call.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Pre-order depth-first search: the view itself is tested first, then each child in index
     * order. It returns the first match, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
