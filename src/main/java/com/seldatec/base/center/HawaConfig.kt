package com.seldatec.base.center

import com.seldatec.base.settings.AppHawaSettings

object HawaConfig {

    const val DEVELOP_DOMAIN = "https://api-test.example"

    /**
     * Read once on first access, so later changes to the domain are not seen.
     */
    val PRODUCE_DOMAIN = AppHawaSettings.getDomainname()

    const val API_UPLOAD = "/api/v1/upload/resource"


}
