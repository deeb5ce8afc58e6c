/*
 * Records and checks a timestamp marker file inside the app's no-backup files directory, which
 * Android leaves out of automatic backup, so a restored install starts without it. Both public
 * methods find the folder through getCheckDir. When it cannot be had, writing does nothing and the
 * check reports no marker.
 */
package com.alvotia.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BackupMarker {
    public static final String CHECK_FILE_NAME = "bkp_check";

    private static final String TAG = LogTags.classTag(BackupMarker.class);

    private final Context appContext;

    public BackupMarker(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Returns null below API 21, where getNoBackupFilesDir does not exist, or when the folder
     * cannot be created. It makes the folder on any call that finds it absent, so even hasMarker
     * can create it.
     */
    private File getCheckDir() {
        if (!SdkChecks.isApi21OrAbove()) return null;

        File noBackupDir = appContext.getNoBackupFilesDir();
        if (noBackupDir == null) return null;

        File checkDir = new File(noBackupDir, ActionNames.DIRECTORIES.getCheckDirName());

        if (!checkDir.exists() && !checkDir.mkdirs()) return null;

        return checkDir;
    }

    public void writeCheck(long timestamp) throws IOException {
        File checkDir = getCheckDir();
        if (checkDir == null) return;

        File checkFile = new File(checkDir, CHECK_FILE_NAME);
        // Opened without append, so any earlier marker is replaced; a timestamp of 1700 is stored
        // as the text "1700" in the platform default charset.
        FileOutputStream fileOutputStream = new FileOutputStream(checkFile);
        fileOutputStream.write(Long.toString(timestamp).getBytes());
        fileOutputStream.close();
    }

    public boolean hasMarker() {
        File checkDir = getCheckDir();
        if (checkDir == null) return false;

        File checkFile = new File(checkDir, CHECK_FILE_NAME);
        return checkFile.exists();
    }
}
