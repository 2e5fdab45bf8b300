package com.bralefen.bean.task;

import com.lidroid.xutils.BaseBean;

/**
 * The reply to a task report; its ticket goes with the next report.
 */
public class TaskRespBean extends BaseBean {
    public String ticket;
}
