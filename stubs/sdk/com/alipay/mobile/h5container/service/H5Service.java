// Stand-in for the mPaaS H5 container (not served): the container service; knows the H5 page on top (none while no container host shows one).
package com.alipay.mobile.h5container.service;

import com.alipay.mobile.h5container.api.H5Page;

public class H5Service {
    private volatile H5Page topH5Page;

    public H5Page getTopH5Page() {
        return topH5Page;
    }

    public void setTopH5Page(H5Page page) {
        topH5Page = page;
    }
}
