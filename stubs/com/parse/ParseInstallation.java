package com.parse;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Stand-in for Parse's installation (an outside push service, not rebuilt here). The installation
 * id is made once and kept in a file across runs, as Parse keeps it on the device; saving is only
 * logged under "Parse".
 */
public class ParseInstallation {
    private static File sStore = new File(System.getProperty("java.io.tmpdir"), "parse_installation_id");
    private final String installationId;

    private ParseInstallation(String installationId) {
        this.installationId = installationId;
    }

    /** Where the installation id is kept on this machine. */
    public static void setStore(File store) {
        sStore = store;
    }

    public static ParseInstallation getCurrentInstallation() {
        try {
            if (!sStore.exists()) {
                Files.write(sStore.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            return new ParseInstallation(new String(Files.readAllBytes(sStore.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("installation unreadable: " + sStore, e);
        }
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground() {
        Log.d("Parse", "saveInBackground " + installationId);
    }
}
