package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServerRunner

/**
 * The start command (README): the stand-in server, then the app from the launcher, under Robolectric.
 * `mvn -B test -Dtest=Start [-Dstart.uri=<deep link>] [-Dstart.steps="click:<text>;back;launch"]`
 */
@RunWith(StubServerRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        val driver = AppDriver()
        driver.launch(System.getProperty("start.uri")?.ifEmpty { null })
        System.getProperty("start.steps").orEmpty().split(';').filter { it.isNotBlank() }.forEach(driver::step)
    }
}
