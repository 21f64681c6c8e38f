/*
 * Checks how CacheProcess merges cached byte ranges for a file of a given length. Overlapping
 * ranges added out of order must merge into one item that completes the file. A gap, or a range
 * whose start lies after its end, must leave the file incomplete with its items kept apart.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cache.proxy.CacheProcess;

import org.junit.Test;

public class CacheProcessTest {

    @Test
    public void rangesCachedOutOfOrderMergeIntoACompleteFile() {
        CacheProcess process = new CacheProcess(20);
        process.addRange(0, 5);
        process.addRange(10, 20);
        // This range overlaps both earlier ones, joining 0 to 5 and 10 to 20 into a single item.
        process.addRange(4, 12);
        assertFalse(process.containsRange(0, 20));
        assertTrue(process.isComplete());
        assertEquals(1, process.getCacheItems().size());
        assertTrue(process.containsRange(3, 17));
    }

    @Test
    public void aGapOrABackwardRangeLeavesTheFileIncomplete() {
        CacheProcess process = new CacheProcess(30);
        process.addRange(0, 10);
        process.addRange(15, 30);
        // A backward range adds nothing. The gap between 10 and 15 stays open and there are still
        // two items.
        process.addRange(14, 11);
        assertFalse(process.isComplete());
        assertEquals(2, process.getCacheItems().size());
        assertFalse(process.containsRange(5, 20));
    }
}
