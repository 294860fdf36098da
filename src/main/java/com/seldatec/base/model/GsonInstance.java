/*
 * An eager singleton created when the class loads, so every caller gets the same Gson, which can
 * be used from several threads at once.
 */
package com.seldatec.base.model;

import com.google.gson.Gson;

/**
 * Holds the one Gson that the Room converters share.
 */
public class GsonInstance {

    private static final GsonInstance INSTANCE = new GsonInstance();

    private final Gson gson = new Gson();

    private GsonInstance() {
    }

    public static GsonInstance getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
