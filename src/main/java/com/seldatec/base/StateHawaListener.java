/*
 * Connection-state callbacks with empty defaults, so subclasses override only the hooks they need.
 */
package com.seldatec.base;

public abstract class StateHawaListener {

    public void onConnecting() {

    }

    public void onConnected() {

    }

    public void onDisconnected() {

    }

    public void onFail() {

    }



}
