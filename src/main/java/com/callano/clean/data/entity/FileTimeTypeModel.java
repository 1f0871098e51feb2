/*
 * Group header for files of one age bucket, extending BaseModel with a title, an icon resource id,
 * a total size, an int fileSize and an expanded flag. Constructors of growing length fill these,
 * and those taking isSelect pass it to BaseModel. compareTo always returns 0, so any ordering
 * treats all headers as equal.
 */
package com.callano.clean.data.entity;

//文件时间段---一星期前 -一个月前 -一年前 -一年后
public class FileTimeTypeModel extends BaseModel {
    private String titleName;
    /**
     * An int code with no range check.
     */
    private int timeType;
    private int resId;
    private long totalSize;
    private int fileSize;
    /**
     * Headers start expanded unless the six-argument constructor says otherwise.
     */
    private boolean isExpand = true;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public FileTimeTypeModel(int timeType) {
        this.timeType = timeType;
    }

    public FileTimeTypeModel(int timeType, boolean isSelect) {
        super(isSelect);
        this.timeType = timeType;
    }

    public FileTimeTypeModel(int timeType, boolean isSelect, long totalSize) {
        super(isSelect);
        this.timeType = timeType;
        this.totalSize = totalSize;
    }

    public FileTimeTypeModel(int timeType, boolean isSelect, long totalSize, int fileSize) {
        super(isSelect);
        this.timeType = timeType;
        this.totalSize = totalSize;
        this.fileSize = fileSize;
    }

    /**
     * fileSize has no setter; only the four-argument constructor sets it, and otherwise it stays
     * 0.
     */
    public int getFileSize() {
        return fileSize;
    }

    public FileTimeTypeModel(String titleName, int timeType, boolean isSelect, long totalSize, int resId, boolean isExpand) {
        super(isSelect);
        this.titleName = titleName;
        this.isExpand = isExpand;
        this.resId = resId;
        this.timeType = timeType;
        this.totalSize = totalSize;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
