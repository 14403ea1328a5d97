package stubs.server

import config.ServerSettings
import org.junit.runners.model.FrameworkMethod
import org.junit.runner.notification.RunNotifier
import java.lang.reflect.Method
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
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

    /**
     * Each test is a new process: the partner SDK and Firebase lose their process-wide instances, and the manifest's
     * content providers (Firebase's start-up among them) are created before Application.onCreate, as Android does.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = sandbox.robolectricClassLoader
        mapOf("jp.co.valvilio.pointpartner.partnersdk.RPCManager" to "INSTANCE", "app.barcode.BarcodeApi" to "instance",
            "jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager" to "instance")
            .forEach { (name, field) -> loader.loadClass(name).let { it.getField(field).set(null, it.newInstance()) } }
        loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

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
