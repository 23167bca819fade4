/*
 * Loads shop.json from the base_url server and fills an image pager and an order list from it.
 * onCreate attaches MyOrderAdapter to the empty shared order list and queues the request. showShop
 * then runs with the parsed response: it builds one ImageFragment page per image URL, turns each
 * order object into an OrderDetils appended to that list, and notifies the adapter.
 */
package com.solrelix.shop.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solrelix.shop.Adapter.MyOrderAdapter;
import com.solrelix.shop.Fragment.ImageFragment;
import com.solrelix.shop.Model.OrderDetils;
import com.solrelix.shop.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ShopScreen extends FragmentActivity {
    ViewPager pager;
    RecyclerView orderList;
    /**
     * This list is handed to MyOrderAdapter in onCreate, and showShop appends to it before calling
     * notifyDataSetChanged.
     */
    ArrayList<OrderDetils> orderDetilsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopscreen);
        pager = findViewById(R.id.pager);
        orderList = findViewById(R.id.orderList);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.setAdapter(new MyOrderAdapter(this, orderDetilsArrayList));

        // Volley delivers the parsed object to showShop on the main thread. With a null error
        // listener, a failed request leaves both the pager and the list empty.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(getString(R.string.base_url) + "shop.json", null, this::showShop, null));
    }

    /**
     * Expects "images" to be an array of URL strings and "orders" an array of objects with string
     * fields and a "products" array. A missing key or wrong type throws JSONException, which is
     * printed and ends the method. A bad "images" therefore skips all orders, and a bad order
     * leaves the earlier ones in the list without notifying the adapter.
     */
    void showShop(JSONObject shop) {
        try {
            JSONArray images = shop.getJSONArray("images");
            final String[] urls = new String[images.length()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = images.getString(i);
            }
            pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public int getCount() {
                    return urls.length;
                }

                @Override
                public Fragment getItem(int position) {
                    // Each page gets the whole URL array and its own index. ShopScreenTest expects
                    // a tap on a page to open FullScreenImage with exactly these two values.
                    return new ImageFragment(urls[position], urls, position);
                }
            });

            JSONArray orders = shop.getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                OrderDetils orderDetils = new OrderDetils();
                orderDetils.id = order.getString("id");
                orderDetils.discount = order.getString("discount");
                orderDetils.final_amount = order.getString("final_amount");
                orderDetils.delivery_status = order.getString("delivery_status");
                orderDetils.added_date = order.getString("added_date");
                // Products are kept as raw JSON array text, the form MyCartScreen parses from its
                // "product" extra.
                orderDetils.productsJSON = order.getJSONArray("products").toString();
                orderDetilsArrayList.add(orderDetils);
            }
            // The adapter is notified once, after every order has been added.
            orderList.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
