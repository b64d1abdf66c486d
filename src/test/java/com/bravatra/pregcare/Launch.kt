/*
 * Starts the app under Robolectric as a user would: waits out the splash, taps the tab given by
 * -Dtab (default 0), prints the texts on screen and saves target/launch-<tab>.png.
 */
package com.bravatra.pregcare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun launch() {
        val tab = System.getProperty("tab", "0").toInt()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
        views(activity.window.decorView).filterIsInstance<TextView>()
            .first { it.text == AppConfig.localTabs[tab].name }.performClick()
        ShadowLooper.idleMainLooper()
        views(activity.window.decorView).filterIsInstance<TextView>().forEach { println(it.text) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/launch-$tab.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
