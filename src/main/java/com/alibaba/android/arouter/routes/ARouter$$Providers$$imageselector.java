/*
 * Registers SelectorPickImageService as the provider for
 * com.galdarix.mainlib.routerservice.PickImageService, keyed by that fully qualified name rather
 * than by a route path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galdarix.imageselector.SelectorPickImageService;

import java.util.Map;

public class ARouter$$Providers$$imageselector implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group repeat those of the provider entry in ARouter$$Group$$imageselector, so
    // editing one means editing both.
    providers.put("com.galdarix.mainlib.routerservice.PickImageService", RouteMeta.build(RouteType.PROVIDER, SelectorPickImageService.class, "/imageselector/service/multiiamgeselector", "imageselector", null, -1, Integer.MIN_VALUE));
  }
}
