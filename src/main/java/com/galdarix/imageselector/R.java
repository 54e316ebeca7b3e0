package com.galdarix.imageselector;

public final class R {
    public static final class anim {
        public static int alpha_in = 2130771980;
        public static int alpha_out = 2130771981;
        public static int selector_bottom_in = 2130772040;
        public static int selector_bottom_out = 2130772041;
    }

    public static final class attr {
        public static int cropImageStyle = 2130969015;
        public static int highlightColor = 2130969253;
        public static int showCircle = 2130969861;
        public static int showHandles = 2130969864;
        public static int showThirds = 2130969871;
    }

    public static final class color {
        public static int crop__button_bar = 2131099872;
        public static int crop__button_text = 2131099873;
        public static int crop__selector_focused = 2131099874;
        public static int crop__selector_pressed = 2131099875;
        public static int ming = 2131100594;
        public static int mis_actionbar_color = 2131100595;
        public static int mis_default_text_color = 2131100596;
        public static int mis_folder_text_color = 2131100597;
        public static int tran46_black = 2131101139;
        public static int trans66_white = 2131101146;
    }

    public static final class dimen {
        public static int crop__bar_height = 2131165466;
        public static int gap50dp = 2131165644;
        public static int mis_folder_cover_size = 2131166142;
        public static int mis_image_size = 2131166143;
        public static int mis_space_size = 2131166144;
        public static int txt_size12sp = 2131166487;
        public static int txt_size14sp = 2131166488;
        public static int txt_size16sp = 2131166489;
    }

    public static final class drawable {
        public static int crop__divider = 2131231025;
        public static int crop__ic_cancel = 2131231026;
        public static int crop__ic_done = 2131231027;
        public static int crop__selectable_background = 2131231028;
        public static int crop__texture = 2131231029;
        public static int crop__tile = 2131231030;
        public static int mis_action_btn = 2131231619;
        public static int mis_asv = 2131231620;
        public static int mis_asy = 2131231621;
        public static int mis_btn_back = 2131231622;
        public static int mis_btn_selected = 2131231623;
        public static int mis_btn_unselected = 2131231624;
        public static int mis_default_check = 2131231625;
        public static int mis_default_check_s = 2131231626;
        public static int mis_default_error = 2131231627;
        public static int mis_ic_menu_back = 2131231628;
        public static int mis_selector_indicator = 2131231629;
        public static int mis_text_indicator = 2131231630;
        public static int round_trans66_white_bg = 2131231778;
    }

    public static final class id {
        public static int always = 2131296362;
        public static int btn_cancel = 2131296501;
        public static int btn_done = 2131296506;
        public static int category_btn = 2131296556;
        public static int changing = 2131296575;
        public static int checkbox = 2131296578;
        public static int checkmark = 2131296580;
        public static int commit = 2131296605;
        public static int cover = 2131296637;
        public static int crop_image = 2131296640;
        public static int done_cancel_bar = 2131296700;
        public static int footer = 2131296847;
        public static int image = 2131297073;
        public static int imageView = 2131297077;
        public static int image_grid = 2131297081;
        public static int indicator = 2131297108;
        public static int iv_back = 2131297185;
        public static int iv_image = 2131297218;
        public static int layout_select = 2131297298;
        public static int mask = 2131297422;
        public static int name = 2131297516;
        public static int never = 2131297524;
        public static int path = 2131297601;
        public static int recycler_view = 2131297711;
        public static int size = 2131297930;
        public static int toolbar = 2131298109;
        public static int tv_multi_count = 2131298253;
        public static int tv_title = 2131298310;
        public static int viewPager = 2131298394;
    }

    public static final class layout {
        public static int activity_image_preview = 2131492937;
        public static int activity_image_preview_new = 2131492938;
        public static int crop__activity_crop = 2131493074;
        public static int crop__layout_done_cancel = 2131493075;
        public static int item_image = 2131493185;
        public static int item_popup_window = 2131493198;
        public static int mis_activity_default = 2131493296;
        public static int mis_fragment_multi_image = 2131493297;
        public static int mis_list_item_camera = 2131493298;
        public static int mis_list_item_folder = 2131493299;
        public static int mis_list_item_image = 2131493300;
    }

    public static final class string {
        public static int crop__cancel = 2131886339;
        public static int crop__done = 2131886340;
        public static int crop__pick_error = 2131886341;
        public static int crop__saving = 2131886342;
        public static int crop__wait = 2131886343;
        public static int mis_action_button_string = 2131887028;
        public static int mis_action_done = 2131887029;
        public static int mis_error_image_not_exist = 2131887030;
        public static int mis_error_no_permission = 2131887031;
        public static int mis_folder_all = 2131887032;
        public static int mis_msg_amount_limit = 2131887033;
        public static int mis_msg_no_camera = 2131887034;
        public static int mis_permission_dialog_cancel = 2131887035;
        public static int mis_permission_dialog_ok = 2131887036;
        public static int mis_permission_dialog_title = 2131887037;
        public static int mis_permission_rationale = 2131887038;
        public static int mis_permission_rationale_write_storage = 2131887039;
        public static int mis_photo_unit = 2131887040;
        public static int mis_preview = 2131887041;
        public static int mis_tip_take_photo = 2131887042;
    }

    public static final class style {
        public static int Crop = 2131951914;
        public static int Crop_ActionButton = 2131951915;
        public static int Crop_ActionButtonText = 2131951916;
        public static int Crop_ActionButtonText_Cancel = 2131951917;
        public static int Crop_ActionButtonText_Done = 2131951918;
        public static int Crop_DoneCancelBar = 2131951919;
        public static int MIS_NO_ACTIONBAR = 2131951920;
        public static int popo_up_style = 2131952810;
    }

    public static final class styleable {
        public static int CropImageView_highlightColor;
        public static int CropImageView_showCircle = 1;
        public static int CropImageView_showHandles = 2;
        public static int CropImageView_showThirds = 3;
        public static int[] CropImageView = {2130969253, 2130969861, 2130969864, 2130969871};
    }
}
