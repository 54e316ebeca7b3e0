/*
 * Checks, in a single Robolectric test, that every view binding listed here still matches its
 * layout, collecting each failure as a string instead of stopping at the first one. A themed
 * AppCompatActivity is driven through setup(), and its LayoutInflater, with one detached
 * FrameLayout as parent, is shared by three passes. The first pass calls each binding's static
 * inflate through the Inflate interface. The second inflates a layout by id and hands the root to
 * the paired static bind through the Bind interface, and the third checks by reflection that an
 * inflated root is an instance of the type the binding's getRoot() declares. The gathered messages
 * are joined and compared with an empty string, so one run lists every broken binding.
 */
package com.galdarix.smart.manufacture;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.galdarix.imageselector.databinding.ActivityImagePreviewBinding;
import com.galdarix.login.databinding.DialogFragmentVerifyCodeBinding;
import com.galdarix.login.databinding.LoginActivityInfobaseBinding;
import com.galdarix.login.databinding.LoginDlgBinding;
import com.galdarix.login.databinding.LoginActivityLoginNewBinding;
import com.galdarix.login.databinding.LoginActivityPhonepwdBinding;
import com.galdarix.login.databinding.LoginActivityRegisterBaseInfoBinding;
import com.galdarix.login.databinding.LoginActivityScounBinding;
import com.galdarix.login.databinding.LoginActivitySetpwdBinding;
import com.galdarix.login.databinding.LoginActivitySloginNewBinding;
import com.galdarix.login.databinding.LoginFragmentPhoneBinding;
import com.galdarix.smart.manufacture.databinding.ActivityDeleteAccountBinding;
import com.galdarix.smart.manufacture.databinding.ActivityDeleteAccountNewBinding;
import com.galdarix.smart.manufacture.databinding.ActivityJsWebviewBinding;
import com.galdarix.smart.manufacture.databinding.TinyAppVideoViewBinding;
import com.galdarix.smart.manufacture.databinding.VideoPlayerActivityBinding;
import com.galdarix.smart.manufacture.databinding.ActivityKeyBoardTestBinding;
import com.galdarix.smart.manufacture.databinding.HworkH5NavigationBarBinding;
import com.galdarix.smart.manufacture.databinding.ActivityMainBinding;
import com.galdarix.smart.manufacture.databinding.ActivityNameBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySmainBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySmodifyPhone2Binding;
import com.galdarix.smart.manufacture.databinding.ActivitySmodifyPhoneBinding;
import com.galdarix.baselib.databinding.DragViewBinding;
import com.galdarix.baselib.databinding.LayoutSelectorBinding;
import com.galdarix.baselib.databinding.SpinnerListItemBinding;
import com.galdarix.login.databinding.ActivityDomainNameBinding;
import com.galdarix.login.databinding.DialogPrivacyPolicyBinding;
import com.galdarix.login.databinding.ItemDomainNameListBinding;
import com.galdarix.login.databinding.LayoutCommonDialogNewBinding;
import com.galdarix.login.databinding.LoginActivityCountryBinding;
import com.galdarix.login.databinding.LoginActivityForgetBinding;
import com.galdarix.login.databinding.LoginActivityForgetPwdBinding;
import com.galdarix.login.databinding.LoginActivityIdentityBinding;
import com.galdarix.login.databinding.LoginActivityNewLoginBinding;
import com.galdarix.login.databinding.LoginActivityPhoneBinding;
import com.galdarix.login.databinding.LoginCountryItemBinding;
import com.galdarix.login.databinding.LoginFragmentMailBinding;
import com.galdarix.login.databinding.LoginIncludeLoginLayoutBinding;
import com.galdarix.login.databinding.LoginLayoutSeletImageBinding;
import com.galdarix.login.databinding.LoginScounItemBinding;
import com.galdarix.mainlib.databinding.ActivityBaseStoolbarBinding;
import com.galdarix.mainlib.databinding.ActivityBaseToolbarBinding;
import com.galdarix.mainlib.databinding.ActivityWeb2Binding;
import com.galdarix.mainlib.databinding.ActivityWeb2LandBinding;
import com.galdarix.mainlib.databinding.ActivityWebBinding;
import com.galdarix.mainlib.databinding.ActivityWebviewLandBinding;
import com.galdarix.mainlib.databinding.ActivityWordWeb2Binding;
import com.galdarix.mainlib.databinding.ActivityWordWeb2LandBinding;
import com.galdarix.mainlib.databinding.BarSimpleTitleBinding;
import com.galdarix.mainlib.databinding.BarSsimpleTitleBinding;
import com.galdarix.mainlib.databinding.BottomNavigationBarContainerBinding;
import com.galdarix.mainlib.databinding.DialogShowCenterAnimBinding;
import com.galdarix.mainlib.databinding.FixedBottomNavigationItemBinding;
import com.galdarix.mainlib.databinding.FragmentRefreshWebBinding;
import com.galdarix.mainlib.databinding.LayoutCommonDialog2Binding;
import com.galdarix.mainlib.databinding.LayoutCommonDialogBinding;
import com.galdarix.mainlib.databinding.LayoutSeletImageBinding;
import com.galdarix.mainlib.databinding.ShiftingBottomNavigationItemBinding;
import com.galdarix.mainlib.databinding.SrlClassicsFooterBinding;
import com.galdarix.mainlib.databinding.SrlClassicsHeaderBinding;
import com.galdarix.smart.manufacture.databinding.ActivityAccessBinding;
import com.galdarix.smart.manufacture.databinding.ActivityAddrBinding;
import com.galdarix.smart.manufacture.databinding.ActivityAgreeBinding;
import com.galdarix.smart.manufacture.databinding.ActivityAnnouncementDetailBinding;
import com.galdarix.smart.manufacture.databinding.ActivityAnnouncementListBinding;
import com.galdarix.smart.manufacture.databinding.ActivityApplyBinding;
import com.galdarix.smart.manufacture.databinding.ActivityApplyDataAccessBinding;
import com.galdarix.smart.manufacture.databinding.ActivityCameraBinding;
import com.galdarix.smart.manufacture.databinding.ActivityCenterBinding;
import com.galdarix.smart.manufacture.databinding.ActivityChangeMail2Binding;
import com.galdarix.smart.manufacture.databinding.ActivityChangeMailBinding;
import com.galdarix.smart.manufacture.databinding.ActivityChangePhoneResBinding;
import com.galdarix.smart.manufacture.databinding.ActivityEmptyBinding;
import com.galdarix.smart.manufacture.databinding.ActivityGoogleMapBinding;
import com.galdarix.smart.manufacture.databinding.ActivityIdentityListBinding;
import com.galdarix.smart.manufacture.databinding.ActivityImageBinding;
import com.galdarix.smart.manufacture.databinding.ActivityLanBinding;
import com.galdarix.smart.manufacture.databinding.ActivityLocationBeginBinding;
import com.galdarix.smart.manufacture.databinding.ActivityMapsBinding;
import com.galdarix.smart.manufacture.databinding.ActivityMyAccessBinding;
import com.galdarix.smart.manufacture.databinding.ActivityMyAccessSaleTypeBinding;
import com.galdarix.smart.manufacture.databinding.ActivityNewCameraBinding;
import com.galdarix.smart.manufacture.databinding.ActivityNewSettingBinding;
import com.galdarix.smart.manufacture.databinding.ActivityPdfWebviewBinding;
import com.galdarix.smart.manufacture.databinding.ActivityPdfWebviewLandBinding;
import com.galdarix.smart.manufacture.databinding.ActivityPhoneBinding;
import com.galdarix.smart.manufacture.databinding.ActivityResetPwdBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySImageBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySLanBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySettingBinding;
import com.galdarix.smart.manufacture.databinding.ActivityShowPicBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySplash2Binding;
import com.galdarix.smart.manufacture.databinding.ActivitySplashBinding;
import com.galdarix.smart.manufacture.databinding.ActivitySsettingBinding;
import com.galdarix.smart.manufacture.databinding.ActivityVerBinding;
import com.galdarix.smart.manufacture.databinding.ActivityWebviewBinding;
import com.galdarix.smart.manufacture.databinding.AppSItemBinding;
import com.galdarix.smart.manufacture.databinding.ApplyItemBinding;
import com.galdarix.smart.manufacture.databinding.BannBinding;
import com.galdarix.smart.manufacture.databinding.CirclePointLayoutBinding;
import com.galdarix.smart.manufacture.databinding.ContactItemBinding;
import com.galdarix.smart.manufacture.databinding.CustomInfoContentsBinding;
import com.galdarix.smart.manufacture.databinding.DialogEmergencyNoticeBinding;
import com.galdarix.smart.manufacture.databinding.DialogNonNoticeBinding;
import com.galdarix.smart.manufacture.databinding.DialogOneBinding;
import com.galdarix.smart.manufacture.databinding.DialogSImageBinding;
import com.galdarix.smart.manufacture.databinding.DialogShowButtomBinding;
import com.galdarix.smart.manufacture.databinding.DialogShowCenterBinding;
import com.galdarix.smart.manufacture.databinding.DialogTwoBinding;
import com.galdarix.smart.manufacture.databinding.DialogTwoLandBinding;
import com.galdarix.smart.manufacture.databinding.DialogUpdateInfoBinding;
import com.galdarix.smart.manufacture.databinding.DialogVerBinding;
import com.galdarix.smart.manufacture.databinding.EmptyViewBinding;
import com.galdarix.smart.manufacture.databinding.FragmentBaseMapBinding;
import com.galdarix.smart.manufacture.databinding.FragmentDoBinding;
import com.galdarix.smart.manufacture.databinding.FragmentContactBinding;
import com.galdarix.smart.manufacture.databinding.FragmentHomeBinding;
import com.galdarix.smart.manufacture.databinding.FragmentMineBinding;
import com.galdarix.smart.manufacture.databinding.FragmentSMineBinding;
import com.galdarix.smart.manufacture.databinding.FragmentShomeBinding;
import com.galdarix.smart.manufacture.databinding.FragmentTodoBinding;
import com.galdarix.smart.manufacture.databinding.HeadViewBinding;
import com.galdarix.smart.manufacture.databinding.IncludeDefToolbarBinding;
import com.galdarix.smart.manufacture.databinding.ItemAnnouncementAttachmentBinding;
import com.galdarix.smart.manufacture.databinding.ItemAnnouncementListBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplicationAccessBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessAppBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessItemBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessItemChildrenBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessSearchBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessStackAppItemBinding;
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessStackAppLastBinding;
import com.galdarix.smart.manufacture.databinding.ItemApprovalBinding;
import com.galdarix.smart.manufacture.databinding.ItemDolistBinding;
import com.galdarix.smart.manufacture.databinding.ItemDoneBinding;
import com.galdarix.smart.manufacture.databinding.ItemHomeAnnouncementBinding;
import com.galdarix.smart.manufacture.databinding.ItemHomeAnnouncementItemBinding;
import com.galdarix.smart.manufacture.databinding.ItemHomeBannerBinding;
import com.galdarix.smart.manufacture.databinding.ItemHomeBannerImageBinding;
import com.galdarix.smart.manufacture.databinding.ItemHomeBannerItemBinding;
import com.galdarix.smart.manufacture.databinding.ItemHomeUserAppBinding;
import com.galdarix.smart.manufacture.databinding.ItemIdentityListBinding;
import com.galdarix.smart.manufacture.databinding.ItemLoginPopupCountryBinding;
import com.galdarix.smart.manufacture.databinding.ItemLoginSpinBinding;
import com.galdarix.smart.manufacture.databinding.ItemMyAccessBinding;
import com.galdarix.smart.manufacture.databinding.ItemMyAccessItemBinding;
import com.galdarix.smart.manufacture.databinding.ItemMyAccessLabelBinding;
import com.galdarix.smart.manufacture.databinding.ItemMyAccessSaleTypeBinding;
import com.galdarix.smart.manufacture.databinding.ItemNodeFirstBinding;
import com.galdarix.smart.manufacture.databinding.ItemNodeSecondBinding;
import com.galdarix.smart.manufacture.databinding.ItemResultBitmapBinding;
import com.galdarix.smart.manufacture.databinding.ItemSettingBinding;
import com.galdarix.smart.manufacture.databinding.ItemSettingChildBinding;
import com.galdarix.smart.manufacture.databinding.ItemSmsgBinding;
import com.galdarix.smart.manufacture.databinding.ItemTodoBinding;
import com.galdarix.smart.manufacture.databinding.ItemWorkBinding;
import com.galdarix.smart.manufacture.databinding.JzLayoutStdVideoBinding;
import com.galdarix.smart.manufacture.databinding.LanItemBinding;
import com.galdarix.smart.manufacture.databinding.LayoutCopyrightBinding;
import com.galdarix.smart.manufacture.databinding.LayoutGoogleMapBinding;
import com.galdarix.smart.manufacture.databinding.LayoutGoogleMapNewBinding;
import com.galdarix.smart.manufacture.databinding.LayoutItemRoleBinding;
import com.galdarix.smart.manufacture.databinding.LayoutJzClarityBinding;
import com.galdarix.smart.manufacture.databinding.LayoutLoginPopoupCountryBinding;
import com.galdarix.smart.manufacture.databinding.LayoutMain2Binding;
import com.galdarix.smart.manufacture.databinding.LayoutToastBodyBinding;
import com.galdarix.smart.manufacture.databinding.LayoutToastCommonBinding;
import com.galdarix.smart.manufacture.databinding.MbBinding;
import com.galdarix.smart.manufacture.databinding.ScanAnrBinding;
import com.galdarix.smart.manufacture.databinding.TinyAppTestLayoutBinding;
import com.galdarix.smart.manufacture.databinding.ToastApplySuccessBinding;
import com.galdarix.smart.manufacture.databinding.ViewSearchBinding;
import com.galdarix.smart.manufacture.databinding.VpFragmentBinding;

import com.galdarix.testsupport.ScreensRule;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every committed binding finds its layout: inflate() or bind() throws when a view it looks up is missing or of
 * another class; a binding that only has getRoot() gets a root of its root class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: this test needs no app start
public class BindingLayoutsTest {

    @Rule
    public ScreensRule screens = new ScreensRule();

    /**
     * Matches the static inflate(LayoutInflater, ViewGroup, boolean) that each generated binding
     * has, so bindings of unrelated classes can sit in one array as method references. The wider
     * ViewBinding return type accepts each binding's own, narrower return type.
     */
    interface Inflate {
        /**
         * Every call below passes attachToParent false, so the parent only supplies layout
         * parameters for the inflated root and gains no children.
         */
        ViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
    }

    /**
     * Matches the static bind(View) of a generated binding, which looks up the binding's views
     * inside an already inflated root instead of inflating the layout itself.
     */
    interface Bind {
        ViewBinding bind(View root);
    }

    /**
     * One method covers all bindings, so a single report names every broken binding. Anything
     * thrown outside the try blocks, such as during activity setup, ends the whole test before any
     * pass runs.
     */
    @Test
    public void everyCommittedBindingInflatesItsLayout() {
        // An activity's inflater: activity_maps holds the map <fragment>.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied to the activity before setup() creates it, so the activity's
        // inflater resolves theme attributes referenced by the layouts against this theme.
        controller.get().setTheme(com.galdarix.mainlib.R.style.Theme_SmartManufacture);
        // setup() moves the activity through create, start and resume. The inflater is taken only
        // afterwards, and its context is the themed activity.
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        // A detached FrameLayout used only as the parent argument. With attachToParent false, the
        // inflater uses it to build layout parameters for each root but adds nothing to it. The
        // same instance therefore serves every inflation below, and views from one layout never
        // end up beside another's.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // Each failure is stored as a message and the loops carry on, so a binding that throws
        // does not hide failures of the bindings after it. The list stays empty when every check
        // passes.
        List<String> failures = new ArrayList<>();

        // Each entry is a binding whose inflate() is run against its own layout; per the class
        // comment, inflate throws when a view it looks up is missing or has another class. The
        // order of entries has no effect on the result, since each is tried on its own and all
        // messages are kept.
        Inflate[] inflates = {
                ActivityAccessBinding::inflate,
                ActivityImagePreviewBinding::inflate,
                DialogFragmentVerifyCodeBinding::inflate,
                LoginActivityInfobaseBinding::inflate,
                LoginActivityLoginNewBinding::inflate,
                LoginActivityPhonepwdBinding::inflate,
                LoginActivityRegisterBaseInfoBinding::inflate,
                LoginActivityScounBinding::inflate,
                LoginActivitySetpwdBinding::inflate,
                LoginActivitySloginNewBinding::inflate,
                LoginFragmentPhoneBinding::inflate,
                ActivityDeleteAccountBinding::inflate,
                ActivityDeleteAccountNewBinding::inflate,
                ActivityJsWebviewBinding::inflate,
                ActivityKeyBoardTestBinding::inflate,
                ActivityMainBinding::inflate,
                ActivityNameBinding::inflate,
                ActivitySmainBinding::inflate,
                ActivitySmodifyPhone2Binding::inflate,
                ActivitySmodifyPhoneBinding::inflate,
                ActivityAddrBinding::inflate,
                ActivityAnnouncementDetailBinding::inflate,
                ActivityAnnouncementListBinding::inflate,
                ActivityApplyBinding::inflate,
                ActivityApplyDataAccessBinding::inflate,
                ActivityBaseStoolbarBinding::inflate,
                ActivityBaseToolbarBinding::inflate,
                ActivityCenterBinding::inflate,
                ActivityChangeMail2Binding::inflate,
                ActivityChangeMailBinding::inflate,
                ActivityChangePhoneResBinding::inflate,
                ActivityDomainNameBinding::inflate,
                ActivityEmptyBinding::inflate,
                // ActivityGoogleMapBinding: its map <fragment> has the id of activity_maps' (one activity holds one); GoogleMapActivityTest opens it.
                ActivityIdentityListBinding::inflate,
                ActivityLanBinding::inflate,
                ActivityMapsBinding::inflate,
                ActivityMyAccessBinding::inflate,
                ActivityMyAccessSaleTypeBinding::inflate,
                ActivityNewCameraBinding::inflate,
                ActivityNewSettingBinding::inflate,
                ActivityPdfWebviewBinding::inflate,
                ActivityResetPwdBinding::inflate,
                ActivitySImageBinding::inflate,
                ActivitySLanBinding::inflate,
                ActivitySettingBinding::inflate,
                ActivityShowPicBinding::inflate,
                ActivitySsettingBinding::inflate,
                ActivityVerBinding::inflate,
                ApplyItemBinding::inflate,
                DialogEmergencyNoticeBinding::inflate,
                DialogNonNoticeBinding::inflate,
                DialogUpdateInfoBinding::inflate,
                FragmentHomeBinding::inflate,
                FragmentMineBinding::inflate,
                FragmentSMineBinding::inflate,
                FragmentShomeBinding::inflate,
                FragmentTodoBinding::inflate,
                ItemAnnouncementAttachmentBinding::inflate,
                ItemAnnouncementListBinding::inflate,
                ItemApplicationAccessBinding::inflate,
                ItemApplyDataAccessAppBinding::inflate,
                ItemApplyDataAccessBinding::inflate,
                ItemApplyDataAccessItemBinding::inflate,
                ItemApplyDataAccessStackAppItemBinding::inflate,
                ItemApplyDataAccessStackAppLastBinding::inflate,
                ItemDomainNameListBinding::inflate,
                ItemHomeAnnouncementBinding::inflate,
                ItemHomeAnnouncementItemBinding::inflate,
                ItemHomeBannerBinding::inflate,
                ItemHomeBannerImageBinding::inflate,
                ItemHomeUserAppBinding::inflate,
                ItemIdentityListBinding::inflate,
                ItemMyAccessBinding::inflate,
                ItemMyAccessItemBinding::inflate,
                ItemMyAccessLabelBinding::inflate,
                ItemMyAccessSaleTypeBinding::inflate,
                ItemSettingBinding::inflate,
                ItemSettingChildBinding::inflate,
                LanItemBinding::inflate,
                LayoutCommonDialog2Binding::inflate,
                LayoutCommonDialogBinding::inflate,
                LoginActivityCountryBinding::inflate,
                LoginActivityForgetBinding::inflate,
                LoginActivityForgetPwdBinding::inflate,
                LoginActivityIdentityBinding::inflate,
                LoginActivityNewLoginBinding::inflate,
                LoginActivityPhoneBinding::inflate,
                LoginCountryItemBinding::inflate,
                LoginFragmentMailBinding::inflate,
                LoginScounItemBinding::inflate,
                ViewSearchBinding::inflate,
                VpFragmentBinding::inflate,
        };
        for (Inflate binding : inflates) {
            // Only RuntimeException is caught. An Error thrown during inflation is not a
            // RuntimeException, so it ends the test at once instead of being listed.
            try {
                // The returned binding is discarded: the test checks only whether inflate()
                // throws, not what the bound views contain.
                binding.inflate(inflater, parent, false);
            } catch (RuntimeException e) {
                // e.toString() gives the exception class and its message. For a generated
                // binding's failed lookup, that message names the missing view. No stack trace is
                // kept.
                failures.add(e.toString());
            }
        }

        // Layout ids for the bind() pass, matched to binds by position: bindLayouts[i] is inflated
        // and its root is passed to binds[i]. For example, i = 2 inflates
        // item_apply_data_access_item_children and binds it with
        // ItemApplyDataAccessItemChildrenBinding. An entry added to one array must be added at the
        // same index in the other. If this array were shorter, bindLayouts[i] would throw
        // ArrayIndexOutOfBoundsException, which is caught and listed as a failure; extra ids here
        // beyond binds.length are simply never inflated.
        int[] bindLayouts = {
                com.galdarix.mainlib.R.layout.bar_simple_title,
                com.galdarix.mainlib.R.layout.bar_ssimple_title,
                R.layout.item_apply_data_access_item_children,
                R.layout.item_apply_data_access_search,
        };
        // These bindings are checked through bind() on a root the test inflates, not through their
        // own inflate(). Each must stay at the same index as its layout above.
        Bind[] binds = {
                BarSimpleTitleBinding::bind,
                BarSsimpleTitleBinding::bind,
                ItemApplyDataAccessItemChildrenBinding::bind,
                ItemApplyDataAccessSearchBinding::bind,
        };
        // Indexes both arrays with the same i and stops at binds.length.
        for (int i = 0; i < binds.length; i++) {
            try {
                // Inflation and binding share one try, so a failure in the layout itself or in
                // bind()'s lookups is recorded either way. The message does not say which of the
                // two calls threw.
                binds[i].bind(inflater.inflate(bindLayouts[i], parent, false));
            } catch (RuntimeException e) {
                failures.add(e.toString());
            }
        }

        // Bindings with getRoot() alone: the layout's root is of the class getRoot() returns.
        Object[][] roots = {
                {R.layout.activity_agree, ActivityAgreeBinding.class},
                {R.layout.activity_camera_base, com.galdarix.baselib.databinding.ActivityCameraBaseBinding.class},
                {R.layout.activity_camera_base, com.galdarix.smart.manufacture.databinding.ActivityCameraBaseBinding.class},
                {R.layout.activity_camera, ActivityCameraBinding.class},
                {R.layout.activity_image, ActivityImageBinding.class},
                {R.layout.activity_location_begin, ActivityLocationBeginBinding.class},
                {R.layout.activity_pdf_webview_land, ActivityPdfWebviewLandBinding.class},
                {R.layout.activity_phone, ActivityPhoneBinding.class},
                {R.layout.activity_splash2, ActivitySplash2Binding.class},
                {R.layout.activity_splash, ActivitySplashBinding.class},
                {com.galdarix.mainlib.R.layout.activity_web2, ActivityWeb2Binding.class},
                {com.galdarix.mainlib.R.layout.activity_web2_land, ActivityWeb2LandBinding.class},
                {com.galdarix.mainlib.R.layout.activity_web, ActivityWebBinding.class},
                {R.layout.activity_webview, ActivityWebviewBinding.class},
                {com.galdarix.mainlib.R.layout.activity_webview_land, ActivityWebviewLandBinding.class},
                {com.galdarix.mainlib.R.layout.activity_word_web2, ActivityWordWeb2Binding.class},
                {com.galdarix.mainlib.R.layout.activity_word_web2_land, ActivityWordWeb2LandBinding.class},
                {R.layout.app_s_item, AppSItemBinding.class},
                {R.layout.bann, BannBinding.class},
                {com.galdarix.mainlib.R.layout.bottom_navigation_bar_container, BottomNavigationBarContainerBinding.class},
                {R.layout.circle_point_layout, CirclePointLayoutBinding.class},
                {R.layout.contact_item, ContactItemBinding.class},
                {R.layout.custom_info_contents, CustomInfoContentsBinding.class},
                {R.layout.dialog_one, DialogOneBinding.class},
                {com.galdarix.login.R.layout.dialog_privacy_policy, DialogPrivacyPolicyBinding.class},
                {R.layout.dialog_s_image, DialogSImageBinding.class},
                {R.layout.dialog_show_buttom, DialogShowButtomBinding.class},
                {com.galdarix.mainlib.R.layout.dialog_show_center_anim, DialogShowCenterAnimBinding.class},
                {R.layout.dialog_show_center, DialogShowCenterBinding.class},
                {R.layout.dialog_two, DialogTwoBinding.class},
                {R.layout.dialog_two_land, DialogTwoLandBinding.class},
                {R.layout.dialog_ver, DialogVerBinding.class},
                {com.galdarix.baselib.R.layout.drag_view, DragViewBinding.class},
                {R.layout.empty_view, EmptyViewBinding.class},
                {com.galdarix.mainlib.R.layout.fixed_bottom_navigation_item, FixedBottomNavigationItemBinding.class},
                {R.layout.fragment_base_map, FragmentBaseMapBinding.class},
                {R.layout.fragment_contact, FragmentContactBinding.class},
                {R.layout.fragment_do, FragmentDoBinding.class},
                {com.galdarix.mainlib.R.layout.fragment_refresh_web, FragmentRefreshWebBinding.class},
                {R.layout.head_view, HeadViewBinding.class},
                {R.layout.hwork_h5_navigation_bar, HworkH5NavigationBarBinding.class},
                {R.layout.include_def_toolbar, IncludeDefToolbarBinding.class},
                {R.layout.item_approval, ItemApprovalBinding.class},
                {R.layout.item_dolist, ItemDolistBinding.class},
                {R.layout.item_done, ItemDoneBinding.class},
                {R.layout.item_home_banner_item, ItemHomeBannerItemBinding.class},
                {R.layout.item_login_popup_country, ItemLoginPopupCountryBinding.class},
                {R.layout.item_login_spin, ItemLoginSpinBinding.class},
                {R.layout.item_node_first, ItemNodeFirstBinding.class},
                {R.layout.item_node_second, ItemNodeSecondBinding.class},
                {R.layout.item_result_bitmap, ItemResultBitmapBinding.class},
                {R.layout.item_smsg, ItemSmsgBinding.class},
                {R.layout.item_todo, ItemTodoBinding.class},
                {R.layout.item_work, ItemWorkBinding.class},
                {R.layout.jz_layout_std_video, JzLayoutStdVideoBinding.class},
                {com.galdarix.login.R.layout.layout_common_dialog_new, LayoutCommonDialogNewBinding.class},
                {R.layout.layout_copyright, LayoutCopyrightBinding.class},
                {R.layout.layout_google_map, LayoutGoogleMapBinding.class},
                {R.layout.layout_google_map_new, LayoutGoogleMapNewBinding.class},
                {R.layout.layout_item_role, LayoutItemRoleBinding.class},
                {R.layout.layout_jz_clarity, LayoutJzClarityBinding.class},
                {R.layout.layout_login_popoup_country, LayoutLoginPopoupCountryBinding.class},
                {R.layout.layout_main_2, LayoutMain2Binding.class},
                {com.galdarix.baselib.R.layout.layout_selector, LayoutSelectorBinding.class},
                {com.galdarix.mainlib.R.layout.layout_selet_image, LayoutSeletImageBinding.class},
                {R.layout.layout_toast_body, LayoutToastBodyBinding.class},
                {R.layout.layout_toast_common, LayoutToastCommonBinding.class},
                {com.galdarix.login.R.layout.login_dlg, LoginDlgBinding.class},
                {com.galdarix.login.R.layout.login_include_login_layout, LoginIncludeLoginLayoutBinding.class},
                {com.galdarix.login.R.layout.login_layout_selet_image, LoginLayoutSeletImageBinding.class},
                {R.layout.mb, MbBinding.class},
                {R.layout.scan_anr, ScanAnrBinding.class},
                {com.galdarix.mainlib.R.layout.shifting_bottom_navigation_item, ShiftingBottomNavigationItemBinding.class},
                {com.galdarix.baselib.R.layout.spinner_list_item, SpinnerListItemBinding.class},
                {com.galdarix.mainlib.R.layout.srl_classics_footer, SrlClassicsFooterBinding.class},
                {com.galdarix.mainlib.R.layout.srl_classics_header, SrlClassicsHeaderBinding.class},
                {R.layout.tiny_app_test_layout, TinyAppTestLayoutBinding.class},
                {R.layout.tiny_app_video_view, TinyAppVideoViewBinding.class},
                {R.layout.toast_apply_success, ToastApplySuccessBinding.class},
                {R.layout.video_player_activity, VideoPlayerActivityBinding.class},
        };
        // Each row is {layout id, binding class}: the id is boxed as an Integer and the class is a
        // Class object, hence the Object[][] and the casts below. The class cast comes before the
        // try, so a row whose second element is not a Class ends the test. A bad first element
        // instead fails the Integer cast inside the try and is listed.
        for (Object[] layoutAndBinding : roots) {
            // The binding class is read before the try so both catch branches can name it.
            // Messages use the simple name only, so the two ActivityCameraBaseBinding rows, whose
            // classes come from different packages, produce messages that read alike.
            Class<?> binding = (Class<?>) layoutAndBinding[1];
            // Unboxing, inflation and the reflective lookup all sit inside this try, so a problem
            // with one row never stops the rows after it.
            try {
                // The layout is inflated on its own and no binding code runs, since these bindings
                // expose nothing but getRoot() to check.
                View root = inflater.inflate((Integer) layoutAndBinding[0], parent, false);
                // A generated binding declares getRoot() with the root view's own class as its
                // return type, so that type is read by reflection and no binding is created.
                // Worked case: if a binding declares getRoot() as LinearLayout but its layout's
                // root is now a FrameLayout, isInstance is false. The failure then reads as the
                // binding's simple name followed by ": root android.widget.FrameLayout".
                Class<?> rootClass = binding.getMethod("getRoot").getReturnType();
                // isInstance also accepts a subclass of the declared type, so a root that is a
                // subclass of the declared class passes.
                if (!rootClass.isInstance(root)) failures.add(binding.getSimpleName() + ": root " + root.getClass().getName());
            } catch (RuntimeException | NoSuchMethodException e) {
                // NoSuchMethodException covers a listed class with no public getRoot(). It is a
                // checked exception, so it has to be caught beside RuntimeException. The exception
                // text follows the binding's simple name.
                failures.add(binding.getSimpleName() + ": " + e);
            }
        }

        // Comparing the joined list with an empty string, instead of asserting the list is empty,
        // puts every failure message, separated by newlines, into the assertion's
        // expected-versus-actual output. With no failures, String.join returns an empty string and
        // the test passes.
        assertEquals("", String.join("\n", failures));
    }
}
