/*
 * Runs HomeScreen once through Robolectric and checks that a first start stores the device
 * language and that each button starts its list activity.
 */
package com.torrolin.makeupproducts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.torrolin.makeupproducts.Utils.SharePreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void firstStartStoresDeviceLanguageAndButtonsOpenTheLists() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // setup() runs onCreate, so by this point the stored code must already equal the default
        // locale's language.
        assertEquals(Locale.getDefault().getLanguage(),
                new SharePreferenceData(home).getStringSharePreference(SharePreferenceData.myLang));

        Button makeup = home.findViewById(R.id.makeupProducts);
        assertEquals("Makeup products", makeup.getText().toString());
        makeup.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // intent from the second click.
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.buyProducts).performClick();
        assertEquals(ProductLink.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
