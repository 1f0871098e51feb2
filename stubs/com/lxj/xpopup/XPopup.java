/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        public BottomPopupView asCustom(BottomPopupView popupView) {
            return popupView;
        }
    }
}
