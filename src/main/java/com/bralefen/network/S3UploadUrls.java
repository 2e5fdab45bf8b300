/*
 * Plain-HTTP LIVE_HOST endpoints for getting an S3 upload token and a CDN URL.
 */
package com.bralefen.network;

public interface S3UploadUrls {
    String S3_TOKEN = "http://" + HostConfig.LIVE_HOST + "/s3upload/getToken";
    String S3_CDN_URL = "http://" + HostConfig.LIVE_HOST + "/s3upload/getCdnUrl";
}
