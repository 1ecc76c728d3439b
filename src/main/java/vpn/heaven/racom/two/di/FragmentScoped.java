/*
 * Scope annotation, retained at runtime and allowed only on types and methods; unlike
 * ActivityScoped it is not marked Documented.
 */
package vpn.heaven.racom.two.di;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface FragmentScoped {
}
