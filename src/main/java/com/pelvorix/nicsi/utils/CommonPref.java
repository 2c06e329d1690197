package com.pelvorix.nicsi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelvorix.nicsi.entity.UserDetails;

/**
 * The user kept in the app's preferences; a field that nothing has kept reads as "".
 */
public class CommonPref {

    public static UserDetails getUserDetails(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        UserDetails userDetails = new UserDetails();
        userDetails.setUserID(prefs.getString("UserID", ""));
        userDetails.setUserName(prefs.getString("UserName", ""));
        userDetails.setMobile(prefs.getString("Mobile", ""));
        return userDetails;
    }
}
