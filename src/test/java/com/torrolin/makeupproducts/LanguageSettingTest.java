/*
 * Walks through a language change. It opens LanguageSetting from the ProductLink menu, picks
 * French, follows the intent back to HomeScreen, and checks that later screens and a failed
 * MainActivity load appear in French. It then picks each other language and checks the tick and
 * the stored code. The ticks helper returns the four tick visibilities in the order en, hi, ru,
 * fr.
 */
package com.torrolin.makeupproducts;

import static com.torrolin.makeupproducts.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.torrolin.makeupproducts.Utils.SharePreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingTest {

    private static int[] ticks(LanguageSetting activity) {
        return new int[] {activity.ImageViewen.getVisibility(), activity.ImageViewhi.getVisibility(),
                activity.ImageViewru.getVisibility(), activity.ImageViewfr.getVisibility()};
    }

    @Test
    public void pickingFrenchStoresItAndTheAppSpeaksFrench() throws Exception {
        // Building HomeScreen first stores the default language, which the assertion below expects
        // to be en.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        ProductLink list = Robolectric.buildActivity(ProductLink.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.setting);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LanguageSetting.class.getName(), open.getComponent().getClassName());

        LanguageSetting setting = Robolectric.buildActivity(LanguageSetting.class, open).setup().get();
        assertEquals("en", new SharePreferenceData(home).getStringSharePreference(SharePreferenceData.myLang));
        assertArrayEquals(new int[] {View.VISIBLE, View.GONE, View.GONE, View.GONE}, ticks(setting));

        // One click moves the tick to French, stores fr and shows the success toast already in
        // French, so the new locale is in place before the toast text is read.
        setting.frrel.performClick();
        assertArrayEquals(new int[] {View.GONE, View.GONE, View.GONE, View.VISIBLE}, ticks(setting));
        assertEquals("fr", new SharePreferenceData(setting).getStringSharePreference("MyLang"));
        assertEquals("Langue modifiée avec succès", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(setting).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), back.getComponent().getClassName());
        // The mask checks that FLAG_ACTIVITY_CLEAR_TOP is set while ignoring any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A new HomeScreen reads fr from storage and, through SetLocal, inflates its buttons with
        // French text.
        HomeScreen french = Robolectric.buildActivity(HomeScreen.class, back).setup().get();
        assertEquals("Produits de maquillage", ((Button) french.findViewById(R.id.makeupProducts)).getText().toString());
        // Nothing is expected to answer at this local address, so the load fails and the French
        // connection error appears; the property is cleared right after so later tests reach their
        // usual API address.
        System.setProperty("makeup.api.url", "http://127.0.0.1:1/api/v1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.progressBar.getVisibility() == View.GONE);
        System.clearProperty("makeup.api.url");
        assertEquals("Veuillez vérifier votre connexion Internet", ShadowToast.getTextOfLatestToast());
        assertEquals("Filtrer", main.tvFilter.getText().toString());

        // A fresh screen built with no intent shows the tick taken from the stored code, here fr.
        LanguageSetting again = Robolectric.buildActivity(LanguageSetting.class).setup().get();
        assertArrayEquals(new int[] {View.GONE, View.GONE, View.GONE, View.VISIBLE}, ticks(again));
        String[] codes = {"en", "hi", "ru"};
        View[] rows = {again.enrel, again.hirel, again.rurel};
        // Going from ru down to en moves the tick on every click and leaves en stored at the end.
        for (int i = 2; i >= 0; i--) {
            rows[i].performClick();
            int[] expected = {View.GONE, View.GONE, View.GONE, View.GONE};
            expected[i] = View.VISIBLE;
            assertArrayEquals(expected, ticks(again));
            assertEquals(codes[i], new SharePreferenceData(again).getStringSharePreference("MyLang"));
        }
        // The up arrow goes to the parent that the manifest names (Robolectric's host does not
        // carry out navigateUpTo itself).
        assertTrue(shadowOf(again).clickMenuItem(android.R.id.home));
        assertEquals(HomeScreen.class.getName(), again.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
