package com.seldatec.supervpn.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stops bottom-sheet dragging for gestures that start more than 100dp below this layout's top, so
 * only the top strip drags the sheet.
 */
public class MyRelativeLayout extends RelativeLayout {
    private BottomSheetBehavior<RelativeLayout> mBehavior;
    private int dragThreshold;

    public MyRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 100dp converted to pixels; at density 3.0 this is 300px.
        dragThreshold = HawaTimeDateUtils.dp2px(100, context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int y = (int) ev.getY();
            // Touches below the top area must not drag the bottom sheet
            if (dragThreshold < y) {
                if (mBehavior != null) {
                    mBehavior.setDraggable(false);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Dragging is turned back on when the finger lifts or the gesture is cancelled, so
            // the next gesture starts draggable again.
            if (null != mBehavior)
                mBehavior.setDraggable(true);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setBehavior(BottomSheetBehavior<RelativeLayout> behavior) {
        this.mBehavior = behavior;
    }
}
