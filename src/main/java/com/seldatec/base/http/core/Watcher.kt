/*
 * Receives the outcome of a request: either the result value, or an error code and message.
 */
package com.seldatec.base.http.core

interface Watcher<T> {

    fun onSuccess(t: T)

    fun onError(code: Int, msg: String)

}
