/*
 * A mutable record of screen, referrer, action and c_time, where media_source and tactics_sn start
 * with preset values.
 */
package com.seldatec.base.model

import java.io.Serializable

class HawaReportUserBehaviorEventBody(var screen_name:String?,var referrer:String?,var action:String?,c_time:Long):Serializable{
    var c_time:Long?=c_time
     var media_source:String?="gp"
    var tactics_sn:String?="normal"
    var op_status:String?=null

    /**
     * Only this constructor sets op_status; otherwise it stays null.
     */
    constructor(screen_name:String?,referrer:String?,action:String?,c_time:Long,op_status:String):this(screen_name,referrer,action,c_time){
        this.op_status=op_status
    }
}
