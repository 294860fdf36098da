package com.seldatec.base.http

/**
 * Checked through Resource.isLoading, isSuccessful and isError.
 */
enum class Status {
    LOADING,  // loading
    SUCCESSFUL,  // successful
    ERROR // Failure
}
