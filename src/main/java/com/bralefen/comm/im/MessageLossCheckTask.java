/*
 * Runs ReconnectManager.checkMessageLoss on a background thread for the first string argument and
 * returns its result. It returns false when there is no argument, or when the argument is null or
 * shorter than 7 characters.
 */
package com.bralefen.comm.im;

import android.os.AsyncTask;
import android.util.Log;

import com.bralefen.comm.util.ReconnectManager;

class MessageLossCheckTask extends AsyncTask<String, Void, Boolean> {
	final Connection connection;

	MessageLossCheckTask(Connection c) {
		super();
		this.connection = c;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (params != null && params.length > 0) {
			String date = params[0];
			if (date != null && date.length() >= 7) {
				boolean result = ReconnectManager.checkMessageLoss(date,
						15000,
						10000);
				Log.i("Conn_2080", "r message loss: " + Boolean.toString(result));
				return result;
			}
		}
		return Boolean.FALSE;
	}
}
