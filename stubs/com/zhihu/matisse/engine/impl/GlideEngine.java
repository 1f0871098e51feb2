/* Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only what this app calls. */
package com.zhihu.matisse.engine.impl;

/**
 * The thumbnail engine a selection names; the platform picker draws its own thumbnails.
 */
public class GlideEngine {
}
