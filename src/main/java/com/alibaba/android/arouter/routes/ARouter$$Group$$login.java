/*
 * Adds the login group's two activity routes to the given map, each keyed by a mixed-case path,
 * with the lower-cased path and the group name login stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galdarix.login.activity.NewLoginActivity;
import com.galdarix.login.activity.staff.ForgetActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put is independent of the other, and a repeated key would overwrite the earlier entry.
    atlas.put("/login/activity/ForgetActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetActivity.class, "/login/activity/forgetactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/activity/NewLoginActivity", RouteMeta.build(RouteType.ACTIVITY, NewLoginActivity.class, "/login/activity/newloginactivity", "login", null, -1, Integer.MIN_VALUE));
  }
}
