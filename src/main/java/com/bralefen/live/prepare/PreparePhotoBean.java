/*
 * Tracks one cover photo through its stages, source path, compressed path and uploaded URL, plus
 * an uploading flag, and can be written to and rebuilt from a Parcel.
 */
package com.bralefen.live.prepare;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PreparePhotoBean implements Parcelable {
    private boolean isUploading = false;
    private String sourcePath;
    private String compressPath;
    private String httpUrl;
    public static final Parcelable.Creator<PreparePhotoBean> CREATOR = new PreparePhotoBeanCreator();

    public PreparePhotoBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: source, compressed, URL, then the
     * flag as a byte, 1 for true and 0 for false.
     */
    protected PreparePhotoBean(Parcel in) {
        sourcePath = in.readString();
        compressPath = in.readString();
        httpUrl = in.readString();
        isUploading = in.readByte() != 0;
    }

    /**
     * Ready when no photo was chosen, or when both the compressed path and the URL are set; after
     * setSourcePath("a.jpg") it is false until both are filled in.
     */
    public boolean isReady() {
        return TextUtils.isEmpty(sourcePath) || !TextUtils.isEmpty(compressPath) && !TextUtils.isEmpty(httpUrl);
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    /**
     * Choosing a new source clears the compressed path, URL and uploading flag, so results from an
     * earlier photo are dropped.
     */
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        compressPath = "";
        httpUrl = "";
        isUploading = false;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    @Override
    public String toString() {
        return "PreparePhotoBean{" +
                "sourcePath='" + sourcePath + '\'' +
                ", compressPath='" + compressPath + '\'' +
                ", httpUrl='" + httpUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourcePath);
        dest.writeString(compressPath);
        dest.writeString(httpUrl);
        dest.writeByte((byte) (isUploading ? 1 : 0));
    }
}
