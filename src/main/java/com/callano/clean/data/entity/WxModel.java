/*
 * Groups a directory path, an int type and a list of FileModel entries, with a running size total.
 */
package com.callano.clean.data.entity;

import java.util.List;

public class WxModel {
    public String dir;
    public int type;
    /**
     * Not set by the constructor, so it stays 0 until callers add to it.
     */
    public long totalSize = 0L;

    public List<FileModel> files;

    public WxModel(String dir, int type, List<FileModel> files) {
        this.dir = dir;
        this.type = type;
        this.files = files;
    }
}
