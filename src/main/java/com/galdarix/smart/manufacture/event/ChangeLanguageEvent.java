/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.galdarix.smart.manufacture.event;

public class ChangeLanguageEvent {
}
