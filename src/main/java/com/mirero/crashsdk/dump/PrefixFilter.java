/*
 * Filename filter that accepts names starting with the given prefix, or every name when the prefix
 * is null or empty; listDumpFiles uses it to select dump files.
 */
package com.mirero.crashsdk.dump;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 过滤指定前缀的文件，只返回指定前缀的文件名。
 */
class PrefixFilter implements FilenameFilter {
    private final String prefix;

    PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (TextUtils.isEmpty(prefix)) {
            return true;
        }
        return filename.startsWith(prefix);
    }

}
