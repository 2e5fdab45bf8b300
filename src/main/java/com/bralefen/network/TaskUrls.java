/*
 * Task and sun endpoints, plus the author rank list, all on PASSPORT_HOST over plain HTTP.
 */
package com.bralefen.network;

public interface TaskUrls {
    /**
     * Marked deprecated, as is TASK_CATEGORIES, so each use draws a compiler warning.
     */
    @Deprecated
    String TASK_EXECUTE = "http://" + HostConfig.PASSPORT_HOST + "/task/execute";
    String TASK_PERFORM = "http://" + HostConfig.PASSPORT_HOST + "/task/perform";
    String TASK_WATCH = "http://" + HostConfig.PASSPORT_HOST + "/task/watch";
    String RANK_LIST_AUTHORS = "http://" + HostConfig.PASSPORT_HOST + "/rank/listAuthors";
    @Deprecated
    String TASK_CATEGORIES = "http://" + HostConfig.PASSPORT_HOST + "/task/getTaskCategories";
    String SUN_TASKS_LIST = "http://" + HostConfig.PASSPORT_HOST + "/task/listSunTasks";
    String RECEIVE_SUN = "http://" + HostConfig.PASSPORT_HOST + "/task/receiveSun";
    String OPEN_AUTHOR_TASKS = "http://" + HostConfig.PASSPORT_HOST + "/task/openAuthorTasks";
}
