/*
 * Drives MainActivity against a local HTTP server that serves stub makeup API data. It covers the
 * first load, the error toasts, the brand filter with pull-to-refresh, column switching, opening a
 * product's detail, and the back icon. Each test starts a new server and resets the static brand.
 * tearDown stops the server and clears makeup.api.url, so an address set by one test does not
 * carry into another.
 */
package com.torrolin.makeupproducts;

import static com.torrolin.makeupproducts.TestSupport.drawableRes;
import static com.torrolin.makeupproducts.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // DisplayBrandIs is static and outlives activities, so without this reset a brand picked
        // in one test would decide the first request of the next.
        MainActivity.DisplayBrandIs = "maybelline";
        server = TestSupport.startMakeupApi();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("makeup.api.url");
    }

    /**
     * The first request hides the progress bar whether it succeeds or fails, so waiting for GONE
     * means its callback has run.
     */
    private MainActivity loaded() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static int columns(MainActivity activity) {
        return ((GridLayoutManager) activity.makeupRecycleView.getLayoutManager()).getSpanCount();
    }

    @Test
    public void firstLoadListsMaybellineProducts() throws Exception {
        MainActivity activity = loaded();
        // The stub returns six maybelline products; the count is shown as text and the brand in
        // upper case.
        assertEquals(6, activity.makeupRecycleView.getAdapter().getItemCount());
        assertEquals("6", activity.totalProducts.getText().toString());
        assertEquals("MAYBELLINE", activity.brandtv.getText().toString());
        assertEquals(2, columns(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void firstLoadErrorsShowToasts() throws Exception {
        // Each block swaps the server for one that gives a fixed status and body: 200 with an
        // empty array gives the no-products toast, and 500 gives the connection toast.
        server.stop(0);
        server = TestSupport.startFixedServer(200, "[]");
        loaded();
        assertEquals("No products found", ShadowToast.getTextOfLatestToast());

        server.stop(0);
        server = TestSupport.startFixedServer(500, "[]");
        loaded();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());

        // The dead address gives the same text as the 500 case, so the toast is reset first to
        // keep the assertion from passing on the old toast.
        ShadowToast.reset();
        System.setProperty("makeup.api.url", "http://127.0.0.1:1/api/v1/");
        loaded();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandFilterLoadsThePickedBrandAndRefreshReloadsIt() throws Exception {
        MainActivity activity = loaded();
        ListView brands = activity.listViewfilter;
        // tvFilter toggles the brand list, which holds 57 entries.
        activity.tvFilter.performClick();
        assertEquals(View.VISIBLE, brands.getVisibility());
        assertEquals(57, brands.getAdapter().getCount());
        activity.tvFilter.performClick();
        assertEquals(View.GONE, brands.getVisibility());

        activity.tvFilter.performClick();
        // Picking position 2 hides the list and sets the upper-case brand at once; the product
        // count changes only when the response arrives.
        brands.performItemClick(null, 2, 2);
        assertEquals(View.GONE, brands.getVisibility());
        assertEquals("ANNA SUI", activity.brandtv.getText().toString());
        idleUntil(() -> activity.totalProducts.getText().toString().equals("2"));
        assertEquals("anna sui", activity.makeupProductsList.get(0).getBrand());

        // The list is hidden, yet performItemClick still calls its listener.
        brands.performItemClick(null, 6, 6);
        assertEquals("BURT'S BEES", activity.brandtv.getText().toString());
        // Both size and brand are checked because the previous brand also had two products, so a
        // check on size alone would pass before the reload ends.
        idleUntil(() -> activity.makeupProductsList.size() == 2
                && activity.makeupProductsList.get(0).getBrand().equals("burt's bees"));

        // Refresh installs a new adapter, so a changed adapter reference marks the end of the
        // reload, and the reload keeps the picked brand.
        RecyclerView.Adapter<?> before = activity.makeupRecycleView.getAdapter();
        TestSupport.swipeToRefresh(activity.swipeRefreshLayout);
        idleUntil(() -> activity.makeupRecycleView.getAdapter() != before);
        assertEquals("burt's bees", activity.makeupProductsList.get(0).getBrand());
        assertEquals("2", activity.totalProducts.getText().toString());

        // The stub has no products for the brand at position 0, so this pick ends in the
        // no-products toast.
        brands.performItemClick(null, 0, 0);
        idleUntil(() -> "No products found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerIconsSwitchColumnsOnlyWithProducts() throws Exception {
        // With the load failing there are no products, so list_sort leaves two columns and keeps
        // its icon unselected.
        System.setProperty("makeup.api.url", "http://127.0.0.1:1/api/v1/");
        MainActivity empty = loaded();
        empty.list_sort.performClick();
        assertEquals(2, columns(empty));
        assertEquals(R.drawable.grid8_unsel, drawableRes(empty.list_sort));

        // Points the client back at the stub server for the second activity.
        System.setProperty("makeup.api.url", makeupapi.MakeupApiServer.baseUrl(server));
        MainActivity activity = loaded();
        // list_sort gives three columns and swaps the icons; grid_sort brings back two columns and
        // the first pair of icons.
        activity.list_sort.performClick();
        assertEquals(3, columns(activity));
        assertEquals(R.drawable.grid_unsel, drawableRes(activity.grid_sort));
        assertEquals(R.drawable.grid8_sel, drawableRes(activity.list_sort));
        activity.grid_sort.performClick();
        assertEquals(2, columns(activity));
        assertEquals(R.drawable.grid_sel, drawableRes(activity.grid_sort));
        assertEquals(R.drawable.grid8_unsel, drawableRes(activity.list_sort));
    }

    @Test
    public void productImageOpensDetailAndUpLeavesIt() throws Exception {
        MainActivity activity = loaded();
        RecyclerView grid = activity.makeupRecycleView;
        // RecyclerView creates its rows on a later layout pass, so the test waits for the first
        // holder before clicking.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.makeupImage).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), intent.getComponent().getClassName());

        // Building the detail from the started intent checks exactly the extras that the grid
        // passed.
        ActivityController<ProductDetail> controller = Robolectric.buildActivity(ProductDetail.class, intent).setup();
        ProductDetail detail = controller.get();
        assertEquals("Maybelline Color Sensational Lipstick", text(detail, R.id.makeup_name));
        assertEquals("maybelline", text(detail, R.id.m_brand));
        // The price is shown with a " $" suffix, and the rating appears in two text views and in
        // the RatingBar.
        assertEquals("7.49 $", text(detail, R.id.m_price));
        assertEquals("A creamy lipstick with a rich, full colour.", text(detail, R.id.m_discription));
        assertEquals("4.2", text(detail, R.id.m_rating));
        assertEquals("4.2", text(detail, R.id.ratingtv));
        assertEquals(4.2f, ((RatingBar) detail.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals("lipstick", text(detail, R.id.m_producttype));

        RecyclerView colours = detail.findViewById(R.id.colorsrecycle);
        // The product's five shades fill a four-column grid; the first swatch shows its name and
        // its colour as a ColorDrawable background.
        assertEquals(5, colours.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) colours.getLayoutManager()).getSpanCount());
        idleUntil(() -> colours.findViewHolderForAdapterPosition(0) != null);
        View swatch = colours.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cherry Chic", ((TextView) swatch.findViewById(R.id.colortext)).getText().toString());
        assertEquals(0xFFC4344B, ((ColorDrawable) swatch.findViewById(R.id.colorBox).getBackground()).getColor());

        // The home item is handled and finishes the detail screen.
        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void backIconFinishes() throws Exception {
        MainActivity activity = loaded();
        activity.back.performClick();
        assertTrue(activity.isFinishing());
    }

    private static String text(ProductDetail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
