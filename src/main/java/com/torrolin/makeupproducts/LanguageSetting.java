/*
 * Lets the user choose the app language from four rows (en, hi, ru, fr), with a tick image marking
 * the current choice. On creation it reads the saved code under the "MyLang" key and makes the
 * matching tick visible. A row click shows only that row's tick and calls setLang. setLang applies
 * the locale through SetLocal, stores the code under the same "MyLang" key, shows a toast and
 * opens HomeScreen.
 */
package com.torrolin.makeupproducts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrolin.makeupproducts.Utils.SetLocal;
import com.torrolin.makeupproducts.Utils.SharePreferenceData;

public class LanguageSetting extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tappable rows, one per language, each paired below with a tick image.
     */
    RelativeLayout enrel, hirel, rurel, frrel;
  ImageView ImageViewen;
  ImageView ImageViewfr;
  ImageView ImageViewhi;
  ImageView ImageViewru;
    SharePreferenceData sharePreferenceData;
    String language;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharePreferenceData = new SharePreferenceData(LanguageSetting.this);
        // The saved code decides which tick starts visible, so this key must match the one setLang
        // writes.
        language = sharePreferenceData.getStringSharePreference("MyLang");

        enrel = findViewById(R.id.enrel);
        hirel = findViewById(R.id.hirel);
        rurel = findViewById(R.id.rurel);
        frrel = findViewById(R.id.frrel);
        ImageViewen = findViewById(R.id.ticken);
        ImageViewhi = findViewById(R.id.tickhi);
        ImageViewru = findViewById(R.id.tickhiru);
        ImageViewfr = findViewById(R.id.tickfr);

        // If the stored code is none of the four, no branch runs and no tick is made visible here.
        if (language.equals("en")) {
            ImageViewen.setVisibility(View.VISIBLE);
        } else if (language.equals("hi")) {
            ImageViewhi.setVisibility(View.VISIBLE);
        } else if (language.equals("ru")) {
            ImageViewru.setVisibility(View.VISIBLE);
        } else if (language.equals("fr")) {
            ImageViewfr.setVisibility(View.VISIBLE);
        }

        enrel.setOnClickListener(this);
        hirel.setOnClickListener(this);

        frrel.setOnClickListener(this);
        rurel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case hides the other three ticks before setLang, so exactly one tick stays visible
        // after any click.
        switch (view.getId()) {
            case R.id.enrel:
                ImageViewen.setVisibility(View.VISIBLE);
                ImageViewhi.setVisibility(View.GONE);
                ImageViewru.setVisibility(View.GONE);
                ImageViewfr.setVisibility(View.GONE);


                setLang("en");
                break;
            case R.id.hirel:
                ImageViewhi.setVisibility(View.VISIBLE);
                ImageViewen.setVisibility(View.GONE);
                ImageViewru.setVisibility(View.GONE);
                ImageViewfr.setVisibility(View.GONE);

                setLang("hi");
                break;
            case R.id.rurel:
                ImageViewhi.setVisibility(View.GONE);
                ImageViewen.setVisibility(View.GONE);
                ImageViewru.setVisibility(View.VISIBLE);
                ImageViewfr.setVisibility(View.GONE);

                setLang("ru");
                break;
            case R.id.frrel:
                ImageViewhi.setVisibility(View.GONE);
                ImageViewen.setVisibility(View.GONE);
                ImageViewru.setVisibility(View.GONE);
                ImageViewfr.setVisibility(View.VISIBLE);

                setLang("fr");
                break;

        }
    }

    /**
     * The code passed here, for example "ru", is both applied as the locale and saved, so
     * reopening this screen ticks the rurel row.
     */
    void setLang(String language) {
        SetLocal.setLocaleData(LanguageSetting.this, language);
        sharePreferenceData.setStringSharepreference("MyLang", language);
        Toast.makeText(LanguageSetting.this, getResources().getString(R.string.lang_success), Toast.LENGTH_SHORT).show();
        Intent intent =new Intent(this,HomeScreen.class);
        // With CLEAR_TOP, if HomeScreen is already in the task, the activities above it, including
        // this screen, are removed instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }


    @Override
    public void onBackPressed() {
        // Back closes this screen without changing the saved language.
        super.onBackPressed();
        finish();
    }
}
