/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: only what this app calls. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    private LegendForm form;

    public void setForm(LegendForm form) { this.form = form; }
}
