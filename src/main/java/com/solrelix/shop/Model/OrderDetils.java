/*
 * Holds one order's fields, each kept as a string straight from the JSON, with products stored as
 * JSON array text.
 */
package com.solrelix.shop.Model;

public class OrderDetils {
    public String id, discount, final_amount, delivery_status, added_date, productsJSON;
}
