/*
 * Applies the server's switch for saving chat message logs. The reply to the config request from
 * UserRequests.fetchSaveCrMsgLogSetting is parsed here and pushed into PushClient. The error and
 * finish hooks do nothing, so a failed request leaves the current setting untouched.
 */
package com.bralefen.user;

import com.bralefen.comm.log.PushClient;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.lidroid.xutils.BaseBean;

import org.json.JSONObject;

class SaveCrMsgLogCallback implements ResponseCallback<BaseBean> {
    final UserRequests userApi;

    SaveCrMsgLogCallback(UserRequests userApi) {
        this.userApi = userApi;
    }

    @Override
    public void onError(HttpException exception, int errno, String msg, BaseBean result) {
        onFailure(exception, errno, msg, result);
    }

    @Override
    public void onSuccess(BaseBean result) {
        handleSaveCrMsgLog(result);
    }

    @Override
    public void onFinish(BaseBean result) {
        onEmptyResponse(result);
    }

    public void onEmptyResponse(BaseBean result){

    }

    public void onFailure(HttpException exception, int errno, String msg, BaseBean result) {
    }

    public void handleSaveCrMsgLog(BaseBean result) {
        try {
            // Reads data.allow_save_cr_msg_log.value from the reply text; a missing key, non-JSON
            // text or null data throws into the empty catch and leaves the setting as it was.
            JSONObject data = new JSONObject(result.data);
            JSONObject obj = data.getJSONObject("data");
            JSONObject module = obj.getJSONObject("allow_save_cr_msg_log");
            String value = module.getString("value");
            // Only the strings "0" and "1" change the setting; any other value, such as "2", is
            // ignored.
            if ("0".equals(value)) {
                PushClient.setSaveCrMsgLogEnabled(false);
            } else if ("1".equals(value)) {
                PushClient.setSaveCrMsgLogEnabled(true);
            }
        } catch (Exception e) {
        }
    }
}
