/*
 * Draft state for sending a reply under post id pid, with an optional quote target and text. Every
 * field starts as "" rather than null, and clear resets every field except pid.
 */
package com.bralefen.bean.comment;

public class ReplySendInfo {
    public String pid = "";
    public String qid = "";
    public String content = "";
    public String quoteName = "";
    public String quoteContent = "";
    /**
     * The other fields keep their "" defaults; pid takes whatever is passed, including null.
     */
    public ReplySendInfo(String id) {
        this.pid = id;
    }

    public void clear()
    {
        qid = "";
        content = "";
        quoteContent = "";
        quoteName = "";
    }

    @Override
    public String toString() {
        return "ReplySendInfo{" +
                "pid='" + pid + '\'' +
                ", qid='" + qid + '\'' +
                ", content='" + content + '\'' +
                ", quoteName='" + quoteName + '\'' +
                ", quoteContent='" + quoteContent + '\'' +
                '}';
    }
}
