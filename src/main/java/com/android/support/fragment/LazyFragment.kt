/*
 * Reports a fragment's visibility through onVisibleChange, using the user-visible hint when built
 * for a ViewPager and the hidden state otherwise. onViewCreated sets a flag, runs
 * onViewCreatedReal, then sends the initial state; later hint or hide changes are reported only
 * after the view exists.
 */
package com.android.support.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

abstract class LazyFragment @JvmOverloads constructor(
    private val hasViewPager: Boolean = false
) : Fragment() {
    private var hasCreatedView = false

    override fun onHiddenChanged(hidden: Boolean) {
        if (hasCreatedView && view != null) {
            onVisibleChange(!hidden)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hasCreatedView = true
        onViewCreatedReal(view, savedInstanceState)

        if (hasViewPager) {
            onVisibleChange(userVisibleHint)
        } else {
            onVisibleChange(!isHidden)
        }
    }

    open fun onViewCreatedReal(view: View, savedInstanceState: Bundle?) {
    }

    open fun onVisibleChange(isVisible: Boolean) {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasCreatedView && view != null) {
            onVisibleChange(isVisibleToUser)
        }
    }
}
