/*
 * Plain-HTTP PAYMENT_HOST endpoint for getting the user's customers.
 */
package com.bralefen.network;

public interface SummaryUrls {
    String MY_CUSTOMER = "http://" + HostConfig.PAYMENT_HOST + "/Summary/getMyCustomer";
}
