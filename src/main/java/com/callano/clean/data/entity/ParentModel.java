/*
 * A group header in an expandable list, holding a type, a name and a total size, and starting
 * expanded. The show-select and select flags are kept by BaseModel.
 */
package com.callano.clean.data.entity;

//父节点实体
public class ParentModel extends BaseModel {
    private int type;
    private String name;
    private long size;
    private boolean isExpand = true;

    public ParentModel(int type, String name, long size, boolean isShowSelect) {
        this.type = type;
        this.name = name;
        this.size = size;
        setShowSelect(isShowSelect);
    }

    public ParentModel(int type, String name, long size, boolean isShowSelect, boolean isSelect) {
        // Runs the four-argument constructor first, so show-select is set before the selection
        // state.
        this(type, name, size, isShowSelect);
        setSelect(isSelect);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Every pair compares equal, so sorting leaves headers where they are.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
