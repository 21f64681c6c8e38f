/*
 * Drives the post editor end to end under Robolectric, against an AppServer started on a free port
 * before each test and stopped after it. openTopic logs in once through the home screen's mine tab
 * and then opens a topic page from a title shown on home. openEditor goes from that page through
 * the bottom dialog into SendPostActivity, pick fills photos or videos from the Gallery provider,
 * and publish taps 发布 and waits for the editor to finish. Each test then reopens a topic, or asks
 * the server, to check what was kept. Gallery and Music answer the media pickers' queries and
 * write their files into the app's files directory on first use.
 */
package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.view.VideoThumbView;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import android.net.Uri;
import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.PostComponentsActivity;
import com.veldato.maiduidui.activity.SelectFriendToAtActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.activity.SelectVoiceDataActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.TopicActivity;
import com.veldato.maiduidui.activity.TopicHotRecommendActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.view.photopick.ui.PhotoPagerActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.post.PostImagesView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The post editor's extras: a topic picked in the topic picker and someone mentioned with @ are
 * published with the post and kept by the server; the photo button opens the photo picker; a voice
 * of the device picked in the voice picker is uploaded and published with the post.
 */
@RunWith(FreshAppRunner.class)
public class PostEditorJobTest {

    /**
     * Started again for every test, so each test begins with the server's initial data.
     */
    private AppServer server;
    /**
     * Null at the start of each test, since JUnit builds a new test instance per method; set by
     * the first openTopic call and reused by the later ones, so the login runs only once per test.
     */
    private Activity home;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port; url() then reports the one chosen.
        server = AppServer.start(0);
        // Set before any activity is built, so the app's requests made during the test go to this
        // server.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Stops the server after each test, pass or fail, so the next test's start gets a new one.
        server.stop();
    }

    /** Logs in from mine and opens the home topic with the given title. */
    private FragmentActivity openTopic(String title) throws Exception {
        // Only the first call logs in; later calls find the title on the home screen left behind
        // by that login.
        if (home == null) {
            home = AppFlow.openHome();
            BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
            // The tab reacts to its v_click_range child, not to the tab view itself.
            tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
            AppFlow.run(2);
            home.findViewById(R.id.tx_name).performClick();
            AppFlow.run(1);
            // The login screen is the activity started by tapping the name; logInWithCode is given
            // its intent.
            AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
            // Back on the home tab, so the topic titles are on screen for the lookup below.
            tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
            AppFlow.run(2);
        }
        ((View) AppFlow.findText(home.getWindow().getDecorView(), title).getParent()).performClick();
        AppFlow.run(1);
        // Robolectric only records started intents, so the topic page is built here from the
        // recorded intent and brought to resumed.
        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        return topic;
    }

    /** The topic page's publish button, the dialog's post entry: the editor. */
    private static Activity openEditor(FragmentActivity topic) throws Exception {
        topic.findViewById(R.id.toSendBtn).performClick();
        AppFlow.run(1);
        // The publish button shows its choices in a DialogFragment under the tag
        // base_bottom_dialog; its views are reached through getDialog().
        DialogFragment dialog = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        dialog.getDialog().findViewById(R.id.layout_send_tab_1).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        // Fails here with a clear message if the entry leads to any screen but the editor.
        assertEquals(SendPostActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(SendPostActivity.class, next).setup().get();
        AppFlow.run(2);
        return editor;
    }

    /** Publishes what the editor holds (the editor drops a tap within 1.5 s of the last one). */
    private static void publish(Activity editor) throws Exception {
        AppFlow.run(10);
        // 1600 ms is just past the 1.5 s window, with 100 ms to spare.
        Thread.sleep(1600);
        AppFlow.clickable(editor.getWindow().getDecorView(), "发布").performClick();
        // Waits at most 10 for the editor to finish after the server accepts the post; the
        // assertion then fails if it never did.
        AppFlow.runUntil(10, editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aTopicPickedInTheEditorListsThePostInThatTopic() throws Exception {
        Activity editor = openEditor(openTopic("#城市之光討論區#"));
        ((EditText) editor.findViewById(R.id.et_content)).setText("周末做了红烧肉 ");
        Thread.sleep(600);
        editor.findViewById(R.id.ll_topic).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        // The topic button starts TopicActivity with a plain startActivity, so its intent comes
        // from nextStarted rather than from a result request.
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(TopicActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(picker, "#城市之光讨论区#", 10);
        // its search (api/topic/searchTopicList.action) lists the typed name and the topics that hold it
        ((EditText) picker.findViewById(R.id.et_topic_input)).setText("周末");
        // The search request and its results need this settling before the result list is read.
        AppFlow.run(2);
        View results = picker.findViewById(R.id.rv_search_result);
        texts = AppFlow.texts(results);
        // Both the typed name itself and a longer topic that contains it must be listed.
        assertTrue(texts.toString(), texts.contains("#周末#") && texts.contains("#周末吃什么#"));
        AppFlow.clickable(results, "#周末吃什么#").performClick();
        AppFlow.run(1);
        // Choosing a result closes the picker and hands the topic back to the editor without a
        // result intent being fed in here.
        assertTrue(picker.isFinishing());
        // The picked topic goes into the content at the cursor.
        String content = ((EditText) editor.findViewById(R.id.et_content)).getText().toString();
        // Example: the cursor at 0 puts "#周末吃什么#" before "周末做了红烧肉 ", which gives exactly this
        // string.
        assertEquals("#周末吃什么#周末做了红烧肉 ", content);
        publish(editor);

        // The home screen shows this topic under its traditional-script title, so that is the text
        // openTopic looks for.
        FragmentActivity weekend = openTopic("#週末吃什麼#");
        texts = AppFlow.runUntilShown(weekend, content, 10);
        assertTrue(texts.toString(), texts.contains(content));
        // The topic's discussion count includes the post just published.
        assertTrue(texts.toString(), texts.contains("3讨论"));
    }

    @Test
    public void someoneMentionedInThePostIsKeptAndLinked() throws Exception {
        FragmentActivity topic = openTopic("#城市之光討論區#");
        Activity editor = openEditor(topic);
        EditText content = editor.findViewById(R.id.et_content);
        content.setText("一起追剧吧 ");
        // Moves the cursor to the end so the mention is appended after the text, unlike the topic
        // test, where the cursor stays at 0.
        content.setSelection(content.length());
        Thread.sleep(600);
        editor.findViewById(R.id.ll_at_someone).performClick();
        AppFlow.run(1);
        // The friend picker is started for a result, so the shadow's result-request list holds it,
        // not nextStarted.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectFriendToAtActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity friends = Robolectric.buildActivity(SelectFriendToAtActivity.class, started.intent).setup().get();
        AppFlow.run(2);

        // The search waits for the typing to stop (500 ms) and lists the matching members.
        ((EditText) friends.findViewById(R.id.at_et_search)).setText("追剧");
        // Waits up to 10 for the match, which covers the 500 ms typing pause and the search
        // request.
        List<String> texts = AppFlow.runUntilShown(friends, "追剧达人", 10);
        AppFlow.clickable(friends.findViewById(R.id.search_recyclerview), "追剧达人").performClick();
        AppFlow.run(1);
        assertTrue(friends.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are fed back to the editor here.
        shadowOf(editor).receiveResult(started.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        AppFlow.run(1);
        // The editor appends the mention as "@" plus the name and a tab after the existing text.
        assertEquals("一起追剧吧 @追剧达人\t", content.getText().toString());
        publish(editor);

        // The server keeps the mention: the topic opened again links the name to the member's page.
        FragmentActivity again = openTopic("#城市之光討論區#");
        texts = AppFlow.runUntilShown(again, "一起追剧吧 @追剧达人", 10);
        TextView post = (TextView) AppFlow.findText(again.getWindow().getDecorView(), "一起追剧吧 @追剧达人");
        // The mention must come back from the server as exactly one link; more or none fails the
        // test.
        ClickableSpan[] links = ((Spanned) post.getText()).getSpans(0, post.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // onClick is called directly, since Robolectric does no touch hit-testing on text spans.
        links[0].onClick(post);
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(MemberPageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The editor's photo or video button, the picker (request 69) on the device's gallery, the cells tapped, 下一步. */
    private static void pick(Activity editor, int button, int... cells) throws Exception {
        // Registers Gallery under the authority "media", the one MediaStore content URIs use, so
        // the picker's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Both the newer READ_MEDIA_* permissions and the older storage permission are granted, so
        // the picker reads the gallery without asking on any API level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_EXTERNAL_STORAGE");
        Thread.sleep(600);
        editor.findViewById(button).performClick();
        AppFlow.run(1);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectMediaDataActivity.class.getName(), started.intent.getComponent().getClassName());
        // Both the photo and the video buttons use request code 69.
        assertEquals(69, started.requestCode);
        Activity picker = Robolectric.buildActivity(SelectMediaDataActivity.class, started.intent).setup().get();
        AppFlow.run(2);
        RecyclerView grid = AppFlow.firstOf(picker.findViewById(R.id.container), RecyclerView.class);
        // Without a measure and layout the RecyclerView creates no child views and getChildAt
        // returns null; 1080 by 1920 gives it a phone-sized screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Cells are child indices of the laid-out grid, which equal adapter positions only while
        // the grid is scrolled to the top.
        for (int cell : cells) {
            grid.getChildAt(cell).performClick();
            AppFlow.run(0.5);
        }
        // 下一步 returns the picked items to the editor and closes the picker.
        picker.findViewById(R.id.ll_next_step).performClick();
        AppFlow.run(1);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void photosPickedInTheEditorArePublishedAndShown() throws Exception {
        Activity editor = openEditor(openTopic("#城市之光討論區#"));
        ((EditText) editor.findViewById(R.id.et_content)).setText("海边的晚霞");
        pick(editor, R.id.ll_photo, 1, 2); // the camera's cell comes first
        // the two photos show in the editor, with the cell that adds more
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.rcv_img)).getAdapter().getItemCount());
        // each is uploaded (api/cosFile/getCosUploadSignV2, put to its address), then the post
        publish(editor);

        FragmentActivity again = openTopic("#城市之光討論區#");
        AppFlow.runUntilShown(again, "海边的晚霞", 10);
        ViewGroup photos = AppFlow.firstOf(again.getWindow().getDecorView(), PostImagesView.class).findViewById(R.id.grid_layout);
        assertEquals(2, photos.getChildCount());
        // The second photo opens the pager at "2/2", showing the tapped index carries through.
        photos.getChildAt(1).performClick();
        AppFlow.run(1);
        Activity pager = AppFlow.openStarted(PhotoPagerActivity.class);
        AppFlow.run(1);
        List<String> texts = AppFlow.texts(pager.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2/2"));
    }

    @Test
    public void aVideoPostFromHomesPublishIsListedInItsTopicAndPlays() throws Exception {
        // Only the logged-in home is wanted; the topic page is closed straight away.
        openTopic("#城市之光討論區#").finish(); // the home, logged in
        AppFlow.clickable(home.findViewById(R.id.tabs), "粵語").performClick();
        AppFlow.run(3);
        home.findViewById(R.id.iv_top_publish).performClick();
        AppFlow.run(1);
        // The top publish button shows a PopupWindow, not a dialog, so it is read from the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.clickable(popup.getContentView(), "发帖子").performClick();
        AppFlow.run(1);
        // The editor here is reached from home, not from a topic, so the topic goes in through the
        // text instead.
        Activity editor = AppFlow.openStarted(SendPostActivity.class); // uuid_type 4: the member's own
        AppFlow.run(1);
        ((EditText) editor.findViewById(R.id.et_content)).setText("#城市之光讨论区#我拍的短片");
        // Unlike the photo pick, this pick taps the grid's first cell.
        pick(editor, R.id.ll_video, 0);
        // A picked video shows as a VideoThumbView inside fl_resource.
        assertTrue(AppFlow.firstOf(editor.findViewById(R.id.fl_resource), VideoThumbView.class).isShown());
        // the video's signature (mediaapi/file/getVodUploadSign.action), its upload, the video
        // (mediaapi/file/postVideo.action), then the post
        publish(editor);

        // Back on 推薦, the home tab where openTopic looks for the topic title.
        AppFlow.clickable(home.findViewById(R.id.tabs), "推薦").performClick();
        AppFlow.run(3);
        FragmentActivity topic = openTopic("#城市之光討論區#");
        AppFlow.runUntilShown(topic, "我拍的短片", 10);
        topic.getWindow().getDecorView().findViewById(R.id.img_video).performClick();
        AppFlow.run(1);
        Activity page = AppFlow.openStarted(VerticalVideoPlayActivity.class);
        AppFlow.run(3);
        MddVideoView player = AppFlow.firstOf(page.getWindow().getDecorView(), MddVideoView.class);
        // The message shows the actual URL if the player was not given a playlist ending in
        // /index.m3u8.
        assertTrue(player.getMediaPlayer().getOpenUrl(), player.getMediaPlayer().getOpenUrl().endsWith("/index.m3u8"));
        // it plays: its position moves on
        AppFlow.runUntil(5, () -> player.videoPlayProgress > 0);
        assertTrue(player.videoPlayProgress > 0);
    }

    @Test
    public void aComponentPickedInTheEditorGoesIntoThePost() throws Exception {
        Activity editor = openEditor(openTopic("#城市之光討論區#"));
        ((EditText) editor.findViewById(R.id.et_content)).setText("大家来投票");
        Thread.sleep(600);
        editor.findViewById(R.id.tv_add_widget).performClick();
        AppFlow.run(1);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PostComponentsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker lists the components of the vote type (api/post/component/getComponents.action).
        Activity picker = Robolectric.buildActivity(PostComponentsActivity.class, started.intent).setup().get();
        List<String> texts = AppFlow.runUntilShown(picker, "你最期待哪个角色？", 10);
        assertTrue(texts.toString(), texts.contains("你最期待哪个角色？"));
        // Both taps run before any settling; confirm sends back the component just selected.
        AppFlow.clickable(picker.getWindow().getDecorView(), "你最期待哪个角色？").performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        AppFlow.run(1);
        assertTrue(picker.isFinishing());
        // As with the friend picker, the result is handed to the editor by hand.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppFlow.run(1);
        // The add-widget button's label changes to name the added component.
        assertEquals("已添加：你最期待哪个角色？", ((TextView) editor.findViewById(R.id.tv_add_widget)).getText().toString());
        publish(editor);

        // The post goes with its component (componentUuid), kept by the stand-in.
        assertEquals("你最期待哪个角色？", server.postComponent("大家来投票"));
    }

    @Test
    public void aPostsPhotoOpensInThePhotoPager() throws Exception {
        openTopic("#城市之光討論區#").finish(); // the home, logged in
        // the home's hot topics, 更多: the module's topics and the one of its more list
        View more = AppFlow.clickable((View) AppFlow.findText(home.getWindow().getDecorView(), "熱門話題").getParent(), "更多");
        more.performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(TopicHotRecommendActivity.class.getName(), next.getComponent().getClassName());
        Activity hot = Robolectric.buildActivity(TopicHotRecommendActivity.class, next).setup().get();
        AppFlow.runUntilShown(hot, "#城市之光讨论区#", 10);
        // the third topic is below the list's first screen
        androidx.recyclerview.widget.RecyclerView list = AppFlow.firstOf(hot.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // Scrolling to the last item makes the list bind a view for it, so its title can be found
        // and tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppFlow.run(1);
        AppFlow.clickable(hot.getWindow().getDecorView(), "#街拍分享#").performClick();
        AppFlow.run(1);
        // The tapped topic's intent is built into a topic page the same way openTopic does it.
        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        List<String> texts = AppFlow.runUntilShown(topic, "今天的晚霞", 10);
        assertTrue(texts.toString(), texts.contains("今天的晚霞"));

        ((android.view.ViewGroup) AppFlow.firstOf(topic.getWindow().getDecorView(), PostImagesView.class).findViewById(R.id.grid_layout)).getChildAt(0).performClick();
        AppFlow.run(1);
        next = AppFlow.nextStarted();
        assertEquals(PhotoPagerActivity.class.getName(), next.getComponent().getClassName());
        Activity pager = Robolectric.buildActivity(PhotoPagerActivity.class, next).setup().get();
        AppFlow.run(2);
        // the first of the post's two photos, with its author
        texts = AppFlow.texts(pager.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1/2"));
        // The pager shows the post's author along with the index.
        assertTrue(texts.toString(), texts.contains("麦友1001"));
    }

    @Test
    public void aVoiceOfTheDeviceIsPublishedWithThePost() throws Exception {
        Activity editor = openEditor(openTopic("#城市之光討論區#"));
        // the phone's media store holds one MP3
        Robolectric.setupContentProvider(Music.class, "media");
        Thread.sleep(600);
        editor.findViewById(R.id.ll_voice).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(SelectVoiceDataActivity.class.getName(), next.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectVoiceDataActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(picker, "voice.mp3", 10);
        // "00:42" comes from DURATION 42000 ms, that is 42 s; "0.5M" from 512 × 1024 bytes, half a
        // MiB.
        assertTrue(texts.toString(), texts.contains("00:42"));
        assertTrue(texts.toString(), texts.contains("0.5M"));
        AppFlow.clickable(picker.getWindow().getDecorView(), "voice.mp3").performClick();
        AppFlow.run(1);
        // Tapping a voice both picks it and closes the picker.
        assertTrue(picker.isFinishing());
        // the picked voice shows in the editor with its length
        texts = AppFlow.texts(editor.getWindow().getDecorView());
        // The editor shows the voice with the same 00:42 length.
        assertTrue(texts.toString(), texts.contains("00:42"));
        // a post of the voice alone: uploaded (mediaapi/file/uploadPostAudio.action), then published
        publish(editor);

        // the topic opened again lists the post with its voice, whose file the server keeps
        FragmentActivity again = openTopic("#城市之光討論區#");
        texts = AppFlow.runUntilShown(again, "00:42", 10);
        assertTrue(texts.toString(), texts.contains("00:42"));
        ListVoicePlayView voice = AppFlow.firstOf(again.getWindow().getDecorView(), ListVoicePlayView.class);
        // Downloads the stored voice from the URL the list's player holds.
        try (java.io.InputStream in = new java.net.URL(voice.playUrl).openStream()) {
            // The full 512 × 1024 bytes must come back, so the whole file was uploaded and kept.
            assertEquals(512 * 1024, in.readAllBytes().length);
        }
    }

    /** The phone's gallery: two photos and two videos (files in the app's files), as the media picker reads it. */
    public static final class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            // true tells the system the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's columns; any column not in the row map below comes
            // back null.
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = uri.getLastPathSegment();
            // Rows 1 and 2 are photos and rows 3 and 4 are videos, which keeps their ids from 1 to
            // 4 in this order.
            for (int i = 1; i <= 4; i++) {
                boolean photo = i <= 2;
                File file = new File(getContext().getFilesDir(), photo ? "DCIM/photo" + i + ".jpg" : "DCIM/clip" + i + ".mp4");
                // Each file is written on the first query only; later queries reuse it and report
                // the same size.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        if (photo) {
                            // A 64 by 48 picture compressed to JPEG at quality 90; the fill varies
                            // with i, so the two photos differ.
                            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(0xFF3366CC * i);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        } else {
                            // Each video is 256 KiB of zero bytes.
                            out.write(new byte[256 * 1024]);
                        }
                    } catch (IOException e) {
                        // query cannot throw IOException, so a write failure is rethrown
                        // unchecked.
                        throw new IllegalStateException(e);
                    }
                }
                // The MEDIA_TYPE constant as a string, the way it would appear in the selection
                // arguments.
                String type = String.valueOf(photo ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                // Example: a query whose arguments hold only the video type skips rows 1 and 2 and
                // returns 3 and 4; null arguments filter nothing by type.
                if ((id.matches("\\d+") && !id.equals(String.valueOf(i))) || (args != null && !java.util.Arrays.asList(args).contains(type))) {
                    continue;
                }
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.MediaColumns._ID, (long) i);
                row.put(MediaStore.MediaColumns.BUCKET_ID, "camera");
                row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "相机");
                row.put(MediaStore.MediaColumns.MIME_TYPE, photo ? "image/jpeg" : "video/mp4");
                row.put(MediaStore.MediaColumns.SIZE, file.length());
                // Videos report 20 s per index: row 3 is 60000 ms and row 4 is 80000 ms; photos
                // report 0.
                row.put(MediaStore.MediaColumns.DURATION, photo ? 0L : 20000L * i);
                row.put(MediaStore.MediaColumns.WIDTH, photo ? 64 : 1280);
                row.put(MediaStore.MediaColumns.HEIGHT, photo ? 48 : 720);
                row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                // Values follow the projection's order, so any column order the caller asks for is
                // filled correctly.
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = row.get(projection[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /** The phone's media store, with one MP3 (a file in the app's files), as the voice picker reads it. */
    public static final class Music extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Reuses the file once written, like Gallery does.
            File voice = new File(getContext().getFilesDir(), "Music/voice.mp3");
            if (!voice.exists()) {
                voice.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(voice)) {
                    // 512 KiB of zero bytes; the voice test later checks the download against this
                    // size.
                    out.write(new byte[512 * 1024]);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            // _ID, DISPLAY_NAME, TITLE, DURATION (ms), ARTIST, ALBUM, YEAR, MIME_TYPE, SIZE, DATA
            MatrixCursor cursor = new MatrixCursor(projection);
            // The row ignores the projection and follows the fixed order above;
            // MatrixCursor.addRow throws IllegalArgumentException if the projection has a
            // different number of columns, and a different order would put values under the wrong
            // names.
            cursor.addRow(new Object[]{1L, "voice.mp3", "voice", 42000, "麦友1001", "录音", "2024", "audio/mpeg", voice.length(), voice.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as MP3 audio.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; there is no URI for a new row.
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
}
