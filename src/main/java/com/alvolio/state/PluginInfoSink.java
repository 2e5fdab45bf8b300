/*
 * Declares a receiver for a plugin's file path and name, with one setter for each.
 */
package com.alvolio.state;

public interface PluginInfoSink {
	public void setPath(String path);

	public void setName(String name);
}
