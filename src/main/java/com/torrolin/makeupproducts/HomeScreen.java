/*
 * Makes sure a language code is stored, applies it to the base context's resources before
 * inflating the layout, and then routes its two buttons: one starts MainActivity and the other
 * starts ProductLink. The code is written only when none is stored, so a language saved later
 * under the same key is the one applied on each later start.
 */
package com.torrolin.makeupproducts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torrolin.makeupproducts.Utils.SetLocal;
import com.torrolin.makeupproducts.Utils.SharePreferenceData;

import java.util.Locale;

/**
 * The launcher: applies the stored app language, then offers the makeup products and the
 * products to buy.
 */
public class HomeScreen extends AppCompatActivity implements View.OnClickListener {
    SharePreferenceData sharePreferenceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceData = new SharePreferenceData(this);
        // LanguageSetting reads the stored code, so a first run stores the device's language.
        if (sharePreferenceData.getStringSharePreference(SharePreferenceData.myLang) == null) {
            sharePreferenceData.setStringSharepreference(SharePreferenceData.myLang, Locale.getDefault().getLanguage());
        }
        // The locale has to be applied before setContentView because the layout's strings are
        // looked up while it inflates; applying it afterwards would leave this screen in the old
        // language.
        SetLocal.setLocaleData(getBaseContext(), sharePreferenceData.getStringSharePreference(SharePreferenceData.myLang));
        setContentView(R.layout.activity_home_screen);
        findViewById(R.id.makeupProducts).setOnClickListener(this);
        findViewById(R.id.buyProducts).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.makeupProducts:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.buyProducts:
                startActivity(new Intent(this, ProductLink.class));
                break;
        }
    }
}
