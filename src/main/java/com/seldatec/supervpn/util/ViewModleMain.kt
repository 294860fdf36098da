/*
 * Singleton holding shared LiveData flags; isShowSuspendWindow and isVisible drive
 * SuspendwindowService's overlay.
 */
package com.seldatec.supervpn.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

object ViewModleMain : ViewModel() {
    var isShowWindow = MutableLiveData<Boolean>()
    var isShowSuspendWindow = MutableLiveData<Boolean>()
    var isVisible = MutableLiveData<Boolean>()
}
