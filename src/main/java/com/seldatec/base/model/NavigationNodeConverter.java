/*
 * Converts a NavigationF1NodeModel to JSON text and back, using the shared Gson from GsonInstance
 * in both directions so the same naming rules and adapters apply each way.
 */
package com.seldatec.base.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NavigationNodeConverter {

    // 在这里将对象转换为Json
    public String objectToString(NavigationF1NodeModel configuration) {
        Gson gson = GsonInstance.getInstance().getGson();
        return gson.toJson(configuration);
    }

    // 在这里将Json转换为对应对象
    public NavigationF1NodeModel stringToObject(String configString) {
        Gson gson = GsonInstance.getInstance().getGson();
        Type itemType = new TypeToken<NavigationF1NodeModel>() {
        }.getType();
        return gson.fromJson(configString, itemType);
    }
}
