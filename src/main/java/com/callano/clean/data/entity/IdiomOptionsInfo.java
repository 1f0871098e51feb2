/*
 * Serializable option that holds its content text and whether it is currently selected.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class IdiomOptionsInfo implements Serializable {
    public String content;
    public boolean isSelect;

    public IdiomOptionsInfo(String content, boolean isSelect) {
        this.content = content;
        this.isSelect = isSelect;
    }

}
