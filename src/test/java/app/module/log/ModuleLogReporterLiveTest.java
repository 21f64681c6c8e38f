/*
 * Subclasses ModuleLogReporter with a null constructor argument and overrides the four-argument
 * live show and click methods to record their names. Calling the three-argument forms must route
 * each one to its own four-argument partner, in order: show, then click.
 */
package app.module.log;

import static org.junit.Assert.assertEquals;

import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The three-argument live helpers send the event they are named for. */
public class ModuleLogReporterLiveTest {

    @Test
    public void liveShowAndClickHelpersSendShowAndClick() {
        final List<String> sent = new ArrayList<>();
        ModuleLogReporter reporter = new ModuleLogReporter(null) {
            @Override
            public void reportLiveShow(int seq, ModuleDataWrapper wrapper, LiveInfoModel item, String group) {
                sent.add("show");
            }

            @Override
            public void reportLiveClick(int seq, ModuleDataWrapper wrapper, LiveInfoModel item, String group) {
                sent.add("click");
            }
        };
        reporter.reportLiveShow(0, new ModuleDataWrapper(), new LiveInfoModel());
        reporter.reportLiveClick(0, new ModuleDataWrapper(), new LiveInfoModel());
        // Swapping show and click, or dropping a call, changes this list and fails the check.
        assertEquals(Arrays.asList("show", "click"), sent);
    }
}
