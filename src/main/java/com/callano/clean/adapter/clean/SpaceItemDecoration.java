/*
 * Sets spacing around the children of a RecyclerView laid out three to a row. Each child's layout
 * position modulo 3 picks its left and right insets, and every child gets a bottom gap of the full
 * space.
 */
package com.callano.clean.adapter.clean;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc: 自定义item间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With space 20, positions 0, 3 and 6 get left 0 and right 10, while positions with
        // remainder 1 or 2 get 10 on both sides. space/2 is integer division, so a space of 15
        // gives 7. The final else only runs for a negative position such as
        // RecyclerView.NO_POSITION (-1), whose remainder is -1.
        if (parent.getChildLayoutPosition(view)%3==0){
            outRect.left=0;
            outRect.right = space/2;
        }else if (parent.getChildLayoutPosition(view)%3==1){
            outRect.right = space/2;
            outRect.left = space/2;
        }else if (parent.getChildLayoutPosition(view)%3==2){
            outRect.right = space/2;
            outRect.left = space/2;
        }else {
            outRect.right=0;
            outRect.left = space/2;
        }
        outRect.bottom = space;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
