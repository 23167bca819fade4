/*
 * Holds one notification's details text, which can be null when the entry lacks "details".
 */
package com.solrelix.shop.Model;

public class NotificationModel {
    String details;

    public NotificationModel(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
