/*
 * Shows a list of past orders in a RecyclerView, one row per OrderDetils entry, with the order ID,
 * amount, delivery status and order date. onCreateViewHolder inflates the row layout, and
 * MyViewHolder looks up the row's views once. onBindViewHolder then fills them from the entry at
 * the given position. Tapping a row opens MyCartScreen with that order's products JSON. The
 * adapter reads the list it was given directly, so getItemCount follows any change made to that
 * list.
 */
package com.solrelix.shop.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrelix.shop.Activity.MyCartScreen;
import com.solrelix.shop.Model.OrderDetils;
import com.solrelix.shop.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    ArrayList<OrderDetils> orderDetilsArrayList;
    Activity context;
    /**
     * fmt reads the stored timestamp in "yyyy-MM-dd HH:mm:ss" form, and fmtOut writes it back as
     * the day, a short month name and a four-digit year, both in the default locale.
     */
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat fmtOut= new SimpleDateFormat("dd-MMM-yyyy");

    public MyOrderAdapter(Activity context , ArrayList<OrderDetils> orderDetilsArrayList){
        this.context = context;
        this.orderDetilsArrayList = orderDetilsArrayList;

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myoder_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final OrderDetils orderDetils=orderDetilsArrayList.get(position);
        holder.orderID.setText( "Order ID: #" + orderDetils.id);
        // A discount of exactly "0" shows the bare amount; otherwise the discount is appended, so
        // final_amount "450" with discount "50" reads "Amount: ₹450 (₹50 off)".
        if (orderDetils.discount.equals("0"))
        {
            holder.amountId.setText("Amount: ₹" + orderDetils.final_amount);
        }else{
            holder.amountId.setText("Amount: ₹" + orderDetils.final_amount + " (₹" + orderDetils.discount+ " off)");
        }
        // Maps delivery_status codes "0" to "4" to text labels; any other code leaves txtstatus
        // unchanged.
        if (orderDetils.delivery_status.equalsIgnoreCase("0"))
        {
            holder.txtstatus.setText("Status: Pending");
        }else if (orderDetils.delivery_status.equalsIgnoreCase("1"))
        {
            holder.txtstatus.setText("Status: In Process");
        }else if (orderDetils.delivery_status.equalsIgnoreCase("2")){
            holder.txtstatus.setText("Status: Dispatched");
        }else if (orderDetils.delivery_status.equalsIgnoreCase("3")){
            holder.txtstatus.setText("Status: Delivered");
        }else if (orderDetils.delivery_status.equalsIgnoreCase("4")) {
            holder.txtstatus.setText("Status: Cancelled");
        }
        // If added_date does not match fmt, the stack trace is printed and dte keeps its current
        // text.
        try {
            Date date=fmt.parse(orderDetils.added_date);

            holder.dte.setText(fmtOut.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens MyCartScreen with iscart false, the title "Products", isUseCartAdapter
                // true and this order's productsJSON passed under "product".
                Intent intent=new Intent(context, MyCartScreen.class);
                intent.putExtra("iscart" , false);
                intent.putExtra("name","Products" );
                intent.putExtra("product" , orderDetils.productsJSON);
                intent.putExtra("isUseCartAdapter" , true);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return orderDetilsArrayList.size();
    }

    /**
     * Holds the row's views, found once per inflated row so that each bind does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View rel;
        TextView orderID,txtstatus,amountId,dte;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rel=itemView.findViewById(R.id.rel);
            orderID=itemView.findViewById(R.id.orderID);
            txtstatus=itemView.findViewById(R.id.txtstatus);
            amountId=itemView.findViewById(R.id.amountId);
            dte=itemView.findViewById(R.id.dte);
        }
    }
}
