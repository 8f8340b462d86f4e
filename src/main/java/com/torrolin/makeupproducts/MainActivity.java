/*
 * Shows makeup products from a REST service in a RecyclerView grid, with a brand picker, two
 * grid-width buttons, a banner ad and menu links to search and language screens. onCreate applies
 * the saved language, wires up the views, fills the brand list and starts getMakeupProducts. Later
 * brand picks and swipe-to-refresh both go through getBrands. Both loaders run Retrofit calls in
 * the background, and on a non-empty reply they replace makeupProductsList, build a new
 * MakeupBrandsAdapterClass and update the product count. The static DisplayBrandIs keeps the
 * chosen brand between picks and refreshes.
 */
package com.torrolin.makeupproducts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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

import com.torrolin.makeupproducts.Adapter.FilterListAdapter;
import com.torrolin.makeupproducts.Adapter.MakeupBrandsAdapterClass;
import com.torrolin.makeupproducts.Model.MakeupProducts;
import com.torrolin.makeupproducts.Rest.ApiClient;
import com.torrolin.makeupproducts.Rest.ApiInterface;
import com.torrolin.makeupproducts.Utils.SetLocal;
import com.torrolin.makeupproducts.Utils.SharePreferenceData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that is also the click listener for the back arrow, the filter label and both
 * grid-width buttons, so one onClick switch handles all four by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ActionBar actionBar;
    ImageView back;
    TextView totalProducts;
    /**
     * Adapter for the product grid. It is recreated on every successful non-empty reply, and the
     * grid buttons call notifyDataSetChanged on it. It is non-null whenever makeupProductsList
     * holds items, because the only assignments that make that list non-empty also create this
     * adapter.
     */
    MakeupBrandsAdapterClass makeupBrandsAdapterClass;
    /**
     * Products currently held. It starts as an empty list, getBrands empties it before each
     * request, and a non-empty reply body replaces it. The grid buttons check its size before
     * doing anything.
     */
    List<MakeupProducts> makeupProductsList;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView makeupRecycleView;
    ImageView grid_sort, list_sort;
    RelativeLayout header, header2;
    TextView brandtv, tvFilter;
    /**
     * Brand names shown in the filter list. The index of each entry must match the case number in
     * the item-click switch, because the switch turns a position into the brand string sent to the
     * server.
     */
    ArrayList<String> stringArrayList;
    ListView listViewfilter;
    /**
     * Two-column manager created in onCreate and attached first. The grid buttons later replace it
     * with fresh GridLayoutManager instances.
     */
    GridLayoutManager gridLayoutManager;
    SharePreferenceData sharePreferenceData;
    String language;
    /**
     * Static, so the last picked brand outlives this activity instance while the process lives. It
     * feeds the brand label at start-up and the query used by swipe-to-refresh.
     */
    static String DisplayBrandIs = "maybelline";
    AdView mAdView;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lays out the screen, applies the stored language, registers listeners, builds the brand
        // list, then starts the first product load. Network replies come back later through
        // Retrofit callbacks, so every view they touch is already assigned when they run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Preference helper, needed before the layout is set again so the saved language can be
        // read first.
        sharePreferenceData=new SharePreferenceData(this);


        //set default or set previous language

        language=sharePreferenceData.getStringSharePreference("MyLang");
        //set Local language in this activity with language locale
        SetLocal.setLocaleData(getBaseContext(),language);

        // set content XML layout

        setContentView(R.layout.activity_main);
        // Progress bar is shown at once and stays visible until one of the load callbacks hides it
        // on success, empty data or failure.
        progressBar=findViewById(R.id.progressBar);
        progressBar.setMax(100);

        progressBar.setVisibility(View.VISIBLE);

        // Starts the Mobile Ads SDK with the app id before the banner below requests an ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        mAdView = findViewById(R.id.banner);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // Builds a default ad request and loads it into the banner view found above.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so getSupportActionBar returns it and the options
        // menu inflated later shows up in it.
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setTitle("Beauticrafts");

        totalProducts = findViewById(R.id.totalProducts);
        listViewfilter = findViewById(R.id.listViewfilter);
        brandtv = findViewById(R.id.brand);
        header2 = findViewById(R.id.header2);
        header = findViewById(R.id.header);
        list_sort = findViewById(R.id.list_sort);
        grid_sort = findViewById(R.id.grid_sort);
        tvFilter = findViewById(R.id.tvFilter);

        grid_sort.setOnClickListener(this);
        list_sort.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        // The label shows the stored brand in upper case, so it reads MAYBELLINE on a first start.
        // The first load below still comes from getMakeupProducts, not getBrands.
        brandtv.setText(DisplayBrandIs.toUpperCase());

        // Registered before stringArrayList is filled. This works because a row can only be tapped
        // after the filter list is shown, and by then the list is built.
        listViewfilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Hides the picker as soon as a brand is tapped, so one tap both closes the list
                // and starts the load.
                listViewfilter.setVisibility(View.GONE);

                // The label shows the tapped entry in upper case, and DisplayBrandIs keeps the
                // entry as listed. For example, position 2 shows ANNA SUI and stores "Anna Sui".
                brandtv.setText(stringArrayList.get(position).toUpperCase());
                DisplayBrandIs = stringArrayList.get(position);

                // Maps the tapped position to the lower-case brand string sent to the server. Each
                // case shows the progress bar before calling getBrands, which hides it again in
                // its callbacks. Position 7 sends "butter london", while the list shows "Butter
                // London".
                switch (position) {
                    case 0:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("almay");

                        break;

                    case 1:

                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("alva");
                        break;

                    case 2:
                        progressBar.setVisibility(View.VISIBLE);

                        getBrands("anna sui");
                        break;

                    case 3:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("annabelle");

                        break;

                    case 4:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("benefit");

                        break;

                    case 5:

                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("boosh");

                        break;
                    case 6:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("burt's bees");

                        break;

                    case 7:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("butter london");

                        break;

                    case 8:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("c'est moi");

                        break;

                    case 9:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("cargo cosmetics");

                        break;

                    case 10:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("china glaze");

                        break;

                    case 11:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("clinique");

                        break;

                    case 12:
                        progressBar.setVisibility(View.VISIBLE);

                        getBrands("coastal classic creation");

                        break;

                    case 13:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("colourpop");

                        break;

                    case 14:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("covergirl");

                        break;
                    case 15:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("dalish");

                        break;
                    case 16:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("deciem");

                        break;
                    case 17:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("dior");

                        break;
                    case 18:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("dr. hauschka");

                        break;
                    case 19:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("e.l.f.");

                        break;
                    case 20:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("essie");

                        break;
                    case 21:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("fenty");

                        break;
                    case 22:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("glossier");

                        break;

                    case 23:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("green people");

                        break;

                    case 24:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("iman");

                        break;

                    case 25:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("l'oreal");

                        break;

                    case 26:
                        progressBar.setVisibility(View.VISIBLE);

                        getBrands("lotus cosmetics usa");

                        break;

                    case 27:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("maia's mineral galaxy");

                        break;

                    case 28:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("marcelle");

                        break;

                    case 29:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("marienatie");

                        break;

                    case 30:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("maybelline");

                        break;

                    case 31:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("milani");

                        break;

                    case 32:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("mineral fusion");

                        break;

                    case 33:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("misa");

                        break;
                    case 34:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("mistura");

                        break;

                    case 35:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("moov");

                        break;

                    case 36:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("nudus");

                        break;

                    case 37:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("nyx");

                        break;

                    case 38:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("orly");

                        break;
                    case 39:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("pacifica");

                        break;
                    case 40:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("penny lane organics");

                        break;

                    case 41:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("physicians formula");

                        break;

                    case 42:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("piggy paint");

                        break;
                    case 43:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("pure anada");
                        break;
                    case 44:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("rejuva minerals");
                        break;
                    case 45:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("revlon");
                        break;
                    case 46:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("sally b's skin yummies");
                        break;
                    case 47:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("salon perfect");
                        break;
                    case 48:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("sante");
                        break;
                    case 49:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("sinful colours");
                        break;
                    case 50:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("smashbox");
                        break;
                    case 51:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("stila");
                        break;
                    case 52:
                        progressBar.setVisibility(View.VISIBLE);

                        getBrands("suncoat");
                        break;
                    case 53:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("w3llpeople");
                        break;
                    case 54:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("wet n wild");
                        break;
                    case 55:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("zorah");
                        break;
                    case 56:
                        progressBar.setVisibility(View.VISIBLE);
                        getBrands("zorah biocosmetiques");
                        break;
                }
            }
        });

        // Fifty-seven entries, positions 0 to 56, matching the fifty-seven cases in the click
        // switch one for one. An entry added here needs a case at the same position, or tapping it
        // changes the label but loads nothing.
        stringArrayList = new ArrayList<>();

        stringArrayList.add("Almay");
        stringArrayList.add("alva");
        stringArrayList.add("Anna Sui");
        stringArrayList.add("Annabelle");
        stringArrayList.add("benefit");
        stringArrayList.add("Boosh");
        stringArrayList.add("burt's bees");
        stringArrayList.add("Butter London");
        stringArrayList.add("c'est moi");
        stringArrayList.add("Cargo Cosmetics");
        stringArrayList.add("China Glaze");
        stringArrayList.add("Clinique");
        stringArrayList.add("coastal classic creation");
        stringArrayList.add("Colourpop");
        stringArrayList.add("covergirl");
        stringArrayList.add("Dalish");
        stringArrayList.add("deciem");
        stringArrayList.add("dior");
        stringArrayList.add("dr. hauschka");
        stringArrayList.add("e.l.f.");
        stringArrayList.add("essie");
        stringArrayList.add("Fenty");
        stringArrayList.add("Glossier");
        stringArrayList.add("green people");
        stringArrayList.add("iman");
        stringArrayList.add("l'oreal");
        stringArrayList.add("lotus cosmetics usa");
        stringArrayList.add("maia's mineral galaxy");
        stringArrayList.add("marcelle");
        stringArrayList.add("marienatie");
        stringArrayList.add("maybelline");
        stringArrayList.add("milani");
        stringArrayList.add("mineral fusion");
        stringArrayList.add("misa");
        stringArrayList.add("mistura");
        stringArrayList.add("moov");
        stringArrayList.add("nudus");
        stringArrayList.add("nyx");
        stringArrayList.add("orly");
        stringArrayList.add("pacifica");
        stringArrayList.add("penny lane organics");
        stringArrayList.add("physicians formula");
        stringArrayList.add("piggy paint");
        stringArrayList.add("pure anada");
        stringArrayList.add("rejuva minerals");
        stringArrayList.add("revlon");
        stringArrayList.add("sally b's skin yummies");
        stringArrayList.add("salon perfect");
        stringArrayList.add("sante");
        stringArrayList.add("sinful colours");
        stringArrayList.add("smashbox");
        stringArrayList.add("stila");
        stringArrayList.add("suncoat");
        stringArrayList.add("w3llpeople");
        stringArrayList.add("wet n wild");
        stringArrayList.add("zorah");
        stringArrayList.add("zorah biocosmetiques");

        makeupRecycleView = findViewById(R.id.makeuprecycleview);
        swipeRefreshLayout = findViewById(R.id.makeupswipe);

        // Fixed size lets RecyclerView skip measuring itself again when items change. The grid
        // starts with two columns.
        makeupRecycleView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        makeupRecycleView.setItemAnimator(new DefaultItemAnimator());
        makeupRecycleView.setLayoutManager(gridLayoutManager);
        // Starts empty rather than null, so the size checks in the grid buttons are safe before
        // the first reply arrives.
        makeupProductsList = new ArrayList<>();

        //Refresh

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks again for the stored brand using the text kept in DisplayBrandIs.
                // The spinner stops at once because getBrands only queues the request. The new
                // data and the progress bar are handled when the reply arrives.
                if (DisplayBrandIs != null) {
                    getBrands(DisplayBrandIs);
                    swipeRefreshLayout.setRefreshing(false);

                }

            }
        });

        // Initial load. It runs once per onCreate, and its reply fills the grid and the product
        // count.
        getMakeupProducts();

    }

    /**
     * Queues the product request on a background thread. Retrofit runs the callback on the main
     * thread, which lets it change views directly. Each outcome hides the progress bar. A
     * successful non-empty body is shown, an empty body shows the dataError message, and an HTTP
     * error or a failed call shows connectionError.
     */
    private void getMakeupProducts() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        retrofit2.Call<List<MakeupProducts>> call = apiInterface.getMakeupProducts();

        call.enqueue(new Callback<List<MakeupProducts>>() {
            @Override
            public void onResponse(retrofit2.Call<List<MakeupProducts>> call, Response<List<MakeupProducts>> response) {
                // Logs the whole Response object, not its body.
                Log.d("Data", String.valueOf(response));

                if (response.isSuccessful()) {

                    if (!response.body().isEmpty()) {
                        // The reply list becomes the shared list, and a new adapter is built on
                        // it. The count label shows its size, for example "24" for twenty-four
                        // items.
                        makeupProductsList = response.body();
                        makeupBrandsAdapterClass = new MakeupBrandsAdapterClass(makeupProductsList, MainActivity.this);
                        makeupRecycleView.setAdapter(makeupBrandsAdapterClass);
                        totalProducts.setText(String.valueOf(makeupProductsList.size()));
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.dataError), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.connectionError), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(retrofit2.Call<List<MakeupProducts>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, getResources().getString(R.string.connectionError), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads products for one brand. It empties the current list first, then queues a request for
     * the given brand string. The reply is handled exactly like getMakeupProducts. If the reply is
     * empty, the list stays empty, so the grid buttons do nothing until a later load returns
     * items.
     */
    public void getBrands(String brand) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Clearing works on whatever list object is current, including one a previous reply body
        // supplied.
        if (makeupProductsList != null) {
            makeupProductsList.clear();
        }
        retrofit2.Call<List<MakeupProducts>> call = apiInterface.getMakeupBrands(brand);
        call.enqueue(new Callback<List<MakeupProducts>>() {
            @Override
            public void onResponse(retrofit2.Call<List<MakeupProducts>> call, Response<List<MakeupProducts>> response) {
                // Logs the reply body here, unlike getMakeupProducts, which logs the Response
                // itself.
                Log.d("Data", String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty()) {
                        makeupProductsList = response.body();
                        makeupBrandsAdapterClass = new MakeupBrandsAdapterClass(makeupProductsList, MainActivity.this);
                        makeupRecycleView.setAdapter(makeupBrandsAdapterClass);
                        totalProducts.setText(String.valueOf(makeupProductsList.size()));
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.dataError), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.connectionError), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(retrofit2.Call<List<MakeupProducts>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, getResources().getString(R.string.connectionError), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Inflates the toolbar menu. Returning true makes the menu show, and its items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Dispatches clicks from the four views registered in onCreate by comparing view ids.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                // Runs the default back behaviour, then finishes this activity.
                super.onBackPressed();
                finish();
                break;

            case R.id.tvFilter:

                // Toggles the brand picker. Each time it opens, a new FilterListAdapter is built
                // over the same stringArrayList, so the rows always follow that list's current
                // order.
                if (listViewfilter.getVisibility() == View.VISIBLE) {

                    listViewfilter.setVisibility(View.GONE);
                } else {

                    listViewfilter.setVisibility(View.VISIBLE);

                    FilterListAdapter filterListAdapter = new FilterListAdapter(getApplicationContext(), stringArrayList);
                    listViewfilter.setAdapter(filterListAdapter);

                }
                break;
            case R.id.grid_sort:
                // Only acts once products have loaded. The cast holds because every manager this
                // activity attaches is a GridLayoutManager. The first visible position is read
                // before the manager is swapped, then restored after.
                if (makeupProductsList.size() > 0) {

                    GridLayoutManager layoutManager = (GridLayoutManager) makeupRecycleView.getLayoutManager();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();

                    makeupRecycleView.setLayoutManager(gridLayoutManager);
                    // The new two-column manager is the one that stays attached, and the adapter
                    // is told to redraw under it.
                    makeupRecycleView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    makeupBrandsAdapterClass.notifyDataSetChanged();
                    // Marks the two-column icon as selected and the other as unselected, so the
                    // icons show which layout is active.
                    grid_sort.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid_sel));
                    list_sort.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid8_unsel));

                    // Keeps the user's place. If item 6 was first visible, it stays in view after
                    // the switch, though its row changes with the column count.
                    makeupRecycleView.scrollToPosition(firstVisible);
                }

                break;
            case R.id.list_sort:

                // Same steps as the two-column case but with three columns, again guarded by a
                // non-empty list.
                if (makeupProductsList.size() > 0) {
                    GridLayoutManager layoutManager = (GridLayoutManager) makeupRecycleView.getLayoutManager();
                    int first = layoutManager.findFirstVisibleItemPosition();

                    makeupRecycleView.setLayoutManager(gridLayoutManager);
                    // Three columns. Item 6, which sat in row 4 with two columns, moves to row 3
                    // here, and scrollToPosition below brings it into view.
                    makeupRecycleView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    makeupBrandsAdapterClass.notifyDataSetChanged();

                    // Swaps the icon states the other way round, so the three-column icon now
                    // shows as selected.
                    grid_sort.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid_unsel));
                    list_sort.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.grid8_sel));

                    makeupRecycleView.scrollToPosition(first);

                }
                break;
        }

    }

    /**
     * Opens the search or language screen for the matching menu id. The two ids are checked
     * independently. The superclass result is always returned, so other items keep their default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == R.id.search) {

            // Uses the application context to start SearchActivity.
            startActivity(new Intent(getApplicationContext(),SearchActivity.class));
        }

        if (id == R.id.setting) {
            // Opens LanguageSetting, where the language read from preferences in onCreate can be
            // changed.
            startActivity(new Intent(getApplicationContext(),LanguageSetting.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
