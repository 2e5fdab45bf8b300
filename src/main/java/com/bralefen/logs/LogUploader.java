/*
 * Uploads log files as raw octet-stream POST bodies to one endpoint, with the parameter map
 * appended as a query string. uploadFiles filters paths and calls uploadFile on the caller's
 * thread, while uploadAsync hands the same work to FileUploadTask. Each file is deleted locally
 * only after a successful response.
 */
package com.bralefen.logs;

import android.text.TextUtils;

import com.bralefen.network.HostSetting;
import com.bralefen.network.HttpClientHelper;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class LogUploader
{
    // The app's host setting, when set, serves this too.
    private static final String uploadUrl = "https://" + System.getProperty(HostSetting.PROPERTY, "logs.example") + "/apiv1/arlog";

    /**
     * 异步调用
     */
    public static void uploadAsync(List<String> files, HashMap<String, String> params) {
        // Each call creates a new cached thread pool for this single task.
        new FileUploadTask(files, params).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 同步调用
     */
    public static void uploadFiles(List<String> files, HashMap<String, String> params)
    {
        if(files == null || files.isEmpty())
            return;

        for(String path : files){
            if(!TextUtils.isEmpty(path))
            {
                File file = new File(path);
                if(file.exists())
                {
                    uploadFile(file, params);
                }
            }
        }
    }

    public static void uploadFile(File file, HashMap<String, String> params)
    {
        try{
            String URL = uploadUrl;

            if(params != null && params.size() > 0) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                StringBuilder sb = new StringBuilder();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    // Pairs are joined as key=value& with no encoding, so {type=crash} yields
                    // ?type=crash&, and HashMap iteration order decides the pair order.
                    sb.append(entry.getKey() + "=" + entry.getValue() + "&");
                }
                URL = uploadUrl + "?" + sb.toString();
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),file);
            Request request = new Request.Builder().url(URL).post(requestBody).build();
            Response response = HttpClientHelper.getInstance().getClient().newCall(request).execute();
            // A non-successful response leaves the file on disk; any exception, network errors
            // included, is printed and swallowed.
            if(response!=null && response.isSuccessful())
                file.delete();
            response.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
