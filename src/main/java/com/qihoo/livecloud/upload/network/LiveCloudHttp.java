/*
 * Sends one multipart POST on its own thread and reports the outcome through an HttpCallBack.
 * post() or upload() starts the thread, whose run() builds the URL from the param's query
 * parameters, applies headers, streams any body in 10 KB chunks with progress callbacks, then
 * reads the response and calls onSuccess only for HTTP 200 and onFailed otherwise.
 * cancelHttpRequest() from another thread sets a shared flag and disconnects, and the flag
 * silences every later callback. Because post() and upload() call Thread.start(), each instance
 * can send only one request.
 */
package com.qihoo.livecloud.upload.network;

import com.qihoo.livecloud.upload.UploadConstant;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveCloudHttp extends Thread {

	private final static int DEFAULT_RETRY = 1;
	private final static int DEFAULT_TIMEOUT = 15 * 1000;
	private HttpURLConnection mConnection = null;
	private InputStream mInputStream;
	private DataOutputStream mDos = null;
	private InputStream mResponseIn = null;
	private int mTimeout;
	private String mUrl;
	private LiveCloudHttpParam mParam;
	private HttpCallBack mCallBack;
	private AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * Nonzero only after upload(byte[]); a bare stream leaves it 0, so no fixed length is declared
     * for it in sendPostRequest.
     */
    private int uploadTotalLength;

	public LiveCloudHttp(String url) {
		this(url, null, null);
	}

	public LiveCloudHttp(String url, LiveCloudHttpParam param) {
		this(url, param, null);
	}

	public LiveCloudHttp(String url, LiveCloudHttpParam param, HttpCallBack cb) {
		this.mUrl = url;
		this.mParam = param;
		this.mCallBack = cb;

		if (null != this.mParam) {
			this.mTimeout = this.mParam.getTimeout();
		} else {
			this.mParam = new LiveCloudHttpParam();
			this.mTimeout = DEFAULT_TIMEOUT;
		}
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public void setLiveCloudHttpParam(LiveCloudHttpParam param) {
		this.mParam = param;
	}

	public void setCallBack(HttpCallBack callBack) {
		this.mCallBack = callBack;
	}

	public void post() {
		this.start();
	}

	public void upload(byte[] byteArray) {
		mInputStream = new ByteArrayInputStream(byteArray);
        uploadTotalLength = byteArray.length;
		upload(mInputStream);
	}
	
	public void upload(InputStream inputStream) {
		this.mInputStream = inputStream;
		this.start();
	}

	public boolean isRunning() {
		return (mConnection != null && isAlive());
	}

	public void cancelHttpRequest() {
        if (mConnection != null && isAlive()) {
            if (mConnection != null) {
                try {
                    // The flag is set before disconnect so that any failure the disconnect causes
                    // on the worker thread reaches onFailed with canceled already true and is
                    // dropped.
                    canceled.set(true);
                    mConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeIO();
        }
	}
    public boolean isCanceled() {
        return canceled.get();
    }

	private void sendPostRequest() {
		if(mCallBack == null) {
			// Thrown before the try block, so it escapes run() on the worker thread instead of
			// being reported; a callback must be set before post() or upload().
			throw new NullPointerException("HttpCallBack is null!");
		}
		try {
			mConnection = (HttpURLConnection) new URL(addParameterForUrl(mUrl)).openConnection();
			mConnection.setDoInput(true);
			mConnection.setDoOutput(true);
			mConnection.setUseCaches(false);
			mConnection.setRequestMethod("POST");
			mConnection.setReadTimeout(mTimeout);
			mConnection.setConnectTimeout(mTimeout);
			mConnection.setRequestProperty("Connection", "Keep-Alive");
			mConnection.setRequestProperty("Charset", "UTF-8");
			mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + UploadConstant.BOUNDARY);

			// Applied after the defaults, so a custom key such as Content-Type replaces the value
			// set above.
			if(null != mParam.getRequestProperty()) {
				HashMap<String, String> paramKey2Value = mParam.getRequestProperty();
			        Set set = paramKey2Value.keySet();
			        Iterator it = set.iterator();  
			        while(it.hasNext()){
			        	String key = (String)it.next();  
			        	String value = paramKey2Value.get(key);
			        	mConnection.setRequestProperty(key, value);
			        }
			}

            if (mInputStream != null && uploadTotalLength > 0){
                mConnection.setFixedLengthStreamingMode(uploadTotalLength);
            }
			mConnection.connect();

			if(null != mInputStream) {
				mDos = new DataOutputStream(mConnection.getOutputStream());
				byte[] buffer = new byte[1024 * 10];
				int length = -1;
				// Reports each chunk's byte count as it is written, e.g. a 25,000-byte array gives
				// 10240, 10240 and 4520.
				while ((length = mInputStream.read(buffer)) != -1) {
					mDos.write(buffer, 0, length);
                    mCallBack.onProgressAdd(length);
				}
				mDos.flush();
			}
			int httpCode = mConnection.getResponseCode();
			if (httpCode == HttpURLConnection.HTTP_OK) {
				mResponseIn = mConnection.getInputStream();
			} else {
				// Non-200 responses read the error stream, or an empty stream when there is none,
				// so this path hands onFailed a string, empty when there is no body.
				mResponseIn = mConnection.getErrorStream();
				if (mResponseIn == null) {
					mResponseIn = new ByteArrayInputStream(new byte[0]);
				}
			}
			StringBuffer response = new StringBuffer();
			BufferedReader read = new BufferedReader(
					new InputStreamReader(mResponseIn));
			String line = null;
			while ((line = read.readLine()) != null) {
				response.append(line).append("\n");
			}
			String result = response.toString();
			if (httpCode == HttpURLConnection.HTTP_OK) {
				onSuccess(result);
				return;
			}
			onFailed(httpCode, result);
		} catch (MalformedURLException e) {
			onFailed(HttpCallBack.ERROR_MALFORMEDURLEXCEPTION,e.getMessage());
		} catch (java.net.ProtocolException e) {
			onFailed(HttpCallBack.ERROR_PROTOCOLEXCEPTION,e.getMessage());
		} catch (IOException e) {
			onFailed(HttpCallBack.ERROR_IOEXCEPTION,e.getMessage());
		} catch (Exception e) {
			onFailed(HttpCallBack.ERROR_EXCEPTION,e.getMessage());
		} finally {
			// Runs on every path, including after a cancel where closeIO may already have run; the
			// nulled fields make the second call do nothing.
			closeIO();
			if (null != mConnection) {
				mConnection.disconnect();
			}
		}
	}

	/**
	 * Joins the parameters as key=value pairs, URL-encodes the whole joined string and appends it
	 * as one client_log value. E.g. {a=1, b=2} joins to a=1&b=2, encodes to a%3D1%26b%3D2 and, for
	 * a URL without a query, yields url?client_log=a%3D1%26b%3D2; pair order follows HashMap
	 * iteration. A null or empty map leaves the URL unchanged.
	 */
	private String addParameterForUrl(String url) {
		String tempStr = "";
		String parameterStr = "";
		HashMap<String,String> parameterMap = mParam.getParameter();
		StringBuffer paramBuff = new StringBuffer();
		if (null != parameterMap && parameterMap.size() > 0) {
			Set set = parameterMap.keySet();
			if (set != null) {
				Iterator it = set.iterator();  
				while(it.hasNext()){
					String key = (String)it.next();  
					paramBuff.append(key + "=" +parameterMap.get(key) + "&");
				}
				paramBuff.delete(paramBuff.length() - 1 , paramBuff.length());
			}
			parameterStr = paramBuff.toString();
			try {
				parameterStr = URLEncoder.encode(paramBuff.toString(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Appends with '&' when the URL has a '?' after its first character, otherwise starts
			// the query with '?'.
			if( url.indexOf("?") > 0 ){
				tempStr = "&" + UploadConstant.CLIENT_LOG_FOR_360YUNPAN + parameterStr;
			} else {
				tempStr = "?" + UploadConstant.CLIENT_LOG_FOR_360YUNPAN + parameterStr;
			}
			url = url + tempStr;
		}
		return url;
	}

	private void onSuccess(String result) {
	    if (!canceled.get()) {
            mCallBack.onSuccess(result);
        }
	}

    public void onFailed(int httpCode, String result) {
        if (!canceled.get()) {
            mCallBack.onFailed(httpCode, result);
        }
    }

	/**
	 * Synchronized because the worker's finally block and cancelHttpRequest on another thread can
	 * both call it.
	 */
	private synchronized void closeIO() {
		try {
			if(mInputStream != null) {
				mInputStream.close();
			}
			mInputStream = null;
			if (null != mDos) {
				mDos.close();
			}
			mDos = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		sendPostRequest();
	}

}
