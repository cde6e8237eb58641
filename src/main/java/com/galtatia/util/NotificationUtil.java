/*
 * Keeps a list of notifications persisted as one Gson JSON array in the "PREF_NOTIFICATION_LIST"
 * setting. Each operation reads the whole list, changes it in memory, and writes the whole list
 * back. An empty or unset setting reads as an empty list.
 */
package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.box8Notification.Box8Notification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationUtil {

  private static final String TAG = NotificationUtil.class.getSimpleName();

  public static ArrayList<Box8Notification> readNotifications(Context context) {
    String listAsString  = AppSettings.getValue(context,"PREF_NOTIFICATION_LIST","");
    ArrayList<Box8Notification> list = new ArrayList<>();
    if(!listAsString.equalsIgnoreCase("")){
      list = new Gson().fromJson(listAsString, new TypeToken<List<Box8Notification>>(){}.getType());
    }
    LogUtils.debug("Notifications",new Gson().toJson(list));
    return list;
  }

  public static void removeOlderNotifications(Context context){
    long now = Calendar.getInstance().getTimeInMillis();
    ArrayList<Box8Notification> list = readNotifications(context);
    Box8Notification notification;
    LogUtils.verbose(TAG, " Removing older notification");
    for (int i = 0; i < list.size(); i++) {
      notification = list.get(i);
      // Remove older notifications
      if( now > notification.getDuration()*1000l) {
        LogUtils.verbose(TAG, " notofication is removed");
        list.remove(i);
        // stay on this index, the next element has moved into it
        i--;
      }
    }
    LogUtils.debug("Notifications",new Gson().toJson(list));
    AppSettings.setValue(context,"PREF_NOTIFICATION_LIST", new Gson().toJson(list));
  }

  public static void writeNotification(Box8Notification notification, Context context){
    ArrayList<Box8Notification> list = readNotifications(context);
    list.add(notification);
    LogUtils.debug("Notifications",new Gson().toJson(list));
    AppSettings.setValue(context,"PREF_NOTIFICATION_LIST", new Gson().toJson(list));
  }

}
