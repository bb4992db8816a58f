/*
 * Extracts every entry of a zip file into a target directory. The constructor creates the target
 * directory, and unzip then copies each file entry and creates folders as entries require. Entry
 * names are appended directly to targetDir, so targetDir must end with a path separator. Entries
 * that resolve outside the target directory are logged and skipped. Any exception ends extraction,
 * is logged and is not rethrown, so a caller cannot tell a partial extraction from a full one.
 */
package com.evdaza.bank.helper;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    private String zipPath;
    private String targetDir;

    public ZipExtractor(String zipPath, String targetDir){
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        // Creates the target directory itself, so it exists before unzip writes anything.
        createDirectory("");
    }

    public void unzip() {
        try {
            FileInputStream inputStream = new FileInputStream(zipPath);

            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + zipEntry.getName());
                // Names such as "../x" resolve outside the base directory and are skipped;
                // closeEntry moves the stream to the next entry.
                if (!isInsideTarget(zipEntry.getName())) {
                    Log.w("Decompress", "Skipping entry outside target directory: " + zipEntry.getName());
                    zipInputStream.closeEntry();
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    createDirectory(zipEntry.getName());
                } else {
                    {
                        // Parent folders are created here because a zip may list a file without a
                        // separate directory entry for its folder.
                        File parent = new File(targetDir + zipEntry.getName()).getParentFile();
                        if (parent != null && !parent.isDirectory()) {
                            parent.mkdirs();
                        }
                        FileOutputStream outputStream = new FileOutputStream(targetDir + zipEntry.getName());
                        byte[] buffer = new byte[8192];
                        int size;
                        // Copies 8192 bytes at a time until read returns -1, which marks the end
                        // of the current entry rather than of the whole archive.
                        while ((size = zipInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, size);
                        }
                        outputStream.close();
                        zipInputStream.closeEntry();
                    }
                }
            }
            zipInputStream.close();

        } catch (Exception e) {
            // An exception here leaves any open streams unclosed and keeps whatever files were
            // already written.
            Log.e("Decompress", "unzip", e);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links first. Comparing against base plus a
     * separator stops a sibling folder such as /data/outX from matching a base of /data/out.
     */
    private boolean isInsideTarget(String name) throws IOException {
        String base = new File(targetDir).getCanonicalPath();
        String path = new File(targetDir + name).getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    // If zip has some sub folder inside we need it
    private void createDirectory(String dir) {
        // Built by plain concatenation, so dir is appended directly to targetDir with no separator
        // added.
        File f = new File(targetDir + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
