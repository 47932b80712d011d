/*
 * Dagger qualifier that separates bindings of the same type by a string value.
 */
package com.jalvivan.video.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Description： 区分Context <p>
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    /**
     * When the annotation is written without a value, this tag is used.
     */
    String value() default "Application";
}
