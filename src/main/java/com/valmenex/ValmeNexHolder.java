package com.valmenex;

/** Carries the ValmeNex instance to the sync timer. */
public final class ValmeNexHolder {
    public final ValmeNex valmeNex;

    public ValmeNexHolder(ValmeNex valmeNex) {
        this.valmeNex = valmeNex;
    }
}
