/*
 * Raw Comparator that casts both arguments to String and orders them with String.compareTo; other
 * types throw ClassCastException.
 */
package com.mirero.crashsdk.dump;

import java.util.Comparator;

/**
 * 按文件名比较先后。
 */
class NameComparator implements Comparator {
    NameComparator() {
    }

    public int compareNames(String name1, String name2) {
        return name1.compareTo(name2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((String) o1, (String) o2);
    }
}
