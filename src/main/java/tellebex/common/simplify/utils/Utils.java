/*
 * Two list helpers: one wraps one value in a new mutable list, and the other turns null into an
 * empty list so callers can loop without a check.
 */
package tellebex.common.simplify.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small collection helpers shared by the adapters.
 */
public class Utils {
    public static <T> List<T> singleList(T t) {
        List<T> list = new ArrayList<>();
        // A null value is still stored, giving a one-element list that holds null.
        list.add(t);
        return list;
    }

    public static <T> Collection<T> noNull(Collection<T> collection) {
        return collection == null ? Collections.<T>emptyList() : collection;
    }
}
