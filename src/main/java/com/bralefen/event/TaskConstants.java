/*
 * Holds the task ids sent as taskid; TASK_ID_PRIMARY selects the watch URL in TaskRequestRunnable.
 */
package com.bralefen.event;

public interface TaskConstants {

    int TASK_ID_SECONDARY = 31;
    int TASK_ID_PRIMARY = 32;
}
