/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.galdarix.smart.manufacture.entity

class StaffApp{
}
