package com.bralefen.views.camera;

/** Which camera a CameraView shows. */
public enum CameraFacing {
    FRONT, BACK
}
