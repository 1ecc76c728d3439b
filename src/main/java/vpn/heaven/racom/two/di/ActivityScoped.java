/*
 * Scope annotation, retained at runtime, that ties scoped bindings to one subcomponent instance.
 */
package vpn.heaven.racom.two.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScoped {
}
