/*
 * Chooses which converters OkHttpHawaMachine.build registers on a Retrofit.
 */
package com.seldatec.base.http.core

/**
 * How answers are converted: JSON through Gson; STRING leaves the body as it comes
 * (Retrofit's built-in ResponseBody).
 */
enum class ConvertType {
    STRING,
    JSON
}
