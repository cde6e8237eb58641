/*
 * Stores pass data through AppSettings as text: ints as decimal strings and lists as Gson JSON,
 * all in the same preference file, so clearAllPrefs here wipes every app setting.
 */
package com.fr.settings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.pass.Pass;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefs {
    public static final String PREF_PURCHASED_PASS = "PREF_PURCHASED_PASS";
    public static final String PREF_PASS_IN_CART_ID = "PREF_PASS_IN_CART_ID";
    public static void clearAllPrefs(Context context){
        AppSettings.clearAllPrefs(context);
    }

    public static int getPassId(Context context, String key, int defValue){
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number;
        // with nothing saved and defValue 5, "5" is read back as 5.
        return Integer.parseInt(AppSettings.getValue(context,key,Integer.toString(defValue)));
    }

    public static List<Pass> getPurchasedPassList(Context context, String key, String defValue){
        List<Pass> passes = new ArrayList<>();
        String passListJson = AppSettings.getValue(context,key,defValue);
        // A null defValue with no saved entry skips parsing and returns the empty list.
        if(passListJson!=null){
            Gson gson = new Gson();
            passes = gson.fromJson(passListJson, new TypeToken<List<Pass>>(){}.getType());
        }
        return passes;
    }

    public static void setPassId(Context context, String key, int value){
        AppSettings.setValue(context,key,Integer.toString(value));
    }

    public static <T> void setPurchasedPassList(Context context, String key, List<T> object){
        String json = new Gson().toJson(object);
        AppSettings.setValue(context,key,json);
    }

}
