/*
 * Named server error codes. DataWatcher compares against number literals rather than these
 * constants, so changing a value here leaves its handling unchanged. 400112 to 400114, 400146,
 * 700011 to 700014 and 810100 are the codes DataWatcher posts as token-invalid.
 */
package com.seldatec.base.http

object ErrorHawaCode {

    const val CODE_400108 = 400108
    const val CODE_400109 = 400109
    const val CODE_400110 = 400110
    const val CODE_400111 = 400111
    //token
    const val CODE_400112 = 400112
    const val CODE_400113 = 400113
    const val CODE_400114 = 400114
    const val CODE_400115 = 400115
    const val CODE_400117 = 400117
    const val CODE_400118 = 400118
    const val CODE_400119 = 400119
    const val CODE_400146 = 400146
    const val CODE_400150 = 400150
    const val CODE_400151 = 400151
    const val CODE_400152 = 400152
    const val CODE_700003 = 700003
    const val CODE_700011 = 700011
    const val CODE_700012 = 700012
    const val CODE_700013 = 700013
    const val CODE_700014 = 700014
    const val CODE_800700 = 800700
    const val CODE_810100 = 810100
    const val CODE_810101 = 810101
}
