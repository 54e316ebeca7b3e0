/*
 * Registers the app group's navigation targets with ARouter by filling the caller's map with four
 * activity routes and one provider route. Each entry is keyed by its path and holds a RouteMeta
 * with the route type, target class, path and the group name app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galdarix.smart.manufacture.module.apps.ApplyActivity;
import com.galdarix.smart.manufacture.module.main.MainActivity;
import com.galdarix.smart.manufacture.module.main.staff.SLanActivity;
import com.galdarix.smart.manufacture.module.main.staff.SMainActivity;
import com.galdarix.smart.manufacture.mpaas.MPaasServiceImpl;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its mixed case while the path stored inside the RouteMeta is lower case, for
    // example /app/activity/ApplyActivity versus /app/activity/applyactivity.
    atlas.put("/app/activity/ApplyActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyActivity.class, "/app/activity/applyactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/activity/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/SLanActivity", RouteMeta.build(RouteType.ACTIVITY, SLanActivity.class, "/app/activity/slanactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/SMainActivity", RouteMeta.build(RouteType.ACTIVITY, SMainActivity.class, "/app/activity/smainactivity", "app", null, -1, Integer.MIN_VALUE));
    // ARouter$$Providers$$app registers this same path, group and class again, so the two entries
    // have to be changed together.
    atlas.put("/app/service/mpaas", RouteMeta.build(RouteType.PROVIDER, MPaasServiceImpl.class, "/app/service/mpaas", "app", null, -1, Integer.MIN_VALUE));
  }
}
