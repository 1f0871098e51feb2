/*
 * Abstract base for list entries, holding four UI state flags that subclasses inherit through
 * getters and setters. It implements raw Comparable, so each subclass defines its own compareTo.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

//实体基类
public abstract class BaseModel implements Serializable, Comparable {
    /**
     * New entries start in the scanning state; the other three flags start false.
     */
    private boolean isScanning = true;
    private boolean isSelect;
    private boolean isShowSelect;
    private boolean isPull;

    public BaseModel() {
    }

    /**
     * Lets subclasses set the initial selection when they are constructed.
     */
    public BaseModel(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.isShowSelect = showSelect;
    }

    public boolean isPull() {
        return isPull;
    }

    public void setPull(boolean pull) {
        isPull = pull;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void setScanning(boolean scanning) {
        isScanning = scanning;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
