package com.cydetec.i.library.sv4;

public final class R {

	public static final class anim {
		public static final int activity_close_enter = 0x7f050000;
		public static final int activity_close_exit = 0x7f050001;
		public static final int activity_open_enter = 0x7f050002;
		public static final int activity_open_exit = 0x7f050003;
	}

	public static final class drawable {
		public static final int scrollbar = 0x7f02005e;
	}

	public static final class style {
		public static final int Scrollbar;

		static {
			Scrollbar = 0x7f090009;
		}
	}

}
