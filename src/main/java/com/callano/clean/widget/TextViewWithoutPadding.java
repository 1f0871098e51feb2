/*
 * Turns off font padding at construction, so the text's top and bottom sit closer to the view's
 * bounds.
 */
package com.callano.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

//去掉字体内边距的TextView
public class TextViewWithoutPadding extends AppCompatTextView {
    public TextViewWithoutPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
