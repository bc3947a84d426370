/*
 * Checks with Robolectric that AppPrefManager persists its values, by writing through one instance
 * and reading through a second one built on the same context. It also checks that logging out
 * resets the user's fields while keeping the device ones.
 */
package com.valnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.valnenor.PrefManager.AppPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesReachANewInstance() {
        AppPrefManager prefs = new AppPrefManager(context);
        prefs.setLoginPrefData("login_data", "user-7");
        prefs.setUserId("7");
        prefs.setDeviceToken("token-1");
        prefs.setDefaultLang("en");

        // A fresh instance shows that the values reached storage and were not only held in the
        // first object's fields.
        AppPrefManager again = new AppPrefManager(context);
        assertEquals("user-7", again.getPrefData("login_data"));
        assertEquals("7", again.getUserId());
        assertEquals("token-1", again.getDeviceToken());
        assertEquals("en", again.getDefaultLang());
    }

    @Test
    public void logoutClearsTheUserButKeepsTheDevice() {
        AppPrefManager prefs = new AppPrefManager(context);
        prefs.setUserLoggedIn(true);
        prefs.setUserEmail("a@b.c");
        prefs.setQuestStatus(3);
        prefs.setDeviceId("device-1");
        prefs.setDeviceToken("token-1");

        // After logout the cleared fields read back as false, an empty string and zero, while the
        // device id and token keep their values.
        prefs.LogOutClearDataMethod();
        AppPrefManager again = new AppPrefManager(context);
        assertFalse(again.getUserLoggedIn());
        assertEquals("", again.getUserEmail());
        assertEquals(0, again.getQuestStatus());
        assertEquals("device-1", again.getDeviceId());
        assertEquals("token-1", again.getDeviceToken());
    }
}
