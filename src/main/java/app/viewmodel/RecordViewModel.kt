/*
 * Holds the LiveData that screens observe and moves the slow work off the main thread. List
 * queries come straight from the LedgerDao. The CSV export and the image load run as Completables
 * on the io scheduler. Every backup or restore goes through databaseTask, which runs its job on io
 * and posts the resulting State. Backups upload the files listed by databaseFiles. Restores go
 * through restoreDatabase, which downloads before it touches local files. Every subscription is
 * added to the base class's disposables.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pig.base.DataViewModel
import app.pig.data.ExportTask
import app.pig.data.LedgerDao
import app.list.ErrorState
import app.list.State
import app.list.SuccessFlag
import app.util2.SpHelper
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File as DriveFile
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import d1.DriveBackupHelper
import java.io.File
import java.util.Date

/**
 * The app-wide view model of the ledger's records: the change events that the cards listen to, the
 * record and reimbursement lists, the export, and the month/week/year ranges that follow the
 * chosen first day of the month, and the backup and restore of the database files to Google
 * Drive or a WebDAV folder.
 */
class RecordViewModel(dataSource: LedgerDao) : DataViewModel(dataSource) {

    /**
     * A time range [start, end) shown by the statistics, set from TimeUtil. A new currency symbol
     * sends the range again, and goes to [symbolData], so what shows amounts redraws them.
     */
    class TimeRangeData : MutableLiveData<List<Date>>() {
        /** Starts with a value, so a card that observes it draws its amount at once. */
        val symbolData = MutableLiveData<String?>(null)
        var currencySymbol: String?
            get() = symbolData.value
            set(symbol) {
                // symbolData changes before the range is sent again, so an observer of the range
                // already reads the new symbol; both are setValue calls, so the setter must run on
                // the main thread.
                symbolData.value = symbol
                // Setting the same list still counts as a change for LiveData, so every observer
                // of the range fires once more.
                value = value
            }

        fun setTimeRange(range: List<Date>) {
            value = range
        }
    }

    val recordChanges = MutableLiveData<Boolean>()
    val dataChanged = MutableLiveData<Boolean>()
    val countChanged = MutableLiveData<Int>()
    /**
     * Starts at true, so its first observer gets a value at once; the other change feeds here hold
     * nothing until they are set.
     */
    val transferFlag = MutableLiveData<Any?>(true)
    val monthBeginData = MutableLiveData<Int>()

    val monthData = TimeRangeData()
    val weekData = TimeRangeData()
    val yearData = TimeRangeData()

    /** The range the screens show now: the month. */
    fun current(): TimeRangeData = monthData

    /**
     * Created on first use and then shared, so every caller of recordsResult observes one query;
     * records() asks the DAO for a new one on each call.
     */
    val recordData: LiveData<List<RecordBean>> by lazy { dataSource.getAllRecordBeans() }

    /** The currency symbol chosen in the settings; the asset cards redraw their balances on it. */
    fun getRecordLiveData(): LiveData<String?> = current().symbolData

    fun recordsResult(): LiveData<List<RecordBean>> = recordData

    fun reimbursesResult(): LiveData<List<ReimburseBean>> = dataSource.getAllReimburseBeans()

    fun records(): LiveData<List<RecordBean>> = dataSource.getAllRecordBeans()

    fun reimburses(): LiveData<List<ReimburseBean>> = dataSource.getAllReimburseBeans()

    fun recordsInRange(from: Date, to: Date): LiveData<List<RecordBean>> = dataSource.getRecordBeansBetween(from, to)

    fun reimbursesInRange(from: Date, to: Date): LiveData<List<ReimburseBean>> =
        dataSource.getReimburseBeansBetween(from, to)

    /** Writes both lists to the CSV export file; the result is true once it is written. */
    fun exportData(records: List<RecordBean>, reimburses: List<ReimburseBean>): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The task runs on the io scheduler and its result is delivered on the main thread, where
        // setValue is allowed; the single completion or error sets true or false.
        disposables.add(
            Completable.create(ExportTask(records, reimburses))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.value = true }, { result.value = false })
        )
        return result
    }

    /** Loads the picture at [url] (an account avatar). */
    fun loadBitmap(url: String): LiveData<Bitmap> {
        val bitmap = MutableLiveData<Bitmap>()
        // There is no observeOn and both handlers are empty, so nothing is set here; any value
        // reaches bitmap only through the task.
        disposables.add(
            Completable.create(ExportTask(url, bitmap))
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        )
        return bitmap
    }

    /** Uploads the database files into the Drive backup folder, replacing the last backup. */
    fun backupToGoogleDrive(drive: Drive): LiveData<State<Boolean>> = databaseTask(R.string.setting_backup_failed) {
        // A null folder id throws here, and databaseTask turns any exception into the
        // backup-failed state.
        val folderId = DriveBackupHelper.getOrCreateBackupFolder(drive)!!
        for (file in databaseFiles()) {
            val id = driveFileId(drive, folderId, file.name)
            // The content is built for every file but read only by create and update; a file that
            // does not exist takes the delete branch.
            val content = FileContent("application/octet-stream", file)
            // A file that no longer exists locally has its remote copy deleted, so a later restore
            // leaves it absent too; an update passes an empty DriveFile, which keeps the stored
            // name and parent and replaces only the content.
            when {
                !file.exists() -> if (id != null) drive.files().delete(id).execute()
                id == null -> drive.files().create(DriveFile().setName(file.name).setParents(listOf(folderId)), content).execute()
                else -> drive.files().update(id, DriveFile(), content).execute()
            }
        }
        SuccessFlag(true)
    }

    /** Replaces the database files with the Drive backup; the app restarts to read them. */
    fun restoreFromGoogleDrive(drive: Drive): LiveData<State<Boolean>> = databaseTask(R.string.setting_restore_failed) {
        val folderId = DriveBackupHelper.getOrCreateBackupFolder(drive)!!
        // The lambda returns null when the folder has no file with that name, and restoreDatabase
        // treats that file as absent.
        restoreDatabase { name ->
            driveFileId(drive, folderId, name)?.let { drive.files().get(it).executeMediaAsInputStream().use { s -> s.readBytes() } }
        }
    }

    /** Uploads the database files into the WebDAV backup folder, replacing the last backup. */
    fun backupToWebDav(): LiveData<State<Boolean>> = databaseTask(R.string.setting_backup_failed) {
        val sardine = webDavClient()
        val folder = webDavFolder()
        // The folder is created on the first backup and reused after that.
        if (!sardine.exists(folder)) sardine.createDirectory(folder)
        // The folder's entry names are read once, before the loop, and are used only to find
        // remote files to delete.
        val remote = sardine.list(folder).map { it.name }
        for (file in databaseFiles()) {
            if (file.exists()) sardine.put(folder + file.name, file.readBytes())
            else if (file.name in remote) sardine.delete(folder + file.name)
        }
        SuccessFlag(true)
    }

    /** Replaces the database files with the WebDAV backup; the app restarts to read them. */
    fun restoreFromWebDav(): LiveData<State<Boolean>> = databaseTask(R.string.setting_restore_failed) {
        val sardine = webDavClient()
        val folder = webDavFolder()
        // A name missing from the listing comes back as null and is never requested.
        val remote = sardine.list(folder).map { it.name }
        restoreDatabase { name -> if (name in remote) sardine.get(folder + name).use { it.readBytes() } else null }
    }

    fun saveWebDavSettings(address: String, account: String, password: String) {
        SpHelper.putString("web_dav_address", address)
        SpHelper.putString("web_dav_user_name", account)
        SpHelper.putString("web_dav_password", password)
    }

    /**
     * Reads the saved user name and password on each call, so new settings apply to the next
     * backup or restore.
     */
    private fun webDavClient() = OkHttpSardine().apply {
        setCredentials(SpHelper.getString("web_dav_user_name", ""), SpHelper.getString("web_dav_password", ""))
    }

    /** The folder the settings card shows: the address with the folder name appended. */
    private fun webDavFolder() = SpHelper.getString("web_dav_address", "") + "ElephantBookkeeping/"

    /**
     * Matches on exact name, parent folder and not trashed, and asks only for ids; with several
     * matches the first is used, and with none the result is null.
     */
    private fun driveFileId(drive: Drive, folderId: String, name: String): String? =
        drive.files().list().setQ("name = '$name' and '$folderId' in parents and trashed = false")
            .setSpaces("drive").setFields("files(id)").execute().files.firstOrNull()?.id

    /** The Room database file and its WAL and shared-memory companions. */
    private fun databaseFiles(): List<File> {
        val db = PigApp.appContext().getDatabasePath("MoneyKeeper.db")
        return listOf(db, File(db.path + "-wal"), File(db.path + "-shm"))
    }

    /**
     * Downloads every backup file first, so a failed download leaves the database as it was; then
     * closes the database and writes them, deleting a local companion the backup does not have.
     */
    private fun restoreDatabase(download: (String) -> ByteArray?): State<Boolean> {
        // associateWith keeps the list's order, so the first value is the download of the main
        // database file.
        val files = databaseFiles().associateWith { download(it.name) }
        // With no main file in the backup there is nothing to restore, so the local files stay as
        // they are and the state carries the restore-empty message.
        if (files.values.first() == null) return ErrorState(PigApp.appContext().getString(R.string.setting_restore_empty))
        // The shared database is closed before its files are overwritten, so no open connection is
        // using them during the replacement.
        AppDatabase.getInstance().close()
        files.forEach { (file, bytes) -> if (bytes == null) file.delete() else file.writeBytes(bytes) }
        return SuccessFlag(true)
    }

    private fun databaseTask(failedRes: Int, job: () -> State<Boolean>): LiveData<State<Boolean>> {
        val result = MutableLiveData<State<Boolean>>()
        // There is no observeOn, so the result arrives on an io thread and postValue hands it to
        // the main thread; a job's own ErrorState, such as restore-empty, passes through as a
        // value, and only a thrown exception becomes the failedRes message.
        disposables.add(
            Single.fromCallable(job)
                .subscribeOn(Schedulers.io())
                .subscribe({ result.postValue(it) }, { result.postValue(ErrorState(PigApp.appContext().getString(failedRes))) })
        )
        return result
    }
}
