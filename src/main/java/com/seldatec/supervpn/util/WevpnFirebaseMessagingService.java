/*
 * Firebase Cloud Messaging service whose only behaviour is logging the registration token when it
 * changes; received messages are not handled.
 */
package com.seldatec.supervpn.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seldatec.base.utils.LogHawaUtils;

public class WevpnFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

    }

    @Override
    public void onNewToken(String token) {
        LogHawaUtils.d("Fetching FCM  token:" + token);
        // After logging the token passed in, this requests the current token again and logs either
        // the token or the failure exception when the task completes.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            LogHawaUtils.d("Fetching FCM success：" + task.getResult());
                        } else if (!task.isSuccessful()) {
                            LogHawaUtils.d("Fetching FCM faile：" + task.getException());
                        }

                    }
                });
    }
}
