/*
 * Static helpers that classify paths by extension and that total or delete files and folders
 * recursively.
 */
package com.callano.clean.cleanhelper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

//文件工具: 按扩展名判断类型, 目录大小, 递归删除
public class FileHelper {

    private static boolean hasExt(String path, String... exts) {
        if (path == null) return false;
        // Matching ignores case and needs a dot before the extension, so "A.JPG" is an image but a
        // file named just "jpg" is not.
        String p = path.toLowerCase(Locale.ROOT);
        for (String ext : exts) {
            if (p.endsWith("." + ext)) return true;
        }
        return false;
    }

    public static boolean isZipFile(String path) {
        return hasExt(path, "zip", "rar", "7z", "tar", "gz");
    }

    public static boolean isApkFile(String path) {
        return hasExt(path, "apk");
    }

    public static boolean isDocFile(String path) {
        return hasExt(path, "doc", "docx");
    }

    public static boolean isExcelFile(String path) {
        return hasExt(path, "xls", "xlsx");
    }

    public static boolean isPPTFile(String path) {
        return hasExt(path, "ppt", "pptx");
    }

    public static boolean isPDFFile(String path) {
        return hasExt(path, "pdf");
    }

    public static boolean isEpubFile(String path) {
        return hasExt(path, "epub");
    }

    public static boolean isTxtFile(String path) {
        return hasExt(path, "txt");
    }

    public static boolean isLogFile(String path) {
        return hasExt(path, "log");
    }

    public static boolean isVideoFile(String path) {
        // Listing "ts" makes any path ending in ".ts" count as video.
        return hasExt(path, "mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv", "rmvb", "m4v", "ts");
    }

    public static boolean isImageFile(String path) {
        return hasExt(path, "jpg", "jpeg", "png", "gif", "bmp", "webp");
    }

    public static boolean isVoiceFile(String path) {
        return hasExt(path, "mp3", "amr", "wav", "aac", "m4a", "ogg", "silk", "slk");
    }

    //外部存储根目录, 不带结尾的分隔符
    public static String getExternalStoragePrefix(Context context) {
        // The context argument is not read.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Files give their own length; folders sum their contents recursively, and a folder whose
     * listing is null adds 0.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    //递归删除, 返回释放的字节数
    public static long deleteFile(String path) {
        // Null or empty paths free nothing and return 0.
        if (path == null || path.isEmpty()) return 0;
        return delete(new File(path));
    }

    private static long delete(File file) {
        if (!file.exists()) return 0;
        long size = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += delete(f);
                }
            }
            // The folder's own delete result does not change the returned size, which counts only
            // files removed inside it.
            file.delete();
            return size;
        }
        long len = file.length();
        // A file that cannot be deleted counts 0 bytes, e.g. a folder with files of 100 and 200
        // bytes where the second fails returns 100.
        return file.delete() ? len : 0;
    }
}
