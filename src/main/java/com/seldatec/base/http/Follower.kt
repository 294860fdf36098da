/*
 * Receives a request's outcome. DataWatcher forwards each Watcher callback to the matching method.
 */
package com.seldatec.base.http

interface Follower<R> {

    fun onSuccess(response: R)

    fun onError(code: Int, msg: String)
}
