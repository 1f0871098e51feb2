/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static String toJsonString(Object obj) {
        return new Gson().toJson(obj);
    }
}
