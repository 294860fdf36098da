/*
 * Single-method contract through which fragments hand a Bundle to their host.
 */
package com.seldatec.supervpn.ui.fragment;

import android.os.Bundle;

public interface FragmentCallBack {
    void callbackFun(Bundle bundle);
}
