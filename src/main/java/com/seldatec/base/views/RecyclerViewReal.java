/*
 * Adds a row-level click and long-press callback to a RecyclerView. A GestureDetector reads every
 * touch passed through an item touch listener, and on a tap or long press it finds the child view
 * under the finger and reports its adapter position. The listener field is read at event time, so
 * replacing it takes effect at once.
 */
package com.seldatec.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports taps and long presses on its rows with the row's adapter position.
 * The touches are only watched, never taken, so the rows' own click listeners still fire.
 */
public class RecyclerViewReal extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private GestureDetector gestureDetector;

    public RecyclerViewReal(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewReal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewReal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the first call creates the detector and touch listener; later calls just swap the
     * listener, so listeners never stack up.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (gestureDetector != null) {
            return;
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    // The position is RecyclerView.NO_POSITION (-1) when the row has no adapter
                    // position, for example during a pending layout.
                    onItemClickListener.onItemClick(child, getChildAdapterPosition(child));
                }
                // Returning false leaves the tap unconsumed by the detector.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(child, getChildAdapterPosition(child));
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Every touch reaching the list passes through the detector, including moves
                // during a scroll.
                gestureDetector.onTouchEvent(e);
                // false never claims the gesture, so scrolling and the rows' own handling go on as
                // usual.
                return false;
            }
        });
    }
}
