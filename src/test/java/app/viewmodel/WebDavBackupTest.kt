/*
 * setUp points the record view model at the server's /dav/ URL with credentials, and marks that
 * folder as existing. The test then restores, backs up, changes the database and restores again,
 * polling each result LiveData with await.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.list.ErrorState
import app.list.SuccessFlag
import app.pig.data.LedgerRepositoryImpl
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.AppDatabase
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The WebDAV backup and restore of the database files, as the settings card starts them, against a
 * small in-memory WebDAV server (folders are the keys that end in "/").
 */
@RunWith(RobolectricTestRunner::class)
class WebDavBackupTest {
    /**
     * Maps a request path to its body; MKCOL stores an empty body, so a folder is a key with no
     * content.
     */
    private val files = HashMap<String, ByteArray>()
    private val server = MockWebServer()
    private lateinit var viewModel: RecordViewModel

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every request must carry basic credentials that match those saved in setUp, or
                // it gets 401, so a client that drops the header fails the test.
                if (request.getHeader("Authorization") != okhttp3.Credentials.basic("user", "secret")) {
                    return MockResponse().setResponseCode(401)
                }
                val path = request.path!!
                // MKCOL and PUT store the body under the path, DELETE removes it, and GET returns
                // it or 404. Any other method gets 404 for a missing path and otherwise a 207
                // listing.
                return when (request.method) {
                    "MKCOL", "PUT" -> { files[path] = request.body.readByteArray(); MockResponse().setResponseCode(201) }
                    "DELETE" -> { files.remove(path); MockResponse().setResponseCode(204) }
                    "GET" -> files[path]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
                    else -> if (path !in files) MockResponse().setResponseCode(404) else {
                        // Depth 0 lists only the path itself. Otherwise the listing holds direct
                        // children: keys under the path whose remainder, with its trailing slash
                        // trimmed, has no slash. Under /dav/, /dav/x/ and /dav/x.db are listed but
                        // /dav/x/y.db is not.
                        val children = if (request.getHeader("Depth") == "0") emptyList() else
                            files.keys.filter { it != path && it.startsWith(path) && '/' !in it.substring(path.length).trimEnd('/') }
                        val entries = (listOf(path) + children).joinToString("") { "<d:response><d:href>$it</d:href></d:response>" }
                        MockResponse().setResponseCode(207).setBody("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">$entries</d:multistatus>")
                    }
                }
            }
        }
        server.start()
        viewModel = RecordViewModel(LedgerRepositoryImpl(AppDatabase.getInstance()))
        viewModel.saveWebDavSettings(server.url("/dav/").toString(), "user", "secret")
        // Without this key, a listing of the root folder would get 404.
        files["/dav/"] = ByteArray(0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun backupThenRestoreBringsTheDatabaseBack() {
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        // A known row, found again after the restore by its remark.
        db.execSQL("INSERT INTO Budget (record_type_id, remark, month, money) VALUES (?, ?, ?, ?)", arrayOf<Any>(1, "backup", 0, 500))

        // Nothing backed up yet: the restore says so and leaves the database open and as it was.
        val empty = await(viewModel.restoreFromWebDav())
        assertEquals(ErrorState<Boolean>(PigApp.appContext().getString(R.string.setting_restore_failed)), empty)
        assertTrue(db.isOpen)

        assertEquals(SuccessFlag(true), await(viewModel.backupToWebDav()))
        assertTrue(files.containsKey("/dav/ElephantBookkeeping/MoneyKeeper.db"))

        db.execSQL("DELETE FROM Budget WHERE remark = ?", arrayOf<Any>("backup"))
        // The row was deleted after the backup, so finding it again shows that the restore
        // replaced the database files.
        assertEquals(SuccessFlag(true), await(viewModel.restoreFromWebDav()))

        // The database was closed for the restore; Room opens the restored files again.
        AppDatabase.getInstance().openHelper.readableDatabase
            .query("SELECT money FROM Budget WHERE remark = ?", arrayOf<Any>("backup")).use {
                assertTrue(it.moveToFirst())
                assertEquals(500, it.getInt(0))
            }
    }

    /** Runs the main looper until the background job posts its result. */
    private fun <T> await(data: LiveData<T>): T {
        // Waits ten seconds at most; if nothing is posted by then, the final !! throws.
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            // Idling runs the posts already queued, and the sleep gives the background job time to
            // queue more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }
}
