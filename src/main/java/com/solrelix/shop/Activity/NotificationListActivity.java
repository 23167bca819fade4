/*
 * Fetches notifications.json from the base_url server with Volley and shows each entry's "details"
 * text in a RecyclerView through NotificationAdapter. The adapter is attached to an empty list
 * first. When the response arrives on the main thread, the entries are appended to that list and
 * the adapter is notified once, so rows appear after loading.
 */
package com.solrelix.shop.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.solrelix.shop.Adapter.NotificationAdapter;
import com.solrelix.shop.Model.NotificationModel;
import com.solrelix.shop.R;

import java.util.ArrayList;

public class NotificationListActivity extends FragmentActivity {
    RecyclerView notificationRecycler;
    /**
     * This list is given to the adapter in onCreate, and the response handler appends to it before
     * notifying.
     */
    ArrayList<NotificationModel> notificationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationlist);
        notificationRecycler = findViewById(R.id.notificationRecycler);
        notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
        notificationRecycler.setAdapter(new NotificationAdapter(this, notificationList));

        // An entry without "details" yields a null detail because optString gets null as its
        // fallback. The error listener is null, so a failed request leaves the list empty.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(getString(R.string.base_url) + "notifications.json", response -> {
            for (int i = 0; i < response.length(); i++) {
                notificationList.add(new NotificationModel(response.optJSONObject(i).optString("details", null)));
            }
            notificationRecycler.getAdapter().notifyDataSetChanged();
        }, null));
    }
}
