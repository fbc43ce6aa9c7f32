package com.cydetec.i.library;

public final class R
{

    public static final class anim
    {

        public static final int activity_close_enter;
        public static final int activity_close_exit;
        public static final int activity_open_enter;
        public static final int activity_open_exit;

        static
        {
            activity_close_enter = 0x7f050000;
            activity_close_exit = 0x7f050001;
            activity_open_enter = 0x7f050002;
            activity_open_exit = 0x7f050003;
        }
    }

    public static final class drawable
    {

        public static final int scrollbar = 0x7f02005e;
    }

    public static final class style
    {

        public static final int Scrollbar;

        static
        {
            Scrollbar = 0x7f090009;
        }
    }

}
