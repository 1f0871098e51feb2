/*
 * Child row under a category, extending BaseModel with a size, name, path, parent and own type
 * codes, and an optional status bar notification. Its icon is given either as an int resource or
 * as a Drawable. It also collects FileModel entries in a list of its own that only grows, through
 * setFiles and addFile. compareTo always returns 0, so any ordering treats all children as equal.
 */
package com.callano.clean.data.entity;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

//子节点实体
public class ChildModel extends BaseModel {
    private long size;
    private String name;
    private String path;
    private int parentType;
    private int type;
    private int icon;
    private Drawable iconDrawable;
    private StatusBarNotification statusBarNotification;

    public StatusBarNotification getStatusBarNotification() {
        return statusBarNotification;
    }

    public void setStatusBarNotification(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public ChildModel() {
    }

    /**
     * Leaves path, drawable and notification null and the inherited showSelect flag false.
     */
    public ChildModel(int parentType, int type, long size, String name, int icon) {
        this.parentType = parentType;
        this.type = type;
        this.size = size;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Same as the five-argument constructor, then sets the inherited showSelect flag.
     */
    public ChildModel(int parentType, int type, long size, String name, int icon, boolean isShowSelect) {
        this.parentType = parentType;
        this.type = type;
        this.size = size;
        this.name = name;
        this.icon = icon;
        setShowSelect(isShowSelect);
    }

    //文件列表
    private ArrayList<FileModel> mFiles = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made by callers affect this model; the
     * list is created when the field is set up and never replaced, so it is never null.
     */
    public ArrayList<FileModel> getmFiles() {
        return mFiles;
    }

    /**
     * Appends rather than replaces, so passing the same list twice adds each file twice.
     */
    public void setFiles(List<FileModel> files) {
        this.mFiles.addAll(files);
    }

    public void addFile(FileModel fileModel) {
        mFiles.add(fileModel);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
