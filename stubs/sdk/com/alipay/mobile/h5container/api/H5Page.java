// Stand-in for the mPaaS H5 container (not served): an open H5 page, its URL and its bridge to the page's script.
package com.alipay.mobile.h5container.api;

public interface H5Page {
    String getUrl();

    H5Bridge getBridge();
}
