/*
 * Robolectric tests of HttpsAsyncTask against the stub server: a multipart POST with a file, a
 * failing GET, an unreachable host, a request without a listener, and cancelling a queued request.
 * run executes a task, waits until the listener results::add has stored a TaskResult, and removes
 * it so the next run starts from an empty list.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;

import com.loopj.android.http.*;

import http.*;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by each task's listener; run takes results out in the order they arrive.
     */
    private final List<TaskResult> results = new ArrayList<>();

    private TaskResult run(HttpsAsyncTask task) throws Exception {
        AppRunner.startServer();
        task.execute();
        assertTrue(AppRunner.waitUntil(() -> !results.isEmpty()));
        return results.remove(0);
    }

    /**
     * Parameters come as name, value pairs: ("name", "Client") gives one addParam call; an odd
     * count would index past the end.
     */
    private HttpsAsyncTask task(String url, int type, String... params) {
        HttpsAsyncTask task = new HttpsAsyncTask(context, url, new Baseparser(), results::add, type);
        for (int i = 0; i < params.length; i += 2) {
            task.addParam(params[i], params[i + 1]);
        }
        return task;
    }

    @Test
    public void postSendsParamsWithFiles() throws Exception {
        HttpsAsyncTask multipart = task(HttpConstants.URL_SEND_FEEDBACK, HttpsAsyncTask.POST, "name", "Client");
        multipart.addFile("photos", File.createTempFile("photo", ".png").getPath());
        // The POST answer is expected to parse to code 1, which TaskResult defines as an error or
        // no data.
        assertEquals(1, run(multipart).code);
    }

    @Test
    public void failuresAndCancel() throws Exception {
        // An unknown path gives code 0 with the message "Not found", and the failure is sent as an
        // analytics hit.
        TaskResult notFound = run(task(HttpConstants.URL_CATAGORIES, HttpsAsyncTask.GET));
        assertEquals(0, notFound.code);
        assertEquals("Not found", notFound.message);
        assertTrue(AppRunner.tracked("Server failed > Not found"));

        // No retries, so the unreachable host fails on the first attempt; the original pool is
        // kept to be restored.
        HttpsAsyncTask.client.setMaxRetriesAndTimeout(0, 0);
        ExecutorService original = HttpsAsyncTask.client.getThreadPool();
        try {
            assertEquals("Unknown error. Please try later.", run(task("http://nowhere.example/", HttpsAsyncTask.GET)).message);
            // A request without a listener (the rating form's) fails quietly.
            ExecutorService single = Executors.newSingleThreadExecutor();
            // A one-thread pool lets the listener-less request be awaited through shutdown and
            // awaitTermination; idling the looper then runs any posted callback, and the test
            // passes if nothing throws.
            HttpsAsyncTask.client.setThreadPool(single);
            new HttpsAsyncTask(context, "http://nowhere.example/", new Baseparser(), null).execute();
            single.shutdown();
            assertTrue(single.awaitTermination(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            HttpsAsyncTask.client.setThreadPool(original);
            HttpsAsyncTask.client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
        }

        // A held pool keeps the request queued past the cancel.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // The latch holds the pool's only thread, so the next request waits in the queue while
        // cancel runs.
        CountDownLatch hold = new CountDownLatch(1);
        pool.submit(() -> {
            hold.await();
            return null;
        });
        HttpsAsyncTask.client.setThreadPool(pool);
        try {
            task(HttpConstants.URL_SUB_CATAGORIES, HttpsAsyncTask.GET).execute();
            HttpsAsyncTask.cancel(true);
            hold.countDown();
            pool.shutdown();
            assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        } finally {
            HttpsAsyncTask.client.setThreadPool(original);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Once the pool has drained and the looper has idled, no result has arrived, so the
        // cancelled request delivered nothing.
        assertTrue(results.isEmpty());
    }
}
