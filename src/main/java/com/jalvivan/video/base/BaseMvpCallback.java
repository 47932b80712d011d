/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package com.jalvivan.video.base;

public interface BaseMvpCallback {
}
