/*
 * File entry for the scan lists, extending BaseModel with a path, name, size, type codes, icon,
 * thumbnail and a list of path strings. setCreateTime stores the timestamp and also sorts it into
 * one of four age buckets, read back through getTimeType. compareTo orders models by totalSpace,
 * largest first.
 */
package com.callano.clean.data.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

//文件
public class FileModel extends BaseModel {
    /**
     * Milliseconds in a day, 86,400,000. Times 7 this is 604,800,000, which still fits in an int.
     * The 30- and 365-day products are cast to long, because 86,400,000 * 30 = 2,592,000,000 would
     * overflow an int.
     */
    private final int DAY_TIME = 24 * 60 * 60 * 1000;
    /**
     * transient keeps the Drawable out of Java serialization, so it is null after deserializing.
     */
    private transient Drawable icon;
    private String fileName; //文件名
    private int scanType;
    public static final int TYPE_TIME_WEEK = 1;//一星期-前
    public static final int TYPE_TIME_MONTH = 2;//一个月-前
    public static final int TYPE_TIME_YEAR = 3;//公历年-前
    public static final int TYPE_TIME_MORE = 4;//公历年-后

    /**
     * Set only as a side effect of setCreateTime; it has no setter.
     */
    private int timeType;   //天数类型
    private int fileType;   //文件类型
    private String path;    //文件路径
    private long totalSpace;    //文件尺寸,重复文件->总尺寸 ,其余->总尺寸
    private boolean isShow = true;
    private boolean isListFiles = false;
    /**
     * Starts empty; setFiles replaces the reference itself, so the caller's list is shared, not
     * copied.
     */
    private ArrayList<String> files = new ArrayList<>();
    private Bitmap thumpBitmap;

    public Bitmap getThumpBitmap() {
        return thumpBitmap;
    }

    public void setThumpBitmap(Bitmap thumpBitmap) {
        this.thumpBitmap = thumpBitmap;
    }

    public FileModel() {

    }

    public FileModel(String path, long totalSpace) {
        this.path = path;
        this.totalSpace = totalSpace;
    }

    public boolean isListFiles() {
        return isListFiles;
    }

    public void setListFiles(boolean listFiles) {
        isListFiles = listFiles;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    private long createTime;

    public int getTimeType() {
        return timeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    //设置时间天数
    public void setCreateTime(final long time) {
        this.createTime = time;
        // Age in milliseconds; a time in the future gives a negative value, which falls into the
        // week bucket.
        long minTime = System.currentTimeMillis() - time;
        // Boundaries are inclusive. Example: a file exactly 7 days old is WEEK, 8 days old is
        // MONTH, 31 days old is YEAR and 366 days old is MORE.
        if (minTime <= DAY_TIME * 7) {  //一星期
            timeType = TYPE_TIME_WEEK;
        } else if (minTime <= (long) DAY_TIME * 30) {    //月
            timeType = TYPE_TIME_MONTH;
        } else if (minTime <= (long) DAY_TIME * 365) {    //年
            timeType = TYPE_TIME_YEAR;
        } else {
            timeType = TYPE_TIME_MORE;
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    @Override
    public int compareTo(Object o) {
        // Larger totalSpace sorts first. Non-FileModel arguments return 0.
        if (o instanceof FileModel) {
            FileModel fileModel = (FileModel) o;
            // The arguments are swapped compared with Long.compare(this, other): totalSpace 100
            // against 200 returns 1, which puts the 200 model first.
            return Long.compare(fileModel.getTotalSpace(), getTotalSpace());

        }
        return 0;
    }
}
