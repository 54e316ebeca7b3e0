/*
 * Each public method builds or forwards one request bean, calls one HomeServcie endpoint with the
 * staff token read at construction, and hands back the service's Observable after
 * tokenErrorTransformer, leaving subscription and threading to the caller. Only getUpdateInfo and
 * getSBanners build their requests here; the rest pass the caller's bean unchanged. Because the
 * token is fixed when the object is made, a repository created before a new login keeps sending
 * the earlier token.
 */
package com.galdarix.smart.manufacture.module.main.repository;

import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.base.BaseStaffRepository;
import com.galdarix.mainlib.bean.ApiResult;
import com.galdarix.mainlib.http.response.ResponseTransformer;
import com.galdarix.smart.manufacture.entity.UpdateInfo;
import com.galdarix.smart.manufacture.entity.staff.Ann;
import com.galdarix.smart.manufacture.entity.staff.Approve;
import com.galdarix.smart.manufacture.entity.staff.Approves;
import com.galdarix.smart.manufacture.entity.staff.Menu;
import com.galdarix.smart.manufacture.entity.staff.MiniInfo;
import com.galdarix.smart.manufacture.entity.staff.Msg;
import com.galdarix.smart.manufacture.entity.staff.SBanner;
import com.galdarix.smart.manufacture.entity.staff.SHomeBan;
import com.galdarix.smart.manufacture.entity.staff.TodoPage;
import com.galdarix.smart.manufacture.entity.staff.TodoReq;
import com.galdarix.smart.manufacture.httpservice.HomeServcie;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 员工首页仓库: update info, banners, menu, to-dos, approvals and announcements of the staff home.
 * Every request passes through tokenErrorTransformer.
 */
public class SHomeRepository extends BaseStaffRepository {
    /**
     * One service instance per repository, made through the base class's createService.
     */
    private final HomeServcie service = createService(HomeServcie.class);

    /**
     * Read once when the repository is built, like the other staff repositories.
     */
    private final String accessToken = PreferenceUtil.getSfullToken();

    /**
     * 检查最新版本 (sent without a token)
     */
    public Observable<ApiResult<UpdateInfo>> getUpdateInfo() {
        // Both arguments are fixed constants; no user state enters this request.
        return service.getUpdateInfo("1", "GTM")
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 首页banner: the app's images for the current sales org.
     */
    public Observable<ApiResult<List<SBanner>>> getSBanners() {
        SHomeBan homeBan = new SHomeBan();
        // A one-item application code list, holding the same constant as the update request.
        List<String> applicationCodeList = new ArrayList<>();
        applicationCodeList.add("GTM");
        homeBan.setApplicationCodeList(applicationCodeList);
        homeBan.setClient(1);
        List<String> salesCodeList = new ArrayList<>();
        String saleCode = PreferenceUtil.getSaleCode();
        // With no stored sale code the list stays empty rather than holding a null entry.
        if (saleCode != null) {
            salesCodeList.add(saleCode);
        }
        homeBan.setSalesCodeList(salesCodeList);
        // The user id is read at call time, unlike accessToken, so it reflects the current
        // preference.
        homeBan.setUserId(PreferenceUtil.getSuserId());
        return service.getSBanners(accessToken, homeBan)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 获取RSA私钥对
     */
    public Observable<ApiResult<String>> getPrivatePair() {
        return service.getPrivatePair(accessToken)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 用户可访问的菜单
     */
    public Observable<ApiResult<List<MiniInfo>>> getUserMenuList(Menu menu) {
        return service.getUserMenuList(accessToken, menu)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 待审批
     */
    public Observable<ApiResult<Approves>> approve(Approve apv) {
        // The service method is named prove; the Approve bean goes through unchanged.
        return service.prove(accessToken, apv)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 我的公告(分页)
     */
    public Observable<ApiResult<Msg>> getQueryOwnAnnouncePage(TodoReq todoReq) {
        return service.queryOwnAnnouncePage(accessToken, todoReq)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 待办(分页)
     */
    public Observable<ApiResult<TodoPage>> getTodoLiveData(TodoReq todoReq) {
        return service.querytodopage(accessToken, todoReq)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }

    /**
     * 公告已读
     */
    public Observable<ApiResult<Object>> readAnnounce(Ann ann) {
        return service.announceRead(accessToken, ann)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }
}
