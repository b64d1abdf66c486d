/* Starts the app, taps the tab given by -Dtab (default 0), prints its texts and saves target/launch-<tab>.png. */
package com.bravatra.pregcare

import android.graphics.*
import android.view.*
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Returns a pre-order list of a view and all its descendants, starting from the window's decor
 * view.
 */
fun MainActivity.views(view: View = window.decorView): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/**
 * Clicks the first TextView whose text matches exactly; throws if none does.
 */
fun MainActivity.tap(text: String) = views().filterIsInstance<TextView>().first { it.text == text }.performClick()

/**
 * setup runs the activity to resumed and onSplash sees the splash; advancing the main looper by
 * the splash delay then brings up the tab shell.
 */
fun startApp(onSplash: MainActivity.() -> Unit = {}) = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
    onSplash()
    ShadowLooper.idleMainLooper(MainActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        // Index into localTabs; a value out of range fails at the tap.
        val tab = System.getProperty("tab", "0").toInt()
        val activity = startApp()
        activity.tap(AppConfig.localTabs[tab].name)
        ShadowLooper.idleMainLooper()
        activity.views().filterIsInstance<TextView>().forEach { println(it.text) }
        val root = activity.window.decorView
        // NATIVE graphics mode makes draw produce real pixels at the decor view's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/launch-$tab.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
