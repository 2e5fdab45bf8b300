/*
 * Plain-HTTP PAYMENT_HOST endpoints for the full vehicle list and the user's own.
 */
package com.bralefen.network;

public interface VehicleUrls {
    String VEHICLE_LIST = "http://" + HostConfig.PAYMENT_HOST + "/Vehicle/getVehicleList";
    String MY_VEHICLE_LIST = "http://" + HostConfig.PAYMENT_HOST + "/Vehicle/getMyVehicleList";
}
