/*
 * Declares a class with no properties, methods or state.
 */
package com.galdarix.smart.manufacture.entity.staff

class SHomeBanner
