/*
 * Parses a log-status result that requests one log of type 2 and hands it to uploadRequestedLogs
 * on an uploader built with null. The test passes if no exception escapes.
 */
package app.log.upload;

import com.google.gson.Gson;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Test
    public void aRequestedLogOfAnUnknownTypeIsSkippedWithoutCrashing() {
        CheckLogStatusResult result = new Gson().fromJson(
                "{\"enable\":1,\"logList\":[{\"logDate\":\"20260101\",\"logType\":2,\"logUuid\":7}]}",
                CheckLogStatusResult.class);
        new LogUploader(null).uploadRequestedLogs(result);
    }
}
