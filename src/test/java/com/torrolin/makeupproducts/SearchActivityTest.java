/*
 * Tests searching the makeup API through SearchActivity's fragment against a local stub server. It
 * covers results for a type, the callback to the activity, opening a result, the empty search, and
 * the error toasts. tearDown stops the server and clears makeup.api.url.
 */
package com.torrolin.makeupproducts;

import static com.torrolin.makeupproducts.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private HttpServer server;

    /** SearchActivity as the app has it, noting that the fragment called back. */
    public static class NotedSearchActivity extends SearchActivity {
        /**
         * Set when the fragment reports results; the test reads it after a search.
         */
        boolean calledBack;

        @Override
        public void fromFragment() {
            calledBack = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startMakeupApi();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("makeup.api.url");
    }

    /**
     * Resets toasts, types the text and presses search, then waits until either the adapter is
     * replaced or a toast appears, since a search ends in one or the other.
     */
    private static RecyclerView search(SearchActivity activity, String type) throws Exception {
        RecyclerView results = activity.findViewById(R.id.searchrecycle);
        RecyclerView.Adapter<?> before = results.getAdapter();
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.searchText)).setText(type);
        activity.findViewById(R.id.searchButton).performClick();
        idleUntil(() -> results.getAdapter() != before || ShadowToast.getTextOfLatestToast() != null);
        return results;
    }

    @Test
    public void searchListsProductsOfTheTypeAndOpensTheirDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's search menu item starts SearchActivity.
        shadowOf(main).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        NotedSearchActivity activity = Robolectric.buildActivity(NotedSearchActivity.class).setup().get();
        RecyclerView results = search(activity, "lipstick");
        // The stub has four lipsticks; a successful search calls back to the activity and fills a
        // two-column grid.
        assertEquals(4, results.getAdapter().getItemCount());
        assertTrue(activity.calledBack);
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) results.getLayoutManager()).getSpanCount());

        assertEquals(3, search(activity, "mascara").getAdapter().getItemCount());
        idleUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        // Tapping a result's image starts the product detail, with the product's name under
        // "name".
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.makeupImage).performClick();
        assertEquals("Maybelline Lash Sensational Mascara",
                shadowOf(activity).getNextStartedActivity().getStringExtra("name"));

        // An empty field sends no type, so all twelve of the stub's products come back.
        assertEquals(12, search(activity, "").getAdapter().getItemCount());
    }

    @Test
    public void searchErrorsShowToasts() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The stub has no perfume, which gives the no-products toast; the dead address below then
        // gives the connection toast.
        search(activity, "perfume");
        assertEquals("No products found", ShadowToast.getTextOfLatestToast());

        System.setProperty("makeup.api.url", "http://127.0.0.1:1/api/v1/");
        search(activity, "lipstick");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
