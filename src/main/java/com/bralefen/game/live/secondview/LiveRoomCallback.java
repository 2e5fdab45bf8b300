package com.bralefen.game.live.secondview;

import com.bralefen.network.HttpException;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.SecondPerspectiveUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.ToastUtils;
import com.bralefen.game.base.BaseApplication;
import com.lidroid.xutils.BaseBean;

/**
 * The second view of a live: another camera joined to it, known by its connect id. The room's
 * messages open and close it; closing it from the room's dialog asks the server to stop it.
 */
public class LiveRoomCallback {
    private final String liveId;
    private final SecondViewCallback callback;
    private String connectId;
    private boolean connected;

    public LiveRoomCallback(String liveId, SecondViewCallback callback) {
        this.liveId = liveId;
        this.callback = callback;
    }

    /** State only: the second view with this id is on. */
    public void connectSecondView(String connectId) {
        this.connectId = connectId;
        this.connected = true;
    }

    public void disconnectSecondView() {
        this.connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(String connectId) {
        connectSecondView(connectId);
        callback.onSecondViewChange(true, connectId);
    }

    public void disconnect() {
        disconnectSecondView();
        callback.onSecondViewChange(false, connectId);
    }

    /** The close dialog was confirmed: the server stops the second view, then it is closed here. */
    public void onCloseClicked() {
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1, SecondPerspectiveUrls.STOP_SECOND_PERSPECTIVE_URL,
                new ResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        disconnect();
                    }

                    @Override
                    public void onError(HttpException error, int errno, String errmsg, BaseBean result) {
                        ToastUtils.showToast(BaseApplication.getContext(), "关闭机位失败");
                    }
                });
        request.addParam("liveid", liveId);
        request.addParam("connectid", connectId);
        HttpRequestHelper.asyncRequest(request);
    }
}
