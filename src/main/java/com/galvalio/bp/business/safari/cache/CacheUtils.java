/*
 * Measures and clears the app's internal and external cache directories for the settings screen.
 * getCacheSize adds up both trees with getFolderSize and turns the total into text with
 * formatSize. clearAllCache passes the same two directories to deleteRecursively. The external
 * directory is read or cleared only when external storage reports mounted.
 */
package com.galvalio.bp.business.safari.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 设置的缓存工具类
 */
public class CacheUtils {
    
    /** 
     * 获取文件夹大小 
     */  
    public static long getFolderSize(File file){  
        long size = 0;  
        try {  
            // Any exception is caught below, such as a null listing for a path that is not a
            // readable directory, and the bytes counted so far are returned.
            File[] fileList = file.listFiles();  
            for (int i = 0; i < fileList.length; i++)  
            {  
                if (fileList[i].isDirectory())  
                {  
                    size = size + getFolderSize(fileList[i]);  
        
                } else{
                    size = size + fileList[i].length();  
        
                }  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return size;  
    }

    /** 
     * 格式化单位
     */  
    public static String formatSize(double size) {  
        // Always reports kilobytes with two decimals, rounding half up: 1536 bytes gives 1.5,
        // which prints as 1.50KB, and zero gives 0.00KB. Double.toString lets BigDecimal parse the
        // decimal text rather than the exact binary value.
        double kiloByte = size/1024;  
        
        String number = Double.toString(kiloByte); 
        BigDecimal value = new BigDecimal(number).setScale(2, RoundingMode.HALF_UP); 
          
        return value.toPlainString()+"KB";
          
    }
    
    
    /**
     * 清除app缓存
     */
    public static void clearInternalCache(Context context) {   
        deleteRecursively(context.getCacheDir());  
    }   
      
    /**
     * 清除sd卡的缓存
     */
    public static void clearExternalCache(Context context) {   
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   
            deleteRecursively(context.getExternalCacheDir());  
        }   
    }
       
    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     * @param fileOrDirectory 将要删除的文件目录
     */
    private static void deleteRecursively(File fileOrDirectory) {
        // Only plain files are deleted: directories are walked but left in place. A null or
        // missing path is ignored.
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                final File[] files = fileOrDirectory.listFiles();
                if (files == null || files.length == 0) {
                    return ;
                }
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
    }
    
    /**
     * 清除App所有缓存
     */
    public static void clearAllCache(Context context) {   
        clearInternalCache(context);   
        clearExternalCache(context);
    }   
    
    public static String getCacheSize(Context context) {
        // This default is returned unchanged if anything throws, and it matches the text shown
        // right after a clear.
        String cacheSize = "0.00KB";
        try {
            long cacheSpace = getFolderSize(context.getCacheDir());
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSpace += getFolderSize(context.getExternalCacheDir());
            }
            cacheSize = formatSize(cacheSpace);
        } catch (Exception e) {
        }
        return cacheSize;
    }
        
}
