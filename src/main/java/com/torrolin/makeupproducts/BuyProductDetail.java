/*
 * Fills the name, description and picture from the starting intent's extras "pname", "description"
 * and "pimage", and when the buy link view is clicked it opens the "link" extra with an
 * ACTION_VIEW intent, so whichever app handles that URI shows it.
 */
package com.torrolin.makeupproducts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one product to buy from the extras that BuyProductAdapterClass sends, with a button that
 * opens its link.
 */
public class BuyProductDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_product_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.buyname)).setText(intent.getStringExtra("pname"));
        ((TextView) findViewById(R.id.buydescription)).setText(intent.getStringExtra("description"));
        Glide.with(this).load(intent.getStringExtra("pimage")).into((ImageView) findViewById(R.id.buyimage));
        // The link extra is read from the captured intent at click time, not stored when the
        // screen is built.
        findViewById(R.id.buylink).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("link")))));
    }
}
