/*
 * Runs the two status-reset queries of DownloadRunningDao against an in-memory Room database.
 * Tasks start at statuses 2, 4, 6 and 1. resetWaitingTasks must zero 2 and 6 but leave 4.
 * resetInterruptedTasks must zero 2, 4 and 6 while leaving 1.
 */
package app.db.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.veldato.maiduidui.db.AppDatabase;
import com.veldato.maiduidui.db.entity.DownloadRunningBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadRunningDaoTest {

    private static DownloadRunningBean task(String episodeId, int status) {
        DownloadRunningBean bean = new DownloadRunningBean();
        bean.setEpisodeId(episodeId);
        bean.setTaskStatus(status);
        return bean;
    }

    /**
     * Scans getAll for the episode and fails the test with the id if none matches.
     */
    private static int status(DownloadRunningDao dao, String episodeId) {
        for (DownloadRunningBean bean : dao.getAll()) {
            if (episodeId.equals(bean.getEpisodeId())) {
                return bean.getTaskStatus();
            }
        }
        throw new AssertionError(episodeId);
    }

    @Test
    public void resetsPutWaitingAndInterruptedTasksBackToZero() {
        // The database is in memory, so each run starts empty. Main-thread queries are allowed
        // because the DAO is called straight from the test thread.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        try {
            DownloadRunningDao dao = db.getDownloadRunningDao();
            dao.insert(task("e2", 2));
            dao.insert(task("e4", 4));
            dao.insert(task("e6", 6));
            dao.insert(task("e1", 1));
            dao.resetWaitingTasks();
            assertEquals(0, status(dao, "e2"));
            assertEquals(4, status(dao, "e4"));
            assertEquals(0, status(dao, "e6"));
            // Puts e2 and e6 back to their first statuses, so the second reset is seen to clear
            // them itself.
            dao.updateTaskStatus("e2", 2);
            dao.updateTaskStatus("e6", 6);
            dao.resetInterruptedTasks();
            assertEquals(0, status(dao, "e2"));
            assertEquals(0, status(dao, "e4"));
            assertEquals(0, status(dao, "e6"));
            assertEquals(1, status(dao, "e1"));
        } finally {
            db.close();
        }
    }
}
