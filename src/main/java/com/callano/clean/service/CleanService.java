/*
 * Runs a bound Android service that walks external storage on background threads, sorts files into
 * cleanup categories and deletes the ones a caller selects. Each scanner thread does a
 * breadth-first walk, wraps each hit in a FileModel with a numeric file type, and posts it to
 * mainHandler. That handler appends it to a category list and a running total on the main looper
 * and tells the registered listeners. The full scan spreads its roots over four ScanALLThread
 * workers in a shared ThreadPoolExecutor and ends with TYPE_FINISH_ALL; the single-category scans
 * end with TYPE_FINISH. Clients reach everything through CleanBinder, and startCleanFile splits a
 * selection into chunks that CleanThread deletes in parallel, while a package receiver keeps
 * installedApps current.
 */
package com.callano.clean.service;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.callano.clean.MyApplication;
import com.callano.clean.cleanhelper.AppSizeHelper;
import com.callano.clean.cleanhelper.Config;
import com.callano.clean.cleanhelper.FileHelper;
import com.callano.clean.cleanhelper.MainExecutor;
import com.callano.clean.data.entity.AppModel;
import com.callano.clean.data.entity.BaseModel;
import com.callano.clean.data.entity.ChildModel;
import com.callano.clean.data.entity.FileModel;
import com.callano.clean.data.entity.WxModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public class CleanService extends Service {
    /**
     * Called on the main looper by mainHandler. onScanFinish receives the service's own category
     * lists, not copies, and fires after every TYPE_FINISH and every TYPE_FINISH_ALL, so a
     * listener cannot tell from the call alone which scan ended.
     */
    public interface OnScanAllListener {
        void onScanFinish(CopyOnWriteArrayList<FileModel> logFiles, CopyOnWriteArrayList<FileModel> bigFiles,
                          CopyOnWriteArrayList<FileModel> audioFiles, CopyOnWriteArrayList<FileModel> videoFiles
                , CopyOnWriteArrayList<FileModel> downLoadFiles, CopyOnWriteArrayList<FileModel> imgFiles,
                          CopyOnWriteArrayList<FileModel> apkFiles);

        /**
         * fileType is the message code that produced the call. size is the category's running
         * total for the app categories, TYPE_ALL, TYPE_VIDEO, TYPE_BIG_FILE and TYPE_RECOMMEND,
         * but only the single file's size for download, audio, log, image and TYPE_APK. total is
         * the size of the category list right after the add, and path is the reported model's
         * path.
         */
        void onScanSize(int fileType, long size, int total, String path);
    }

    /**
     * Receives runningApps, the service's accumulated list, on the main looper after a
     * ScanRunningAppThread has posted TYPE_RUNNING_APP.
     */
    public interface OnScanRunningAppListener {
        void onScanFinish(List<AppModel> result);
    }

    /**
     * Walks the roots it is given and posts TYPE_QQ messages: one type-500 entry for each topmost
     * matching folder or file the walk passes, and one classified entry for each non-empty file
     * that toFile recognizes. When the walk ends it sends TYPE_FINISH. It shares mainHandler and
     * the service's TYPE_ constants with the other scanners.
     */
    public class ScanQQThread extends Thread {
        public List<String> paths = new ArrayList<>();
        /**
         * True only while run is executing; startScanQQ reads it to refuse a second scan while
         * this one walks.
         */
        public boolean isStart = false;

        /**
         * The roots are copied into this thread's own list, so the caller can change its list
         * afterwards without affecting the walk.
         */
        public ScanQQThread(List<String> paths) {
            this.paths.addAll(paths);
        }

        /**
         * Paths already reported as type-500 entries during this walk. A child whose path contains
         * one of them is treated as lying inside a reported entry and is not reported again.
         */
        private List<String> dirs = new ArrayList<>();

        /**
         * Classifies one file by the first path fragment it contains, in the order of the
         * branches. Files with a length of zero or less return at once. Every model carries the
         * full file length as its total space, which mainHandler adds to allQQSize.
         */
        private void toFile(File file) {
            if (file.length() <= 0) return;
            if (file.getAbsolutePath().contains("Tencent/MobileQQ")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // Only these two sub-folders get a type in this branch; any other file in the same
                // tree keeps its unset type and the check below keeps it from being posted.
                if (file.getPath().contains("/shortvideo")) {
                    fileModel.setFileType(102);
                } else if (file.getPath().contains("/photo")) {
                    fileModel.setFileType(100);
                }
                if (fileModel.getFileType() != 0) {
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Tencent/QQ_Images")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                fileModel.setFileType(100);
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Tencent/QQfile_recv")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // The tests run in order: document, PDF or spreadsheet wins over video, video wins
                // over image, and anything else falls to 106, so every non-empty file in this
                // folder is posted.
                if (FileHelper.isDocFile(file.getPath()) || FileHelper.isPDFFile(file.getPath())
                        || FileHelper.isExcelFile(file.getPath())) {
                    fileModel.setFileType(105);
                } else if (FileHelper.isVideoFile(file.getPath())) {
                    fileModel.setFileType(102);
                } else if (FileHelper.isImageFile(file.getPath())) {
                    fileModel.setFileType(100);
                } else {
                    fileModel.setFileType(106);
                }
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            }
            else if (file.getAbsolutePath().contains("Android/data/com.tencent.mobileqq/cache")||file.getAbsolutePath().contains("Android/data/com.tencent.mobileqq/Cache")){
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                fileModel.setFileType(110);
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            }
            else {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // Last branch: only files whose path contains one of these fragments are posted,
                // as 107, or as 108 when FileHelper.isLogFile accepts the path. Every other file
                // in the scanned trees produces nothing.
                if (file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/vasSplashAD")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/qbosssplahAD")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/Scribble/ScribbleCache")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tencent/QAPM/battery")
                        || file.getAbsolutePath().contains("Tencent/MobileQQ/RedPacket")
                        || file.getAbsolutePath().contains("QQfile_recv/.thumbnails")
                        || file.getAbsolutePath().contains("MobileQQ/data")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/diskcache")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tbslog")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tencent/tbs_common_log")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/files/tencent/tbs_live_log")
                        || file.getAbsolutePath().contains("com.tencent.mobileqq/Tencent/MobileQQ/chatpic/chatthumb")) {
                    if (!FileHelper.isLogFile(file.getPath())) {
                        fileModel.setFileType(107);
                    } else {
                        fileModel.setFileType(108);
                    }
                    if (fileModel.getFileType() != 0)
                        mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                }
            }

        }

        /**
         * Breadth-first walk: the roots go into a FIFO queue, each directory's children are
         * appended, and each non-directory goes to toFile. listFiles returns null for a folder
         * that cannot be read, and such a folder is skipped instead of ending the walk. A root
         * that does not exist is not a directory, so it reaches toFile, where its length of 0 ends
         * it.
         */
        private void search(List<String> paths) {
            Queue<File> mQueue = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                Log.d("ScanQQ", "search: " + path);
                mQueue.offer(file);
            }
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                Log.d("ScanQQ", "search: " + fileQueue.getPath());
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {

                        for (int i = 0; i < files.length; i++) {
                            // A child counts as an app entry when its path contains any of these
                            // fragments. The match only decides whether a type-500 entry is
                            // posted; every child is still queued below.
                            if (files[i].getPath().contains("com.tencent.mobileqq/Android") || files[i].getPath().contains("com.tencent.mobileqq/cache")
                                    || files[i].getPath().contains("com.tencent.mobileqq/file_locks")
                                    || files[i].getPath().contains("com.tencent.mobileqq/files")
                                    || files[i].getPath().contains("com.tencent.mobileqq/photo")
                                    || files[i].getPath().contains("com.tencent.mobileqq/qcircle")
                                    || files[i].getPath().contains("com.tencent.mobileqq/QQBrowser")
                                    || files[i].getPath().contains("com.tencent.mobileqq/qqstory")
                                    || files[i].getPath().contains("com.tencent.mobileqq/Tencent")||
                                    files[i].getPath().contains("Tencent/QQ_Images")||files[i].getPath().contains("tencent/QQ_Images")
                                    ||files[i].getPath().contains("tencent/QQfile_recv")|| files[i].getPath().contains("Tencent/QQfile_recv")
                                    ||files[i].getPath().contains("Tencent/MobileQQ")||files[i].getPath().contains("tencent/MobileQQ")
                                    ||files[i].getPath().contains("backup/com.tencent.mobileqq")) {
                                boolean alreadyReported = false;
                                // Example: once '<root>/pkg/files' is in dirs,
                                // '<root>/pkg/files/a.txt' contains it and is skipped, while the
                                // sibling '<root>/pkg/photo' is new and gets posted. The test is
                                // substring containment, so a sibling whose path merely starts
                                // with a reported one, such as '<root>/pkg/files2', is also
                                // treated as already reported.
                                for (String s : dirs) {
                                    if (files[i].getPath().contains(s)) {
                                        alreadyReported = true;
                                        break;
                                    }
                                }
                                if (!alreadyReported) {
                                    // The constructor gets size 0, but setTotalSpace then stores
                                    // File.length(), whose value for a directory java.io.File
                                    // leaves unspecified; mainHandler adds whatever it is to
                                    // allQQSize.
                                    FileModel fileModel = new FileModel(files[i].getAbsolutePath(), 0);
                                    fileModel.setCreateTime(files[i].lastModified());
                                    fileModel.setFileName(files[i].getName());
                                    fileModel.setTotalSpace(files[i].length());
                                    fileModel.setScanType(TYPE_QQ);
                                    fileModel.setFileType(500); //dir
                                    Log.d("ScanQQ", "search: app dir");
                                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
                                    // Recorded after posting, so the next children of this folder
                                    // and everything queued below it are checked against this
                                    // path.
                                    dirs.add(files[i].getPath());
                                }
                            }
                            // Queued whether or not it was reported, so files inside a reported
                            // folder still reach toFile and get their own classified entries.
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }

        @Override
        public void run() {
            super.run();
            // isStart brackets the walk; TYPE_FINISH is queued to the main looper before the flag
            // is cleared.
            isStart = true;
            search(paths);
            Log.d("ScanQQ", "run: ");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }
    }

    /**
     * Same walk as ScanQQThread, posting TYPE_KS messages with its own folder fragments; toFile
     * posts only files under the package's cache or files folder.
     */
    public class ScanKSThread extends Thread {
        public List<String> paths = new ArrayList<>();
        public boolean isStart = false;

        public ScanKSThread(List<String> paths) {
            this.paths.addAll(paths);
        }

        private List<String> dirs = new ArrayList<>();

        @Override
        public void run() {
            super.run();
            isStart = true;
            search(paths);
            Log.d("ScanDY", "run: ");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        private void search(List<String> paths) {
            Queue<File> mQueue = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                Log.d("ScanDY", "search: " + path);
                mQueue.offer(file);
            }
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                Log.d("ScanDY", "search: " + fileQueue.getPath());
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {

                        for (int i = 0; i < files.length; i++) {
                            // Only the package's cache and files folders get type-500 entries;
                            // their contents are still queued and reach toFile.
                            if (files[i].getPath().contains("com.smile.gifmaker/cache")
                                    || files[i].getPath().contains("com.smile.gifmaker/files")) {
                                boolean alreadyReported = false;
                                for (String s : dirs) {
                                    if (files[i].getPath().contains(s)) {
                                        alreadyReported = true;
                                        break;
                                    }
                                }
                                if (!alreadyReported) {
                                    FileModel fileModel = new FileModel(files[i].getAbsolutePath(), 0);
                                    fileModel.setCreateTime(files[i].lastModified());
                                    fileModel.setFileName(files[i].getName());
                                    fileModel.setTotalSpace(files[i].length());
                                    fileModel.setScanType(TYPE_KS);
                                    fileModel.setFileType(500); //dir
                                    Log.d("ScanDY", "search: app dir");
                                    mainHandler.obtainMessage(TYPE_KS, fileModel).sendToTarget();
                                    dirs.add(files[i].getPath());
                                }
                            }
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }

        /**
         * Posts every non-empty cache file as 300, and files under the files folder as 308 when
         * FileHelper.isLogFile accepts them or 307 otherwise. Zero-length files and files anywhere
         * else produce no message.
         */
        private void toFile(File file) {
            if (file.length() <= 0) return;
            if (file.getAbsolutePath().contains("Android/data/com.smile.gifmaker/cache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_KS);
                fileModel.setFileType(300);
                mainHandler.obtainMessage(TYPE_KS, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.smile.gifmaker/files/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_KS);
                if (FileHelper.isLogFile(file.getPath())) {
                    fileModel.setFileType(308);
                } else {
                    fileModel.setFileType(307);
                }
                mainHandler.obtainMessage(TYPE_KS, fileModel).sendToTarget();
            }
        }


    }

    /**
     * Same walk again, posting TYPE_DOUYIN messages. startScanDY passes two package folders as
     * roots, and toFile reports files from the cache folder of either one and from the two splash
     * cache folders.
     */
    private class ScanDYThread extends Thread {
        public List<String> paths = new ArrayList<>();
        public boolean isStart = false;

        public ScanDYThread(List<String> paths) {
            this.paths.addAll(paths);
        }

        private List<String> dirs = new ArrayList<>();

        @Override
        public void run() {
            super.run();
            isStart = true;
            search(paths);
            Log.d("ScanDY", "run: ");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        private void search(List<String> paths) {
            Queue<File> mQueue = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                Log.d("ScanDY", "search: " + path);
                mQueue.offer(file);
            }
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                Log.d("ScanDY", "search: " + fileQueue.getPath());
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {

                        for (int i = 0; i < files.length; i++) {
                            // Five folders of the first root's package get type-500 entries; the
                            // walk still queues every child whatever the match.
                            if (files[i].getPath().contains("com.ss.android.ugc.aweme/cache")
                                    || files[i].getPath().contains("com.ss.android.ugc.aweme/splashCache")
                                    || files[i].getPath().contains("com.ss.android.ugc.aweme/liveSplashCache")
                                    || files[i].getPath().contains("com.ss.android.ugc.aweme/files")
                                    || files[i].getPath().contains("com.ss.android.ugc.aweme/awemeSplashCache")) {
                                boolean alreadyReported = false;
                                for (String s : dirs) {
                                    if (files[i].getPath().contains(s)) {
                                        alreadyReported = true;
                                        break;
                                    }
                                }
                                if (!alreadyReported) {
                                    FileModel fileModel = new FileModel(files[i].getAbsolutePath(), 0);
                                    fileModel.setCreateTime(files[i].lastModified());
                                    fileModel.setFileName(files[i].getName());
                                    fileModel.setTotalSpace(files[i].length());
                                    fileModel.setScanType(TYPE_DOUYIN);
                                    fileModel.setFileType(500); //dir
                                    Log.d("ScanDY", "search: app dir");
                                    mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                                    dirs.add(files[i].getPath());
                                }
                            }
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }

        /**
         * Cache files of either root are posted as 99; splash cache files are 208 when
         * FileHelper.isLogFile accepts them and 207 otherwise. Files under the other reported
         * folders, such as files, produce no message even though their folder was posted as type
         * 500.
         */
        private void toFile(File file) {
            if (file.length() <= 0) return;
            if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/cache/")
                    || file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme.lite/cache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/splashCache/")
                    || file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/liveSplashCache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                if (FileHelper.isLogFile(file.getPath())) {
                    fileModel.setFileType(208);
                } else {
                    fileModel.setFileType(207);
                }
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            }
        }


    }


    /**
     * One worker of the full scan, run as a Runnable on mPools. isScanAll picks which children the
     * walk leaves out. isScanAll2 adds a per-app pass before the walk and an ad-folder check in
     * toFile, and it turns off the video-cache check. A file is posted to every category it
     * qualifies for, so it can land in more than one list.
     */
    public class ScanALLThread implements Runnable {
        /**
         * Set once run returns normally; startScanAll's watcher thread relies on the Futures
         * rather than on this flag.
         */
        private boolean isFinish = false;
        private PackageManager manager = MyApplication.getInstance().getPackageManager();
        private List<String> installAppName = new ArrayList<>();
        private ContentResolver contentResolver = MyApplication.getInstance().getContentResolver();
        /**
         * Keys of Config.uninstallPackagesCache, which run compares with the labels of installed
         * apps to find leftovers.
         */
        Set<String> installkeys = Config.uninstallPackagesCache.keySet();
        private boolean isScanAll = false;
        private boolean isScanAll2 = false;
        /**
         * This worker's own FIFO queue, separate from the service field with the same name.
         */
        private Queue<File> mQueues = null;
        private boolean isStop = false;
        private List<AppModel> apps = new CopyOnWriteArrayList<>();
        private List<String> systemInstallApps = new CopyOnWriteArrayList<>();
        private String name;
        private List<String> videoCachePaths;

        /**
         * Copies paths, so each worker owns its roots. Config.videoCacheMap must hold an entry for
         * 204; its value is split on commas into the fragments that mark video cache files, so
         * 'a,b' gives two fragments, each matched by substring in toFile.
         */
        public ScanALLThread(boolean isAll, boolean isScanAll2, List<String> paths, String name) {
            this.isScanAll = isAll;
            this.isScanAll2 = isScanAll2;
            this.paths = new ArrayList<>();
            this.paths.addAll(paths);
            this.name = name;
            videoCachePaths = new ArrayList<>();
            String f = Config.videoCacheMap.get(204);
            String[] fs = f.split(",");
            videoCachePaths.addAll(Arrays.asList(fs));
        }

        private List<String> paths;

        /**
         * Sends a file to each category it qualifies for, in this order: ad folder and APK as
         * independent checks, then big file, which ends the method, then at most one app category
         * from the else-if chain, then video by name, then video cache. Example: a 25 MB file that
         * FileHelper.isApkFile accepts is posted as TYPE_ALL type 303 and as TYPE_BIG_FILE, and
         * nothing after that.
         */
        private void toFile(File file) {
            if (file.length() <= 0) return;
            if (isScanAll2) {
                // Ad check, only in the isScanAll2 worker: a file under a folder built from the
                // storage prefix and an entry of Config.adPackagesCache is posted as 302, and
                // break stops at the first matching entry, so it is posted at most once here.
                for (String packName : Config.adPackagesCache) {
                    String path = FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + packName;
                    if (file.getPath().contains(path)) {
                        FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                        fileModel.setCreateTime(file.lastModified());
                        fileModel.setFileName(file.getName());
                        fileModel.setTotalSpace(file.length());
                        fileModel.setScanType(TYPE_ALL);
                        fileModel.setFileType(302);
                        mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                        break;
                    }
                }
            }
            if (FileHelper.isApkFile(file.getPath())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_ALL);
                fileModel.setFileType(303);
                mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
            }
            // BIG_FILE_SIZE is 20 * 1024 * 1024 = 20,971,520 bytes and the test is strict, so a
            // file of exactly that size continues to the checks below. A bigger file returns here
            // and gets no app-category or video entry.
            if (file.length() > BIG_FILE_SIZE) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_BIG_FILE);
                mainHandler.obtainMessage(TYPE_BIG_FILE, fileModel).sendToTarget();
                return;
            }
            // From here one else-if chain runs: the first path fragment that matches picks the app
            // category, and later fragments are not tried even if they would also match.
            if (file.getAbsolutePath().contains("Tencent/MobileQQ")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // The order matters: font_info first, then shortvideo, photo, and log files by
                // FileHelper; a file matching none keeps its unset type and the check below drops
                // it.
                if (file.getPath().contains("/font_info")) {
                    fileModel.setFileType(106);
                } else if (file.getPath().contains("/shortvideo")) {
                    fileModel.setFileType(102);
                } else if (file.getPath().contains("/photo")) {
                    fileModel.setFileType(100);
                } else if (FileHelper.isLogFile(file.getPath())) {
                    fileModel.setFileType(99);
                }
                if (fileModel.getFileType() != 0)
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Tencent/MicroMsg")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                // The absolute path split on '/' gives the folder segments that the loop below
                // tests by exact name.
                String[] fs = file.getAbsolutePath().split("/");
                if (FileHelper.isVideoFile(file.getPath())) {
                    // 3 * 1024 * 1024 = 3,145,728 bytes; a 4,000,000-byte video gets 19 and a
                    // 2,000,000-byte one gets 16.
                    if (file.length() > 3 * 1024 * 1024) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isImageFile(file.getPath())) {
                    fileModel.setFileType(11);
                } else if (FileHelper.isLogFile(file.getPath())) {
                    fileModel.setFileType(21);
                } else {
                    // Segments are scanned from the root down and the first one equal to a known
                    // name wins. Example: for '.../x/sns/video/f.bin' the segment 'sns' comes
                    // before 'video', so the type is 14. The last two names both split further
                    // into 17 for document or spreadsheet files and 18 for anything else.
                    for (String p : fs) {
                        if (p.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (p.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (p.equals("video")) {
                            fileModel.setFileType(16);
                            break;
                        } else if (p.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (p.equals("Download")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (p.equals("WeiXin")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0)
                    mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Pictures/WeiXin")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                fileModel.setFileType(11);
                mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mm")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                // Same idea as the branch above with a different set and order of names: logs get
                // 15 here rather than 21, and images are not caught before the loop, so an image
                // under a 'video' segment gets 20 or 10 by comparing getTimeType with
                // FileModel.TYPE_TIME_YEAR.
                String[] fs = file.getAbsolutePath().split("/");
                if (FileHelper.isVideoFile(file.getPath())) {
                    if (file.length() > 3 * 1024 * 1024) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper
                        .isLogFile(file.getPath())) {
                    fileModel.setFileType(15);
                } else {
                    for (String p : fs) {
                        if (p.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (p.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (p.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (p.equals("video")) {
                            Log.d("CleanAAAAA", "toFile: " + file.getPath());
                            if (FileHelper.isImageFile(file.getPath())) {
                                if (fileModel.getTimeType() >= FileModel.TYPE_TIME_YEAR) {
                                    fileModel.setFileType(20);
                                } else {
                                    fileModel.setFileType(10);
                                }
                            } else {
                                if (file.length() > 3 * 1024 * 1024) {
                                    fileModel.setFileType(19);
                                } else {
                                    fileModel.setFileType(16);
                                }
                            }
                            break;
                        } else if (p.contains("sns_ad_")) {
                            fileModel.setFileType(13);
                            break;
                        } else if (p.equals("Download")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (p.equals("WeiXin")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0)
                    mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/cache/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                Log.d("CleanDY", "toFile: " + file.getPath());
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/files/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                Log.d("CleanDY", "toFile: " + file.getPath());
            } else if (file.getAbsolutePath().contains("Android/data/com.ss.android.ugc.aweme/bytedance/")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                Log.d("CleanDY", "toFile: " + file.getPath());
            } else if (file.getPath().contains("ByteDownload")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            } else if (file.getPath().contains("aweme_monitor")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_DOUYIN);
                fileModel.setFileType(99);
                mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
            } else if (file.getPath().contains("抖音")) {
                if (FileHelper.isImageFile(file.getPath())) {
                    FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                    fileModel.setCreateTime(file.lastModified());
                    fileModel.setFileName(file.getName());
                    fileModel.setTotalSpace(file.length());
                    fileModel.setScanType(TYPE_DOUYIN);
                    fileModel.setFileType(101);
                    mainHandler.obtainMessage(TYPE_DOUYIN, fileModel).sendToTarget();
                }
            } else if (file.getAbsolutePath().contains("Tencent/QQ_Images")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                fileModel.setFileType(100);
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Tencent/QQfile_recv")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                if (FileHelper.isDocFile(file.getPath()) || FileHelper.isPDFFile(file.getPath())
                        || FileHelper.isExcelFile(file.getPath())) {
                    fileModel.setFileType(105);
                } else {
                    fileModel.setFileType(106);
                }
                mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mobileqq")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_QQ);
                // Segments are checked from the root down, and within one segment the contains
                // tests run in order, so 'tmp_diskcache' matches 'tmp' first and gets 99, not 100.
                // A segment such as 'catalog' also matches 'log'. Only shortvideo gives 102 and
                // diskcache 100; no match leaves the type unset and nothing is posted.
                String[] fs = file.getAbsolutePath().split("/");
                for (String p : fs) {
                    if (p.equals("shortvideo")) {
                        fileModel.setFileType(102);
                        break;
                    } else if (p.equals(".info")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.equals("mini")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.equals("qcicle")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("tbs_common_log")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("tbslog")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("tbs_live_log")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("QWallet")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("qzone")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("opensdk_tmp")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("tmp")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("qmt")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("log")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("QWallet")) {
                        fileModel.setFileType(99);
                        break;
                    } else if (p.contains("diskcache")) {
                        fileModel.setFileType(100);
                        break;
                    }
                }
                if (fileModel.getFileType() != 0)
                    mainHandler.obtainMessage(TYPE_QQ, fileModel).sendToTarget();
            }
            // Independent of the chain above, so a video already posted to an app category is
            // posted again as TYPE_VIDEO, typed by its folder: DCIM 200, the app folders 202 or
            // 201, otherwise 199. The test gets the file name alone, not the full path.
            if (FileHelper.isVideoFile(file.getName())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_VIDEO);
                if (file.getPath().contains("/DCIM/")) {
                    fileModel.setFileType(200);
                } else if (file.getPath().contains("Tencent/MobileQQ")) {
                    fileModel.setFileType(202);
                } else if (file.getPath().contains("Tencent/MicroMsg")) {
                    fileModel.setFileType(201);
                } else if (file.getPath().contains("Android/data/com.tencent.mm")) {
                    fileModel.setFileType(201);
                } else {
                    fileModel.setFileType(199);
                }
                mainHandler.obtainMessage(TYPE_VIDEO, fileModel).sendToTarget();
            }
            // Workers without isScanAll2 also post files whose path contains a video-cache
            // fragment as TYPE_VIDEO 204; break keeps this to one message per file even if several
            // fragments match.
            if (!isScanAll2) {
                for (String videoCachePath : videoCachePaths) {
                    if (file.getPath().contains(videoCachePath)) {
                        FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                        fileModel.setCreateTime(file.lastModified());
                        fileModel.setFileName(file.getName());
                        fileModel.setTotalSpace(file.length());
                        fileModel.setScanType(TYPE_VIDEO);
                        fileModel.setFileType(204);
                        mainHandler.obtainMessage(TYPE_VIDEO, fileModel).sendToTarget();
                        break;
                    }
                }
            }

        }

        /**
         * Breadth-first traversal from each root in paths. isStop is read before each entry, so
         * stopIt ends the traversal after the current file.
         */
        private void search(List<String> paths) {
            if (isStop) return;
            mQueues = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                mQueues.offer(file);
            }
            while (!isStop && !mQueues.isEmpty()) {
                File fileQueue = mQueues.poll();
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            // Children are filtered before they are queued, so an excluded
                            // folder's whole subtree is never visited; the roots themselves are
                            // always queued.
                            if (isScanAll) {
                                // cache folders are covered by the per-app detail scan
                                if (!files[i].getPath().contains("cache") && !files[i].getPath().contains("Cache")) {
                                    mQueues.offer(files[i]);
                                }
                            } else {
                                // This worker walks the storage root, so it leaves Android/data to
                                // the three workers whose roots are the folders inside it.
                                if (!files[i].getPath().contains("Android/data")) {
                                    mQueues.offer(files[i]);
                                }
                            }
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }

        @Override
        public void run() {
            Log.d("ScanTime", "run: start ThreadName:" + name);
            if (isScanAll2) {
                Log.d("ScanTime", "run: do detail ");
                List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
                for (int i = 0; i < packageInfos.size(); i++) {
                    PackageInfo info = packageInfos.get(i);
                    // Packages without a package name are skipped.
                    if (TextUtils.isEmpty(info.packageName)) continue;
                    // System packages are only collected. Non-system ones are examined and their
                    // labels go into installAppName, which the leftover check below compares
                    // against.
                    if (((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                        systemInstallApps.add(info.packageName);
                    } else {
                        AppModel appModel = new AppModel();
                        appModel.pkgName = info.packageName;
                        appModel.name = info.applicationInfo.loadLabel(manager).toString();
                        appModel.versionName = info.versionName;
                        appModel.versionCode = info.versionCode;
                        appModel.appIcon = info.applicationInfo.loadIcon(manager);
                        installAppName.add(appModel.name);
                        // The app's external data folder; apps without one are skipped entirely.
                        String path = FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + File.separator + "Android" +
                                File.separator + "data" + File.separator + appModel.pkgName;
                        File file = new File(path);
                        if (file.exists()) {
                            // When Config.appPackageCache lists sub-folders for the package, their
                            // sizes are summed into one model. Example: value 'cache,files' with 4
                            // MB and 1 MB of content gives total space 5 MB and path
                            // '<data>/cache,<data>/files,'. The trailing comma leaves no empty
                            // piece when CleanThread splits the path, since String.split drops
                            // trailing empty strings.
                            if (Config.appPackageCache.containsKey(appModel.pkgName)) {
                                String v = Config.appPackageCache.get(appModel.pkgName);
                                String[] vs = v.split(",");
                                if (vs.length > 0) {
                                    // Built with an empty path so the loop can append each folder
                                    // followed by a comma.
                                    FileModel fileModel = new FileModel("", 0);
                                    fileModel.setFileName(appModel.name);
                                    fileModel.setIcon(appModel.appIcon);
                                    for (String s : vs) {
                                        String p = file.getPath() + File.separator + s;
                                        File f1 = new File(p);
                                        if (f1.exists()) {
                                            if (FileHelper.getFolderSize(f1) > 0) {
                                                fileModel.setCreateTime(f1.lastModified());
                                                fileModel.setTotalSpace(fileModel.getTotalSpace() + FileHelper.getFolderSize(f1));
                                                fileModel.setScanType(TYPE_ALL);
                                                fileModel.setFileType(300);
                                                fileModel.setPath(fileModel.getPath() + f1.getAbsolutePath() + ",");
                                            }
                                        }
                                    }
                                    // Posted after the loop even when no listed folder had
                                    // content; the model then keeps its empty path and the values
                                    // it was built with.
                                    mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                }
                            } else {
                                // Without a listing only the 'cache' sub-folder is measured, and
                                // 'Cache' is tried only when 'cache' does not exist.
                                String path1 = file.getPath() + File.separator + "cache";
                                File file1 = new File(path1);
                                if (file1.exists()) {
                                    if (FileHelper.getFolderSize(file1) > 0) {
                                        FileModel fileModel = new FileModel(file1.getAbsolutePath(), file1.length());
                                        fileModel.setCreateTime(file1.lastModified());
                                        fileModel.setFileName(appModel.name);
                                        fileModel.setTotalSpace(FileHelper.getFolderSize(file1));
                                        fileModel.setScanType(TYPE_ALL);
                                        fileModel.setFileType(300);
                                        fileModel.setIcon(appModel.appIcon);
                                        mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                    }
                                } else {
                                    String path2 = file.getPath() + File.separator + "Cache";
                                    File file2 = new File(path2);
                                    if (file2.exists()) {
                                        if (FileHelper.getFolderSize(file2) > 0) {
                                            FileModel fileModel = new FileModel(file2.getAbsolutePath(), file2.length());
                                            fileModel.setCreateTime(file2.lastModified());
                                            fileModel.setFileName(appModel.name);
                                            fileModel.setTotalSpace(FileHelper.getFolderSize(file2));
                                            fileModel.setScanType(TYPE_ALL);
                                            fileModel.setFileType(300);
                                            fileModel.setIcon(appModel.appIcon);
                                            mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // Leftovers: each key of Config.uninstallPackagesCache is an app label, and a
                // label missing from installAppName has its mapped folders checked under the
                // storage prefix. Labels, not package names, are compared, so an installed app
                // whose label differs from the key is treated as uninstalled.
                for (String key : installkeys) {
                    Log.i("3333", "key:" + key);
                    if (!installAppName.contains(key)) {
                        String path = Config.uninstallPackagesCache.get(key);
                        // With several comma-separated folders only the first existing one with
                        // content is posted, and break skips the rest for that label; mainHandler
                        // later merges 301 entries with the same label.
                        if (path.contains(",")) {
                            String[] paths = path.split(",");
                            for (String s : paths) {
                                String p1 = FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + s;
                                Log.i("3333", "dd:" + p1);
                                File file = new File(p1);
                                if (file.exists()) {
                                    long size = FileHelper.getFolderSize(file);
                                    if (size > 0) {
                                        FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                                        fileModel.setCreateTime(file.lastModified());
                                        fileModel.setFileName(key);
                                        fileModel.setTotalSpace(size);
                                        fileModel.setScanType(TYPE_ALL);
                                        fileModel.setFileType(301);
                                        mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                                        break;
                                    }
                                }
                            }
                        } else {
                            String p1 = FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + path;
                            Log.i("3333", "dd:" + p1);
                            File file = new File(p1);
                            if (file.exists()) {
                                long size = FileHelper.getFolderSize(file);
                                // continue moves on to the next label when the single mapped
                                // folder holds nothing.
                                if (size <= 0) {
                                    continue;
                                }
                                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                                fileModel.setCreateTime(file.lastModified());
                                fileModel.setFileName(key);
                                fileModel.setTotalSpace(size);
                                fileModel.setScanType(TYPE_ALL);
                                fileModel.setFileType(301);
                                mainHandler.obtainMessage(TYPE_ALL, fileModel).sendToTarget();
                            }
                        }
                    }
                }

            }
            long startTime = System.currentTimeMillis();
            // Every worker walks its roots, with or without the per-app pass; the elapsed time is
            // only logged.
            search(paths);
            Log.d("ScanTime", "finish: " + (System.currentTimeMillis() - startTime) / 1000 + " ThreadName:" + name + " path size: " + paths.size());
            isFinish = true;
        }

        public boolean isFinish() {
            return isFinish;
        }

        public void stopIt() {
            isStop = true;
        }
    }

    /**
     * Lists non-system installed apps and fills each model's cache, data and code sizes one app at
     * a time. Each AppSizeHelper request has its own CountDownLatch, and the thread waits on it
     * before posting TYPE_SCAN_APP, so models are reported in package order after their callback
     * has run. The whole list goes out once as TYPE_INSTALL_APP after the loop.
     */
    public class ScanInstallAppThread extends Thread {
        private PackageManager manager = MyApplication.getInstance().getPackageManager();

        @Override
        public void run() {
            super.run();
            List<AppModel> apps = new ArrayList<>();
            List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                // A fresh latch per package, counted down once by the size callback, which may run
                // on another thread.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                PackageInfo info = packageInfos.get(i);
                // Packages without a package name are skipped.
                if (TextUtils.isEmpty(info.packageName)) continue;
                if (((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                } else {
                    AppModel tmpInfo = new AppModel();
                    tmpInfo.pkgName = info.packageName;
                    tmpInfo.name = info.applicationInfo.loadLabel(manager).toString();
                    tmpInfo.versionName = info.versionName;
                    tmpInfo.versionCode = info.versionCode;
                    tmpInfo.appIcon = info.applicationInfo.loadIcon(manager);
                    apps.add(tmpInfo);
                    AppSizeHelper.getInstance().getSize(MyApplication.getInstance(), tmpInfo.pkgName,
                            new AppSizeHelper.OnBackListener() {
                                @Override
                                public void backData(long cacheSize, long dataSize, long codeSize) {
                                    tmpInfo.cacheSize = cacheSize;
                                    tmpInfo.codeSize = codeSize;
                                    tmpInfo.dataSize = dataSize;
                                    countDownLatch.countDown();
                                }
                            });
                    try {
                        // If the wait is interrupted, the stack trace is printed and the model is
                        // still posted with whatever sizes the callback has set by then.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mainHandler.obtainMessage(TYPE_SCAN_APP, tmpInfo).sendToTarget();
                }
            }
            Log.d("ScanInstallAppThread", "run: scan finish");
            // apps holds the same model objects posted one by one above; mainHandler appends them
            // all to installedApps.
            mainHandler.obtainMessage(TYPE_INSTALL_APP, apps).sendToTarget();
        }
    }

    /**
     * Walks the roots from startScanWx, posting TYPE_WX type-500 entries for topmost matching
     * folders and classified TYPE_WX entries through toFile, then TYPE_FINISH. Its classification
     * repeats the matching branches of ScanALLThread.toFile without the big-file, APK and video
     * routing.
     */
    public class ScanWxDirThread extends Thread {
        private boolean isStart = false;
        public List<String> paths = new ArrayList<>();
        private List<String> dirs = new ArrayList<>();
        private boolean isStop = false;

        public ScanWxDirThread(List<String> paths) {
            this.paths.addAll(paths);
        }

        public boolean isStart() {
            return isStart;
        }

        /**
         * cancelThread calls this with false, which lets a new startScanWx begin while this walk
         * may still be posting results.
         */
        public void setStart(boolean start) {
            isStart = start;
        }

        /**
         * Same rules as the matching branches of ScanALLThread.toFile: the first path fragment
         * picks the branch, folder segments pick the type, and a model whose type stays unset is
         * not posted.
         */
        private void toFile(File file) {
            if (file.length() <= 0) return;
            if (file.getAbsolutePath().contains("Tencent/MicroMsg")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                String[] fs = file.getAbsolutePath().split("/");
                if (FileHelper.isVideoFile(file.getPath())) {
                    if (file.length() > 3 * 1024 * 1024) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isImageFile(file.getPath())) {
                    fileModel.setFileType(11);
                } else if (FileHelper.isLogFile(file.getPath())) {
                    fileModel.setFileType(21);
                } else {
                    for (String p : fs) {
                        if (p.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (p.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (p.equals("video")) {
                            fileModel.setFileType(16);
                            break;
                        } else if (p.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (p.equals("Download")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (p.equals("WeiXin")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0)
                    mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Pictures/WeiXin")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                fileModel.setFileType(11);
                mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            } else if (file.getAbsolutePath().contains("Android/data/com.tencent.mm")) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_WX);
                String[] fs = file.getAbsolutePath().split("/");
                if (FileHelper.isVideoFile(file.getPath())) {
                    if (file.length() > 3 * 1024 * 1024) {
                        fileModel.setFileType(19);
                    } else {
                        fileModel.setFileType(16);
                    }
                } else if (FileHelper.isLogFile(file.getPath())) {
                    fileModel.setFileType(15);
                } else {
                    for (String p : fs) {
                        if (p.equals("sns")) {
                            fileModel.setFileType(14);
                            break;
                        } else if (p.equals("emoji")) {
                            fileModel.setFileType(12);
                            break;
                        } else if (p.equals("image2")) {
                            fileModel.setFileType(11);
                            break;
                        } else if (p.equals("video")) {
                            Log.d("CleanAAAAA", "toFile: " + file.getPath());
                            if (FileHelper.isImageFile(file.getPath())) {
                                if (fileModel.getTimeType() >= FileModel.TYPE_TIME_YEAR) {
                                    fileModel.setFileType(20);
                                } else {
                                    fileModel.setFileType(10);
                                }
                            } else {
                                if (file.length() > 3 * 1024 * 1024) {
                                    fileModel.setFileType(19);
                                } else {
                                    fileModel.setFileType(16);
                                }
                            }
                            break;
                        } else if (p.contains("sns_ad_")) {
                            fileModel.setFileType(13);
                            break;
                        } else if (p.equals("Download")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        } else if (p.equals("WeiXin")) {
                            if (FileHelper.isDocFile(file.getPath()) || FileHelper.isExcelFile(file.getPath())) {
                                fileModel.setFileType(17);
                            } else {
                                fileModel.setFileType(18);
                            }
                            break;
                        }
                    }
                }
                if (fileModel.getFileType() != 0)
                    mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
            }

        }

        /**
         * Same breadth-first walk and type-500 reporting as ScanQQThread.search. The fragment list
         * covers both letter cases of some folder names, and the substring test against dirs keeps
         * only the topmost match of each tree.
         */
        private void search(List<String> paths) {
            if (isStop) return;
            Queue<File> mQueue = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                mQueue.offer(file);
            }
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {

                        for (int i = 0; i < files.length; i++) {
                            if (files[i].getPath().contains("com.tencent.mm/cache") || files[i].getPath().contains("com.tencent.mm/files")
                                    || files[i].getPath().contains("com.tencent.mm/MicroMsg/Download") ||
                                    files[i].getPath().contains("tencent/MicroMsg/") || files[i].getPath().contains("tencent/micromsg/")
                                    || files[i].getPath().contains("Tencent/micromsg/") ||
                                    files[i].getPath().contains("Download/WeiXin/") || files[i].getPath().contains("Pictures/WeiXin/")) {
                                boolean alreadyReported = false;
                                for (String s : dirs) {
                                    if (files[i].getPath().contains(s)) {
                                        alreadyReported = true;
                                        break;
                                    }
                                }
                                if (!alreadyReported) {
                                    FileModel fileModel = new FileModel(files[i].getAbsolutePath(), 0);
                                    fileModel.setCreateTime(files[i].lastModified());
                                    fileModel.setFileName(files[i].getName());
                                    fileModel.setTotalSpace(files[i].length());
                                    fileModel.setScanType(TYPE_WX);
                                    fileModel.setFileType(500); // dir
                                    Log.d("ScanDY", "search: app dir");
                                    mainHandler.obtainMessage(TYPE_WX, fileModel).sendToTarget();
                                    dirs.add(files[i].getPath());
                                }
                            }
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }

        @Override
        public void run() {
            super.run();
            isStart = true;
            search(paths);
            Log.d("ScanWxDirThread", "run: TYPE_FINISH");
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }
    }

    /**
     * Builds the list of recently active non-system apps and posts it once as TYPE_RUNNING_APP.
     * From Lollipop on it asks UsageStatsManager; before that it takes the first package of each
     * running process. One hard-coded package name is always left out.
     */
    public class ScanRunningAppThread extends Thread {
        @Override
        public void run() {
            super.run();
            List<AppModel> apps = new ArrayList<>();
            PackageManager pm = MyApplication.getInstance().getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 获取Android 5.0以上 运行中的app

                UsageStatsManager usageStatsManager = (UsageStatsManager) MyApplication.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
                if (usageStatsManager != null) {
                    long time = System.currentTimeMillis();
                    // The window is the 60,000 ms before now, in whatever bucket size the system
                    // picks for INTERVAL_BEST.
                    List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 1000 * 60, time);
                    for (int i = 0; i < stats.size(); i++) {
                        // The try sits inside the loop, so a package that cannot be found is
                        // logged and the loop goes on with the next entry.
                        try {
                            UsageStats usageStats = stats.get(i);
                            ApplicationInfo applicationInfo = pm.getApplicationInfo(usageStats.getPackageName(), 0);
                            PackageInfo appInfo = pm.getPackageInfo(applicationInfo.packageName, 0);
                            if (!"com.yycl.cleanmaster".equals(appInfo.packageName) && (appInfo == null ||
                                    appInfo.applicationInfo == null ||
                                    (appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                                AppModel model = new AppModel();
                                model.pkgName = appInfo.packageName;
                                model.name = applicationInfo.loadLabel(pm).toString();
                                model.versionName = appInfo.versionName;
                                model.versionCode = appInfo.versionCode;
                                model.appIcon = applicationInfo.loadIcon(pm);
                                apps.add(model);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }

            } else {
                ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
                for (int i = 0; i < runningAppProcessInfos.size(); i++) {
                    // Processes with an empty pkgList are skipped; for the rest only pkgList[0] is
                    // looked up.
                    if (runningAppProcessInfos.get(i).pkgList.length > 0) {
                        try {
                            ApplicationInfo applicationInfo = pm.getApplicationInfo(runningAppProcessInfos.get(i).pkgList[0], 0);
                            PackageInfo appInfo = pm.getPackageInfo(applicationInfo.packageName, 0);
                            if (!"com.yycl.cleanmaster".equals(appInfo.packageName) && (appInfo == null ||
                                    appInfo.applicationInfo == null ||
                                    (appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                                AppModel model = new AppModel();
                                model.pkgName = applicationInfo.packageName;
                                model.name = applicationInfo.loadLabel(pm).toString();
                                model.versionName = appInfo.versionName;
                                model.versionCode = appInfo.versionCode;
                                model.appIcon = applicationInfo.loadIcon(pm);
                                apps.add(model);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }


                    }
                }
            }


            mainHandler.obtainMessage(TYPE_RUNNING_APP, apps).sendToTarget();
        }
    }

    /**
     * Measures the external cache folder of every non-system app other than this one and posts a
     * ChildModel per app as TYPE_APK, then TYPE_FINISH. The try covers the whole loop, so an
     * exception ends the listing early but TYPE_FINISH is still sent.
     */
    public class ScanAllApps extends Thread {
        public boolean isStart = false;

        @Override
        public void run() {
            super.run();
            isStart = true;
            PackageManager packageManager = getPackageManager();
            try {
                List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
                for (int j = 0; j < packageInfos.size(); j++) {
                    PackageInfo info = packageInfos.get(j);
                    if (!info.packageName.equals(getPackageName())) {
                        boolean systemPackage = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        if (systemPackage) {

                        } else {
                            ChildModel model = new ChildModel();
                            model.setSize(FileHelper.getFolderSize(new File(FileHelper.getExternalStoragePrefix(CleanService.this) +
                                    File.separator + "Android/data/" + info.packageName + File.separator + "cache")));
                            model.setName((String) info.applicationInfo.loadLabel(packageManager));
                            // Apps whose icon loads as null are measured but not posted.
                            if (info.applicationInfo.loadIcon(packageManager) != null) {
                                model.setIconDrawable(info.applicationInfo.loadIcon(packageManager));
                                mainHandler.obtainMessage(TYPE_APK, model).sendToTarget();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }
    }

    /**
     * Message codes for mainHandler, also passed to startCleanFile as the clean type; they must
     * stay distinct because one switch dispatches on them. They are separate from the numeric file
     * types set on FileModel, which reuse some of the same numbers, such as 18 to 21.
     */
    public static final int TYPE_WX = 18;
    public static final int TYPE_QQ = 24;
    public static final int TYPE_DOUYIN = 25;
    public static final int TYPE_KS = 35;
    public static final int TYPE_ALL = 33;
    public static final int TYPE_ONE_KEY = 34;

    //    功能类型
    public static final int TYPE_SPEED = 32;
    public static final int TYPE_NOTIFICATION = 37;


    public static final int TYPE_APK = 2;
    public static final int TYPE_LOG = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_TXT = 6;
    public static final int TYPE_ZIP = 7;
    public static final int TYPE_IMG = 8;
    public static final int TYPE_FINISH = 9;
    public static final int TYPE_RECOMMEND = 16;
    public static final int TYPE_INSTALL_APP = 17;
    public static final int TYPE_SCAN_APP = 36;
    public static final int TYPE_RUNNING_APP = 19;
    public static final int TYPE_FINISH_ALL = 20;
    public static final int TYPE_BIG_FILE = 21;
    public static final int TYPE_DOC = 1;
    public static final int TYPE_DOWNLOAD_FILE = 22;


    public CopyOnWriteArrayList<WxModel> wxModels = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<WxModel> getWxModels() {
        return wxModels;
    }

    public CopyOnWriteArrayList<FileModel> getRecommendFile() {
        return recommendFile;
    }

    /**
     * ChildModel results of ScanAllApps; created in onCreate, so startScanAllApps must not run
     * before it.
     */
    private List<ChildModel> mApps;
    /**
     * The latest thread of each scan kind; the start methods read its isStart flag to refuse
     * overlapping scans and then replace it.
     */
    private ScanWxDirThread scanDirThread;
    private ScanBigFileThread scanBigFileThread;
    private ScanInstallAppThread scanInstallAppThread;
    private ScanRecommendThread scanRecommendThread;
    private ScanRunningAppThread scanRunningAppThread;
    private ScanDYThread scanDYThread;
    private ScanQQThread scanQQThread;
    private ScanKSThread scanKSThread;
    private ScanAllApps scanAllApps;
    /**
     * Category lists are appended to only from mainHandler on the main looper and emptied by the
     * start methods, while CleanThread removes from some of them on pool threads, which
     * CopyOnWriteArrayList allows while others iterate.
     */
    private CopyOnWriteArrayList<FileModel> apkFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> videoFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> txtFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> audioFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> logFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> docFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> zipFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> imgFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> recommendFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AppModel> installedApps = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AppModel> runningApps = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> bigFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> downLoadFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> qqFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> wxFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> douyinFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> ksFile = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<FileModel> allFiles = new CopyOnWriteArrayList<>();

    /**
     * Every scanner funnels its results through this Handler on the main looper, so category lists
     * and running totals grow on one thread, in the order messages were sent. msg.obj carries a
     * FileModel for most codes, an AppModel for TYPE_SCAN_APP, a List<AppModel> for the app lists
     * and a ChildModel for TYPE_APK.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handled before the switch: the end of the whole scan, sent once by startScanAll's
            // watcher when all four workers are done.
            if (msg.what == TYPE_FINISH_ALL) {
                if (mOnScanAllListeners != null) {
                    for (OnScanAllListener listener : mOnScanAllListeners) {
                        listener.onScanFinish(logFile, bigFile, audioFile, videoFile, downLoadFile, imgFile, apkFile);
                    }
                }
                return;
            }
            switch (msg.what) {
                case TYPE_SCAN_APP:
                    AppModel appModel = (AppModel) msg.obj;
                    if (onScanListener != null) {
                        onScanListener.onScanAPP(appModel.name, appModel.appIcon);
                    }
                    break;
                case TYPE_DOC:
                    docFile.add((FileModel) msg.obj);
                    break;
                case TYPE_TXT:
                    txtFile.add((FileModel) msg.obj);
                    break;
                case TYPE_INSTALL_APP:
                    // Appends to installedApps; startScanInstallApps clears it first, so a
                    // complete scan replaces the old contents.
                    installedApps.addAll((Collection<? extends AppModel>) msg.obj);
                    Log.d("TYPE_INSTALL_APP", "handleMessage: ");
                    if (onScanListener != null) {
                        Log.d("TYPE_INSTALL_APP", "handleMessage: set");
                        onScanListener.onScanAppFinish(installedApps);
                    } else {
                        Log.d("TYPE_INSTALL_APP", "handleMessage: no set listener");
                    }
                    break;
                case TYPE_RECOMMEND:
                    FileModel recommendFIle = (FileModel) msg.obj;
                    // reports the total before this file is added
                    updateScanRecommendFileSize(recommendFIle.getTotalSpace());
                    recommendFile.add(recommendFIle);
                    scanRecommendFileSize += recommendFIle.getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_RECOMMEND, scanRecommendFileSize, recommendFile.size(), recommendFIle.getPath());
                        }
                    }
                    break;
                // Each app category adds the model, grows its running total by the model's total
                // space and reports total and list size with this file's path.
                case TYPE_QQ:
                    qqFile.add((FileModel) msg.obj);
                    allQQSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_QQ, allQQSize, qqFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_KS:
                    ksFile.add((FileModel) msg.obj);
                    allKSSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_KS, allKSSize, ksFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_DOUYIN:
                    douyinFile.add((FileModel) msg.obj);
                    allDYSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_DOUYIN, allDYSize, douyinFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                // Every single-category scan ends with this one code, so each end calls
                // onScanFinish with the same seven lists, none of which is the app-category list
                // just filled; listeners read those through CleanBinder.
                case TYPE_FINISH:
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanFinish(logFile, bigFile, audioFile, videoFile, downLoadFile, imgFile, apkFile);
                        }
                    }
                    break;
                case TYPE_BIG_FILE:
                    bigFile.add((FileModel) msg.obj);
                    allBigSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            Log.d("ScanTime", "handleMessage: TYPE_BIG_FILE");
                            listener.onScanSize(TYPE_BIG_FILE, allBigSize, bigFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_DOWNLOAD_FILE:
                    // Here, and for audio, log and image below, the size reported is this file's
                    // own rather than a running total.
                    downLoadFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_DOWNLOAD_FILE, ((FileModel) msg.obj).getTotalSpace(), downLoadFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_RUNNING_APP:
                    // Appended to runningApps, which startScanRunAPP clears before each scan.
                    runningApps.addAll((Collection<? extends AppModel>) msg.obj);
                    if (onScanRunningAppListener != null) {
                        onScanRunningAppListener.onScanFinish(runningApps);
                    }
                    break;
                case TYPE_WX:
                    wxFile.add((FileModel) msg.obj);
                    allWxSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_WX, allWxSize, wxFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_ALL:
                    FileModel fileModel = (FileModel) msg.obj;
                    // residue of uninstalled apps is merged by app name
                    if (fileModel.getFileType() == 301) {
                        // The loop stops at the first existing model of type 301. If its name
                        // matches, the new path and size are folded into it, e.g. 'a' at 10 MB
                        // plus 'b' at 5 MB becomes 'a,b' at 15 MB, which CleanThread later splits
                        // on commas; otherwise the new model is added as its own entry. With no
                        // 301 entry yet it is simply added.
                        boolean isContains = false;
                        for (FileModel fileModel1 : allFiles) {
                            if (fileModel1.getFileType() == fileModel.getFileType()) {
                                if (fileModel1.getFileName().equals(fileModel.getFileName())) {
                                    fileModel1.setPath(fileModel1.getPath() + "," + fileModel.getPath());
                                    fileModel1.setTotalSpace(fileModel1.getTotalSpace() + fileModel.getTotalSpace());
                                } else {
                                    allFiles.add(fileModel);
                                }
                                isContains = true;
                                break;
                            }
                        }
                        if (!isContains) {
                            allFiles.add(fileModel);
                        }
                    } else {
                        allFiles.add(fileModel);
                    }

                    // allSize grows by every TYPE_ALL model, merged or not, so it remains the sum
                    // of all reported sizes.
                    allSize += fileModel.getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_ALL, allSize, allFiles.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_VIDEO:
                    videoFile.add((FileModel) msg.obj);
                    allVideoSize += ((FileModel) msg.obj).getTotalSpace();
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_VIDEO, allVideoSize, videoFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_AUDIO:
                    audioFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_AUDIO, ((FileModel) msg.obj).getTotalSpace(), audioFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_LOG:
                    logFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_LOG, ((FileModel) msg.obj).getTotalSpace(), logFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_ZIP:
                    zipFile.add((FileModel) msg.obj);
                    break;
                case TYPE_APK:
                    // TYPE_APK carries the ChildModel from ScanAllApps into mApps.
                    mApps.add((ChildModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_APK, ((FileModel) msg.obj).getTotalSpace(), apkFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
                case TYPE_IMG:
                    imgFile.add((FileModel) msg.obj);
                    if (mOnScanAllListeners != null) {
                        for (OnScanAllListener listener : mOnScanAllListeners) {
                            listener.onScanSize(TYPE_IMG, ((FileModel) msg.obj).getTotalSpace(), imgFile.size(), ((FileModel) msg.obj).getPath());
                        }
                    }
                    break;
            }

        }
    };
    /**
     * Used only by updateScanAllFileSize to post the total 500 ms later.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in onCreate as a CopyOnWriteArrayList, so listeners can be added or removed while
     * mainHandler iterates it; a listener added twice is called twice.
     */
    private List<OnScanAllListener> mOnScanAllListeners;

    private long scanAllFileSize = 0;

    /**
     * Adds size at once but reads scanAllFileSize only when the delayed Runnable runs, so each
     * callback reports the total as it stands 500 ms later, not at the time of this call.
     */
    private void updateScanAllFileSize(long size) {
        scanAllFileSize += size;
        if (onScanListener != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onScanListener.onScanFileSize(scanAllFileSize);
                }
            }, 500);
        }
    }

    /**
     * Running total of recommended file sizes: mainHandler adds each TYPE_RECOMMEND model, and
     * startCleanRecommend and CleanThread subtract what they delete.
     */
    private long scanRecommendFileSize = 0;

    /**
     * The argument is ignored; the listener receives the current value of scanRecommendFileSize.
     */
    private void updateScanRecommendFileSize(long size) {
        if (onScanListener != null) {
            onScanListener.onScanRecommendFileSize(scanRecommendFileSize);
        }
    }

    /**
     * Handed to clients by onBind. Each method forwards to the service, which runs the scans on
     * its own threads; the list getters return the service's live lists, so a caller sees later
     * scan results and removals.
     */
    public class CleanBinder extends Binder {

        private CleanService service;

        public CleanBinder(CleanService service) {
            this.service = service;
        }

        public void startScanAll() {
            service.startScanAll();
        }

        public boolean isScanningAll() {
            return service.isScanningAll();
        }

        public int getScanAllCount() {
            return service.getScanAllCount();
        }

        public List<AppModel> getInstalledApps() {
            return service.getInstalledApps();
        }

        public void startScanRecommend() {
            service.startScanRecommend();
        }

        public void startScanInstallApps() {
            service.startScanInstallApps();
        }

        public List<File> startCleanRecommend() {
            return service.startCleanRecommend();
        }

        public void startScanQQ() {
            service.startScanQQ();
        }

        public void startCleanFile(List<BaseModel> list, int cleanType, OnCleanListener cb) {
            service.startCleanFile(list, cleanType, cb);
        }

        public List<FileModel> getRecommendFile() {
            return service.getRecommendFile();
        }

        public List<BaseModel> getRecommendModes() {
            // Reads the enclosing service's recommendModes field directly instead of going through
            // service.
            return recommendModes;
        }

        public long getAllSize() {
            return service.allSize;
        }

        public CleanService getService() {
            return service;
        }

        public List<FileModel> getWxFiles() {
            return service.wxFile;
        }

        public List<FileModel> getAllFiles() {
            return service.allFiles;
        }

        public List<FileModel> getQQFiles() {
            return service.qqFile;
        }

        public List<FileModel> getDouyinFiles() {
            return service.douyinFile;
        }

        public long getRecommendFileSize() {
            return service.scanRecommendFileSize;
        }

        public void startScanWx() {
            service.startScanWx();
        }

        public List<WxModel> getWxModels() {
            return service.getWxModels();
        }

        public void setCleanCallback(OnScanListener cb) {
            service.setOnScanListener(cb);
        }

        public boolean isRecommendFinish() {
            return service.isRecommendFinish();
        }

        public void deleteFiles(List<BaseModel> list, OnCleanListener cb) {
            service.deleteFiles(list, cb);
        }

        public void startScanRunAPP() {
            service.startScanRunAPP();
        }

        public void setOnScanRunningAppListener(OnScanRunningAppListener listener) {
            service.setOnScanRunningAppListener(listener);
        }

        public void cancelThread() {
            service.cancelThread();
        }

        public void setOnScanAllListener(OnScanAllListener listener) {
            service.setOnScanAllListener(listener);
        }

        public void removeOnScanAllListener(OnScanAllListener listener) {
            service.removeScanAllListener(listener);
        }

        public void cleanRunningApps() {
            service.cleanRunningApps();
        }

        public List<FileModel> getTypeFuncImgFiles() {
            return service.imgFile;
        }

        public List<FileModel> getTypeFuncAudioFiles() {
            return service.audioFile;
        }

        public List<FileModel> getTypeFuncVideoFiles() {
            return service.videoFile;
        }

        public List<FileModel> getTypeFuncAPPFiles() {
            return service.apkFile;
        }

        public List<FileModel> getTypeFuncLogFiles() {
            return service.logFile;
        }

        public List<FileModel> getTypeFuncDownloadFiles() {
            return service.downLoadFile;
        }

        public List<FileModel> getTypeFuncBigFiles() {
            return service.bigFile;
        }

        public void startScanDY() {
            service.startScanDY();
        }

        public void startScanKS() {
            service.startScanKS();
        }

        public List<FileModel> getKSFiles() {
            return service.ksFile;
        }

        public void startScanVideo() {
            service.startScanVideo();
        }

        public void startScanBigFiles() {
            service.startScanBigFiles();
        }
    }

    /**
     * Keeps installedApps in step with installs and removals once registerApp has run.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PackageManager pm = context.getPackageManager();
            if (TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_ADDED")) {
                // Package broadcasts carry a 'package:<name>' data URI, so the scheme-specific
                // part is the package name.
                String pkgName = intent.getData().getSchemeSpecificPart();
                try {
                    PackageInfo appInfo = pm.getPackageInfo(pkgName, 0);
                    final AppModel model = new AppModel();
                    ApplicationInfo info = appInfo.applicationInfo;
                    model.name = info.loadLabel(pm).toString();
                    model.pkgName = pkgName;
                    model.appIcon = info.loadIcon(pm);
                    model.versionCode = appInfo.versionCode;
                    model.versionName = appInfo.versionName;
                    // The size lookup is asynchronous; the callback posts to mainHandler so
                    // installedApps changes and onAppInstall runs on the main looper, like the
                    // scan results.
                    AppSizeHelper.getInstance().getSize(CleanService.this, model.pkgName, new AppSizeHelper.OnBackListener() {
                        @Override
                        public void backData(long cacheSize, long dataSize, long codeSize) {
                            model.dataSize = dataSize;
                            model.cacheSize = cacheSize;
                            model.codeSize = codeSize;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    installedApps.add(model);
                                    if (onScanListener != null) {
                                        onScanListener.onAppInstall();
                                    }
                                }
                            });

                        }
                    });
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_REPLACED")) {
                intent.getData().getSchemeSpecificPart();
            } else if (TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_REMOVED")) {
                // During an update the platform sends a removal and then an addition, both flagged
                // with EXTRA_REPLACING, which is not checked here, so the entry is dropped and
                // then added again with fresh sizes.
                String pkgName = intent.getData().getSchemeSpecificPart();
                List<AppModel> apps = getInstalledApps();
                AppModel temp = null;
                // Only the first model with this package name is removed; if none matches, no
                // listener is called.
                for (AppModel model : apps) {
                    if (model.pkgName.equals(pkgName)) {
                        temp = model;
                        break;
                    }
                }
                if (temp == null) {
                    return;
                } else {
                    installedApps.remove(temp);
                    if (onScanListener != null) {
                        onScanListener.onAppUnInstall();
                    }
                }
            }
        }
    };

    private List<ScanALLThread> scanALLThreads = new ArrayList<>();
    private ConcurrentLinkedQueue<File> mQueues = new ConcurrentLinkedQueue<>();
    private ScanALLThread scanALLThread;
    /**
     * Threshold in bytes shared by ScanALLThread and ScanBigFileThread.
     */
    private final long BIG_FILE_SIZE = 20 * 1024 * 1024;

    private boolean isScanAllStart;
    /**
     * Running totals in bytes, added to only by mainHandler and reset by the start method of each
     * scan; CleanBinder.getAllSize reads allSize.
     */
    public long allWxSize = 0;
    public long allQQSize = 0;
    public long allDYSize = 0;
    public long allVideoSize = 0;
    public long allBigSize = 0;
    public long allSize = 0;
    public long allKSSize;


    /**
     * There is no check for a scan already in progress: a call while one runs clears the shared
     * lists and totals and submits four more workers.
     */
    public void startScanAll() {
        allWxSize = 0;
        mQueues.clear();
        allSize = 0;
        allBigSize = 0;
        allQQSize = 0;
        allDYSize = 0;
        allVideoSize = 0;
        // isScanAllStart is set before any worker is submitted, so isScanningAll reports true for the
        // whole scan.
        isScanAllStart = true;
        scanAllFileSize = 0;
        logFile.clear();
        imgFile.clear();
        videoFile.clear();
        audioFile.clear();
        docFile.clear();
        apkFile.clear();
        downLoadFile.clear();
        bigFile.clear();
        allFiles.clear();

        List<String> paths1 = new ArrayList<>();
        List<String> paths2 = new ArrayList<>();
        List<String> paths3 = new ArrayList<>();

        // Android/data children are split into three groups by package fragment: one fragment goes
        // to paths1, two others to paths3, and everything else to paths2.
        File file = new File(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + File.separator + "Android/data");
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getPath().contains("com.tencent.mm"))
                        paths1.add(files[i].getPath());
                    else if (files[i].getPath().contains("com.ss.android.ugc.aweme") ||
                            files[i].getPath().contains("com.tencent.mobileqq")) {
                        paths3.add(files[i].getPath());
                    } else {
                        paths2.add(files[i].getPath());
                    }
                }
            }
        }

        // paths5 holds the top-level entries of the storage root except those whose path equals a
        // leftover folder from Config.uninstallPackagesCache. Only exact matches are excluded, so
        // a leftover 'a/b' never removes the top-level 'a'.
        List<String> paths5 = new ArrayList<>();
        File androidDir = new File(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()));
        List<String> srcs = new ArrayList<>();
        for (String s : Config.uninstallPackagesCache.values()) {
            if (s.contains(",")) {
                String[] ss = s.split(",");
                for (String s1 : ss) {
                    srcs.add(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + File.separator + s1);
                }
            } else {
                srcs.add(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()) + File.separator + s);
            }
        }

        if (androidDir.exists()) {
            File[] files = androidDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!srcs.contains(files[i].getPath())) {
                        paths5.add(files[i].getPath());
                    }
                }
            }
        }

        // Created on first use and shared with startCleanFile; onDestroy shuts it down.
        if (mPools == null) {
            mPools = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
                    rejectHandler);
        }
        List<Future> mFutures = new ArrayList<>();

        // Four workers run at once. Only the first, which holds the com.tencent.mm folders, runs
        // with isScanAll2 true. They are kept in scanALLThreads so cancelThread can stop them.
        scanALLThreads.clear();
        scanALLThreads.add(new ScanALLThread(true, true, paths1, "androiddata1"));
        scanALLThreads.add(new ScanALLThread(true, false, paths2, "androiddata2"));
        scanALLThreads.add(new ScanALLThread(true, false, paths3, "androiddata3"));
        scanALLThreads.add(new ScanALLThread(false, false, paths5, "all1"));
        // With the SynchronousQueue each of the four workers starts on a thread at once, either a
        // pool thread or one from rejectHandler.
        for (ScanALLThread scanALLThread : scanALLThreads) {
            mFutures.add(mPools.submit(scanALLThread));
        }

        // Watcher thread: checks the four Futures over and over until all are done, then queues
        // TYPE_FINISH_ALL, clears isScanAllStart and counts the finished scan. Future.isDone is
        // also true for a task that threw, so a failing worker still lets the scan end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    int count = 0;
                    for (Future future : mFutures) {
                        if (future.isDone()) {
                            count++;
                        }
                    }
                    if (count == mFutures.size()) {
                        mainHandler.sendEmptyMessage(TYPE_FINISH_ALL);
                        isScanAllStart = false;
                        addScanAllCount();
                        Log.d("ScanTime", "scan finish");
                        break;
                    }
                }
            }
        }).start();

    }

    /**
     * synchronized so the increment from a watcher thread is atomic.
     */
    public synchronized void addScanAllCount() {
        Log.d("Scan", "addScanAllCount: +1");
        scanAllCount++;
    }

    public boolean isScanningAll() {
        return isScanAllStart;
    }

    public int getScanAllCount() {
        return scanAllCount;
    }

    public List<BaseModel> getRecommendModes() {
        return recommendModes;
    }

    /**
     * Refused while the last ScanKSThread has isStart set; otherwise it clears ksFile and
     * allKSSize and starts a new walk of the package's data folder.
     */
    private void startScanKS() {
        if (scanKSThread != null) {
            if (scanKSThread.isStart) return;
        }
        ksFile.clear();
        allKSSize = 0;
        File file = new File(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()));
        List<String> paths2 = new ArrayList<>();
        paths2.add(file.getPath() + File.separator + "Android/data/com.smile.gifmaker");
        scanKSThread = null;
        scanKSThread = new ScanKSThread(paths2);
        scanKSThread.start();
    }

    /**
     * Same pattern as startScanKS with two package folders as roots, clearing douyinFile and
     * allDYSize.
     */
    public void startScanDY() {
        if (scanDYThread != null) {
            if (scanDYThread.isStart) return;
        }
        douyinFile.clear();
        allDYSize = 0;
        File file = new File(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()));
        List<String> paths2 = new ArrayList<>();
        paths2.add(file.getPath() + File.separator + "Android/data/com.ss.android.ugc.aweme");
        paths2.add(file.getPath() + File.separator + "Android/data/com.ss.android.ugc.aweme.lite");
        scanDYThread = null;
        scanDYThread = new ScanDYThread(paths2);
        scanDYThread.start();
    }

    /**
     * ScanVideoThread is built with isStart true, so there is no gap between start and run in
     * which a second call could get through.
     */
    private void startScanVideo() {
        if (scanVideoThread != null) {
            if (scanVideoThread.isStart) return;
        }
        videoFile.clear();
        allVideoSize = 0;
        scanVideoThread = null;
        scanVideoThread = new ScanVideoThread();
        scanVideoThread.start();
    }


    /**
     * Two roots: a top-level folder and the package's data folder, both walked by one
     * ScanQQThread.
     */
    public void startScanQQ() {
        if (scanQQThread != null) {
            if (scanQQThread.isStart) {
                return;
            }
        }
        qqFile.clear();
        allQQSize = 0;
        File file = new File(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()));
        List<String> paths2 = new ArrayList<>();
        paths2.add(file.getPath() + File.separator + "Tencent/MobileQQ/");
        paths2.add(file.getPath() + File.separator + "Android/data/com.tencent.mobileqq");
        scanQQThread = null;
        scanQQThread = new ScanQQThread(paths2);
        scanQQThread.start();
    }

    /**
     * Deletes every file in recommendFile on the caller's thread, selected or not, and subtracts
     * each model's total space without checking delete's result, reporting the new total after
     * each file. Example: 30 MB over files of 10 and 20 MB is reported as 20 MB, then 0.
     * recommendFile itself is left unchanged; the returned list holds the File objects tried.
     */
    public List<File> startCleanRecommend() {
        List<File> files = new ArrayList<>();
        for (FileModel model : recommendFile) {
            File file = new File(model.getPath());
            file.delete();
            scanRecommendFileSize -= model.getTotalSpace();
            files.add(file);
            if (onScanListener != null) {
                onScanListener.onScanRecommendFileSize(scanRecommendFileSize);
            }
        }
        if (onScanListener != null) {
            Log.d("Home", "startCleanRecommend: onScanFinish");
            onScanListener.onScanFinish();
        }
        return files;
    }

    private List<BaseModel> recommendModes = new CopyOnWriteArrayList<>();

    /**
     * Collects installed non-system labels and package names, walks the whole external storage
     * root, and posts TYPE_RECOMMEND for APKs, log files inside installed apps' folders, ad files
     * and leftovers of uninstalled apps; then it sends TYPE_FINISH and sets isFinish.
     */
    public class ScanRecommendThread extends Thread {
        private String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        private ContentResolver contentResolver = MyApplication.getInstance().getContentResolver();
        public boolean isFinish = false;
        private final int DEEP = 3;
        private int deepIndex = 0;
        Set<String> installkeys = Config.uninstallPackagesCache.keySet();
        List<String> appNames = new ArrayList<>();
        List<String> packNames = new ArrayList<>();

        @Override
        public void run() {
            super.run();
            getPackageManager();
            isFinish = false;
            deepIndex = 0;
            List<PackageInfo> packageInfos = CleanService.this.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo info = packageInfos.get(i);
                if (TextUtils.isEmpty(info.packageName))
                    continue;
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                } else {
                    appNames.add(info.applicationInfo.loadLabel(CleanService.this.getPackageManager()).toString());
                    packNames.add(info.applicationInfo.packageName);
                }
            }
            search(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()));
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isFinish = true;
            Log.d("ScanRecommand", "run: scan finish");
        }

        /**
         * True only when the path contains both an entry of Config.adPackagesCache and an
         * installed non-system package name.
         */
        private boolean isAdFile(String path) {
            for (String s : Config.adPackagesCache) {
                if (path.contains(s)) {
                    for (String s1 : packNames) {
                        if (path.contains(s1)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Keys are app labels. A label that is not installed makes any path containing one of its
         * mapped, comma-separated folders count as residue.
         */
        private boolean isUninstallAppFiles(List<String> appNames, String path) {
            for (String key : installkeys) {
                if (!appNames.contains(key)) {
                    for (String folder : Config.uninstallPackagesCache.get(key).split(",")) {
                        if (path.contains(folder)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Example: a file that FileHelper.isLogFile accepts under '<root>/Android/data/<pkg>/' is
         * true when <pkg> is an installed non-system package name.
         */
        private boolean isApkLogfile(String path) {
            if (FileHelper.isLogFile(path)) {
                for (String s : packNames) {
                    if (path.contains(s)) return true;
                }
                return false;
            }
            return false;
        }

        /**
         * The first true test decides and each match posts one model built from the file's length.
         * Unlike the other scanners there is no zero-length check, so empty files that pass a test
         * are posted too.
         */
        private void toFile(File file) {
            if (isApkLogfile(file.getPath()) || isAdFile(file.getPath()) || isUninstallAppFiles(appNames, file.getPath()) ||
                    FileHelper.isApkFile(file.getPath())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                mainHandler.obtainMessage(TYPE_RECOMMEND, fileModel).sendToTarget();
            }
        }

        /**
         * Returns at once if isFinish is already set or deepIndex has passed DEEP; otherwise it
         * walks every file under path breadth-first, sends each non-directory to toFile, and then
         * increments deepIndex.
         */
        private void search(String path) {
            if (isFinish) return;
            if (deepIndex > DEEP) {
                return;
            }
            File file = new File(path);
            Queue<File> mQueue = new LinkedList();
            mQueue.offer(file);
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
            deepIndex++;
        }
    }

    /**
     * Clears an earlier thread's isFinish and drops the reference, then clears recommendFile and
     * starts a new thread. scanRecommendFileSize is reset before start, so no TYPE_RECOMMEND from
     * the new thread can arrive first.
     */
    public void startScanRecommend() {
        if (scanRecommendThread != null) {
            scanRecommendThread.isFinish = false;
            scanRecommendThread = null;
        }

        recommendFile.clear();
        scanRecommendThread = new ScanRecommendThread();
        scanRecommendFileSize = 0;
        scanRecommendThread.start();
    }

    /**
     * Returns without any callback when cb is null, and calls onCleanFinish at once on the
     * caller's thread for an empty list. Otherwise it submits one CleanThread per chunk to mPools,
     * and a watcher thread hands onCleanFinish to MainExecutor once every Future is done.
     */
    public void startCleanFile(List<BaseModel> list, int cleanType, final OnCleanListener cb) {
        if (cb == null) return;
        if (list.isEmpty()) {
            cb.onCleanFinish();
            return;
        }
        if (mPools == null) {
            mPools = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
                    rejectHandler);
        }

        // split the list into at most corePoolSize chunks
        int LEN;
        // LEN is the ceiling of size / corePoolSize. Example with corePoolSize 4: 10 items give
        // LEN 3 and chunks [0,3), [3,6), [6,9), [9,10); 9 items also give LEN 3 but only three
        // chunks, as the loop breaks when start reaches 9.
        if (list.size() % corePoolSize == 0) {
            LEN = list.size() / corePoolSize;
        } else {
            LEN = list.size() / corePoolSize + 1;
        }
        int count = list.size();
        List<List<BaseModel>> tmpLists = new ArrayList<>();
        // Up to corePoolSize items stay in one chunk: 3 items with corePoolSize 4 go to a single
        // CleanThread.
        if (count > corePoolSize) {
            int start = 0;
            int end = 0;
            for (int i = 0; i < corePoolSize; i++) {
                start = i * LEN;
                if (start >= list.size()) {
                    break;
                }
                end = (i + 1) * LEN;
                if (end > count) {
                    end = count;
                }
                // subList is a view of the caller's list, but CleanThread copies it into its own
                // ArrayList in its constructor.
                tmpLists.add(list.subList(start, end));
            }
        } else {
            tmpLists.add(list);
        }
        final List<Future> mFutures = new ArrayList<>();

        for (List<BaseModel> tmps : tmpLists) {
            CleanThread cleanThread = new CleanThread(tmps, cleanType, cb);
            // Registered so cancelThread can call setFlag(false) on it; run removes it when it
            // finishes.
            cleanThreads.add(cleanThread);
            mFutures.add(mPools.submit(cleanThread));
        }

        // Checks the Futures repeatedly until all report done, then hands the single onCleanFinish
        // to MainExecutor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    int finishCount = 0;
                    for (Future future : mFutures) {
                        if (future.isDone()) {
                            finishCount++;
                        }
                    }

                    if (finishCount == mFutures.size()) {
                        MainExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                cb.onCleanFinish();
                            }
                        });

                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Refused while the previous ScanWxDirThread reports isStart; otherwise five roots, two of
     * which differ only in letter case, are walked by one new thread.
     */
    public void startScanWx() {
        if (scanDirThread != null) {
            if (scanDirThread.isStart()) {
                return;
            }
        }
        File file = new File(FileHelper.getExternalStoragePrefix(MyApplication.getInstance()));
        List<String> paths2 = new ArrayList<>();
        paths2.add(file.getPath() + File.separator + "Tencent/");
        paths2.add(file.getPath() + File.separator + "tencent/");
        paths2.add(file.getPath() + File.separator + "Pictures/WeiXin");
        paths2.add(file.getPath() + File.separator + "Download/WeiXin");
        paths2.add(file.getPath() + File.separator + "Android/data/com.tencent.mm");
        wxFile.clear();
        allWxSize = 0;
        scanDirThread = null;
        scanDirThread = new ScanWxDirThread(paths2);
        scanDirThread.start();
    }

    /**
     * mApps is created in onCreate, so this must run after it.
     */
    private void startScanAllApps() {
        if (scanAllApps != null) {
            if (scanAllApps.isStart) {
                return;
            }
        }
        mApps.clear();
        scanAllApps = null;
        scanAllApps = new ScanAllApps();
        scanAllApps.start();
    }


    /**
     * The 'package' data scheme is needed for these actions to match, since their intents carry a
     * package URI. isRegister lets onDestroy unregister only what was registered.
     */
    private void registerApp() {
        isRegister = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregister() {
        unregisterReceiver(broadcastReceiver);
    }

    private boolean isRegister = false;


    public CopyOnWriteArrayList<AppModel> getInstalledApps() {
        return installedApps;
    }

    /**
     * The installed-app scan and the package receiver start only when the usage-stats app op is
     * MODE_ALLOWED; otherwise installedApps stays empty until startScanInstallApps or
     * startScanRunAPP runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mOnScanAllListeners = new CopyOnWriteArrayList<>();
        mApps = new CopyOnWriteArrayList<>();
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;

        if (granted) {
            startScanInstallApps();
            registerApp();
        }
    }

    /**
     * Clears installedApps and starts a new thread without checking for one already running, so
     * two scans at once would both append their lists.
     */
    public void startScanInstallApps() {
        installedApps.clear();
        scanInstallAppThread = new ScanInstallAppThread();
        scanInstallAppThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegister) {
            unregister();
        }
        // Running tasks finish; the pool's threads then end.
        if (mPools != null) {
            mPools.shutdown();
        }
    }

    /**
     * START_REDELIVER_INTENT: if the process is killed while the service is started, the system
     * recreates it and delivers the last intent again; the intent itself is ignored here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_REDELIVER_INTENT;
    }

    /**
     * Each bind gets a new CleanBinder that wraps this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new CleanBinder(this);
    }

    public void setOnScanListener(OnScanListener listener) {
        onScanListener = listener;
    }

    /**
     * A single listener, null until setCleanCallback; a new one replaces the old, and callers test
     * it before use.
     */
    private OnScanListener onScanListener;
    /**
     * Number of full scans that have finished since the service was created.
     */
    private int scanAllCount = 0;


    private void startScanBigFiles() {
        if (scanBigFileThread != null) {
            if (scanBigFileThread.isStart) return;
        }
        bigFile.clear();
        allBigSize = 0;
        scanBigFileThread = null;
        scanBigFileThread = new ScanBigFileThread();
        scanBigFileThread.start();
    }

    /**
     * Walks the whole storage root and posts TYPE_BIG_FILE for each file strictly larger than
     * BIG_FILE_SIZE, then TYPE_FINISH.
     */
    private class ScanBigFileThread extends Thread {
        // True from creation until TYPE_FINISH is queued, so startScanBigFiles ignores a second
        // request while this scan runs.
        public boolean isStart = true;

        @Override
        public void run() {
            super.run();
            List<String> paths = new ArrayList<>();
            paths.add(FileHelper.getExternalStoragePrefix(CleanService.this));
            search(paths);
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        private void toFile(File file) {
            if (file.length() > BIG_FILE_SIZE) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_BIG_FILE);
                mainHandler.obtainMessage(TYPE_BIG_FILE, fileModel).sendToTarget();
            }
        }

        /**
         * Unlike the app scanners this walk filters nothing, so it also enters Android/data and
         * cache folders.
         */
        private void search(List<String> paths) {
            Queue<File> mQueue = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                mQueue.offer(file);
            }
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }
    }

    private ThreadPoolExecutor mPools;
    //以下是与线程池相关的参数
    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU_COUNT − 1 held between 2 and 4: 8 CPUs give 4, 4 CPUs give 3, 2 CPUs give 2.
     * startCleanFile also uses it as the chunk count.
     */
    private final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 8 CPUs give 17 threads at most.
     */
    private final int maximumPoolSize = CPU_COUNT * 2 + 1;
    /**
     * Seconds, per TimeUnit.SECONDS in the constructor calls; threads above corePoolSize that stay
     * idle this long end.
     */
    private final int keepAliveTime = 60;
    /**
     * SynchronousQueue holds no tasks: each submit goes to an idle or new thread up to
     * maximumPoolSize, or else to rejectHandler.
     */
    private BlockingQueue<Runnable> workQueue =
            new SynchronousQueue<>();
    // Past maximumPoolSize a task runs on a thread of its own, so every submitted future completes.
    RejectedExecutionHandler rejectHandler = (r, executor) -> new Thread(r).start();
    private List<CleanThread> cleanThreads = new CopyOnWriteArrayList<>();

    /**
     * Deletes the selected FileModels of one chunk, removes each from the category list that
     * cleanType names, and hands onCleanItem(model, bytes) to MainExecutor for each file.
     * cleanType -1 from the second constructor matches no branch, so files are deleted but no list
     * is touched.
     */
    public class CleanThread implements Runnable {
        /**
         * Read before each file; once false, the remaining files of this chunk are skipped.
         */
        public boolean isFlag = true;
        private List<BaseModel> fileModels;
        private OnCleanListener cb;
        private int cleanType;

        public CleanThread(List<BaseModel> list, int cleanType, OnCleanListener cb) {
            fileModels = new ArrayList<>();
            fileModels.addAll(list);
            this.cb = cb;
            this.cleanType = cleanType;
        }

        public CleanThread(List<BaseModel> list, OnCleanListener cb) {
            fileModels = new ArrayList<>();
            fileModels.addAll(list);
            this.cb = cb;
            cleanType = -1;
        }

        @Override
        public void run() {
            // From Android N the stream version runs; below it a plain loop does the same deletion
            // and list removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileModels.stream().filter(new Predicate<BaseModel>() {
                    @Override
                    public boolean test(BaseModel baseModel) {
                        if (baseModel instanceof FileModel) {
                            return ((FileModel) baseModel).isSelect();
                        }
                        return false;
                    }
                }).forEach(baseModel -> {
                    FileModel f = (FileModel) baseModel;
                    // return inside the lambda skips only this element; forEach still visits the
                    // rest, each returning here at once.
                    if (!isFlag) return;
                    long size = 0;
                    // merged entries keep several paths separated by commas
                    if (f.getPath().contains(",")) {
                        String[] ps = f.getPath().split(",");
                        for (String p : ps) {
                            size += FileHelper.deleteFile(p);
                        }
                    } else {
                        size = FileHelper.deleteFile(f.getPath());
                    }
                    // Each recommended byte count is subtracted as it is deleted, so the total
                    // falls file by file.
                    if (cleanType == TYPE_RECOMMEND) {
                        // Chunks of one clean run at once, so their updates are serialized.
                        synchronized (CleanService.this) {
                            scanRecommendFileSize -= size;
                        }
                        // Removing inside the for-each works because a CopyOnWriteArrayList
                        // iterator reads a snapshot; every model with an equal path is removed,
                        // not just the first.
                        for (FileModel f1 : recommendFile) {
                            if (f.getPath().equals(f1.getPath())) {
                                recommendFile.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_BIG_FILE) {
                        for (FileModel f1 : bigFile) {
                            if (f.getPath().equals(f1.getPath())) {
                                bigFile.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_VIDEO) {
                        for (FileModel f1 : videoFile) {
                            if (f.getPath().equals(f1.getPath())) {
                                videoFile.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_QQ) {
                        for (FileModel f1 : qqFile) {
                            if (f.getPath().equals(f1.getPath())) {
                                qqFile.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_DOUYIN) {
                        for (FileModel f1 : douyinFile) {
                            if (f.getPath().equals(f1.getPath())) {
                                douyinFile.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_WX) {
                        for (FileModel f1 : wxFile) {
                            if (f.getPath().equals(f1.getPath())) {
                                wxFile.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_ALL) {
                        // TYPE_ALL and TYPE_ONE_KEY both clean from allFiles.
                        for (FileModel f1 : allFiles) {
                            if (f.getPath().equals(f1.getPath())) {
                                allFiles.remove(f1);
                            }
                        }
                    } else if (cleanType == TYPE_ONE_KEY) {
                        for (FileModel f1 : allFiles) {
                            if (f.getPath().equals(f1.getPath())) {
                                allFiles.remove(f1);
                            }
                        }
                    }
                    // Copied into an effectively final local so the Runnable can capture it.
                    long finalSize = size;
                    MainExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            cb.onCleanItem(f, finalSize);
                        }
                    });
                });
            } else {
                for (BaseModel baseModel : fileModels) {
                    if (baseModel instanceof FileModel) {
                        FileModel f = (FileModel) baseModel;
                        if (f.isSelect()) {
                            // Here return leaves run entirely, so the cleanThreads.remove at the
                            // end is not reached; cancelThread has already cleared that list.
                            if (!isFlag) return;
                            long size = FileHelper.deleteFile(f.getPath());
                            if (cleanType == TYPE_RECOMMEND) {
                                // Chunks of one clean run at once, so their updates are serialized.
                                synchronized (CleanService.this) {
                                    scanRecommendFileSize -= size;
                                }
                                for (FileModel f1 : recommendFile) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        recommendFile.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_BIG_FILE) {
                                for (FileModel f1 : bigFile) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        bigFile.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_VIDEO) {
                                for (FileModel f1 : videoFile) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        videoFile.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_QQ) {
                                for (FileModel f1 : qqFile) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        qqFile.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_DOUYIN) {
                                for (FileModel f1 : douyinFile) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        douyinFile.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_WX) {
                                for (FileModel f1 : wxFile) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        wxFile.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_ALL) {
                                for (FileModel f1 : allFiles) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        allFiles.remove(f1);
                                    }
                                }
                            } else if (cleanType == TYPE_ONE_KEY) {
                                for (FileModel f1 : allFiles) {
                                    if (f1.getPath().equals(f.getPath())) {
                                        allFiles.remove(f1);
                                    }
                                }
                            }
                            MainExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onCleanItem(f, size);
                                }
                            });
                        }
                    }
                }
            }
            // A finished chunk leaves the list that cancelThread flags.
            cleanThreads.remove(this);
        }

        public void setFlag(boolean flag) {
            isFlag = flag;
        }
    }

    /**
     * Only the clean tasks get setFlag(false) and only the full scan's workers get stopIt.
     * Clearing the other fields does not interrupt a thread that is already running, and such a
     * thread still posts to mainHandler.
     */
    public void cancelThread() {
        for (CleanThread cleanThread : cleanThreads) {
            cleanThread.setFlag(false);
        }
        cleanThreads.clear();


        if (scanRecommendThread != null) {
            scanRecommendThread = null;
        }
        if (scanDirThread != null) {
            scanDirThread.setStart(false);
            scanDirThread = null;
        }
        if (scanInstallAppThread != null) {
            scanInstallAppThread = null;
        }
        for (ScanALLThread scanALLThread : scanALLThreads) {
            scanALLThread.stopIt();
        }
        if (scanRunningAppThread != null) {
            scanRunningAppThread = null;
        }
    }

    /**
     * No thread, because none was started or cancelThread dropped it, counts as finished.
     */
    private boolean isRecommendFinish() {
        if (scanRecommendThread == null) return true;
        return scanRecommendThread.isFinish;
    }

    /**
     * Adds without checking for duplicates; removeScanAllListener removes one occurrence per call.
     */
    public void setOnScanAllListener(OnScanAllListener listener) {
        mOnScanAllListeners.add(listener);
    }

    public void removeScanAllListener(OnScanAllListener listener) {
        mOnScanAllListeners.remove(listener);
    }

    private void deleteFiles(List<BaseModel> list, OnCleanListener cb) {
    }

    private OnScanRunningAppListener onScanRunningAppListener;

    public void setOnScanRunningAppListener(OnScanRunningAppListener listener) {
        onScanRunningAppListener = listener;
    }

    /**
     * Also starts an installed-app scan when installedApps is empty; the two threads run on their
     * own and post separate messages.
     */
    public void startScanRunAPP() {
        if (installedApps.isEmpty()) {
            startScanInstallApps();
        }
        runningApps.clear();
        scanRunningAppThread = new ScanRunningAppThread();
        scanRunningAppThread.start();
    }

    private void cleanRunningApps() {
    }

    /**
     * Calls come from mainHandler, from the receiver's posted Runnable, from the 500 ms delayed
     * Runnable, or directly from startCleanRecommend on the caller's thread.
     */
    public interface OnScanListener {
        void onScanAPP(String name, Drawable drawable);

        void onAppInstall();


        void onScanFinish();

        void onAppUnInstall();

        void onScanRecommendFileSize(long size);

        void onScanFileSize(long allSize);

        void onScanAppFinish(CopyOnWriteArrayList<AppModel> appModels);

        void onScanWxFile(WxModel fileModel);

    }

    /**
     * onCleanItem gets the deleted model and the bytes FileHelper.deleteFile returned;
     * onCleanFinish follows once all chunks are done, or at once for an empty list. Both go
     * through MainExecutor except that empty-list call.
     */
    public interface OnCleanListener {
        void onCleanFinish();

        void onCleanItem(BaseModel model, long size);
    }

    private ScanVideoThread scanVideoThread;


    /**
     * Walks the whole storage root and posts TYPE_VIDEO for each file FileHelper.isVideoFile
     * accepts by path, then TYPE_FINISH; unlike the app scanners there is no zero-length check.
     */
    public class ScanVideoThread extends Thread {
        // True from creation until TYPE_FINISH is queued, so startScanVideo ignores a second
        // request while this scan runs.
        public boolean isStart = true;

        @Override
        public void run() {
            super.run();
            List<String> paths = new ArrayList<>();
            paths.add(FileHelper.getExternalStoragePrefix(CleanService.this));
            search(paths);
            mainHandler.sendEmptyMessage(TYPE_FINISH);
            isStart = false;
        }

        private void toFile(File file) {
            if (FileHelper.isVideoFile(file.getPath())) {
                FileModel fileModel = new FileModel(file.getAbsolutePath(), file.length());
                fileModel.setCreateTime(file.lastModified());
                fileModel.setFileName(file.getName());
                fileModel.setTotalSpace(file.length());
                fileModel.setScanType(TYPE_VIDEO);
                mainHandler.obtainMessage(TYPE_VIDEO, fileModel).sendToTarget();
            }
        }

        /**
         * Unfiltered breadth-first walk, the same as ScanBigFileThread.search, so Android/data and
         * cache folders are entered too.
         */
        private void search(List<String> paths) {
            Queue<File> mQueue = new LinkedList();
            for (String path : paths) {
                File file = new File(path);
                mQueue.offer(file);
            }
            while (!mQueue.isEmpty()) {
                File fileQueue = mQueue.poll();
                if (fileQueue.isDirectory()) {
                    File[] files = fileQueue.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            mQueue.offer(files[i]);
                        }
                    }
                } else {
                    toFile(fileQueue);
                }
            }
        }
    }

}
