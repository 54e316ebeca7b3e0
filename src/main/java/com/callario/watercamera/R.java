package com.callario.watercamera;

public final class R {
    public static final class color {
        public static int colorAccent = 2131099806;
        public static int colorPrimary = 2131099814;
        public static int colorPrimaryDark = 2131099815;
    }
    public static final class dimen {
        public static int common0dp = 2131165434;
        public static int common100dp = 2131165435;
        public static int common10dp = 2131165436;
        public static int common115dp = 2131165437;
        public static int common120dp = 2131165438;
        public static int common125dp = 2131165439;
        public static int common12dp = 2131165440;
        public static int common130dp = 2131165441;
        public static int common140dp = 2131165442;
        public static int common144dp = 2131165443;
        public static int common145dp = 2131165444;
        public static int common150dp = 2131165445;
        public static int common15dp = 2131165446;
        public static int common20dp = 2131165447;
        public static int common30dp = 2131165448;
        public static int common5dp = 2131165449;
        public static int common70dp = 2131165450;
        public static int common80dp = 2131165451;
        public static int common90dp = 2131165452;
        public static int text_size_12sp = 2131166467;
        public static int text_size_26sp = 2131166468;
    }
    public static final class drawable {
        public static int bn_camera_capture_selector = 2131230946;
        public static int btn_black = 2131230961;
        public static int flashlight_auto_icn = 2131231101;
        public static int flashlight_off_icn = 2131231102;
        public static int flashlight_on_icn = 2131231103;
        public static int iv_cancle = 2131231420;
        public static int iv_commit = 2131231421;
        public static int loc = 2131231479;
        public static int ow_photo = 2131231717;
        public static int ow_photo_press = 2131231718;
        public static int swap_icn = 2131231861;
    }
    public static final class id {
        public static int bottomLayout = 2131296460;
        public static int btnCancel = 2131296493;
        public static int handle = 2131297024;
        public static int image = 2131297073;
        public static int iv_cancle = 2131297190;
        public static int iv_commit = 2131297197;
        public static int iv_pic = 2131297232;
        public static int openFlash = 2131297553;
        public static int previewLayout = 2131297660;
        public static int rl_0 = 2131297747;
        public static int rl_all = 2131297756;
        public static int swichCamera = 2131297987;
        public static int textureView = 2131298065;
        public static int tv_id = 2131298221;
        public static int tv_time = 2131298303;
        public static int tv_waddress = 2131298329;
        public static int tv_water_date = 2131298330;
        public static int tv_water_time = 2131298331;
        public static int tv_wname = 2131298333;
        public static int viewFocuse = 2131298393;
        public static int view_line = 2131298396;
        public static int waterMaskLayout = 2131298425;
        public static int waterRootLayout = 2131298426;
        public static int water_mask_view = 2131298428;
    }
    public static final class layout {
        public static int activity_notch_screen = 2131492953;
        public static int activity_ordinary_camera_preview = 2131492954;
        public static int activity_ordinary_handle_pic = 2131492955;
        public static int outdoor_camera_water_layout = 2131493370;
    }
    public static final class raw {
        public static int camera_click_short = 2131820546;
    }
    public static final class string {
        public static int app_name = 2131886198;
    }

    public static final class style {
        public static int AppTheme = 2131951628;
    }
}
