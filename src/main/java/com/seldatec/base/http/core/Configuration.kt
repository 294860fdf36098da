/*
 * Holds the host, timeout, conversion, logging and environment settings, which are filled in
 * through the Builder returned by build(). The Builder makes one Configuration when it is created,
 * and each setter writes straight into it. So create() returns that same instance every time, and
 * setter calls made after create() still change it. Values that are never set stay as empty hosts,
 * zero timeouts, ConvertType.STRING and both flags false.
 */
package com.seldatec.base.http.core

class Configuration private constructor() {

    var developHost = ""
    var produceHost = ""
    var readTimeout = 0L
    var writeTimeout = 0L
    var connectTimeout = 0L

    var convertType = ConvertType.STRING
    var openLog = false
    var isDevelop = false

    /**
     * Only isDevelop chooses between the two hosts; a host that was never set comes back as the
     * empty string.
     */
    fun getHost():String{
        return if (isDevelop){
            developHost
        } else {
            produceHost
        }
    }

    companion object {

        fun build():Builder{
            return Builder()
        }
    }

    class Builder {
        private val configuration = Configuration()

        fun setDevelopHost(host:String):Builder{
            this.configuration.developHost = host
            return this
        }

        fun setProduceHost(host:String):Builder{
            this.configuration.produceHost = host
            return this
        }

        fun setReadTimeout(timeout:Long):Builder{
            this.configuration.readTimeout = timeout
            return this
        }

        fun setWriteTimeout(timeout:Long):Builder{
            this.configuration.writeTimeout = timeout
            return this
        }

        fun setConnectTimeout(timeout:Long):Builder{
            this.configuration.connectTimeout = timeout
            return this
        }

        fun setConvertType(type:ConvertType):Builder{
            this.configuration.convertType = type
            return this
        }

        fun setOpenLog(openLog:Boolean):Builder{
            this.configuration.openLog = openLog
            return this
        }

        fun setDevelop(isDevelop:Boolean):Builder{
            this.configuration.isDevelop = isDevelop
            return this
        }

        fun create():Configuration{
            return this.configuration
        }


    }

}
