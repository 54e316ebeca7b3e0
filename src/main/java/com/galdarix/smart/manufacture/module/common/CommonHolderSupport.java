/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package com.galdarix.smart.manufacture.module.common;

public abstract class CommonHolderSupport {
}
