/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.galdarix.smart.manufacture.mpaas;

public abstract class MPassBase {

}
