/*
 * Supplies a factory lambda that builds a new GlideImageLoader on each call.
 */
package com.android.support.loader

internal val GlideImageLoaderFactory: () -> GlideImageLoader =
    { GlideImageLoader() }
