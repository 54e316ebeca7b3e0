/*
 * Abstract class with no members; it declares neither state nor behavior.
 */
package com.galdarix.mainlib.utils;

public abstract class BaseUtils {
}
