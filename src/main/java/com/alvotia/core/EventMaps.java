package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the cells of a cell batch into the payload map of a device info event.
 */
public final class EventMaps {
    // Map key of the list of cells
    private static final String KEY_CELLS = CryptoUtil.decryptBytes(new byte[]{});

    private EventMaps() {
    }

    public static Map<String, Serializable> toMap(Collection<CellSignal> cells) {
        Map<String, Serializable> map = new HashMap<>();
        if (cells != null) {
            ArrayList<Map<String, Serializable>> cellMaps = new ArrayList<>(cells.size());
            for (CellSignal cell : cells) {
                if (cell != null) {
                    cellMaps.add(new CellInfo2(cell).toMap());
                }
            }
            map.put(KEY_CELLS, cellMaps);
        }
        return map;
    }
}
