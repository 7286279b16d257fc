/*
 * Copies a regular file byte for byte to a target path through NIO channels and reports success as
 * a boolean. The Context passed to the constructor is not kept.
 */
package app.storage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {
    public FileCopier(Context context) {
    }

    public boolean copyFile(String sourcePath, String targetPath) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        File sourceFile = new File(sourcePath);
        // Missing paths and directories are rejected before any stream opens, so in that case the
        // target is neither created nor truncated.
        if (!sourceFile.isFile()) {
            return false;
        }
        try {
            fileInputStream = new FileInputStream(sourceFile);
            // Opening the output creates the target or truncates an existing one. A missing parent
            // directory makes this throw, and the method then returns false.
            fileOutputStream = new FileOutputStream(new File(targetPath));
            FileChannel sourceChannel = fileInputStream.getChannel();
            FileChannel targetChannel = fileOutputStream.getChannel();
            // The whole source, from offset 0 to its current size, is requested in one transferTo
            // call.
            sourceChannel.transferTo(0L, sourceChannel.size(), targetChannel);
            // On the success path both streams are closed here. Close errors are ignored, so they
            // cannot turn a finished copy into false.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignore) {
                }
            }
            return true;
        } catch (Exception copyError) {
            Log.e("Storage", "Failed copy", copyError);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignore) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignore) {
                }
            }
            throw th;
        }
    }
}
