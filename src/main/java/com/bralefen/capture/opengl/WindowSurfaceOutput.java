/*
 * GL output attached to either a Surface or a SurfaceTexture; only the Surface form keeps a
 * reference, so only it can be reattached to another context or released.
 */
package com.bralefen.capture.opengl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class WindowSurfaceOutput
  extends GlOutput
{
  private Surface surface;
  private boolean releaseSurface;
  
  public WindowSurfaceOutput(GlContext context, Surface surface, boolean releaseSurface)
  {
    super(context);
    attach(surface);
    this.surface = surface;
    this.releaseSurface = releaseSurface;
  }
  
  public WindowSurfaceOutput(GlContext context, SurfaceTexture surfaceTexture)
  {
    super(context);
    attach(surfaceTexture);
  }
  
  public void release()
  {
    detach();
    if (this.surface != null)
    {
      // The Surface is released only when releaseSurface was passed as true; otherwise the
      // reference is just dropped.
      if (this.releaseSurface) {
        this.surface.release();
      }
      this.surface = null;
    }
  }
  
  public void setContext(GlContext context)
  {
    // Built from a SurfaceTexture, or already released, there is no Surface to reattach.
    if (this.surface == null) {
      throw new RuntimeException("not yet implemented for SurfaceTexture");
    }
    this.context = context;
    attach(this.surface);
  }
}
