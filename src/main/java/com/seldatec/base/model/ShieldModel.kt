/*
 * The defaults keep code and message non-null when the envelope leaves them out; data stays null.
 */
package com.seldatec.base.model

/**
 * The API server's answer envelope, parsed with fastjson: code 200 carries the AES ciphertext in
 * data; any other code carries a message.
 */
class ShieldModel {
    var code: Int = 0
    var message: String = ""
    var data: String? = null
}
