/*
 * Checks how download task models are ordered. One test compares a finished item of type 259 with
 * an item of type 258 in both directions and expects opposite signs, as a consistent compareTo
 * must give. The other sorts a type 261 header followed by finished type 259 episodes numbered 3,
 * 2, 1. It expects the header first and the episodes in ascending number.
 */
package com.veldato.maiduidui.downloader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DownloadTaskModelTest {

    @Test
    public void aFinishedEpisodeAndAnotherTaskCompareOppositeWays() {
        DownloadTaskModel finished = new DownloadTaskModel();
        finished.setTaskStatus(TaskStatus.finished);
        finished.setItemType(259);
        finished.setEpisodeNum(5);
        finished.setCreateTime(100);
        DownloadTaskModel other = new DownloadTaskModel();
        other.setItemType(258);
        other.setCreateTime(200);

        // Signs are compared because compareTo only promises a sign, not a particular magnitude.
        assertEquals(-Integer.signum(other.compareTo(finished)), Integer.signum(finished.compareTo(other)));
    }

    @Test
    public void theFinishListHeaderStaysFirstAfterSorting() {
        // DownloadFinishActivity sorts its 261 header together with the finished episodes.
        List<DownloadTaskModel> list = new ArrayList<>();
        DownloadTaskModel header = new DownloadTaskModel();
        header.setItemType(261);
        list.add(header);
        for (int num = 3; num >= 1; num--) {
            DownloadTaskModel episode = new DownloadTaskModel();
            episode.setTaskStatus(TaskStatus.finished);
            episode.setItemType(259);
            episode.setEpisodeNum(num);
            list.add(episode);
        }

        Collections.sort(list);

        assertSame(header, list.get(0));
        assertEquals(1, list.get(1).getEpisodeNum());
        assertEquals(3, list.get(3).getEpisodeNum());
    }
}
