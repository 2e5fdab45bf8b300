/*
 * Callback contract for LiveCloudHttp: onProgressAdd gets each written chunk size, then onSuccess
 * for HTTP 200 or onFailed with the status or one of the negative codes below.
 */
package com.qihoo.livecloud.upload.network;

public interface HttpCallBack {
	
	public final int ERROR_MALFORMEDURLEXCEPTION = -602;
	public final int ERROR_PROTOCOLEXCEPTION = -603; 
	public final int ERROR_IOEXCEPTION = -604;
	public final int ERROR_EXCEPTION = -605;

	public final int ERROR_ONSUCCESS_RESULT_NULL = -606;
	public final int ERROR_ONSUCCESS_PARSE_RESULT_FAILED = -607;

	void onSuccess(String response);
	void onFailed(int httpCode, String failReason);
    void onProgressAdd(int bytesPart);
}
