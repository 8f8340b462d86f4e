/*
 * Reads and writes string values in the private "settings" preferences file of the Context passed
 * to the constructor.
 */
package com.torrolin.makeupproducts.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceData {
    Context mContext;
    public static final String myLang = "MyLang";
    public SharePreferenceData(Context mContext) {
        this.mContext = mContext;
    }

    public String getStringSharePreference(String key_stringPref){
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("settings",Context.MODE_PRIVATE);
        // Returns null when nothing has been stored under the key.
        return mSharedPreferences.getString(key_stringPref, null);
    }

    public void setStringSharepreference(String key, String myStringToPref){
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, myStringToPref);
        // apply commits asynchronously: later reads see the value at once, but write failures are
        // not reported.
        editor.apply();
    }
}
