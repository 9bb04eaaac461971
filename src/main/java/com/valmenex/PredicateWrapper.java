package com.valmenex;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * One predicate class whose kind chooses how the two stored parts are combined in test().
 */
public final class PredicateWrapper implements Predicate {
    private final Object operand;
    private final Predicate predicate;

    // Selects which combined test test() performs.
    private final int kind;

    public PredicateWrapper(Predicate predicate, Predicate operand, int kind) {
        this.kind = kind;
        this.predicate = predicate;
        this.operand = operand;
    }

    /**
     * Kind 2 is the only kind whose operand is a Class; passing 2 to the other constructor makes
     * test() throw ClassCastException.
     */
    public PredicateWrapper(Class clazz, Predicate predicate) {
        this.kind = 2;
        this.operand = clazz;
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                return Predicate.c(predicate, (Predicate) operand, obj);
            case 1:
                return Predicate.e(predicate, (Predicate) operand, obj);
            // Every kind other than 0 and 1 lands here.
            default:
                return IntentSanitizer.Builder.e((Class) operand, predicate, obj);
        }
    }

}
