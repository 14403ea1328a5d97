package stubs.server

import config.ServerSettings
import org.junit.runners.model.FrameworkMethod
import org.junit.runner.notification.RunNotifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric runner that starts a fresh stand-in server on a free loopback port before each test (before the
 * application is created) and points the code at it through [ServerSettings]. The server's package is shared with
 * the sandbox, so a test reaches the same [server] to read or change its state.
 */
class StubServerRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubs.server").doNotAcquirePackage("com.google.gson")
            .doNotAcquireClass(StubServerRunner::class.java).build() // a class set of its own, so no plain sandbox is reused

    override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
        server = StubServer().also { System.setProperty(ServerSettings.PROPERTY, it.start()) }
        try {
            super.runChild(method, notifier)
        } finally {
            server.stop()
            System.clearProperty(ServerSettings.PROPERTY)
        }
    }

    companion object {
        @JvmStatic
        lateinit var server: StubServer
    }
}
