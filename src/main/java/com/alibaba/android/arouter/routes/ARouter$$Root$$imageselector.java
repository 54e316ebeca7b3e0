/*
 * Maps the group name imageselector to the class whose loadInto fills that group's routes, so code
 * holding only the group name can reach them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$imageselector implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("imageselector", ARouter$$Group$$imageselector.class);
  }
}
