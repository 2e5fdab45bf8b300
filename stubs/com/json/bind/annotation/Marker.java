/*
 * Stand-in for the JSON binding library's marker annotation that ChatBean is marked with.
 * The library is not in the registry; nothing in the app reads the annotation.
 */
package com.json.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field the binding treats specially. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Marker {
}
