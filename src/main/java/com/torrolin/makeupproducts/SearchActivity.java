/*
 * Hosts SearchProductsFragment in R.id.container and takes its FragmentCallbacks, whose
 * fromFragment does nothing here.
 */
package com.torrolin.makeupproducts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SearchActivity extends AppCompatActivity implements SearchProductsFragment.FragmentCallbacks {
    Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        fragment = new SearchProductsFragment();

        if (fragment != null){
            // Each creation puts a fresh SearchProductsFragment in the container; the instance
            // held in the fragment field is not the one added.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new SearchProductsFragment()).commit();

        }
    }

    @Override
    public void fromFragment() {

    }
}
