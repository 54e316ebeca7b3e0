// Stand-in for the mPaaS Nebula container (not served): the type of an H5 page's menu view.
package com.alipay.mobile.nebula.view;

public interface H5NavMenuView {
}
