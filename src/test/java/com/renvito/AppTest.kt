package com.renvito

import android.os.Looper
import com.renvito.stub.server.StageApiServer
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app in Robolectric against the in-process backend stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun pointAtServer() {
        System.setProperty("renvito.baseUrl", server.baseUrl())
    }

    /** Lets the main looper run until [done] holds: network answers arrive from other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    companion object {
        val server: StageApiServer by lazy { StageApiServer.start(0) }
    }
}
