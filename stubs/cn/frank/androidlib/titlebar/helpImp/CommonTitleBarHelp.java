/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.titlebar.helpImp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The template title bar: a back image on the left and a title, built in code.
 */
public class CommonTitleBarHelp {

    public interface LeftClickListener {
        void onLeftClick(View view);
    }

    private final LinearLayout mBar;
    private final ImageView mLeft;
    private final TextView mTitle;

    public CommonTitleBarHelp(Context context) {
        int h = (int) (48 * context.getResources().getDisplayMetrics().density);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(Color.WHITE);
        mLeft = new ImageView(context);
        mLeft.setImageResource(android.R.drawable.ic_media_previous);
        mLeft.setVisibility(View.GONE);
        mBar.addView(mLeft, new LinearLayout.LayoutParams(h, h));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(18);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, h, 1));
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
    }

    public View getView() {
        return mBar;
    }

    public void hiddenTitleBar() {
        mBar.setVisibility(View.GONE);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setLeftImageVisibility(int visibility) {
        mLeft.setVisibility(visibility);
    }

    public void setOnLeftClickListener(final LeftClickListener listener) {
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
    }
}
