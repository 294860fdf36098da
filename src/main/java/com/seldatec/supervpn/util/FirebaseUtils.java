/*
 * Fetches Firebase Remote Config values and copies them into AppHawaSettings. getFirebaseDomain
 * stores the first entry of the JSON array domain_list as the domain name, and getFirebasePush
 * stores the title and content of the JSON object hawa_local_push as notification text. Both
 * methods share one lazily created config client and one settings object, apply XML defaults, then
 * call fetchAndActivate with a completion listener bound to the activity. A failed fetch is only
 * logged, and a JSON error is printed and stops any further updates in that callback.
 */
package com.seldatec.supervpn.util;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.supervpn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUtils {

    /**
     * Static client shared by both methods, created by whichever method is called first.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Shared settings with a minimum fetch interval of 60 * 60 = 3600 seconds, so the backend is
     * contacted at most about once per hour.
     */
    private static FirebaseRemoteConfigSettings configSettings;


    public static void getFirebaseDomain(Activity activity) {
        if (mFirebaseRemoteConfig == null) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        }

        if (configSettings == null) {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60 * 60)
                    .build();
        }

        // Defaults from this XML resource let getString return a value even when no remote fetch
        // has succeeded yet.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defautls);

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The listener is registered with the activity, so it is removed if that activity stops
        // before the task completes.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {


                            LogHawaUtils.e("Fetch success>>>" + mFirebaseRemoteConfig.getString("domain_list"));
                            try {
                                // For example, ["x","y"] stores "x". An empty array leaves the
                                // stored domain as it was, and "" + array.get(0) turns a
                                // non-string entry into text.
                                JSONArray array=new JSONArray(mFirebaseRemoteConfig.getString("domain_list"));
                                if(array.length()!=0){
                                    AppHawaSettings.INSTANCE.setDomainname(""+array.get(0));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            LogHawaUtils.e("Fetch failed>>>" + task.getException());
                        }
                    }
                });
    }

    public static void getFirebasePush(Activity activity) {
        if (mFirebaseRemoteConfig == null) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        }

        if (configSettings == null) {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60 * 60)
                    .build();
        }

        // Applies the push defaults resource rather than the domain one before fetching.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_push);

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {


                            LogHawaUtils.e("Fetch success  hawa_local_push>>>" + mFirebaseRemoteConfig.getString("hawa_local_push"));


                            try {
                                // getString throws JSONException when title or content is missing.
                                // If content is missing, the title has already been stored.
                                JSONObject object=new JSONObject(mFirebaseRemoteConfig.getString("hawa_local_push"));
                                AppHawaSettings.INSTANCE.setNotificationTitle(object.getString("title") );
                                AppHawaSettings.INSTANCE.setNotificationContent(object.getString("content") );

                                LogHawaUtils.e("hawa_local_push>>>"+object.getString("title")+">>>"+object.getString("content"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            LogHawaUtils.e("Fetch failed>>>" + task.getException());
                        }
                    }
                });
    }
}
