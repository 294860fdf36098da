/*
 * Reads and writes a selected server id and a connection start time under fixed keys of the
 * "config" Profile, passing 0 and -1 as defaults.
 */
package com.seldatec.base.utils

import com.android.support.compat.Profile

object VPNHawaConfig {

    /**
     * lazy defers Profile.get until the first getter or setter runs.
     */
    private val profile by lazy {
        Profile.get(
            "config"
        )
    }

    fun getSelectServer(): Int? {
        return profile.getInt("current_selected_server_id", 0)
    }

    fun setSelectServer(id: Int): Boolean {
        return profile.put("current_selected_server_id", id)
    }

    fun getStartConnectionTime(): Long {
        return profile.getLong("start_connection_time", -1)
    }

    fun setStartConnectionTime(time: Long): Boolean {
        return profile.put("start_connection_time", time)
    }

    fun removeStartConnectionTime() {
        profile.remove("start_connection_time")
    }
}
