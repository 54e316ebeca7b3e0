/*
 * Shared constants: type name strings for region, category, brand, channel and dealer, and three
 * int codes for a selection state.
 */
package com.galdarix.smart.manufacture.entity.constants;

/**
 * Entity公用常量
 *
 */

public class EntityConstants {

    // type
    public static final String TYPE_REGION = "Region";
    public static final String TYPE_CATEGORY = "Category";
    public static final String TYPE_BRAND = "Brand";
    public static final String TYPE_CHANNEL = "Channel";
    public static final String TYPE_DEALER = "Dealer";

    // 选择状态
    public static final int SELECT_STATUS_ALL = 0x01;
    /**
     * The selection codes are 1, 2 and 3, so a zero int field matches none of them.
     */
    public static final int SELECT_STATUS_PART = 0x02;
    public static final int SELECT_STATUS_NONE = 0x03;

}
