package app.support;

import java.util.Collection;
import java.util.Iterator;

/**
 * The Class StringUtils. Provides utility methods for Strings
 */
public abstract class StringUtils {

    /**
     * Checks whether a string is blank.
     *
     * @param str the string
     * @return true if the string is blank
     */
    public static boolean isBlank(String str) {
        // Whitespace counts as blank, so "  " and "\t" both return true.
        return str == null || "".equals(str.trim());
    }

    /**
     * Creates a string representation of a collection of objects with a separator between
     * elements. Null elements are skipped. If the collection is null or empty a zero length
     * string is returned.
     *
     * @param collection the collection to convert to a string
     * @param separator  the separator
     * @return a string representation of the elements in the collection
     */
    public static String join(Collection collection, String separator) {
        String result;
        if (collection == null || collection.isEmpty()) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object != null) {
                    sb.append(object.toString()).append(separator);
                }
            }
            // Only the trailing separator is removed, so ["a", null, "b"] with "," gives "a,b". If
            // every element is null the builder stays empty and the result is "".
            int position = sb.lastIndexOf(separator);
            if (-1 != position) {
                sb.delete(position, sb.length());
            }
            result = sb.toString();
        }
        return result;
    }
}
