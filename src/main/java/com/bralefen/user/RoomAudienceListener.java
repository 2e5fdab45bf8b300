/*
 * Parses a room's audience response and posts a ChatBean of type 1401 on the chat bus. The bean
 * carries the audience list, wait time, watch count and any link slaves. Each audience entry is
 * mapped by Gson to a MessageAuthorBean, enriched from its raw JSON and added to the list;
 * room-level fields are read afterwards. Parse failures and request errors post nothing.
 */
package com.bralefen.user;

import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.MessageAuthorBean;
import com.bralefen.bean.link.LinkSlaveInfo;
import com.bralefen.bean.link.SlaveLink;
import com.bralefen.event.EventBusManager;
import com.bralefen.logs.Analytics;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.utils.GsonHelper;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RoomAudienceListener implements ResponseCallback {

    final UserRequests owner;
    final String roomId;

    RoomAudienceListener(UserRequests owner, String roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }

    /**
     * Casts to BaseBean; a result of another type throws ClassCastException.
     */
    @Override
    public void onFinish(Object baseBean) {
        onFinishEmpty((BaseBean) baseBean);
    }

    public void onFinishEmpty(BaseBean baseBean) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccessResult((BaseBean) result);
    }

    /**
     * The whole body sits in a try. Any exception before the post, such as null data or a
     * malformed audience entry, drops the event silently.
     */
    public void onSuccessResult(BaseBean baseBean) {

        try{
            if (baseBean != null) {
                JSONObject o = new JSONObject(baseBean.data);
                if(o != null) {

                    // Only a missing "ishot" has an effect here. Example: roomId "42" without it
                    // logs "room 42 ishot unknown" to Analytics.
                    if (o.has("ishot")) {
                        int hot = o.optInt("ishot");

                    } else {
                        String log = String.format("room %s ishot unknown", roomId);
                        Analytics.getInstance().log(log);

                    }

                    // Without an "audiences" array nothing is posted, even when the other fields
                    // are present.
                    JSONArray ja = o.optJSONArray("audiences");
                    if (ja != null) {
                        List<AuchorBean> r = new ArrayList<AuchorBean>();
                        for (int i = 0, l = ja.length(); i < l; i++) {
                            // Each entry is parsed from its JSON text. An entry that Gson returns
                            // as null is skipped; for the others, rank is then read from the raw
                            // object.
                            MessageAuthorBean member = GsonHelper.fromJson(MessageAuthorBean.class,
                                    ja.getJSONObject(i).toString());
                            if (member == null)
                                continue;
                            member.rank = ja.getJSONObject(i).optInt("rank");

                            // A uid of 20 or more characters sets isYouke. Example: a 20-character
                            // uid sets it, while a 19-character uid leaves it at its default.
                            if (member != null && member.uid != null && member.uid.length() >= 20) {
                                member.isYouke = true;
                            }
                            // "wheatseq" is optional, and "ranking" is read with optInt, so a
                            // missing ranking gives 0.
                            if (ja.getJSONObject(i).has("wheatseq")) {
                                JSONObject wheatseq = ja.getJSONObject(i).getJSONObject("wheatseq");
                                member.maixuRank = wheatseq.optInt("ranking");
                            }

                            // Copies the nested student verification fields up onto the member.
                            if (member.verify_student != null) {
                                member.vs_status = member.verify_student.vs_status;
                                member.option_student = member.verify_student.option_student;
                                member.vs_realname = member.verify_student.vs_realname;
                                member.vs_school = member.verify_student.vs_school;
                            }
                            // Duplicates are judged by List.contains, that is, by the bean's
                            // equals. The first occurrence is kept and input order is preserved.
                            if (!r.contains(member)) {
                                r.add(member);
                            }
                        }

                        ChatBean bean = new ChatBean();
                        bean.type = 1401;
                        bean.roomId = roomId;
                        bean.audiences = r;
                        // waittime defaults to 300 when absent; watches defaults to 0.
                        bean.maixuWaittime = o.optLong("waittime", 300L);
                        bean.watches = o.optInt("watches");
                        // Link parsing has its own catch. linkSlaveInfo and its list are created
                        // first, so a link without a "slave" array leaves an empty list, and the
                        // audiences are still posted.
                        try {
                            if (o.has("link")){
                                bean.linkSlaveInfo = new LinkSlaveInfo();
                                bean.linkSlaveInfo.slave = new ArrayList<SlaveLink>();
                                JSONObject slaves = o.getJSONObject("link");
                                JSONArray slaveArray =  slaves.getJSONArray("slave");
                                for (int i = 0; i < slaveArray.length(); ++i) {
                                    String slave = slaveArray.optString(i);
                                    // Each slave is parsed from its string form, and null results
                                    // are skipped.
                                    SlaveLink slaveobj = GsonHelper.fromJson(SlaveLink.class, slave);
                                     if (slaveobj !=null){
                                        bean.linkSlaveInfo.slave.add(slaveobj);
                                     }
                                }
                            }

                        } catch (JSONException e) {
                        }
                        // 发送观众消息总线，处理观众列表
                        EventBusManager.getInstance().getChatBus().post(bean);
                    }
                }
            }

        }catch(Exception e) {
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (BaseBean) baseBean);
    }

    /**
     * Failures are neither passed to owner.handleAuthError nor posted.
     */
    public void onErrorResult(HttpException error, int errno, String s, BaseBean baseBean) {

    }
}
