/*
 * Receives alarm broadcasts and checks their action, so any other intent that reaches this
 * receiver is ignored and does nothing.
 */
package com.seldatec.base.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.seldatec.base.notification.HawaNotification

/**
 * Target of the alarms set by NotificationHawaAlarm: action "notification" shows the local push.
 */
class DisconnectVpnHawaRecevier : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ("notification" == intent.action) {
            HawaNotification.startNotici(context)
        }
    }
}
