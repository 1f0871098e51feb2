/* Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only what this app calls. */
package com.zhihu.matisse.internal.entity;

/**
 * Where a captured photo would be stored: public or private, behind the given FileProvider.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
