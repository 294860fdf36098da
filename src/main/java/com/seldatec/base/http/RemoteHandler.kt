/*
 * Network hooks: decide from a result whether to fetch, then fetch and report through a Follower.
 */
package com.seldatec.base.http

interface RemoteHandler<R> {

    fun shouldFetch(result: R): Boolean

    fun fetchFromRemote(follower: Follower<R>)
}
