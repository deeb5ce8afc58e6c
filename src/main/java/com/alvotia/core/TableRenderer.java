/*
 * Builds one three-cell row of text for each requirement, in list order, taking every cell from
 * StatusStrings.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.List;

/** Turns the checked requirements into the rows of the diagnostics table: requirement, status, troubleshooting. */
public class TableRenderer {

    public String[][] buildRows(Context context, List<Mode> requirements) {
        // The array is sized to the list, so an empty list yields an empty array.
        String[][] rows = new String[requirements.size()][];
        for (int i = 0; i < requirements.size(); i++) {
            Mode requirement = requirements.get(i);
            // Cell order is fixed: internet-status text, then yes/no text, then troubleshooting
            // text.
            rows[i] = new String[]{
                    StatusStrings.getInternetStatusText(requirement, context),
                    StatusStrings.getYesNoText(requirement, context),
                    StatusStrings.getTroubleshootingText(requirement, context)
            };
        }
        return rows;
    }
}
