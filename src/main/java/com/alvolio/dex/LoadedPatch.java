/*
 * Records one loaded plugin: its name and path come through the PluginInfoSink setters, its class
 * loader and main class through the other two setters.
 */
package com.alvolio.dex;

import com.alvolio.state.PluginInfoSink;

import dalvik.system.DexClassLoader;

/**
 * A plugin that passed the signature check and was loaded.
 */
public class LoadedPatch implements PluginInfoSink {

	private String name;
	private String path;
	/**
	 * Nothing in this class reads any of these fields back.
	 */
	private DexClassLoader classLoader;
	private Class mainClass;

	@Override
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public void setClassLoader(DexClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public void setMainClass(Class mainClass) {
		this.mainClass = mainClass;
	}
}
