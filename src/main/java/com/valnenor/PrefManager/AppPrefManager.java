/*
 * Wraps one private SharedPreferences file with typed getters and setters for device, user,
 * language and quest values, plus a logout reset. Two write paths exist: setLoginPrefData and
 * setPrefData go through one editor held from construction and commit synchronously, while every
 * other setter opens a new editor and applies asynchronously. setMyPref and setEditor replace
 * those two objects independently, so after a swap the two paths can write to different stores.
 */
package com.valnenor.PrefManager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class AppPrefManager {

    /**
     * The key is the string "0"; setLoginPrefData stores "1" under it.
     */
    private static final String Check_login = "0";
    // Shared preferences file name
    private static final String PREF_NAME = "ValneNorPref";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_LOGIN = "IsLoggedIn";

    // Shared Preferences
    private SharedPreferences      shaPref;
    private SharedPreferences.Editor sha_editor;

    // Context
    private final Context _context;


    public AppPrefManager(Context context)
    {
        this._context = context;
        shaPref       = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime and reused by setLoginPrefData and
        // setPrefData; this apply writes no changes.
        sha_editor    = shaPref.edit();
        sha_editor.apply();
    }

    /**
     * Stores the given pair, then IS_LOGIN true and "1" under key "0"; the final commit flushes
     * the boolean. IS_LOGIN is a different key from "user_logged", which getUserLoggedIn reads.
     */
    public void setLoginPrefData(String key,String input_string)
    {
        sha_editor.putString(key,input_string).commit();
        sha_editor.putBoolean(IS_LOGIN, true);
        sha_editor.putString(Check_login,"1").commit();

        sha_editor.commit();
    }

    /**
     * Writes synchronously through the shared editor; the second commit has no pending changes.
     */
    public void setPrefData(String key, String input_String)
    {
        sha_editor.putString(key, input_String).commit();
        sha_editor.commit();
    }

    public Map<String, ?> getAll() {
        return shaPref.getAll();
    }


    /**
     * Returns "" when the key is absent.
     */
    public String getPrefData(String key) {
        return shaPref.getString(key,"");
    }

    /**
     * Exposes the live objects; changes made through them bypass this class's typed defaults.
     */
    public SharedPreferences getShaPref() {
        return shaPref;
    }

    public SharedPreferences.Editor getEditor() {
        return sha_editor;
    }

    public void setMyPref(SharedPreferences db) {
        this.shaPref = db;
    }

    public void setEditor(SharedPreferences.Editor editor) {
        this.sha_editor = editor;
    }

    /**
     * apply writes asynchronously; a read through shaPref right after already sees the removal.
     */
    public void remove(String key) {
        shaPref.edit().remove(key).apply();
    }

    /**
     * Returns true only if the cleared state was written to disk.
     */
    public boolean clear() {
        return shaPref.edit().clear().commit();
    }

    public void setDeviceId(String deviceId) {
        shaPref.edit().putString("device_id", deviceId).apply();
    }

    public String getDeviceId() {
        return shaPref.getString("device_id", "");
    }

    public void setDeviceToken(String deviceToken) {
        shaPref.edit().putString("device_token", deviceToken).apply();
    }

    public String getDeviceToken() {
        return shaPref.getString("device_token", "");
    }

    public void setUserId(String userId) {
        shaPref.edit().putString("user_id", userId).apply();
    }

    public String getUserId() {
        return shaPref.getString("user_id", "");
    }

    public void setUserEmail(String userEmail) {
        shaPref.edit().putString("user_email", userEmail).apply();
    }

    public String getUserEmail() {
        return shaPref.getString("user_email", "");
    }

    public void setUserName(String userName) {
        shaPref.edit().putString("user_name", userName).apply();
    }

    public String getUserName() {
        return shaPref.getString("user_name", "");
    }

    public void setUserToken(String userToken) {
        shaPref.edit().putString("user_token", userToken).apply();
    }

    public String getUserToken() {
        return shaPref.getString("user_token", "");
    }


    public void setStringValue(String key ,String value) {
        shaPref.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public int getIntValue(String key) {
        return shaPref.getInt(key, 0);
    }

    public void setIntValue(String key , int value) {
        shaPref.edit().putInt(key, value).apply();
    }

    /**
     * Boxed return, but never null, since the default false is returned when the key is absent.
     */
    public Boolean getBooleanValue(String key) {
        return shaPref.getBoolean(key, false);
    }

    public void setBooleanValue(String key , boolean value) {
        shaPref.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key) {
        return shaPref.getString(key, "");
    }

    /**
     * Unlike the other string getters, a missing language key reads as "1", not "".
     */
    public String getLangCode(String key) {
        return shaPref.getString(key, "1");
    }



    public void setDefaultLang(String lang_code) {
        shaPref.edit().putString("default_lang", lang_code).apply();
    }

    public String getDefaultLang() {
        return shaPref.getString("default_lang", "");
    }

    public void setUserLoggedIn(boolean is_logged) {
        shaPref.edit().putBoolean("user_logged", is_logged).apply();
    }

    public boolean getUserLoggedIn() {
        return shaPref.getBoolean("user_logged", false);
    }


    public void setQuestStatus(int questStatus) {
        shaPref.edit().putInt("questStatus", questStatus).apply();
    }

    public int getQuestStatus() {
        return shaPref.getInt("questStatus", 0);
    }


    /**
     * Fixed key "Lang_code", also with default "1".
     */
    public String getLangCode() {
        return shaPref.getString("Lang_code",
                "1");
    }

    public void setTimeLineId(String timelineId) {
        shaPref.edit().putString("timeline_id", timelineId).apply();
    }

    public String getTimeLineId() {
        return shaPref.getString("timeline_id", "");
    }

    public void setName(String name) {
        shaPref.edit().putString("name", name).apply();
    }

    public String getName() {
        return shaPref.getString("name", "");
    }

    public void setUserProfImage(String user_prof_image) {
        shaPref.edit().putString("user_prof_image", user_prof_image).apply();
    }

    public String getUserProfImage() {
        return shaPref.getString("user_prof_image", "");
    }

    /**
     * Resets only the user session keys; device_id, device_token, default_lang, IS_LOGIN and the
     * "0" key keep their values. Each line opens and applies its own editor.
     */
    public void LogOutClearDataMethod() {
        shaPref.edit().putBoolean("user_logged", false).apply();
        shaPref.edit().putString("user_id", "").apply();
        shaPref.edit().putString("user_token", "").apply();
        shaPref.edit().putString("timeline_id", "").apply();
        shaPref.edit().putString("user_name", "").apply();
        shaPref.edit().putString("name", "").apply();
        shaPref.edit().putInt("questStatus", 0).apply();
        shaPref.edit().putString("user_email", "").apply();
        shaPref.edit().putString("user_prof_image", "").apply();
    }
}
