package com.galdarix.baselib;

public final class R {

    public static final class anim {
        public static int selector_bottom_in = 2130772040;
        public static int selector_bottom_out = 2130772041;
    }

    public static final class attr {
        public static int dim_ratio = 2130969046;
        public static int is_max = 2130969323;
        public static int ns_arrowDrawable = 2130969678;
        public static int ns_arrowTint = 2130969679;
        public static int ns_dropDownListPaddingBottom = 2130969680;
        public static int ns_hideArrow = 2130969681;
        public static int ns_listBackgroundSelector = 2130969682;
        public static int ns_listMaxLine = 2130969683;
        public static int ns_listTextColor = 2130969684;
        public static int ns_textBackgroundSelector = 2130969685;
        public static int ns_textColor = 2130969686;
        public static int ns_textPaddingBottom = 2130969687;
        public static int ns_textPaddingLeft = 2130969688;
        public static int ns_textPaddingRight = 2130969689;
        public static int ns_textPaddingTop = 2130969690;
    }

    public static final class color {
        public static int background = 2131099757;
        public static int black = 2131099763;
        public static int blue = 2131099767;
        public static int blue_btn_color = 2131099782;
        public static int blue_btn_color50 = 2131099784;
        public static int color_666666 = 2131099829;
        public static int default_title_bg = 2131099893;
        public static int hint_text_color = 2131099988;
        public static int icFocused = 2131099992;
        public static int icPressed = 2131099993;
        public static int light_gray = 2131100007;
        public static int main_text_color = 2131100432;
        public static int persnal_bg = 2131100682;
        public static int purple_200 = 2131100717;
        public static int purple_500 = 2131100718;
        public static int purple_700 = 2131100719;
        public static int pwd_strength_text_color = 2131100720;
        public static int send_sms_text_color = 2131101085;
        public static int teal_200 = 2131101110;
        public static int teal_700 = 2131101111;
        public static int trans00_black = 2131101140;
        public static int trans99_black = 2131101147;
        public static int transparent = 2131101150;
        public static int white = 2131101158;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165338;
        public static int activity_vertical_margin = 2131165339;
        public static int dp_1 = 2131165549;
        public static int dp_10 = 2131165550;
        public static int dp_11 = 2131165551;
        public static int dp_110 = 2131165552;
        public static int dp_12 = 2131165553;
        public static int dp_120 = 2131165554;
        public static int dp_13 = 2131165555;
        public static int dp_14 = 2131165556;
        public static int dp_15 = 2131165557;
        public static int dp_16 = 2131165558;
        public static int dp_160 = 2131165559;
        public static int dp_17 = 2131165560;
        public static int dp_18 = 2131165561;
        public static int dp_180 = 2131165562;
        public static int dp_19 = 2131165563;
        public static int dp_1p5 = 2131165564;
        public static int dp_2 = 2131165565;
        public static int dp_20 = 2131165566;
        public static int dp_22 = 2131165567;
        public static int dp_23 = 2131165568;
        public static int dp_24 = 2131165569;
        public static int dp_25 = 2131165570;
        public static int dp_26 = 2131165571;
        public static int dp_27 = 2131165572;
        public static int dp_28 = 2131165573;
        public static int dp_3 = 2131165574;
        public static int dp_30 = 2131165575;
        public static int dp_32 = 2131165576;
        public static int dp_35 = 2131165577;
        public static int dp_36 = 2131165578;
        public static int dp_38 = 2131165579;
        public static int dp_4 = 2131165580;
        public static int dp_40 = 2131165581;
        public static int dp_42 = 2131165582;
        public static int dp_45 = 2131165583;
        public static int dp_46 = 2131165584;
        public static int dp_48 = 2131165585;
        public static int dp_5 = 2131165586;
        public static int dp_50 = 2131165587;
        public static int dp_52 = 2131165588;
        public static int dp_55 = 2131165589;
        public static int dp_56 = 2131165590;
        public static int dp_58 = 2131165591;
        public static int dp_6 = 2131165592;
        public static int dp_60 = 2131165593;
        public static int dp_62 = 2131165594;
        public static int dp_64 = 2131165595;
        public static int dp_67 = 2131165596;
        public static int dp_68 = 2131165597;
        public static int dp_7 = 2131165598;
        public static int dp_70 = 2131165599;
        public static int dp_72 = 2131165600;
        public static int dp_8 = 2131165601;
        public static int dp_80 = 2131165602;
        public static int dp_9 = 2131165603;
        public static int dp_90 = 2131165604;
        public static int dp_half = 2131165605;
        public static int dp_neg_20dp = 2131165606;
        public static int list_item_spacing = 2131165709;
        public static int list_item_spacing_half = 2131165710;
        public static int sp_10 = 2131166439;
        public static int sp_11 = 2131166440;
        public static int sp_12 = 2131166441;
        public static int sp_13 = 2131166442;
        public static int sp_14 = 2131166443;
        public static int sp_16 = 2131166444;
        public static int sp_18 = 2131166445;
        public static int sp_20 = 2131166446;
        public static int sp_22 = 2131166447;
        public static int sp_32 = 2131166448;
        public static int sp_8 = 2131166449;
        public static int sp_87 = 2131166450;
        public static int sp_9 = 2131166451;
    }

    public static final class drawable {
        public static int arrow = 2131230856;
        public static int bg_bankcard = 2131230901;
        public static int bg_bankcard_double = 2131230902;
        public static int bg_camera_select = 2131230907;
        public static int bg_camera_selector = 2131230908;
        public static int dialog_progressbar = 2131231047;
        public static int drag_btn_error = 2131231061;
        public static int drag_btn_n = 2131231062;
        public static int drag_btn_success = 2131231063;
        public static int drag_flash = 2131231064;
        public static int drag_seek_progress = 2131231065;
        public static int drag_seek_progress_fail = 2131231066;
        public static int drag_seek_progress_success = 2131231067;
        public static int drop_down_shadow = 2131231091;
        public static int ic_arrow_drop_down_black_24dp = 2131231243;
        public static int ic_back_white = 2131231256;
        public static int ic_close_white = 2131231289;
        public static int ic_title_back = 2131231380;
        public static int rrect_radius10dp_trans66black_bg = 2131231780;
        public static int selector = 2131231837;
        public static int spinner_drawable = 2131231860;
        public static int zxing_ic_torch_close = 2131231941;
        public static int zxing_ic_torch_open = 2131231942;
        public static int zxing_round_trans66_black_bg = 2131231943;
        public static int zxing_torch_bg = 2131231944;
    }

    public static final class id {
        public static int action_bar_container = 2131296323;
        public static int bottom = 2131296458;
        public static int btn_camera_double = 2131296499;
        public static int btn_camera_single = 2131296500;
        public static int btn_take_photo = 2131296525;
        public static int content_container = 2131296620;
        public static int drag_fl_content = 2131296710;
        public static int drag_iv_block = 2131296711;
        public static int drag_iv_cover = 2131296712;
        public static int drag_sb = 2131296715;
        public static int drag_tv_tips = 2131296716;
        public static int drag_tv_tips2 = 2131296717;
        public static int drag_v_flash = 2131296718;
        public static int flashLightIv = 2131296828;
        public static int flashLightTv = 2131296829;
        public static int focus_view = 2131296842;
        public static int img_picture = 2131297093;
        public static int img_picture_cancel = 2131297094;
        public static int img_picture_save = 2131297095;
        public static int img_switch = 2131297097;
        public static int img_take_photo = 2131297098;
        public static int immersion_fits_layout_overlap = 2131297100;
        public static int immersion_navigation_bar_view = 2131297101;
        public static int immersion_status_bar_view = 2131297102;
        public static int layout_torch = 2131297302;
        public static int left = 2131297304;
        public static int ll_picture_parent = 2131297372;
        public static int previewView = 2131297661;
        public static int right = 2131297734;
        public static int rl_result_picture = 2131297790;
        public static int rl_start = 2131297797;
        public static int text_view_spinner = 2131298057;
        public static int top = 2131298116;
        public static int tv_back = 2131298168;
        public static int view_mask = 2131298397;
    }

    public static final class layout {
        public static int activity_camera_base = 2131492919;
        public static int drag_view = 2131493109;
        public static int layout_selector = 2131493246;
        public static int spinner_list_item = 2131493398;
    }

    public static final class string {
        public static int focus_fail = 2131886409;
        public static int focus_success = 2131886410;
    }

    public static final class style {
        public static int AppTheme = 2131951628;
        public static int dialog = 2131952779;
    }

    public static final class styleable {
        public static int MaxRatioScrollView_dim_ratio = 0;
        public static int MaxRatioScrollView_is_max = 1;
        public static int NiceSpinner_ns_arrowDrawable = 0;
        public static int NiceSpinner_ns_arrowTint = 1;
        public static int NiceSpinner_ns_dropDownListPaddingBottom = 2;
        public static int NiceSpinner_ns_hideArrow = 3;
        public static int NiceSpinner_ns_listBackgroundSelector = 4;
        public static int NiceSpinner_ns_listMaxLine = 5;
        public static int NiceSpinner_ns_listTextColor = 6;
        public static int NiceSpinner_ns_textBackgroundSelector = 7;
        public static int NiceSpinner_ns_textColor = 8;
        public static int NiceSpinner_ns_textPaddingBottom = 9;
        public static int NiceSpinner_ns_textPaddingLeft = 10;
        public static int NiceSpinner_ns_textPaddingRight = 11;
        public static int NiceSpinner_ns_textPaddingTop = 12;
        public static int[] MaxRatioScrollView = {2130969046, 2130969323};
        public static int[] NiceSpinner = {2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690};
    }
}
