/*
 * Base activity that inflates a data-binding layout, adds itself to a shared activity list and
 * runs subclass setup in a fixed order. onCreate binds the layout from getLayoutId, creates a
 * main-thread Handler, passes any launch Intent to setupArguments, then calls onViewCreated,
 * setupView and setupData in turn; onNewIntent reruns only setupArguments.
 */
package com.seldatec.supervpn.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.seldatec.base.http.AppHawaManager

abstract class BaseHawaActivity<T : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: T
    protected lateinit var mHandler: Handler

    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        AppHawaManager.instance.activityList.add(this)
        //initHwaHandler
        mHandler = Handler(Looper.getMainLooper())
        intent?.let { setupArguments(it) }
        onViewCreated()
        setupView(savedInstanceState)
        setupData()
    }

    protected open fun onViewCreated() {

    }

    protected open fun setupArguments(intent: Intent) {

    }

    protected abstract fun setupView(savedInstanceState: Bundle?)
    protected abstract fun setupData()


    override fun onDestroy() {
        // Drops every pending message and runnable posted to mHandler so none runs against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { setupArguments(it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
