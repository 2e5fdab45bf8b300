/*
 * Builds pull-to-refresh headers: each static method returns one concrete header class as an
 * AbsRefreshHeader, constructed from only the given Context.
 */
package com.bralefen.views.listview.header;

import android.content.Context;

public class RefreshHeaderFactory {

	public static AbsRefreshHeader createCartoonHeader(Context context) {
		return new RefreshHeaderCartoon(context);
	}

	public static AbsRefreshHeader createChiliHeader(Context context) {
		return new RefreshHeaderChili(context);
	}
	
	public static AbsRefreshHeader createMumHeader(Context context) {
		return new RefreshHeaderMum(context);
	}
}
