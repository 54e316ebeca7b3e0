package com.galdarix.smart.manufacture.entity;

/**
 * 数据权限申请应用 entity class
 * <p>
 * The adapter stores these lists as the apps of its local beans, whose element type is
 * ApplyDataAccessAppDetailsBean, and its holders read only that class's fields.
 */
public class ApplyAuthorizationAppListBean extends ApplyDataAccessAppDetailsBean {
}
