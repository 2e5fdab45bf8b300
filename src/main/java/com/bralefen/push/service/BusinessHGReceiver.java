/*
 * An Android Service that receives IM packets through start intents, wraps each one in a
 * timestamped SdkBean and posts it to the small-pool event bus. Its own async subscriber picks
 * those beans up and branches on the packet action (error, chat or connection state) or, failing
 * those, on the app id. Business packets are decoded through the shared push client, each result
 * becomes an ImEvent, and postChatEvent turns every ImEvent into ChatBeans posted on the main bus.
 * A static flag records whether an instance has subscribed to the small-pool bus; the constructor
 * sets it, and onDestroy and onUnbind clear it.
 */
package com.bralefen.push.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.bralefen.comm.packet.BinaryListMessage;
import com.bralefen.comm.packet.ItemListReply;
import com.bralefen.comm.packet.NamedData;
import com.bralefen.comm.packet.Packet;
import com.bralefen.comm.packet.StringListReply;
import com.bralefen.comm.packet.UserInfoMessage;
import com.bralefen.comm.im.ConnectionState;
import com.bralefen.comm.im.packet.ChatPacket;
import com.bralefen.comm.im.packet.ImErrorPacket;
import com.bralefen.comm.im.packet.ImPacket;
import com.bralefen.comm.im.packet.ImStatePacket;
import com.bralefen.event.EventBusManager;
import com.bralefen.logs.Analytics;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.push.bean.ImEvent;
import com.bralefen.push.BusinessHgPushConfig;
import com.bralefen.push.PushManager;
import com.bralefen.push.PushMessageHandler;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.LogUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  BusinessHGReceiver extends Service {
    public static final String TAG = "BusinessHGReceiver";
    /**
     * Static and shared by every instance, so while it is true a newly constructed instance skips
     * registration; onDestroy and onUnbind reset it to false.
     */
    private static volatile boolean registered = false;
    /**
     * Supplies a 0 to 999 offset added to packet ids in onStartCommand.
     */
    private Random random = new Random();

    /**
     * Subscribes this instance to the small-pool bus unless the flag is already set. The
     * isRegistered check avoids registering the same object twice, and the flag is set whether or
     * not registration happened here.
     */
    public BusinessHGReceiver() {
        if (registered)
            return;
        if (EventBusManager.getInstance().getSmallPoolBus().isRegistered(this)) {
        } else {
            EventBusManager.getInstance().getSmallPoolBus().register(this);
        }
        registered = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is driven only by start
        // intents.
        return null;
    }

    @Override
    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int i, int j) {
        // Only intents that carry a non-null serializable under this key are processed; any other
        // intent is ignored, but the service still returns START_STICKY.
        if (intent != null && intent.hasExtra("key8")) {
            Serializable serializable = intent.getSerializableExtra("key8");
            if (serializable != null) {
                SdkBean sdkBean = new SdkBean();
                // The id is the current time in milliseconds plus a random 0 to 999. For example,
                // time 1000000 with a draw of 42 gives id 1000042.
                sdkBean._id = System.currentTimeMillis() + random.nextInt(1000);
                // The extra must be an ImPacket; any other serializable type makes this cast throw
                // ClassCastException.
                ImPacket packet = (ImPacket) serializable;
                sdkBean.packet = packet;
                sdkBean.createtime = System.currentTimeMillis();
                // Posting the bean delivers it to onEventAsync on an EventBus background thread,
                // so packet handling runs off the main thread that onStartCommand runs on.
                EventBusManager.getInstance().getSmallPoolBus().post(sdkBean);
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which the null check above handles.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag lets the next instance constructed register itself. The unregister
        // call is guarded because an instance created while the flag was set never registered.
        registered = false;
        if (!EventBusManager.getInstance().getSmallPoolBus().isRegistered(this)) {
        } else {
            EventBusManager.getInstance().getSmallPoolBus().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the flag only; this instance stays subscribed to the bus until onDestroy.
        registered = false;
        return super.onUnbind(intent);
    }

    /**
     * Branch order matters: actions 8, 1 and 4 are tested first, so the app-id route is reached
     * only for packets with any other action.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(SdkBean sdkBean) {
        if (sdkBean == null) return;
        ImPacket packet = sdkBean.packet;
        int i = packet.getAppId();
        if (packet.getAction() == 8) {
            LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push=======packet.getAction()===8");
            // Action 8 packets are cast to ImErrorPacket. An error whose text equals AuthFailed,
            // ignoring case, re-initialises push through initYokePush.
            String s = ((ImErrorPacket) packet).getError().toString();
            if (s.equalsIgnoreCase("AuthFailed")) {
                Analytics.getInstance().log("Current State >> AuthFailed");
                PushManager.getInstance().initYokePush();
            }
        } else if (packet.getAction() == 1) {
            LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push=======packet.getAction()===1");
            // Action 1 packets that are not ChatPacket are dropped. The channel picks the route:
            // chatroom packets are decoded like business packets, im packets are only logged, and
            // the body from any other channel is turned into a string with the platform default
            // charset and passed to PushMessageHandler.
            if (packet instanceof ChatPacket) {
                ChatPacket chatPacket = (ChatPacket) packet;
                if ((((ChatPacket) packet).getChannel().equalsIgnoreCase("chatroom"))) {
                    LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push=======1===chatroom ");
                    dispatchSdkBean(sdkBean);
                } else if ("im".equalsIgnoreCase(chatPacket.getChannel())) {
                    new String(chatPacket.getBody());
                    LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push=======2===im ");
                } else {
                    String until = new String(chatPacket.getBody());
                    LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push=======3 ");
                    if (PushMessageHandler.getInstance(this) != null)
                        PushMessageHandler.getInstance(this).handleMessage(until);
                }
            }
        } else if (packet.getAction() == 4) {
            LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push=======packet.getAction()===4");
            // Action 4 packets are cast to ImStatePacket. An AuthFailed state calls initPush, not
            // the initYokePush used in the error branch, and the event is still posted afterwards.
            ImStatePacket statePacket = (ImStatePacket) packet;
            if (statePacket != null) {
                ConnectionState connectionState = statePacket.getState();
                if (connectionState != null) {
                    if (connectionState.equals(ConnectionState.AuthFailed)) {
                        Analytics.getInstance().log("State Change >> AuthFailed");
                        PushManager.getInstance().initPush();
                    } else if (connectionState.equals(ConnectionState.Connected)) {
                    }
                    // Maps the state name to an ImEvent action and toggles PushManager:
                    // Disconnected gives 3 and disables push, Connected gives 1 and enables it,
                    // and LoggedInElsewhere gives 2. Any other state keeps the action ImEvent is
                    // constructed with, but the event is still posted.
                    String state = connectionState.toString();
                    ImEvent imEvent = new ImEvent();
                    if (TextUtils.equals(state, "Disconnected")) {
                        PushManager.getInstance().setEnabled(false);
                        imEvent.action = 3;
                    } else if (TextUtils.equals(state, "Connected")) {
                        imEvent.action = 1;
                        PushManager.getInstance().setEnabled(true);
                    } else if (TextUtils.equals(state, "LoggedInElsewhere")) {
                        imEvent.action = 2;
                    }
                    // id and createTime come from the SdkBean and startTime is now. For example,
                    // createtime 5000 and startTime 5030 means the bean waited 30 ms between
                    // onStartCommand and this point.
                    imEvent.id = sdkBean._id;
                    imEvent.createTime = sdkBean.createtime;
                    imEvent.startTime = System.currentTimeMillis();
                    postChatEvent(imEvent);
                }
            }
        } else if (i == BusinessHgPushConfig.BUSINESS_HG_RECEIVER.getType()) {
            LogUtils.logDebug("gamechat","BusinessHGReceiver---推送push-------appid == DefaultClientConfig.TantanConfig.getAppId()----appid==" + i);
            //解析包
            dispatchSdkBean(sdkBean);
        }
    }

    /**
     * Decodes the raw packet through the shared push client and posts one ImEvent per decoded
     * item, in list order. Nothing is posted when the client is null or when decode returns null
     * or an empty list.
     */
    private void dispatchSdkBean(SdkBean sdkBean) {
        if (sdkBean == null) {
            return;
        }
        ImPacket packet = sdkBean.packet;
        if (PushManager.getPushClient() != null) {
            List<Packet> packetList = PushManager.getPushClient().decode(packet);
            if (packetList != null && packetList.size() != 0) {
                for (int i = 0; i < packetList.size(); i++) {
                    ImEvent imEvent = new ImEvent();
                    // An event is posted for every list entry, including null items and unlisted
                    // types; those keep ImEvent's constructed fields apart from the timing fields
                    // set below.
                    Packet item = packetList.get(i);

                    if (item != null) {
                        // Type 100 is read as UserInfoMessage: the data bytes become the string
                        // payload, the description gives registeredCount, the title gives roomId
                        // and sub gives memberCount. If the data is null, no action is set.
                        if (item.getType() == 100) {
                            UserInfoMessage userInfoMessage = (UserInfoMessage) item;
                            if (userInfoMessage != null && userInfoMessage.getData() != null) {
                                String message = new String(userInfoMessage.getData());
                                imEvent.action = 100;
                                imEvent.registeredCount = userInfoMessage.getDescription();
                                imEvent.roomId = userInfoMessage.getTitle();
                                imEvent.payload = message;
                                imEvent.memberCount = userInfoMessage.getSub();
                                LogUtils.logError("gamechat", "msg.get_registered_user_cnt(); = " + userInfoMessage.getKind());
                                LogUtils.logError("gamechat", "msg.get_total_member_cnt(); = " + userInfoMessage.getSub());
                            }
                        } else if (item.getType() == 103) {
                            BinaryListMessage binaryListMessage = (BinaryListMessage) item;
                            if (binaryListMessage != null) {
                                int errorCode = binaryListMessage.getCode();
                                int memberCount = binaryListMessage.getExtra();
                                byte[] message = binaryListMessage.getPayload();
                                imEvent.roomId = binaryListMessage.getKey();
                                // Type 103 with code 0 counts as success and yields action 103
                                // with the member count, plus the payload as a string when it is
                                // present. A non-zero code yields action 10001, with errno and
                                // errmsg taken from the code and the item's data.
                                if (errorCode == 0) {
                                    if (message != null) {
                                        imEvent.action = 103;
                                        imEvent.memberCount = memberCount;
                                        imEvent.payload = new String(message);
                                    } else {
                                        imEvent.action = 103;
                                        imEvent.memberCount = memberCount;
                                    }
                                    // Pending UserPrefs requests are cancelled on every successful
                                    // 103 reply, whether or not it carried a payload.
                                    UserPrefs.getInstance().cancelRequests();
                                } else {
                                    String message2 = new String(item.getData());
                                    imEvent.errno = errorCode;
                                    imEvent.errmsg = message2;
                                    LogUtils.logError("gamechat", "join error =  - " + errorCode + " - " + message2);
                                    imEvent.action = 10001;
                                    imEvent.payload = "join room error";
                                }
                            }
                        } else if (item.getType() != 101 && item.getType() != 102) {
                            // Types 101 and 102 are posted with no content
                            if (item.getType() == 201) {
                                // Types 201 and 202 carry a key, a count and the item list as
                                // payload; postChatEvent later reads the 202 list as NamedData
                                // entries.
                                ItemListReply itemListReplyPacket = (ItemListReply) item;
                                imEvent.roomId = itemListReplyPacket.getKey();
                                imEvent.memberCount = itemListReplyPacket.getCount();
                                imEvent.action = 201;
                                imEvent.payload = itemListReplyPacket.getItems();
                            } else if (item.getType() == 202) {
                                StringListReply stringListReplyPacket = (StringListReply) item;
                                imEvent.roomId = stringListReplyPacket.getKey();
                                imEvent.memberCount = stringListReplyPacket.getCount();
                                imEvent.action = 202;
                                imEvent.payload = stringListReplyPacket.getItems();
                            }
                        }
                    }

                    // These timing fields are set for every item, so each posted event, including
                    // a content-free one, carries the originating bean's id and createtime.
                    imEvent.id = sdkBean._id;
                    imEvent.createTime = sdkBean.createtime;
                    imEvent.startTime = System.currentTimeMillis();
                    postChatEvent(imEvent);
                }
            } else if (packetList != null && packetList.size() == 0) {
            }
        }
    }


    /**
     * Copies the shared fields from an ImEvent into a fresh ChatBean. The action is copied only
     * while the new bean's action is still zero.
     */
    private static ChatBean newChatBean(ImEvent message) {
        ChatBean bean = new ChatBean();
        if (bean.action == 0) {
            bean.action = message.action;
        }
        bean.errno = message.errno;
        bean.errmsg = message.errmsg;
        bean.roomId = message.roomId;
        bean.memberCount = message.memberCount;
        return bean;
    }

    /**
     * Maps an ImEvent action to a ChatBean type and posts the result on the main bus. Action 103
     * becomes type 14, and actions 100 and 10001 keep their action as the type. Action 202 instead
     * produces one bean per named entry. Other actions, including 201, are posted with the type
     * ChatBean is constructed with.
     */
    public void postChatEvent(ImEvent message) {
        ChatBean bean = newChatBean(message);
        switch (message.action) {
            // Connected, logged in elsewhere and disconnected reach the dispatcher by type.
            case 1:
            case 2:
            case 3:
                bean.type = message.action;
                break;
            //入场
            case 103:
                bean.type = 14;
                break;
            case 202:
                //退场
                List<NamedData> datas = (List<NamedData>) message.payload;
                LogUtils.logError("gamechat", "message.PAYLOAD_MEMBER_QUIT = " + message.payload.toString());
                if (datas != null) {
                    for (NamedData data : datas) {
                        bean = newChatBean(message);
                        bean.anchorBean.uid = data.getName();
                        LogUtils.logError("gamechat", "message.PAYLOAD_MEMBER_QUIT = " + bean.anchorBean.uid);
                        if (!TextUtils.isEmpty(bean.anchorBean.uid)) {
                            bean.action = 16;
                            bean.type = 16;
                            EventBusManager.getInstance().getMainBus().post(bean);
                        }
                    }
                }
                // Returning here means no combined bean is posted for 202, and the per-entry beans
                // never receive the id or timing fields set below.
                return;
            case 100:
                bean.type = message.action;
                LogUtils.logError("gamechat", "message.content.toString() = " + message.payload.toString());
                // A type 100 bean is posted only if ChatBean.parse accepts the payload text; when
                // parse returns false, nothing is posted.
                boolean ret = bean.parse(message.payload.toString());
                if (!ret) {
                    return;
                }
                break;
            case 10001:
                bean.type = message.action;
                bean.roomId = message.roomId;
                break;
            default:
                break;
        }
        // id and createtime trace back to the SdkBean, starttime marks ImEvent creation and
        // prasetime is stamped just before posting. For example, starttime 200 and prasetime 203
        // means building the bean took 3 ms.
        bean._id = message.id;
        bean.createtime = message.createTime;
        bean.starttime = message.startTime;
        bean.prasetime = System.currentTimeMillis();
        EventBusManager.getInstance().getMainBus().post(bean);
    }
}
