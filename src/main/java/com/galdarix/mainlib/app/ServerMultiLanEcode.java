/*
 * Turns a server error into a toast. With no error code, the server's message is shown unchanged.
 * A listed code is mapped to a localized string resource, and any other code falls back to the
 * server's message.
 */
package com.galdarix.mainlib.app;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.mainlib.R;
import com.galdarix.mainlib.utils.ToastUtil;

import java.util.List;

public abstract class ServerMultiLanEcode {

    public static void showServerError(Context context, String message, String errorCode, List args) {
        // Null and empty codes both take this branch, which also keeps null out of the switch,
        // since switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(errorCode)) {
            ToastUtil.showToast(context, message);
        } else {
            switch (errorCode) {
                case "P89369900"://参数验证失败。
                    // The resource is formatted with an empty string as its single argument, so
                    // its placeholder shows as empty text.
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_param_verify_failed, ""));
                    break;
                case "P89369902"://系统异常。
                    // Most cases pass the resource id to showToastResId; the others resolve the
                    // text here with getString and pass it to showToast.
                    ToastUtil.showToastResId(context, R.string.txt_server_system_abnormal);
                    break;
                case "P89369903"://关联系统服务调用失败
                    ToastUtil.showToastResId(context, R.string.txt_server_associated_system_service_call_failed);
                    break;
                case "P89369904"://存储数据库失败。
                    ToastUtil.showToastResId(context, R.string.txt_server_save_database_failed);
                    break;
                case "P89369905"://验证码输入错误，请重新输入。
                    ToastUtil.showToastResId(context, R.string.txt_server_captcha_input_error);
                    break;
                case "P89369906"://验证码无效，请重新获取。
                    ToastUtil.showToastResId(context, R.string.txt_server_captha_valid);
                    break;
                case "P89369907"://短信发送失败，请稍后重试。
                    ToastUtil.showToastResId(context, R.string.txt_message_send_failed);
                    break;
                case "P89369908"://验证码已过期，请重新获取。
                    ToastUtil.showToastResId(context, R.string.txt_server_captcha_expired);
                    break;

                case "P89360100":  //权限类型输入有误，请重新选择。
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_permission_type_enter_failed));
                    break;
                case "P89360101":  //保存数据权限失败。
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_save_data_permission_failed));
                    break;
                case "P89360200":  //您暂未被分配项目权限，请联系管理员分配！
                    ToastUtil.showToastResId(context, R.string.txt_server_no_projects);
                    break;
                case "P89360201":  //因{1}，获取APP配置失败。
                    // The server text has a {1} reason slot, but the resource is fetched without
                    // format arguments, so only its fixed text is shown.
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_app_config_failed_for_reason));
                    break;
                case "P89360202":  //因{1}，获取APP配置代码失败。
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_app_config_failed_for_code));
                    break;

                case "P89360300":  //暂未获取到您归属的国家信息，请联系管理员！
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_no_country_info));
                    break;
                case "P89360301":  //您暂未被分配任何销售组织,请联系管理员！
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_no_sales_orgnization));
                    break;

                // Case order has no effect: each code matches at most one label, and Java rejects
                // duplicate labels when compiling.
                case "B89360400":  //用户查询为空。
                    ToastUtil.showToastResId(context, R.string.txt_server_query_user_empty);
                    break;
                case "B89360401":  //用户信息查询为空，请检查用户名。
                    ToastUtil.showToastResId(context, R.string.txt_server_user_info_empty);
                    break;
                case "B88870401":  //用户密码错误
                    ToastUtil.showToastResId(context, R.string.txt_server_password_error);
                    break;
                case "P89360004":  //手机号已存在,请更换手机号
                    ToastUtil.showToastResId(context, R.string.txt_server_verify_phone_exits);
                    break;
                case "P89360005":  //验证码错误，请重新输入或验证码已到期，请重新申请
                    // One resource covers both a wrong and an expired code here, whereas P89369905
                    // and P89369908 are shown separately.
                    ToastUtil.showToastResId(context, R.string.txt_server_verify_phone_not_match);
                    break;
                case "P89360500":  //邮箱名不符合规则。
                    ToastUtil.showToastResId(context, R.string.txt_server_email_not_match_rule);
                    break;
                case "P89360501":  //您已添加该邮箱，请勿重复添加。
                    ToastUtil.showToastResId(context, R.string.txt_server_email_exists);
                    break;
                case "P89360502":  //附件大小不能超过{.}M。
                    // The server's size limit is not passed in, so only the fixed resource text
                    // appears.
                    ToastUtil.showToastResId(context, R.string.txt_server_attachment_too_large);
                    break;
                case "P89360503":  //请输入邮件接收人邮箱后进行发送。
                    ToastUtil.showToastResId(context, R.string.txt_server_mail_recipient_empty);
                    break;
                case "P89360504":  //邮件发送失败：{1}，请重试！
                    // The failure detail in the server's {1} slot is not passed either; only the
                    // resource text is shown.
                    ToastUtil.showToastResId(context, R.string.txt_server_mail_send_failed);
                    break;
                case "P89360600":  //文件下载失败！
                    ToastUtil.showToastResId(context, R.string.txt_server_file_download_failed);
                    break;
                case "P89360601":  //下载的文件解析失败！
                    ToastUtil.showToastResId(context, R.string.txt_server_file_analysis_failed);
                    break;
                case "P89360700":  //密码不符合规则，请重新输入。
                    ToastUtil.showToastResId(context, R.string.txt_server_password_not_match_rule);
                    break;
                case "P89360701":  //原始密码输入错误。
                    ToastUtil.showToastResId(context, R.string.txt_server_origin_pwd_input_error);
                    break;
                case "B89360403":  //该用户名不符合规则，请重新输入。
                    ToastUtil.showToastResId(context, R.string.txt_server_user_account_not_match_rule);
                    break;
                case "B89360404":  //该用户名已存在，请重新输入。
                    ToastUtil.showToastResId(context, R.string.txt_server_account_exists);
                    break;
                case "B89360402":  //国家关联销售组织查询失败。
                    ToastUtil.showToastResId(context, R.string.txt_server_associate_country_sale_query_failed);
                    break;
                case "B89360405":  //账号尚未同步，请联系此账号所属销售组织的管理员，设置用户同步功能！
                    ToastUtil.showToastResId(context, R.string.txt_server_account_synchronize_failed);
                    break;
                case "P89360800":  //暂未获取到您绑定的岗位，无法召开会议。
                    ToastUtil.showToast(context, context.getResources().getString(R.string.txt_server_no_position));
                    break;
                case "B89360004":  //操作太过频繁，请稍后重试！
                    ToastUtil.showToastResId(context, R.string.txt_server_request_frequency);
                    break;
                case "B89360406":  //该用户已锁定，请联系系统管理员。
                    ToastUtil.showToastResId(context, R.string.txt_server_user_is_locked);
                    break;
                // Any code not listed, for example "P89369901", shows the server message
                // unchanged, the same as when no code is given.
                default://直接显示服务端消息
                    ToastUtil.showToast(context, message);
                    break;
            }
        }
    }

}
