/*
 * Checks that a CommentList with ten FeedItem entries added straight to its items list reports a
 * page count of three.
 */
package ad.shortvideo.pendant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommentListTest {

    @Test
    public void firstPageCountIsThreeForALongerList() {
        CommentList list = new CommentList();
        for (int i = 0; i < 10; i++) {
            list.items.add(new FeedItem(0));
        }
        assertEquals(3, list.getPageCount());
    }
}
