// Stand-in for the GetApps install-referrer details the AppsFlyer SDK reads: never handed out,
// since the stand-in client never connects.
package com.miui.referrer.api

class GetAppsReferrerDetails internal constructor(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?
)
