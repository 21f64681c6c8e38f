/*
 * Checks that reporting a finished short drama payment writes one pay_finish log line. The shared
 * log dispatcher is replaced by a sender that only records the text of enqueued entries. The
 * reporter is given a data view model whose current episode is set. After the report, a latch task
 * submitted to the dispatcher's executor must run within ten seconds. The recorded list must then
 * hold exactly one line that starts with the page, the pay_finish event and the first two
 * arguments.
 */
package com.veldato.maiduidui.log;

import static org.junit.Assert.assertTrue;

import com.veldato.maiduidui.db.entity.LogInfo;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.LogHelper;
import app.analytics.LogSender;

@RunWith(RobolectricTestRunner.class)
public class ShortDramaLogReporterTest {

    /**
     * Captured when the test object is built, so the original dispatcher can be restored after the
     * test.
     */
    private final LogSender saved = LogHelper.dispatcher;

    @After
    public void restoreDispatcher() {
        LogHelper.dispatcher = saved;
    }

    /** A finished payment is logged as pay_finish, not as another pay-button click. */
    @Test
    public void aFinishedPaymentIsLoggedAsPayFinish() throws Exception {
        // A copy-on-write list because entries may be added on the executor's thread while the
        // test thread reads them.
        final List<String> lines = new CopyOnWriteArrayList<>();
        LogHelper.dispatcher = new LogSender() {
            @Override
            public void enqueue(LogInfo logInfo) {
                lines.add(logInfo.getLog());
            }

            @Override
            public void insert(LogInfo logInfo) {
            }

            @Override
            public void flush() {
            }
        };
        VideoEpisode episode = new VideoEpisode();
        episode.setUuid("e1");
        episode.setVodUuid("v1");
        episode.setNum(2);
        ShortDramaLogReporter reporter = new ShortDramaLogReporter();
        reporter.dataViewModel = new ShortDramaDataViewModel();
        reporter.dataViewModel.getShortDramaData().currentEpisode = episode;

        reporter.reportPayFinish("g1", "a1", "19.9", "9.9", 3, 2, 4, null, null, 0, 0, -1, 0, -1, 9, "o1", null, null, null, null, null);
        CountDownLatch done = new CountDownLatch(1);
        LogHelper.dispatcher.getExecutor().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertTrue(lines.toString(), lines.size() == 1 && lines.get(0).startsWith("short_drama_page\tpay_finish\tg1,a1,"));
    }
}
