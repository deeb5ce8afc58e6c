/*
 * Checks that TableRenderer turns a list of Mode entries into a string table with three cells per
 * requirement, taking every expected cell from the Robolectric application's own string resources.
 */
package com.alvotia.core;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.alvotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreDiagnosticsTest {

    /** Each requirement is a row: its text, yes or no, and the troubleshooting text only when it fails. */
    @Test
    public void diagnosticsRowsShowTroubleshootingOnlyForFailedRequirements() {
        Context context = RuntimeEnvironment.getApplication();
        // The second Mode argument is read by the assertions as the passed flag: false must give a
        // "no" cell plus the connectivity troubleshooting text, true a "yes" cell and an empty
        // third cell rather than a missing one.
        String[][] rows = new TableRenderer().buildRows(context,
                Arrays.asList(new Mode(Mode.MODE_1, false), new Mode(Mode.MODE_6, true)));
        assertArrayEquals(new String[]{context.getString(R.string.alvotia_internet_available),
                context.getString(R.string.alvotia_no),
                context.getString(R.string.alvotia_connectivity_troubleshooting)}, rows[0]);
        assertArrayEquals(new String[]{context.getString(R.string.alvotia_account_id_set),
                context.getString(R.string.alvotia_yes), ""}, rows[1]);
    }
}
