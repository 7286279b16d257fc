/*
 * Finds and creates backup items in a Google Drive account. Lookups query Drive by name, page
 * through the results with nextPageToken, and return the id of the first match.
 * getOrCreateBackupFolder reuses a folder it finds by name before creating one. hasBackupFiles
 * checks that the database file and its -wal and -shm companions each exist. Any Drive error is
 * caught and becomes null, which hasBackupFiles counts as a missing file.
 */
package d1

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList

object DriveBackupHelper {

    @JvmStatic
    fun getOrCreateBackupFolder(drive: Drive): String? {
        return try {
            val folderName = "money_manager_backup"
            val folderId = findFolderId(drive, folderName)
            if (folderId != null) return folderId
            val folderMetadata = File().apply {
                name = folderName
                mimeType = "application/vnd.google-apps.folder"
            }
            // Only the id field is requested, because the id is all the caller gets back.
            val folder = drive.files().create(folderMetadata)
                .setFields("id")
                .execute()
            folder.id
        } catch (_: Exception) { null }
    }

    @JvmStatic
    fun hasBackupFiles(drive: Drive): Boolean {
        // The lookups short-circuit: a later file is searched only if the earlier ones were found.
        // A file with the matching name anywhere in Drive counts, not only one inside the backup
        // folder.
        return findFileId(drive, "MoneyKeeper.db") != null &&
                findFileId(drive, "MoneyKeeper.db-wal") != null &&
                findFileId(drive, "MoneyKeeper.db-shm") != null
    }

    private fun findFolderId(drive: Drive, folderName: String): String? {
        return try {
            // The query matches the name exactly. The loop then also compares names ignoring case
            // and returns the first hit.
            val query = "mimeType = 'application/vnd.google-apps.folder' and name = '$folderName'"
            var pageToken: String? = null
            do {
                val result: FileList = drive.files().list()
                    .setQ(query)
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken)
                    .execute()
                for (file: File in result.files) {
                    if (file.name.equals(folderName, ignoreCase = true)) return file.id
                }
                // The loop stops when a page arrives without nextPageToken, so every page is
                // scanned before it returns null.
                pageToken = result.nextPageToken
            } while (pageToken != null)
            null
        } catch (_: Exception) { null }
    }

    private fun findFileId(drive: Drive, fileName: String): String? {
        return try {
            // Unlike findFolderId, this query has no mimeType filter, so a folder with the same
            // name would also match.
            val query = "name = '$fileName'"
            var pageToken: String? = null
            do {
                val result: FileList = drive.files().list()
                    .setQ(query)
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken)
                    .execute()
                for (file: File in result.files) {
                    if (file.name.equals(fileName, ignoreCase = true)) return file.id
                }
                pageToken = result.nextPageToken
            } while (pageToken != null)
            null
        } catch (_: Exception) { null }
    }

}
