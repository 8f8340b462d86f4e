/*
 * Tests ProductLink, which lists the children of a Firebase "products" node. It reads the default
 * stub database, or the file named by the "firebase.database" system property, which tearDown
 * clears. The tests cover key order and pull-to-refresh, data added while the screen is open or
 * closed, the offline toast, column switching, the back icon, and the two ways a row opens a
 * product.
 */
package com.torrolin.makeupproducts;

import static com.torrolin.makeupproducts.TestSupport.drawableRes;
import static com.torrolin.makeupproducts.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProductLinkTest {

    @After
    public void tearDown() {
        System.clearProperty("firebase.database");
    }

    private static ProductLink loaded() throws Exception {
        ProductLink activity = Robolectric.buildActivity(ProductLink.class).setup().get();
        // The stub database has five products, so five entries mean the first load has finished.
        idleUntil(() -> activity.makeupProductsList.size() == 5);
        return activity;
    }

    private static int columns(ProductLink activity) {
        return ((GridLayoutManager) activity.buymakeupRecycle.getLayoutManager()).getSpanCount();
    }

    /**
     * Waits until the row at position has been laid out before returning its view.
     */
    private static View row(ProductLink activity, int position) throws Exception {
        RecyclerView list = activity.buymakeupRecycle;
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsEveryProductInKeyOrderAndRefreshLoadsItAgain() throws Exception {
        ProductLink activity = loaded();
        assertEquals("5", activity.totalProducts.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Products appear in key order: the first and fifth names match the stub's first and last
        // keys.
        assertEquals("Matte Lipstick Set", activity.makeupProductsList.get(0).getProductName());
        assertEquals("Setting Spray", activity.makeupProductsList.get(4).getProductName());
        assertEquals("Eyeshadow Palette", ((TextView) row(activity, 1).findViewById(R.id.buytitle)).getText().toString());

        TestSupport.swipeToRefresh(activity.swipeRefreshLayout);
        // Refresh empties the list at once, before the data arrives again.
        assertEquals(0, activity.makeupProductsList.size());
        idleUntil(() -> activity.makeupProductsList.size() == 5);
        // The short sleep and idle let any late callbacks land; the list must still hold five
        // afterwards, so a refresh that delivered the data twice would show ten here and fail.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, activity.makeupProductsList.size());
        assertEquals("5", activity.totalProducts.getText().toString());
    }

    @Test
    public void productAddedLaterAppearsOnceAfterRefreshAndNotAfterClose() throws Exception {
        // A temporary copy takes the writes below, so the shared stub file stays unchanged for
        // other tests.
        Path database = Files.createTempFile("firebase-database", ".json");
        Files.copy(Paths.get("stubs/firebase-database.json"), database, StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("firebase.database", database.toString());
        ActivityController<ProductLink> controller = Robolectric.buildActivity(ProductLink.class).setup();
        ProductLink activity = controller.get();
        idleUntil(() -> activity.makeupProductsList.size() == 5);
        // Refreshing first checks that a product added after a refresh is counted once.
        TestSupport.swipeToRefresh(activity.swipeRefreshLayout);
        idleUntil(() -> activity.makeupProductsList.size() == 5);
        Thread.sleep(100);

        // Writing p6 while the screen is live adds exactly one product and updates the shown
        // count.
        FirebaseDatabase.getInstance().getReference().child("products").child("p6")
                .setValue(Collections.singletonMap("productName", "Lip Liner"));
        idleUntil(() -> activity.makeupProductsList.size() >= 6);
        assertEquals("6", activity.totalProducts.getText().toString());

        // After destroy, the write of p7 must not reach the closed activity, so its list stays at
        // six.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference().child("products").child("p7")
                .setValue(Collections.singletonMap("productName", "Blush"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.makeupProductsList.size());
        Files.delete(database);
    }

    @Test
    public void offlineShowsToastAndStillLoads() throws Exception {
        // Clearing both the mobile and wifi network info makes the device look offline; the toast
        // appears, yet loaded() still gets five products from the database.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        loaded();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerIconsSwitchColumnsOnlyWithProductsAndBackFinishes() throws Exception {
        // A missing database file leaves the list empty, so list_sort keeps two columns.
        System.setProperty("firebase.database", "target/no-such-database.json");
        ProductLink empty = Robolectric.buildActivity(ProductLink.class).setup().get();
        empty.findViewById(R.id.list_sort).performClick();
        assertEquals(2, columns(empty));
        System.clearProperty("firebase.database");

        ProductLink activity = loaded();
        // With products loaded, list_sort gives three columns and selects its icon; grid_sort goes
        // back to two.
        activity.findViewById(R.id.list_sort).performClick();
        assertEquals(3, columns(activity));
        assertEquals(R.drawable.grid8_sel, drawableRes(activity.findViewById(R.id.list_sort)));
        assertEquals(R.drawable.grid_unsel, drawableRes(activity.findViewById(R.id.grid_sort)));
        activity.findViewById(R.id.grid_sort).performClick();
        assertEquals(2, columns(activity));
        assertEquals(R.drawable.grid_sel, drawableRes(activity.findViewById(R.id.grid_sort)));

        activity.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyButtonOpensTheProductLink() throws Exception {
        ProductLink activity = loaded();
        row(activity, 2).findViewById(R.id.linkopen).performClick();
        // The intent is read from the application's shadow, which is where this started activity
        // is recorded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 2 is the third product, and its link opens in an ACTION_VIEW intent.
        assertEquals("https://www.example.com/buy/p3", intent.getDataString());
    }

    @Test
    public void imageOpensBuyDetailWithItsLink() throws Exception {
        ProductLink activity = loaded();
        row(activity, 0).findViewById(R.id.image).performClick();
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(BuyProductDetail.class.getName(), intent.getComponent().getClassName());

        // Building BuyProductDetail from the started intent checks the extras the row passed,
        // including the picture URL under pimage.
        BuyProductDetail detail = Robolectric.buildActivity(BuyProductDetail.class, intent).setup().get();
        assertEquals("Matte Lipstick Set", ((TextView) detail.findViewById(R.id.buyname)).getText().toString());
        assertEquals("Six matte lipsticks in warm shades.", ((TextView) detail.findViewById(R.id.buydescription)).getText().toString());
        assertEquals("http://localhost/images/p1-1.png", intent.getStringExtra("pimage"));
        // The detail's buy link opens the same product's link.
        detail.findViewById(R.id.buylink).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/buy/p1", view.getDataString());
    }
}
