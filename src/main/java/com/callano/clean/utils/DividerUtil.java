/*
 * Builds a DividerDecoration from a dimension resource, read as whole pixels, and a color resource
 * resolved through ContextCompat.
 */
package com.callano.clean.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.callano.clean.widget.recy.DividerDecoration;

public class DividerUtil {
    //列表分割线, 高度和颜色取自资源
    public static DividerDecoration linnerDivider(Context context, int dimenRes, int colorRes) {
        return new DividerDecoration(context.getResources().getDimensionPixelSize(dimenRes), ContextCompat.getColor(context, colorRes));
    }
}
