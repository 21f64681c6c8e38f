/*
 * Drives VodDownloadTask's local-file handling against real files in a temporary folder. In one
 * case, preparing a path inside a missing folder must create the folder but no file. In the other,
 * a 200 response written over a 4-byte partial file must leave the file holding the whole body
 * alone. Tasks are built with a listener that ignores every callback.
 */
package app.download.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.net.http.DownloadListener;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Where a download's file goes on disk: a new episode's folder, and a partial file the server
 * answers with the whole body (200 instead of 206).
 */
@RunWith(RobolectricTestRunner.class)
public class VodDownloadTaskTest {

    /**
     * Each test gets a fresh folder that is deleted afterwards, so files never carry over between
     * cases.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Only the local path is set on the model, and the first constructor argument is null in both
     * cases.
     */
    private VodDownloadTask taskFor(File file) {
        DownloadTaskModel model = new DownloadTaskModel();
        model.setLocalPath(file.getPath());
        return new VodDownloadTask(null, model, new NoListener());
    }

    @Test
    public void aNewEpisodeFolderIsMadeForTheFileNotAtIt() {
        // v1 does not exist yet, so the path's parent has to be created.
        File file = new File(dir.getRoot(), "v1/e1.mp4");

        taskFor(file).prepareLocalFile();

        assertTrue(file.getParentFile().isDirectory());
        assertFalse(file.exists());
    }

    @Test
    public void aWholeBodyForAPartialFileReplacesIt() throws Exception {
        // Registers 1<<20 blocks on the data directory, with 1<<19 free and available, so StatFs
        // queries there report free space during the write.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        File file = dir.newFile("e1.mp4");
        Files.write(file.toPath(), "0123".getBytes(StandardCharsets.UTF_8));
        VodDownloadTask task = taskFor(file);
        task.prepareLocalFile();
        // Ten bytes come back with code 200. Appended after the existing 4, the file would hold 14
        // bytes, so the exact match shows the old contents were replaced.
        byte[] whole = "0123456789".getBytes(StandardCharsets.UTF_8);
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/e1.mp4").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(whole, MediaType.get("video/mp4")))
                .build();

        task.writeResponse(response);

        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
    }

    private static final class NoListener implements DownloadListener {
        @Override public void onRequestStart(Request request) { }
        @Override public void onStart(Request request, DownloadTaskModel task) { }
        @Override public void onProgress(Request request, long total, long current, DownloadTaskModel task) { }
        @Override public void onSuccess(Request request, Response response, DownloadTaskModel task) { }
        @Override public void onFailure(Request request, Throwable e, DownloadTaskModel task) { }
        @Override public void onCancel(Request request) { }
        @Override public void onResponse(Request request, Response response, DownloadTaskModel task) { }
        @Override public void onError(int code, String error, DownloadTaskModel task) { }
        @Override public void onPause(Request request, DownloadTaskModel task) { }
        @Override public void onRetry(Request request, DownloadTaskModel task) { }
    }
}
