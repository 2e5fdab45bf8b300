/*
 * Mutable settings holder read by FrescoImageLoader.displayWithOptions. Callers construct it with
 * a source, then assign the public fields directly. Leaving width or height at UNSET turns
 * resizing off.
 */
package com.bralefen.image;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.request.Postprocessor;

public class ImageOptions {
	private final String TAG = ImageOptions.class.getSimpleName();
	
	public static final int UNSET = -1;
	
	public String source = "";
	
	public int width = UNSET;
	public int height = UNSET;
	
	public Postprocessor postprocessor = null;
	
	public ControllerListener controllerListener = null;
	
	/**
	 * If both this and roundedCorners are set, the circle wins.
	 */
	public boolean asCircle = false;
	public boolean roundedCorners = false;
	public float cornerRadius = 0;	// 圆角半径
	public int overlayColor = 0; 
	
	public boolean progressiveRendering = true;
	public boolean autoPlayAnimations = true;
	
	public ImageOptions(String source) {
		this.source = source;
	}
}
