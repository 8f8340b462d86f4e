/*
 * Shows one makeup product passed in by intent. onCreate reads the name, brand, price,
 * description, rating, type, image link and a serialized colour list from the extras, fills the
 * text views, rating bar and a four-column swatch grid, and loads the image with Glide. A banner
 * and an interstitial ad are requested at start. The up button goes through onOptionsItemSelected,
 * which shows the interstitial if it has loaded and leaves only once it closes, through the
 * listener set in onCreate. The system back key goes straight to the default behaviour and never
 * shows the ad.
 */
package com.torrolin.makeupproducts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolin.makeupproducts.Adapter.ColorsAdapter;
import com.torrolin.makeupproducts.Adapter.MakeupBrandsAdapterClass;
import com.torrolin.makeupproducts.Model.ProductColor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ProductDetail extends AppCompatActivity {
    private TextView ProductName, ProductBrand, ProductPrice, Discription, Rating, ProductType;
    private ImageView ProductImage;
    private String P_name ;
    private String P_brand ;
    private String P_price ;
    private String P_discription ;
    private String P_rating ;
    private String P_producttype ;
    private String P_Image ;
    private String WebsiteLink ;
    Toolbar toolbar ;
    ActionBar actionBar ;
    /**
     * Loaded once in onCreate and shown only when the up button is pressed; its close listener is
     * what ends the screen in that case.
     */
    private InterstitialAd interstitialAd;
    private AdView adView ;
    private RecyclerView colorRecycle ;
    GridLayoutManager gridLayoutManager ;
    ColorsAdapter colorsAdapter ;
    /**
     * Deserialized from the "color" extra and handed to ColorsAdapter as its data.
     */
    ArrayList<ProductColor> colors ;
    private TextView ratingtv ;
    RatingBar ratingBar ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        toolbar = findViewById(R.id.toolmakeup);
        // Requested at the start so it has the whole stay on this screen to finish loading before
        // the user taps up.
        interstitialAd=new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adView = findViewById(R.id.productbanner);
        colorRecycle = findViewById(R.id.colorsrecycle);
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Closing the ad carries out the back navigation that onOptionsItemSelected held back, and
        // finish() then ends the activity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ProductDetail.super.onBackPressed();
                finish();
            }
        });
        actionBar = getSupportActionBar();
        // Makes the home arrow appear; its taps arrive as android.R.id.home in
        // onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        ProductImage = findViewById(R.id.img_makeupproduct);
        ProductName = findViewById(R.id.makeup_name);
        ProductBrand = findViewById(R.id.m_brand);
        ProductPrice = findViewById(R.id.m_price);
        Discription = findViewById(R.id.m_discription);
        Rating = findViewById(R.id.m_rating);
        ProductType = findViewById(R.id.m_producttype);
        ratingtv = findViewById(R.id.ratingtv);
        ratingBar = findViewById(R.id.rating);
        Intent intent = getIntent();
        P_name = intent.getStringExtra(MakeupBrandsAdapterClass.NAME);
        P_brand = intent.getStringExtra(MakeupBrandsAdapterClass.BRAND);
        P_price = intent.getStringExtra(MakeupBrandsAdapterClass.PRICE);
        P_discription = intent.getStringExtra(MakeupBrandsAdapterClass.DISCRIPTION);
        P_rating = intent.getStringExtra(MakeupBrandsAdapterClass.RATING);
        P_producttype = intent.getStringExtra(MakeupBrandsAdapterClass.PRODUCTTYPE);
        P_Image = intent.getStringExtra(MakeupBrandsAdapterClass.IMAGELINK);
        WebsiteLink = intent.getStringExtra(MakeupBrandsAdapterClass.WEBSITELINK);
        // The extra under "color" must hold an ArrayList of ProductColor, because the unchecked
        // cast takes it as one.
        colors = (ArrayList<ProductColor>) getIntent().getExtras().getSerializable("color");
        // Four swatches per row, so a product with ten colours fills two full rows and two cells
        // of a third.
        gridLayoutManager = new GridLayoutManager(getApplicationContext() , 4);
        colorRecycle.setLayoutManager(gridLayoutManager);
        colorsAdapter = new ColorsAdapter(colors , getApplicationContext());
        colorRecycle.setAdapter(colorsAdapter);
        // Each field is written only when its extra is non-empty, so an empty string leaves the
        // text that the layout sets.
        if (!P_name.isEmpty()) {
            ProductName.setText(P_name);
        }
        if (!P_brand.isEmpty()) {
            ProductBrand.setText(P_brand);
        }
        if (!P_price.isEmpty()) {
            // The price string gets a trailing dollar sign, so "12.5" shows as "12.5 $".
            ProductPrice.setText(P_price+" $");
        }
        if (!P_discription.isEmpty()) {
            Discription.setText(P_discription);
        }
        if (!P_rating.isEmpty()) {
            Rating.setText(P_rating);
            ratingtv.setText(P_rating);
            // The rating string goes to two text views and to the bar, so it must parse as a
            // float; for example, "4.5" sets the bar to 4.5.
            ratingBar.setRating(Float.parseFloat(P_rating));
        }
        if (!P_producttype.isEmpty()) {
            ProductType.setText(P_producttype);
        }

        RequestOptions requestOptions = new RequestOptions();
        // RESOURCE caches the decoded image on disk rather than the source data, and keeping the
        // memory cache on lets a reopened product reuse it.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.skipMemoryCache(false);
        // A copy at 70% of the target size loads alongside and shows until the full image is
        // ready; both listener callbacks return false, so Glide keeps its default handling and the
        // image or error still reaches ProductImage.
        Glide.with(getApplicationContext())
                .load(P_Image)
                .thumbnail(0.7f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(ProductImage);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Show the interstitial first if available; leaving happens when it is closed
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    // With no ad ready, navigation happens at once, and finish() ends the
                    // activity.
                    super.onBackPressed();
                    finish();
                }
                return  true ;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Defers to the default, so the hardware back key leaves without the interstitial that the up
     * button may show.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
