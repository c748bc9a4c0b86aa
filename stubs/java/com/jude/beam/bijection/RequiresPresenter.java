// Stand-in for the Jude Beam library: names the presenter a Beam view creates for itself.
package com.jude.beam.bijection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();

    final class Factory {
        /** Creates the presenter named on the view's class, or null when it names none. */
        public static <P extends Presenter> P create(Object view) {
            RequiresPresenter annotation = view.getClass().getAnnotation(RequiresPresenter.class);
            if (annotation == null) return null;
            try {
                @SuppressWarnings("unchecked")
                P presenter = (P) annotation.value().newInstance();
                return presenter;
            } catch (Exception e) {
                throw new RuntimeException("Cannot create " + annotation.value().getName(), e);
            }
        }
    }
}
