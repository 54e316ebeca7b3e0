/*
 * Abstract base with only an empty public constructor; it adds no state or behavior.
 */
package com.galdarix.smart.manufacture.entity.staff;

public abstract class StaffEntityBase {
    public StaffEntityBase() {
    }
}
