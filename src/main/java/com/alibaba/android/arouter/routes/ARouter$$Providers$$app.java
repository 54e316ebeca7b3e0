/*
 * Makes the app module's provider reachable by an interface name instead of a path: the key is
 * com.galdarix.mainlib.routerservice.MPaasService and the value a RouteMeta for MPaasServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galdarix.smart.manufacture.mpaas.MPaasServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.galdarix.mainlib.routerservice.MPaasService", RouteMeta.build(RouteType.PROVIDER, MPaasServiceImpl.class, "/app/service/mpaas", "app", null, -1, Integer.MIN_VALUE));
  }
}
