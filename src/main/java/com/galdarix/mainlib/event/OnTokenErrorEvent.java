/*
 * Carries no fields; only its type conveys meaning to whoever receives it.
 */
package com.galdarix.mainlib.event;

/**
 * Token 错误
 */
public class OnTokenErrorEvent {
    public OnTokenErrorEvent() {
    }
}
