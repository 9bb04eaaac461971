/*
 * Exercises the event DAO against an in-memory Room database, with a new database opened before
 * each test and closed after it. One test walks two events through insert, time-based selection by
 * getNextEvent, status changes, retry marking, upsert, deletion by timestamp, and the empty table.
 */
package com.alvarel.caterpillar.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatchedEventDaoImplTest {
    private BatchedEventDatabase db;
    private EventDao dao;

    @Before
    public void openDatabase() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BatchedEventDatabase.class).build();
        dao = db.eventDao();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /** Runs one suspending DAO call to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        // Java has no suspend calls: each DAO method takes a Continuation as its last argument.
        // Passing runBlocking's own continuation lets runBlocking wait out a suspension and return
        // the value, which Java sees as Object, hence the casts.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    @Test
    public void storesUpdatesAndDeletesEvents() throws Exception {
        // The fourth argument is what deleteByTimestamp compares against later (1000 here, 2000
        // for second). The last argument is the row id, which the upsert below sets to first.
        long first = await(c -> dao.insertEvent(new BatchedEvent("key", "{\"a\":1}", BatchedEvent.Status.PENDING, 1_000, 1_000, 0, 0), c));
        long second = await(c -> dao.insertEvent(new BatchedEvent("key", "{\"b\":2}", BatchedEvent.Status.PENDING, 2_000, 2_000, 0, 0), c));

        // At 3000 both rows are PENDING, and first comes back before second.
        BatchedEvent next = await(c -> dao.getNextEvent(3_000, c));
        assertEquals(first, next.id);
        assertEquals("{\"a\":1}", next.payload);
        assertEquals(BatchedEvent.Status.PENDING, next.status);

        // Being sent (status 2) and touched recently: the other event is next.
        await(c -> dao.updateStatus(2, first, c));
        // first's updatedAt is still 1000. At 3000 it is 2000 ms old, so second is returned; at
        // 6001 it is 5001 ms old, and first is due again.
        assertEquals(second, ((BatchedEvent) await(c -> dao.getNextEvent(3_000, c))).id);
        // Stuck in status 2 for more than 5 s: due again.
        assertEquals(first, ((BatchedEvent) await(c -> dao.getNextEvent(6_001, c))).id);

        // After this call, first reads FAILED, with updatedAt 7000 and retryCount 1 (up from 0),
        // and it is still the next event at 7000.
        await(c -> dao.setEventStatusWithRetry(1, 7_000, c));
        BatchedEvent retried = await(c -> dao.getNextEvent(7_000, c));
        assertEquals(first, retried.id);
        assertEquals(BatchedEvent.Status.FAILED, retried.status);
        assertEquals(7_000, retried.updatedAt);
        assertEquals(1, retried.retryCount);

        // An upsert with id first replaces that row's payload but keeps timestamp 1000, so the row
        // is still deleted at the 1500 cutoff below.
        await(c -> dao.upsertEvent(new BatchedEvent("key", "{\"a\":3}", BatchedEvent.Status.PENDING, 1_000, 8_000, 1, (int) first), c));
        assertEquals("{\"a\":3}", ((BatchedEvent) await(c -> dao.getNextEvent(8_000, c))).payload);

        // Returns the count of deleted rows. Only first (timestamp 1000) falls under 1500; second
        // (2000) stays.
        assertEquals(1, (int) (Integer) await(c -> dao.deleteByTimestamp(1_500, c)));
        assertEquals(second, ((BatchedEvent) await(c -> dao.getNextEvent(8_000, c))).id);
        assertEquals(1, (int) (Integer) await(c -> dao.deleteByTimestamp(10_000, c)));
        // With both rows gone, getNextEvent gives null instead of throwing.
        assertNull(await(c -> dao.getNextEvent(8_000, c)));
    }
}
