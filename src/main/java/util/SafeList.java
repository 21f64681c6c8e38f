package util;

import java.util.ArrayList;

/**
 * A list that collects items while another collection is being iterated, so they can be removed
 * from it afterwards (see MessageQueue2).
 */
public class SafeList<E> extends ArrayList<E> {
}
