/*
 * Holds at most one EGL window surface on a GlContext and forwards current, swap and
 * presentation-time calls to it with that surface. attach must come before makeCurrent, and detach
 * frees the surface so attach can be called again.
 */
package com.bralefen.capture.opengl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/** An EGL window surface of a GlContext that can be made current and swapped. */
public class GlOutput {
    protected GlContext context;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    protected GlOutput(GlContext context) {
        this.context = context;
    }

    /** Takes a Surface or a SurfaceTexture. */
    public void attach(Object surface) {
        // A second attach without a detach throws, so an existing surface is never overwritten and
        // leaked.
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already attached");
        }
        eglSurface = context.createWindowSurface(surface);
    }

    public void detach() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            context.releaseSurface(eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }

    public void makeCurrent() {
        context.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return context.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nanos) {
        context.setPresentationTime(eglSurface, nanos);
    }
}
