/*
 * Pairs a display name with the path it leads to, for one level of path navigation; both start as
 * null.
 */
package com.callano.clean.data.entity;

//路径导航项
public class PathItem {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
