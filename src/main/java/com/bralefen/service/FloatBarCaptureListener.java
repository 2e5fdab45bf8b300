/*
 * Sends every capture error to FloatBarService.showInterruptNotice with code 3, ignoring both
 * error values.
 */
package com.bralefen.service;

import com.bralefen.capture.manager.CaptureListener;

class FloatBarCaptureListener
  implements CaptureListener
{
  final FloatBarService service;

  FloatBarCaptureListener(FloatBarService paramFloatBarService)
  {
    this.service = paramFloatBarService;
  }

  @Override
  public void onCaptureError(int paramInt1, int paramInt2)
  {
    this.service.showInterruptNotice(3);
  }
}
