/*
 * Lists the products of one order as plain text rows. The products arrive as a JSON array string
 * in the "product" extra, and the screen title comes from the "name" extra.
 */
package com.solrelix.shop.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MyCartScreen extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));

        ArrayList<String> lines = new ArrayList<>();
        try {
            JSONArray products = new JSONArray(getIntent().getStringExtra("product"));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                // Name, qty and price are read as strings, so {name: Rice 1kg, qty: 2, price: 120}
                // becomes "Rice 1kg  Qty: 2  ₹120".
                lines.add(product.getString("name") + "  Qty: " + product.getString("qty") + "  ₹" + product.getString("price"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The ListView is built in code and set as the whole content view, so no layout resource
        // is involved.
        ListView productList = new ListView(this);
        productList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        setContentView(productList);
    }
}
