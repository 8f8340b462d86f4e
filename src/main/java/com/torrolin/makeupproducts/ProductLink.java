/*
 * Lists products from the "products" node of Firebase Realtime Database in a two- or three-column
 * grid. onCreate builds the list, adapter and grid, then starts LoadProductTask, whose background
 * step only registers a ChildEventListener. Each child delivered to onChildAdded is appended to
 * the shared makeupProductsList; the count label is then updated and the adapter told to redraw. A
 * swipe refresh clears that list and starts the task again, and LoadProduct first removes the
 * earlier listener so children are not added twice. The two grid icons swap the layout manager
 * while keeping the scroll position, and onDestroy detaches the listener.
 */
package com.torrolin.makeupproducts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrolin.makeupproducts.Adapter.BuyProductAdapterClass;
import com.torrolin.makeupproducts.Model.BuyProductModel;
import com.torrolin.makeupproducts.Utils.Method;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class ProductLink extends AppCompatActivity implements View.OnClickListener {
    /**
     * Points at the "products" child; every listener in LoadProduct and onDestroy is added to or
     * removed from this reference.
     */
    private DatabaseReference mRef ;
    RecyclerView buymakeupRecycle ;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place, never
     * replaced.
     */
    List<BuyProductModel> makeupProductsList ;
    BuyProductAdapterClass buyProductAdapterClass ;
    ProgressBar progressBar ;
    TextView totalProducts ;
    GridLayoutManager gridLayoutManager ;
    private ImageView grid2x2 , grid3x3 ;
    SwipeRefreshLayout swipeRefreshLayout ;
    Method method ;
    Toolbar toolbar ;
    ActionBar actionBar ;
    ImageView back ;
    RelativeLayout header , header2 ;
    AdView adView ;
    /**
     * Holds the listener of the latest load so that the next load and onDestroy can remove it.
     */
    ChildEventListener childEventListener ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_link);
        mRef = FirebaseDatabase.getInstance().getReference().child("products");
        buymakeupRecycle = findViewById(R.id.buyproductrecycle);
        buymakeupRecycle.setHasFixedSize(true);
        back = findViewById(R.id.back);
        adView = findViewById(R.id.bannerproductlink);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        back.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        totalProducts = findViewById(R.id.totalbuyProducts);
        swipeRefreshLayout = findViewById(R.id.buyproductSwipe);
        method = new Method(ProductLink.this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The toolbar becomes the action bar here, which is what lets the items from
        // onCreateOptionsMenu show on it.
        actionBar.setTitle("Beauticrafts");
        makeupProductsList = new ArrayList<>();
        grid2x2 = findViewById(R.id.grid_sort);
        grid3x3 = findViewById(R.id.list_sort);
        grid3x3.setOnClickListener(this);
        grid2x2.setOnClickListener(this);
        // Starts with two columns, matching grid_sort; onClick switches both the columns and the
        // icons.
        gridLayoutManager = new GridLayoutManager(getApplicationContext() ,2);
        buymakeupRecycle.setItemAnimator(new DefaultItemAnimator());
        buymakeupRecycle.setLayoutManager(gridLayoutManager);
        buyProductAdapterClass = new BuyProductAdapterClass(makeupProductsList, getApplicationContext());
        buymakeupRecycle.setAdapter(buyProductAdapterClass);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before reloading because the re-added listener reports every
                // existing child again; with 12 products the count drops to 0 and climbs back to
                // 12.
                buymakeupRecycle.clearFocus();
                makeupProductsList.clear();
                new LoadProductTask().execute();
            }
        });
        // Both branches start the load; without a network the user also gets the connection-error
        // toast.
        if (method.isNetworkAvailable()){
            new LoadProductTask().execute();
        }else {
            new LoadProductTask().execute();
            Toast.makeText(getApplicationContext() , getResources().getString(R.string.connectionError) , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                super.onBackPressed();
                finish();
                break;
            case R.id.list_sort:
                // Switching is skipped while the list is empty, since there is no position to
                // keep.
                if (makeupProductsList.size() > 0) {
                    // The first visible item is read before the swap and scrolled back to after
                    // it, so item 10 at the top of the two-column grid is again in view with three
                    // columns.
                    int firstVisiblePosition = ((GridLayoutManager) buymakeupRecycle.getLayoutManager()).findFirstVisibleItemPosition();
                    buymakeupRecycle.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    grid3x3.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid8_sel));
                    grid2x2.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid_unsel));
                    buymakeupRecycle.scrollToPosition(firstVisiblePosition);
                }
                break;
            case R.id.grid_sort:
                if (makeupProductsList.size() > 0) {
                    int firstVisiblePosition = ((GridLayoutManager) buymakeupRecycle.getLayoutManager()).findFirstVisibleItemPosition();
                    // Mirrors list_sort: it goes back to two columns with the grid_sel icon
                    // highlighted.
                    buymakeupRecycle.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    grid3x3.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid8_unsel));
                    grid2x2.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid_sel));
                    buymakeupRecycle.scrollToPosition(firstVisiblePosition);
                }
                break ;
        }
    }

    /**
     * Only onPreExecute does visible work. The progress bar is hidden later by the listener, not
     * by onPostExecute, because doInBackground returns as soon as the listener is registered.
     */
    public class LoadProductTask extends AsyncTask<String , String , String > {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Registers the Firebase listener and returns; the data itself arrives through
            // callbacks afterwards.
            LoadProduct();
            return null ;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    private void LoadProduct(){
        // A refresh replaces the listener of the last load, which would otherwise keep adding
        // each new child to the list as well.
        if (childEventListener != null) {
            mRef.removeEventListener(childEventListener);
        }
        // Firebase calls onChildAdded once for each existing child and again for each later
        // addition, so the list grows by one per call.
        childEventListener = mRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println(dataSnapshot);
                if (dataSnapshot.exists()) {
                    // The first child to arrive stops both the pull-to-refresh spinner and the
                    // progress bar; if the node has no children, neither callback that hides them
                    // runs.
                    swipeRefreshLayout.setRefreshing(false);
                    // Firebase maps each snapshot onto BuyProductModel by matching field names.
                    BuyProductModel buyProductModel = dataSnapshot.getValue(BuyProductModel.class);
                    Log.d("datais", String.valueOf(buyProductModel));
                    makeupProductsList.add(buyProductModel);
                    // The label shows the running size, so it counts up as children arrive.
                    totalProducts.setText(String.valueOf(makeupProductsList.size()));
                    buyProductAdapterClass.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    Toast.makeText(getApplicationContext() , "Empty Dataa" ,Toast.LENGTH_SHORT).show();
                }
            }

            // Changes, removals and moves are not reflected; the list changes only through
            // onChildAdded and a refresh.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read, for example when access is denied, both spinners stop and
                // the database message is shown.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext() , databaseError.getMessage() , Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks from touching the views of an activity that is gone.
        if (childEventListener != null) {
            mRef.removeEventListener(childEventListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu , menu);
        return true ;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Search and settings each open their own activity, and the result of super is still
        // returned.
        if (id == R.id.search) {
            startActivity(new Intent(getApplicationContext() , SearchActivity.class));
        }
        if (id == R.id.setting){
            startActivity(new Intent(getApplicationContext() , LanguageSetting.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
