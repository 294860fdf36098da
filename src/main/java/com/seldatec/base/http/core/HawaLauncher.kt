/*
 * Builds the Retrofit Call to run, given the Machine that will run it.
 */
package com.seldatec.base.http.core

import retrofit2.Call

interface HawaLauncher<T> {

    fun onAction(machine: Machine):Call<T>

}
