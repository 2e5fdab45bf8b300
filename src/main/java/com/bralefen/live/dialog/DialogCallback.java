package com.bralefen.live.dialog;

/**
 * ProgressDialog.dismiss calls onResult with null. The other methods are left to implementers.
 */
public interface DialogCallback {
	/**
	 * 通用的提交数据回调
	 *
	 * @param obj
	 */
	void onResult(Object obj);

	/**
	 * 取消
	 */
	void onCancel();

	/**
	 * 确认
	 */
	void onConfirm();

}
