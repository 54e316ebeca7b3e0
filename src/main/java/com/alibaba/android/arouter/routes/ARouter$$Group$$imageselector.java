/*
 * Fills the given map with the imageselector group's routes: one activity and one provider, each
 * keyed by path and tagged with the group name imageselector, which ARouter$$Root$$imageselector
 * maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galdarix.imageselector.ImagePreviewActivity;
import com.galdarix.imageselector.SelectorPickImageService;

import java.util.Map;

public class ARouter$$Group$$imageselector implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/imageselector/activity/imagepreviewactivity", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/imageselector/activity/imagepreviewactivity", "imageselector", null, -1, Integer.MIN_VALUE));
    // ARouter$$Providers$$imageselector reuses this path string exactly, and put replaces any
    // earlier entry that has an equal key.
    atlas.put("/imageselector/service/multiiamgeselector", RouteMeta.build(RouteType.PROVIDER, SelectorPickImageService.class, "/imageselector/service/multiiamgeselector", "imageselector", null, -1, Integer.MIN_VALUE));
  }
}
