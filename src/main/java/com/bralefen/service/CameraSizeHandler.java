/*
 * Reshapes the floating camera window to follow the preview's aspect ratio whenever any message
 * arrives; it ignores the message's contents and reads the current orientation and view size.
 */
package com.bralefen.service;

import android.os.Handler;
import android.os.Message;

import com.bralefen.utils.ScreenUtils;

class CameraSizeHandler extends Handler
{
  final CameraService service;

  CameraSizeHandler(CameraService paramCameraService)
  {
    super();
    this.service = paramCameraService;
  }

  public void handleMessage(Message paramMessage)
  {
    // Does nothing while the camera view or its preview size is missing.
    if (this.service.cameraView != null)
    {
      int[] arrayOfInt = this.service.cameraView.getPreviewSize();
      if (arrayOfInt != null)
      {
        if (!ScreenUtils.isCurrentlyLandscape())
        {
          // This is integer division, so it passes only when the quotient is not 1. Entries
          // {640,480} give 480/640 = 0 in portrait and the window is resized; in landscape 640/480
          // = 1, so nothing changes. A zero entry throws ArithmeticException.
          if (arrayOfInt[1] / arrayOfInt[0] != 1)
          {
            int i = this.service.cameraView.getHeight();
            // Portrait keeps the view height and derives the other side from it. Entries {640,480}
            // with a height of 300 give 480*300/640 = 225, passed as resizeFloatingView(225, 300).
            int j = arrayOfInt[1] * i / arrayOfInt[0];
            this.service.resizeFloatingView(j, i);
          }
        }
        else if (arrayOfInt[0] / arrayOfInt[1] != 1)
        {
          int i = this.service.cameraView.getWidth();
          // Landscape keeps the view width and derives the second value from it, mirroring the
          // portrait branch.
          int j = arrayOfInt[0] * i / arrayOfInt[1];
          this.service.resizeFloatingView(i, j);
        }
      }
    }
  }
}
