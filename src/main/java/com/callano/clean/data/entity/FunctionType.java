/*
 * Describes one feature entry: its label, type code, image resource, description, action string,
 * and the size and file count found for it. The selection flag comes from BaseModel.
 */
package com.callano.clean.data.entity;

//功能项
public class FunctionType extends BaseModel {
    private String name;
    private int type;
    private int resId;
    private String desc;
    private String action;
    private long size;
    private int fileCount;

    public FunctionType() {
    }

    public FunctionType(String name, int type, int resId, String desc, String action) {
        this.name = name;
        this.type = type;
        this.resId = resId;
        this.desc = desc;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    //已选大小
    public long getSelectSize() {
        // Counts size only when the item is selected. With size 2048 it gives 2048 when selected
        // and 0 when not, so a sum over items totals only the chosen ones.
        return isSelect() ? size : 0;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    /**
     * Reports every pair as equal, so a stable sort leaves the order as it was.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
