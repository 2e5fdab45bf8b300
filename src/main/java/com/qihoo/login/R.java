package com.qihoo.login;

public final class R {

	public static final class drawable {
		public static final int login_back = 0x7f0201aa;
		public static final int login_back_nomal = 0x7f0201ab;
		public static final int login_back_pressed = 0x7f0201ac;
		public static final int login_progress_bar = 0x7f0201b4;
	}
	public static final class id {
		public static final int title_bar = 0x7f0d00b4;
		public static final int back_button = 0x7f0d00b5;
		public static final int web_view = 0x7f0d00b6;
		public static final int progress_bar = 0x7f0d00b7;
	}
	public static final class layout {
		public static final int activity_qihoo_login = 0x7f030025;
	}
	public static final class string {
		public static final int app_name = 0x7f070018;
	}
}
