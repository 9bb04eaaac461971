package com.valmenex;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the map a {@link Function1} receives to a loader on the work spec dao.
 */
public final class WorkSpecMapFunction implements Function1 {

    // Selects which dao loader invoke() calls.
    private final int kind;
    /**
     * Passed back to the loader as its first argument.
     */
    private final androidx.work.impl.model.WorkSpecDao_Impl dao;

    public WorkSpecMapFunction(androidx.work.impl.model.WorkSpecDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public Object invoke(Object messageType) {
        switch (kind) {
            case 0:
                // The argument must be a HashMap; any other type throws ClassCastException.
                return androidx.work.impl.model.WorkSpecDao_Impl.b(dao, (HashMap) messageType);
            default:
                // Any kind other than 0 uses loader a.
                return androidx.work.impl.model.WorkSpecDao_Impl.a(dao, (HashMap) messageType);
        }
    }
}
