/*
 * Stand-in for the JSON binding library's field marker annotation (com.json.bind.annotation), which
 * the package registry does not serve. ChatBean marks its field spanStr with it; nothing reads it.
 */
package com.json.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field the binding marks out. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Marker {
}
