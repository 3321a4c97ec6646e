/*
 * Compares raw objects by casting each one to IdentifiedItem, so passing any other type throws
 * ClassCastException.
 */
package app.ui.listener;

import app.ui.model.IdentifiedItem;

import java.util.Comparator;

// Orders items by id, highest first.
public class IdDescendingComparator implements Comparator {

    public IdDescendingComparator(PayListResponseListener listener) {}

    @Override
    public int compare(Object o1, Object o2) {
        Integer o1id = ((IdentifiedItem) o1).id;
        Integer o2id = ((IdentifiedItem) o2).id;

        // Swapping the operands reverses natural order: for ids 3 and 7 the result is positive,
        // which puts 7 first.
        return o2id.compareTo(o1id);
    }
}
