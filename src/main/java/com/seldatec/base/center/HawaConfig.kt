package com.seldatec.base.center

import com.seldatec.base.settings.AppHawaSettings

object HawaConfig {

    const val DEVELOP_DOMAIN = "https://api-test.example"

    /**
     * Read from the setting on each access, so a new domain takes effect at the next network init.
     */
    val PRODUCE_DOMAIN get() = AppHawaSettings.domainname

    const val API_UPLOAD = "/api/v1/upload/resource"


}
