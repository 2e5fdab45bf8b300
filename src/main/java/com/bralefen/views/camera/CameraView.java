/*
 * Shows the camera preview of a shared CameraPreview2 in a TextureView. The constructor registers
 * the view for preview-size reports and for its own surface events. The camera is bound to the
 * texture when the surface becomes available and closed when the surface is destroyed. The chosen
 * facing and the switch flag are kept here; the preview itself only receives switchCamera calls.
 */
package com.bralefen.views.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.bralefen.capture.camera.CameraPreview2;
import com.bralefen.capture.camera.PreviewSizeListener;

import java.lang.ref.WeakReference;

/**
 * The floating camera window's picture: a TextureView the shared CameraPreview2 draws its preview
 * into while the view's surface exists.
 */
public class CameraView extends TextureView implements TextureView.SurfaceTextureListener, PreviewSizeListener {
    private final CameraPreview2 preview;
    private CameraFacing facing = CameraFacing.FRONT;
    /**
     * Filled by onPreviewSizeChanged: index 0 is the width and index 1 the height, and both stay 0
     * until the first report.
     */
    private final int[] previewSize = new int[2];
    private boolean switchEnabled = true;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = CameraPreview2.getInstance(new WeakReference<Context>(context.getApplicationContext()));
        preview.setSizeListener(this);
        setSurfaceTextureListener(this);
    }

    public void refreshOrientation() {
        preview.updateDisplayOrientation();
    }

    public CameraFacing getCameraFacing() {
        return facing;
    }

    public void setCameraFacing(CameraFacing facing) {
        // A switch toggles the preview, so it is requested only on a real change of facing; while
        // switching is disabled the request is dropped and facing keeps its old value.
        if (this.facing != facing && switchEnabled) {
            this.facing = facing;
            preview.switchCamera();
        }
    }

    /** Whether the camera may be switched (the room's switch button). */
    public void setCameraSwitchEnabled(boolean enabled) {
        this.switchEnabled = enabled;
    }

    /** Width and height of the preview, as the display shows it. */
    public int[] getPreviewSize() {
        // Hands out the array itself, not a copy, so later size reports show through it.
        return previewSize;
    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {
        previewSize[0] = width;
        previewSize[1] = height;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Tells the preview whether to open the front camera, based on the facing chosen so far,
        // before handing it the texture.
        preview.setOpenOnStart(facing == CameraFacing.FRONT);
        preview.setPreviewTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        preview.closeCamera();
        // Returning true tells the TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
