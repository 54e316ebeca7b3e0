/*
 * Sorts SApp objects by ascending menuOrder, with equal orders tying.
 */
package com.galdarix.smart.manufacture.entity.staff;

import com.galdarix.smart.manufacture.entity.SApp;

import java.util.Comparator;

public class SortByMenu implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        // Unchecked casts: any element that is not an SApp throws ClassCastException.
        SApp app1 = (SApp) lhs;
        SApp app2 = (SApp) rhs;
        return app1.getMenuOrder() > app2.getMenuOrder() ? 1
                : (app1.getMenuOrder() < app2.getMenuOrder() ? -1 : 0);
    }

}
