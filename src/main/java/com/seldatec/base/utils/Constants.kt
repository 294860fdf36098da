/*
 * Holds the public half of an RSA key pair as a fixed string. JvmStatic lets Java call it as
 * Constants.getPublicKey() without INSTANCE.
 */
package com.seldatec.base.utils

object Constants {

    /**
     * X.509 RSA public key (Base64) that OkhttpShieldInterceptor wraps each request's "key|iv" with.
     */
    @JvmStatic
    fun getPublicKey(): String {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2lYu7UwYKrW8M7h3iUgpZy5N7MSdXuUwYxSmSZVGZZMtEAxhTHLKyF/XT6OkFYwfOqdtEiokqgXzFrUw0bMHKNdhThHNIpNhl/M3v+dD233hdRA6/agkKveYHeJ0/IRQdU0c4Q6qqcmXuv061bnUUcRKJxDazKjQpk4s+l2UmaD4e5u3y8vhdC0/LnB8Rq68Da2G4chQVpkyraRnV0eUEednu1zBgXz2P95X6qLu+8N5olKUqqcUa+SOqjZKuxxQlo82chCL4ZeWepET4CBYLqQAhwmt/qEfxneKqi8Mv0fbMJOmANAIdYEgFH4F0SFs5aKAs1C86Prb7WphCJpaEQIDAQAB"
    }
}
