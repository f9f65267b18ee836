/*
 * Attaches a required string value and an encoded switch, false unless given, to a method
 * parameter, and keeps both at runtime for reflective lookup.
 */
package app.encoding;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedValue {
  boolean encoded() default false;

  String value();
}
