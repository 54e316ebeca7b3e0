// Stand-in for the mPaaS H5 container (not served): the container service; knows the open H5 pages, the last opened one on top (none while no container page is open).
package com.alipay.mobile.h5container.service;

import com.alipay.mobile.h5container.api.H5Page;

import java.util.ArrayList;
import java.util.List;

public class H5Service {
    private final List<H5Page> pages = new ArrayList<>();

    public synchronized H5Page getTopH5Page() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /** The container's page comes on top when it opens. */
    public synchronized void setTopH5Page(H5Page page) {
        pages.remove(page);
        pages.add(page);
    }

    /** The container's page leaves when its activity is gone; the page below comes on top. */
    public synchronized void removeH5Page(H5Page page) {
        pages.remove(page);
    }
}
