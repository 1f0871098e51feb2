/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: only what this app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected Typeface typeface;
    protected int textColor;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setTypeface(Typeface typeface) { this.typeface = typeface; }

    public void setTextColor(int textColor) { this.textColor = textColor; }
}
