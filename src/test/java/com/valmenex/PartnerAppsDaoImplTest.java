/*
 * Checks the partner-app DAO against a real Room database kept in memory. Rows with different
 * install, completion, offer-type and click-time values are inserted, both directly and through
 * the insert task. The test then reads the active and incomplete sets, updates one row and deletes
 * everything. Each test gets a new database, opened before and closed after it.
 */
package com.valmenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.valmenex.database.AppDatabase;
import com.valmenex.database.PartnerApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerAppsDaoImplTest {
    /**
     * A fixed "now" keeps the click-time window check exact: 60 000 ms ago is inside a 300 000 ms
     * window, and 600 000 ms ago is outside it.
     */
    private static final long NOW = 10_000_000L;
    private AppDatabase db;
    private PartnerAppsDaoImpl dao;

    @Before
    public void openDatabase() {
        // Room refuses queries on the main thread unless they are allowed, and this test calls the
        // DAO directly on that thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = (PartnerAppsDaoImpl) db.partnerAppsDao();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    private static PartnerApps app(int id, int installed, String type, int completed, long clickTime) {
        // The fixed 7 and 1 are the values later read back as conversion_id and
        // destination_url_match_type.
        PartnerApps p = new PartnerApps(id, "Offer " + id, "com.example.app" + id, installed, null, 7, null, type, completed, "https://example.com/" + id, 1);
        p.click_time = clickTime;
        return p;
    }

    @Test
    public void storesAndReadsPartnerApps() {
        ArrayList<PartnerApps> apps = new ArrayList<>();
        apps.add(app(1, 1, "2", 0, 0));              // installed: active
        apps.add(app(2, 0, "3", 0, NOW - 60_000));   // clicked a minute ago: active
        apps.add(app(3, 0, "3", 0, NOW - 600_000));  // clicked ten minutes ago: only incomplete
        apps.add(app(4, 1, "2", 1, 0));              // completed
        apps.add(app(5, 1, "1", 0, 0));              // other offer type
        dao.insertAll(apps);
        // The task's work is called directly, on the test thread, so its insert has finished
        // before the next query.
        new PartnerAppsInsertTask(dao).doInBackground(new PartnerApps[]{app(6, 0, "2", 0, NOW)});

        List<PartnerApps> active = dao.getActiveApps(300_000, NOW);
        // ids() sorts, so this compares the sets of rows, not their order. The uninstalled row 6
        // was clicked at NOW, so it falls inside the window.
        assertEquals(List.of(1, 2, 6), ids(active));
        // Taken by position from the query result, so this expects the query to return id 2
        // second.
        PartnerApps second = active.get(1);
        assertEquals("Offer 2", second.task_offer_name);
        assertEquals("com.example.app2", second.package_id);
        assertEquals(NOW - 60_000, second.click_time);
        assertEquals(7, second.conversion_id);
        assertEquals(1, second.destination_url_match_type);
        assertEquals(List.of(1, 2, 3, 6), ids(dao.getIncompleteApps()));

        PartnerApps third = app(3, 1, "3", 0, NOW - 600_000);
        third.install_time = "12345";
        // Row 3 is rewritten as installed, which moves it into the active set even though its
        // click is outside the window.
        dao.updateAdapter.handle(third);
        assertEquals(List.of(1, 2, 3, 6), ids(dao.getActiveApps(300_000, NOW)));
        assertEquals("12345", ((PartnerApps) dao.getActiveApps(300_000, NOW).get(2)).install_time);

        dao.deleteAll();
        assertTrue(dao.getIncompleteApps().isEmpty());
    }

    private static List<Integer> ids(List rows) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(((PartnerApps) row).task_offer_id);
        }
        // A null comparator sorts by natural order, here ascending ids.
        ids.sort(null);
        return ids;
    }
}
