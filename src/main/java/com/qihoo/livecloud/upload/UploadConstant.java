/*
 * Constants shared by the upload code: upload type ids, the pieces that frame a multipart body,
 * request names, an auth header name, stage ids and negative result codes.
 */
package com.qihoo.livecloud.upload;

public class UploadConstant {

	// log
	public static final String TAG = "LiveCloudUpload";

	public static final int UPLOAD_TYPE_BLOCK = 1;
	public static final int UPLOAD_TYPE_FORM = 2;

	public static final String TWO_HYPHENS = "--";
	/**
	 * Must match the boundary LiveCloudHttp sends in its Content-Type header, which it builds from
	 * this same constant.
	 */
	public static final String BOUNDARY = "1a2b3c";
	public static final String END_LINE = "\r\n";
	public static final String DOUBLE_END = "\r\n\r\n";
	public static final String FORM_REQUEST = "Object.upload";
	public static final String BLOCK_REQUEST = "Object.request";
	/**
	 * Opens each part as "--1a2b3c" plus CRLF, while ALL_END closes the whole body as "--1a2b3c--"
	 * plus CRLF.
	 */
	public static final String LINE_DIVIDE = TWO_HYPHENS + BOUNDARY + END_LINE;
	public static final String ALL_END = TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + END_LINE;

	public static final String AUTHORIZATION = "Authorization";

    public static final String DEFAULT_URI = "defaultUri";
    /**
     * Prefix LiveCloudHttp puts before its URL-encoded extra parameters in the query string.
     */
    public static final String CLIENT_LOG_FOR_360YUNPAN = "client_log=";

    public interface StageType{
        int ST_FORM_UPLOAD = 1;
        int ST_SLICE_REQUEST = 2;
        int ST_BLOCK_UPLOAD = 3;
        int ST_BYTEARRAY_FORM_UPLOAD = 4;
        int ST_COMMIT = 5;
        int ST_FINISH = 6;
    }


    // Dot result code define
    public static final int DOT_SUCCESS_CODE = 0;
    public static final int DOT_FINISH_BLOCKUPLOAD_BLOCKID = -2;
    public static final int DOT_FINISH_FORMUPLOAD_BLOCKID = -4;
    public static final int DOT_UPLOAD_CANCEL = -999;
    public static final int DOT_UPLOAD_FAILED = -998;
    public static final int DOT_SUCCESS_RESULT_ERR = -997;
    public static final int DOT_READ_FILE_FAILED = -996;

    public static final int HTTP_ERROR_401 = 401;
}
