/*
 * Inflates every layout the app ships in its own res/layout folder with AppTheme, each into a
 * fresh FrameLayout parent. Failures are collected instead of stopping at the first, so one run
 * lists every broken layout. A count check confirms each file matched an R.layout field.
 */
package com.telrevo.cashdabba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates, with the app theme, every layout in R.layout that the app ships in src/main/res/layout
 * (R.layout also holds the libraries' layouts, which need their own themes and parents).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // The path is relative to the working directory, so the test must run from the module root
        // or list() finds no folder.
        List<String> files = Arrays.asList(new File("src/main/res/layout").list());
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout fields with no matching file belong to libraries and are skipped.
            if (!files.contains(field.getName() + ".xml")) {
                continue;
            }
            count++;
            try {
                FrameLayout parent = new FrameLayout(context);
                // Attaching to the parent gives the root its layout params, and the new view must
                // then be the parent's first child.
                inflater.inflate(field.getInt(null), parent, true);
                assertNotNull(parent.getChildAt(0));
            } catch (Throwable e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // If any file has no R.layout field, count falls short of the number of files.
        assertEquals("every layout file is in R.layout", files.size(), count);
        assertTrue("layouts that do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
