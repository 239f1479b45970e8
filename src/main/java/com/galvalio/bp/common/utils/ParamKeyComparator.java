/*
 * Orders query parameter keys by String.compareTo; if either key is null, the exception is
 * swallowed and the pair counts as equal.
 */
package com.galvalio.bp.common.utils;

import java.util.Comparator;

/**
 * get请求key比较，排序
 */
final class ParamKeyComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return compareKeys(lhs, rhs);
    }

    public int compareKeys(String lhs, String rhs) {
        int ret = 0;
        try {
            ret = lhs.compareTo(rhs);
        } catch (Exception e) {
        }
        return ret;
    }

}
