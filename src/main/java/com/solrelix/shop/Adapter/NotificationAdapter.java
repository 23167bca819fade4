/*
 * Renders each NotificationModel's details text as HTML inside a WebView row. onBindViewHolder
 * wraps the text in bold font markup, turns the "&#39;" entity into an apostrophe and removes
 * backslashes. It then loads the result with JavaScript turned off. Rows are inflated with the
 * context passed to the constructor.
 */
package com.solrelix.shop.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrelix.shop.Model.NotificationModel;
import com.solrelix.shop.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.myholder> {
    Context context;
    ArrayList<NotificationModel> notificationList;

    public NotificationAdapter(Context ctx , ArrayList<NotificationModel> notificationList){
        this.context = ctx;
        this.notificationList = notificationList;
    }
    @NonNull
    @Override
    public myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_itemview_left, parent, false);
        return new myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myholder holder, int position) {

        String details = notificationList.get(position).getDetails();
        // A null details value loads nothing; only the background is still made transparent below.
        if(details != null) {
            StringBuilder finaldetails = new StringBuilder();
            String firstpara = "<font face= \"trebuchet\" size=3 color=\"#000\"><b>";
            String lastpara = "</b></font>";
            finaldetails.append(firstpara);

            // The regex "\\\\" matches one literal backslash, so a stored "It\'s" becomes "It's"
            // after both replacements.
            details =details.replaceAll("&#39;","'").replaceAll("\\\\","");

            finaldetails.append(details).append(lastpara);

            holder.webview.getSettings().setJavaScriptEnabled(false);
            // The empty base URL and the "text/html" type with UTF-8 load the built string as a
            // page.
            holder.webview.loadDataWithBaseURL("", finaldetails.toString(), "text/html", "UTF-8", "");
        }
        // The transparent background lets the row layout behind the WebView show through.
        holder.webview.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    class myholder extends RecyclerView.ViewHolder{
        WebView webview;
        public myholder(@NonNull View itemView) {
            super(itemView);
            webview = itemView.findViewById(R.id.webview);
        }
    }
}
