/* Stand-in for SmartChart (com.daivd.chart) as this app used it, which no registry serves: only what this app calls. */
package com.daivd.chart.provider.component.mark;

import android.content.Context;

public class BubbleMarkView {
    private final Context context;

    public BubbleMarkView(Context context) {
        this.context = context;
    }
}
