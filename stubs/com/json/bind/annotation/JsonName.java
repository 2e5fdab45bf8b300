/*
 * Stand-in for the JSON binding library's field-name annotation that ChatBean is marked with.
 * The library is not in the registry; nothing in the app reads the annotation.
 */
package com.json.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the JSON key a field binds to. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    String value();
}
