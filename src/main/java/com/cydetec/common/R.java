package com.cydetec.common;

public final class R {

    public static final class anim {
        public static final int activity_close_enter = 2131034112;
        public static final int activity_close_exit = 2131034113;
        public static final int activity_open_enter = 2131034114;
        public static final int activity_open_exit = 2131034115;
    }

    public static final class color {
        public static final int common_bg_color_3 = 2131165184;
        public static final int common_bg_color_4 = 2131165185;
        public static final int common_bg_color_5 = 2131165186;
        public static final int common_bg_green = 2131165187;
        public static final int common_bg_red = 2131165188;
        public static final int common_bg_white = 2131165189;
        public static final int common_dlg_bar_divider = 2131165190;
        public static final int common_font_color_1 = 2131165191;
        public static final int common_font_color_10 = 2131165192;
        public static final int common_font_color_12 = 2131165193;
        public static final int common_font_color_13 = 2131165194;
        public static final int common_font_color_2 = 2131165195;
        public static final int common_font_color_3 = 2131165196;
        public static final int common_font_color_4 = 2131165197;
        public static final int common_font_color_5 = 2131165198;
        public static final int common_font_color_6 = 2131165199;
        public static final int common_font_color_7 = 2131165200;
        public static final int common_font_color_9 = 2131165201;
        public static final int common_grey_color1 = 2131165202;
        public static final int common_list_row_divider = 2131165203;
        public static final int common_list_row_pressed = 2131165204;
        public static final int common_transparent = 2131165205;
        public static final int common_font_color_selector_2 = 2131165311;
    }

    public static final class dimen {
        public static final int common_btn_bar2_height = 2131099653;
        public static final int common_btn_bar_height = 2131099654;
        public static final int common_dialog_bg_radius = 2131099655;
        public static final int common_dimen_timepicker = 2131099656;
        public static final int common_divider_width = 2131099657;
        public static final int common_font_size_c = 2131099648;
        public static final int common_font_size_d = 2131099649;
        public static final int common_font_size_e = 2131099650;
        public static final int common_font_size_f = 2131099651;
        public static final int common_font_size_g = 2131099652;
        public static final int common_list_item_margin = 2131099658;
        public static final int common_list_row_height_1 = 2131099659;
        public static final int common_list_row_height_3 = 2131099660;
        public static final int common_list_row_padding_lr = 2131099661;
        public static final int common_titlebar_content_height = 2131099662;
    }

    public static final class drawable {
        public static final int common_bar_btn_container = 2130837511;
        public static final int common_bar_btn_lb = 2130837512;
        public static final int common_bar_btn_rb = 2130837513;
        public static final int common_bottom_bar_shadow = 2130837514;
        public static final int common_btn_1 = 2130837515;
        public static final int common_btn_1_disabled = 2130837516;
        public static final int common_btn_1_normal = 2130837517;
        public static final int common_btn_1_txt_color = 2130837518;
        public static final int common_btn_2 = 2130837519;
        public static final int common_btn_2_disabled = 2130837520;
        public static final int common_btn_2_normal = 2130837521;
        public static final int common_btn_2_txt_color = 2130837522;
        public static final int common_btn_3 = 2130837523;
        public static final int common_btn_3_disabled = 2130837524;
        public static final int common_btn_3_normal = 2130837525;
        public static final int common_btn_4 = 2130837526;
        public static final int common_btn_4_disabled = 2130837527;
        public static final int common_btn_4_normal = 2130837528;
        public static final int common_btn_5 = 2130837529;
        public static final int common_btn_5_disabled = 2130837530;
        public static final int common_btn_5_normal = 2130837531;
        public static final int common_btn_5_txt_color = 2130837532;
        public static final int common_btn_6 = 2130837533;
        public static final int common_btn_6_disabled = 2130837534;
        public static final int common_btn_6_normal = 2130837535;
        public static final int common_btn_close1 = 2130837536;
        public static final int common_checkbox1_checked = 2130837537;
        public static final int common_checkbox1_checked_disabled = 2130837538;
        public static final int common_checkbox1_halfchecked = 2130837539;
        public static final int common_checkbox1_halfchecked_disabled = 2130837540;
        public static final int common_checkbox1_unchecked = 2130837541;
        public static final int common_checkbox1_unchecked_disabled = 2130837542;
        public static final int common_checkbox3_checked = 2130837543;
        public static final int common_checkbox3_checked_disabled = 2130837544;
        public static final int common_checkbox3_unchecked = 2130837545;
        public static final int common_checkbox3_unchecked_disabled = 2130837546;
        public static final int common_close1_normal = 2130837547;
        public static final int common_close1_pressed = 2130837548;
        public static final int common_dialog_list_row = 2130837549;
        public static final int common_dialog_shape = 2130837550;
        public static final int common_dialog_title_icon = 2130837551;
        public static final int common_dialog_title_shape = 2130837552;
        public static final int common_icon1 = 2130837553;
        public static final int common_icon12 = 2130837554;
        public static final int common_icon13 = 2130837555;
        public static final int common_icon15 = 2130837556;
        public static final int common_icon29 = 2130837557;
        public static final int common_icon7 = 2130837558;
        public static final int common_icon9 = 2130837559;
        public static final int common_list_row1 = 2130837560;
        public static final int common_list_row1_frame_b = 2130837561;
        public static final int common_list_row1_frame_b_normal = 2130837562;
        public static final int common_list_row1_frame_b_pressed = 2130837563;
        public static final int common_list_row1_frame_t = 2130837564;
        public static final int common_list_row1_frame_t_normal = 2130837565;
        public static final int common_list_row1_frame_t_pressed = 2130837566;
        public static final int common_list_row1_frame_tb = 2130837567;
        public static final int common_list_row1_frame_tb_normal = 2130837568;
        public static final int common_list_row1_frame_tb_pressed = 2130837569;
        public static final int common_loading_inside = 2130837570;
        public static final int common_loading_outside = 2130837571;
        public static final int common_scroll_picker_split = 2130837572;
        public static final int common_switch_green_disable = 2130837573;
        public static final int common_switch_green_enable = 2130837574;
        public static final int common_switch_grey_disable = 2130837575;
        public static final int common_switch_grey_enable = 2130837576;
        public static final int common_switch_red_disable = 2130837577;
        public static final int common_switch_red_enable = 2130837578;
        public static final int common_tab_text_color = 2130837579;
        public static final int common_tab_viewpager_flag = 2130837580;
        public static final int common_title_bar_back = 2130837581;
        public static final int common_title_bar_setting = 2130837582;
        public static final int common_title_icon_bg = 2130837583;
        public static final int common_toast_bg = 2130837584;
        public static final int scrollbar = 2130837598;
    }

    public static final class id {
        public static final int common_btn_bar = 2131427360;
        public static final int common_btn_left = 2131427345;
        public static final int common_btn_middle = 2131427346;
        public static final int common_btn_right = 2131427347;
        public static final int common_check = 2131427348;
        public static final int common_dialog_root = 2131427351;
        public static final int common_img_back = 2131427387;
        public static final int common_img_button = 2131427349;
        public static final int common_img_left = 2131427362;
        public static final int common_img_right = 2131427368;
        public static final int common_img_setting = 2131427389;
        public static final int common_img_title_left = 2131427354;
        public static final int common_img_title_right = 2131427356;
        public static final int common_ll_bottom = 2131427359;
        public static final int common_ll_btns = 2131427344;
        public static final int common_ll_content = 2131427357;
        public static final int common_ll_content_parent = 2131427352;
        public static final int common_ll_left = 2131427361;
        public static final int common_ll_middle = 2131427363;
        public static final int common_ll_right = 2131427366;
        public static final int common_ll_title_bar = 2131427353;
        public static final int common_loading_bg = 2131427370;
        public static final int common_loading_icon = 2131427369;
        public static final int common_loading_text = 2131427371;
        public static final int common_pick_hour = 2131427382;
        public static final int common_pick_list = 2131427374;
        public static final int common_pick_minute = 2131427384;
        public static final int common_pick_second = 2131427386;
        public static final int common_picker_arrow = 2131427375;
        public static final int common_picker_arrow_bottom = 2131427377;
        public static final int common_picker_arrow_top = 2131427376;
        public static final int common_picker_dv = 2131427373;
        public static final int common_picker_root = 2131427372;
        public static final int common_picker_split_hm = 2131427383;
        public static final int common_picker_split_ms = 2131427385;
        public static final int common_red_point = 2131427390;
        public static final int common_slider_bar = 2131427379;
        public static final int common_slider_bar_container = 2131427378;
        public static final int common_slider_flag = 2131427380;
        public static final int common_title_bar_shadow = 2131427391;
        public static final int common_tv_content = 2131427350;
        public static final int common_tv_setting = 2131427388;
        public static final int common_tv_status = 2131427367;
        public static final int common_tv_summary = 2131427365;
        public static final int common_tv_title = 2131427364;
        public static final int common_txt_content = 2131427358;
        public static final int common_txt_title = 2131427355;
        public static final int common_viewpager = 2131427381;
    }

    public static final class layout {
        public static final int common_bottom_btns_bar1 = 2130968577;
        public static final int common_bottom_btns_bar2 = 2130968578;
        public static final int common_checkbox1 = 2130968579;
        public static final int common_dialog = 2130968580;
        public static final int common_list_row1 = 2130968581;
        public static final int common_loading_anim = 2130968582;
        public static final int common_loading_circle_dialog = 2130968583;
        public static final int common_scroll_picker = 2130968584;
        public static final int common_tab_viewpagger = 2130968585;
        public static final int common_time_picker = 2130968586;
        public static final int common_title_bar = 2130968587;
    }

    public static final class string {
        public static final int common_cancel = 2131230720;
        public static final int common_confirm = 2131230721;
        public static final int common_default = 2131230722;
        public static final int common_loading = 2131230723;
        public static final int common_setting_up = 2131230724;
    }

    public static final class style {
        public static final int common_divider_line = 2131296257;
        public static final int Scrollbar = 2131296265;
        public static final int common_dialog = 2131296256;
    }
}
