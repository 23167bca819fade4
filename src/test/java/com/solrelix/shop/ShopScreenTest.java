/*
 * Robolectric tests for the shop flow against the shop.json served by StandInServer. The package's
 * launcher activity must be ShopScreen, and its rows must show the served orders. Tapping a row
 * must open MyCartScreen with that order's products, and tapping a pager image must open
 * FullScreenImage at that index. The gallery must show a zoomable PhotoView page. orderRowRules
 * checks MyOrderAdapter's status and date formatting on local data, without the server.
 */
package com.solrelix.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrelix.shop.Activity.FullScreenImage;
import com.solrelix.shop.Activity.MyCartScreen;
import com.solrelix.shop.Activity.ShopScreen;
import com.solrelix.shop.Adapter.MyOrderAdapter;
import com.solrelix.shop.Fragment.ZoomableImageFragment;
import com.solrelix.shop.Model.OrderDetils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {
    @ClassRule
    public static StandInServer server = new StandInServer();

    /**
     * These must match the "images" array in the served shop.json, in the same order.
     */
    static final String[] URLS = {"http://127.0.0.1:8080/img1.png", "http://127.0.0.1:8080/img2.png"};

    ShopScreen launch() throws Exception {
        // Launching through the package's launch intent also checks that the manifest names
        // ShopScreen as the entry activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solrelix.shop");
        assertEquals(ShopScreen.class.getName(), launcher.getComponent().getClassName());
        ShopScreen shop = Robolectric.buildActivity(ShopScreen.class, launcher).setup().get();
        RecyclerView orders = shop.findViewById(R.id.orderList);
        // Rows appear only after the Volley response is handled on the main looper, so this polls
        // until at least one row is bound.
        StandInServer.waitFor(() -> orders.getChildCount() > 0);
        return shop;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrdersFromTheServer() throws Exception {
        RecyclerView orders = launch().findViewById(R.id.orderList);
        assertEquals(2, orders.getAdapter().getItemCount());
        // The first row expects the status text and a date reformatted from the server form. The
        // second row expects a nonzero discount in parentheses, so amount 300 with discount 50
        // reads "Amount: ₹300 (₹50 off)".
        View first = orders.getChildAt(0);
        assertEquals("Order ID: #101", text(first, R.id.orderID));
        assertEquals("Amount: ₹450", text(first, R.id.amountId));
        assertEquals("Status: Dispatched", text(first, R.id.txtstatus));
        assertEquals("01-Dec-2026", text(first, R.id.dte));
        assertEquals("Amount: ₹300 (₹50 off)", text(orders.getChildAt(1), R.id.amountId));
    }

    @Test
    public void tapOnAnOrderOpensItsProducts() throws Exception {
        ShopScreen shop = launch();
        ((RecyclerView) shop.findViewById(R.id.orderList)).getChildAt(0).performClick();
        // Under Robolectric the click only records the intent. The test then starts MyCartScreen
        // from that same intent to check what it carries.
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(MyCartScreen.class.getName(), opened.getComponent().getClassName());
        MyCartScreen cart = Robolectric.buildActivity(MyCartScreen.class, opened).setup().get();
        // MyCartScreen takes its title from the "name" extra, so the row click is expected to put
        // "Products" there.
        assertEquals("Products", cart.getTitle().toString());
        // MyCartScreen sets a bare ListView as its content, so it is the first child of
        // android.R.id.content.
        ListView products = (ListView) ((ViewGroup) cart.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("Rice 1kg  Qty: 2  ₹120", products.getAdapter().getItem(0));
    }

    @Test
    public void tapOnAnImageOpensTheGalleryAtIt() throws Exception {
        // recreate replaces the activity, so the pager checked belongs to the new instance and is
        // filled by that instance's own request.
        ShopScreen shop = Robolectric.buildActivity(ShopScreen.class).setup().recreate().get();
        ViewPager pager = shop.findViewById(R.id.pager);
        StandInServer.waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(1);
        // Idling the main looper lets ViewPager finish the page change and lay out its pages
        // before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(1).performClick();
        Intent gallery = shadowOf(shop).getNextStartedActivity();
        assertEquals(FullScreenImage.class.getName(), gallery.getComponent().getClassName());
        assertArrayEquals(URLS, gallery.getStringArrayExtra("urls"));
        assertEquals(1, gallery.getIntExtra("pos", -1));
    }

    @Test
    public void galleryOpensAZoomablePageAtThePosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImage.class).putExtra("urls", URLS).putExtra("pos", 1);
        // recreate checks that the rebuilt activity still shows page pos and its pages again.
        FullScreenImage gallery = Robolectric.buildActivity(FullScreenImage.class, intent).setup().recreate().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        Fragment current = null;
        // Only the visible page is resumed under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, which
        // singles out the current page among all fragments the manager holds.
        for (Fragment page : gallery.getSupportFragmentManager().getFragments()) {
            if (page instanceof ZoomableImageFragment && page.isResumed()) current = page;
        }
        assertTrue(current.getView() instanceof PhotoView);
        // Glide tags the view with its request target, and that tag's text is expected to include
        // the URL for page 1.
        assertTrue(current.getView().getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains(URLS[1]));
    }

    @Test
    public void orderRowRules() {
        ShopScreen shop = Robolectric.buildActivity(ShopScreen.class).setup().get();
        // Status codes "0" to "4" are expected to read Pending, In Process, Dispatched, Delivered
        // and Cancelled, in that order.
        String[] statuses = {"Pending", "In Process", "Dispatched", "Delivered", "Cancelled"};
        ArrayList<OrderDetils> orders = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            OrderDetils order = new OrderDetils();
            order.discount = "0";
            order.final_amount = "100";
            order.delivery_status = "" + i;
            // Row 0 gets a date that is not in year-month-day hour:minute:second form and expects
            // an empty date. The other rows expect that form rewritten as two-digit day, short
            // month name and year.
            order.added_date = i == 0 ? "1 Dec 2026" : "2026-12-0" + i + " 08:00:00";
            orders.add(order);
        }
        MyOrderAdapter adapter = new MyOrderAdapter(shop, orders);
        for (int i = 0; i < 5; i++) {
            // Each row is created and bound directly with a bare FrameLayout parent, with no
            // RecyclerView involved.
            MyOrderAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(shop), 0);
            adapter.onBindViewHolder(row, i);
            assertEquals("Status: " + statuses[i], text(row.itemView, R.id.txtstatus));
            assertEquals(i == 0 ? "" : "0" + i + "-Dec-2026", text(row.itemView, R.id.dte));
        }
    }
}
