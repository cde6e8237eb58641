/*
 * Converts org.json trees into plain Java collections by recursion. Objects become HashMaps,
 * arrays become ArrayLists, JSONObject.NULL becomes null, and all other values are kept as
 * org.json stored them. For example, {"a":[1,{"b":null}]} becomes a map from "a" to a list holding
 * 1 and a map from "b" to null.
 */
package in.dortarix.godel.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils extends JsonUtilsBase {
    private static Object parseJsonValue(Object value) throws JSONException {
        if (value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toList((JSONArray) value);
        return value;
    }

    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseJsonValue(array.get(i)));
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, parseJsonValue(object.get(key)));
        }
        return map;
    }

    /**
     * True only when the reference is neither Java null nor the JSONObject.NULL sentinel.
     */
    public static boolean isNonNullArray(JSONArray jsonArray) {
        return (jsonArray != null && jsonArray != JSONObject.NULL);
    }

    public static boolean isNonNullObject(JSONObject jsonObject) {
        return (jsonObject != null && jsonObject != JSONObject.NULL);
    }
}
