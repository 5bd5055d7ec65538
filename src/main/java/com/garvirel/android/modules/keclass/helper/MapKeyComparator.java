/*
 * Orders strings by String.compareTo, that is by UTF-16 code units; a null argument throws.
 */
package com.garvirel.android.modules.keclass.helper;

import java.util.Comparator;

public class MapKeyComparator implements Comparator<String>{
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
