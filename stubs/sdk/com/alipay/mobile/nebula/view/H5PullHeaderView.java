// Stand-in for the mPaaS Nebula container (not served): the type of an H5 page's pull-to-refresh header view.
package com.alipay.mobile.nebula.view;

public interface H5PullHeaderView {
}
