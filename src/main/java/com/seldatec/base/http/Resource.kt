/*
 * An immutable result holding a status, optional data, a code and a message. success and loading
 * set the code to 0 and the message to "". error keeps the given code, which may be null, and
 * turns a null message into "".
 */
package com.seldatec.base.http

data class Resource<out T>(val status: Status, val data: T?, val code: Int?, val message: String) {

    fun isSuccessful() = status == Status.SUCCESSFUL

    fun isLoading() = status == Status.LOADING

    fun isError() = status == Status.ERROR

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESSFUL, data, 0, "")

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, 0, "")

        fun <T> error(data: T?, code: Int?, message: String?): Resource<T> =
            Resource(Status.ERROR, data, code, message ?: "")
    }
}
