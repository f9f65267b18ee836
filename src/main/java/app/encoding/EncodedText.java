/*
 * Marks a method parameter with a required string value and an optional encoded switch that
 * defaults to false, readable through reflection at runtime.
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
public @interface EncodedText {
  boolean encoded() default false;

  String value();
}
