/*
 * Contract for renderers that take frames from a SurfaceTexture: they bind it to a texture id,
 * update from it, and manage their own size and lifetime.
 */
package com.bralefen.capture.opengl;

import android.graphics.SurfaceTexture;

public abstract interface FrameRenderer
{
  public abstract int bindTexture(SurfaceTexture paramSurfaceTexture);
  
  public abstract void updateTexture(SurfaceTexture paramSurfaceTexture, int paramInt1, int paramInt2);
  
  public abstract void release();
  
  public abstract void prepare();
  
  public abstract int getWidth();
  
  public abstract int getHeight();
  
  public abstract void setSize(int paramInt1, int paramInt2);
}
