/*
 * Moves a window added through WindowManager as the finger drags it. Each move shifts the window's
 * LayoutParams x and y and applies the change with updateViewLayout.
 */
package com.seldatec.supervpn.util

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager

/**
 * Drags the floating window with the finger. A touch that does not move past the touch slop is
 * left to the view, so its click listener still fires.
 */
class ItemViewTouchListener(
    private val wl: WindowManager.LayoutParams,
    private val windowManager: WindowManager
) : View.OnTouchListener {
    private var x = 0f
    private var y = 0f
    private var moved = false

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view moves under the finger, so
                // view-relative ones would drift.
                x = motionEvent.rawX
                y = motionEvent.rawY
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = motionEvent.rawX - x
                val dy = motionEvent.rawY - y
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                // Once moved is set, every later move drags. With slop 8, a 5px move is ignored
                // and the anchor stays put, so the next 4px makes 9 and starts the drag.
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true
                    x = motionEvent.rawX
                    y = motionEvent.rawY
                    wl.x += dx.toInt()
                    wl.y += dy.toInt()
                    windowManager.updateViewLayout(view, wl)
                    view.isPressed = false
                }
            }
        }
        // True after a drag consumes ACTION_UP, so no click fires; false lets the view treat the
        // gesture as a tap.
        return moved
    }
}
