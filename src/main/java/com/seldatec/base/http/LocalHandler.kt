/*
 * Cache hooks for a strategy; a null from loadFromLocal means nothing is cached.
 */
package com.seldatec.base.http

import androidx.lifecycle.LiveData

interface LocalHandler<R> {

    fun loadFromLocal(): LiveData<R>?

    fun saveToLocal(result: R)
}
