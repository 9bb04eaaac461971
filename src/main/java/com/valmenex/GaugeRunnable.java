package com.valmenex;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

/**
 * Runs one of two GaugeManager tasks with the captured name and process state; type 0 picks one,
 * any other value the other.
 */
public final class GaugeRunnable
	implements
		Runnable
{
    // Selects which GaugeManager task runs.
    public final int type;
    public final GaugeManager manager;
    public final String name;
    public final ApplicationProcessState state;

    @Override
	public final void run() {
        switch (type) {
            case 0:
                GaugeManager.d(manager, name, state);
                return;
            default:
                GaugeManager.a(manager, name, state);
        }
    }

    /**
     * Values are stored as given, without checks.
     */
    public GaugeRunnable(GaugeManager gaugeManager,String string,ApplicationProcessState applicationProcessState,int i) {
        this.type = i;
        this.manager = gaugeManager;
        this.name = string;
        this.state = applicationProcessState;
    }
}
