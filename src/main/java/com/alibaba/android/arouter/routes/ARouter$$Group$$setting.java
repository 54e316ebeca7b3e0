/*
 * Adds a single activity route under the group name setting, keyed by
 * /setting/activity/AccessActivity, while the RouteMeta keeps the lower-cased path
 * /setting/activity/accessactivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galdarix.smart.manufacture.module.mine.AccessActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/activity/AccessActivity", RouteMeta.build(RouteType.ACTIVITY, AccessActivity.class, "/setting/activity/accessactivity", "setting", null, -1, Integer.MIN_VALUE));
  }
}
