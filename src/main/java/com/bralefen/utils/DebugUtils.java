/*
 * Holds debug hooks; getThreadInfo uses ThreadUtils to format the process id plus the current
 * thread's id and name as pid:…,tid:…,tName:….
 */
package com.bralefen.utils;

import com.bralefen.thread.ThreadUtils;

public class DebugUtils
{
	public static void setDebug(boolean flag)
	{
	}

	public static void logDebugIf(boolean isDebug, String msg)
	{
	}
	
	private static String getThreadInfo()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("pid:").append(android.os.Process.myPid()).append(",tid:").append(
				ThreadUtils.getCurrentThreadId()).append(",tName:").append(
				ThreadUtils.getCurrentThreadName());
		return sb.toString();
	}

}
