package net.aldeto.predicard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.VibratorManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RevelationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
    private val width = app.resources.displayMetrics.widthPixels.toFloat()
    private val height = app.resources.displayMetrics.heightPixels.toFloat()

    private fun open() = Robolectric.buildActivity(RevelationActivity::class.java).setup().get()

    private val RevelationActivity.card
        get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScratchImageView

    private fun RevelationActivity.touch(action: Int, x: Float, y: Float) {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    // Un geste : posé, glissé, levé. Le premier montre la carte (la vue n'en reçoit pas le
    // ACTION_DOWN) ; une fois la carte montrée, la vue reçoit tout le geste et gratte.
    private fun RevelationActivity.stroke(x: Float, y: Float) {
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_MOVE, x + 60, y)
        touch(MotionEvent.ACTION_UP, x + 60, y)
    }

    private fun RevelationActivity.scratchCentre() = stroke(width / 2 - 30, height / 2)

    // Graphismes de Robolectric par défaut (LEGACY) : les dessins ne touchent pas aux pixels, le
    // bitmap cible en garde la description ; les pixels décodés d'une image, eux, sont réels.
    private fun ScratchImageView.drawing(): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return shadowOf(bitmap).description
    }

    private val ScratchImageView.covered get() = drawing().let { "draw color ${Color.BLACK}" in it && "Path" !in it }

    private val ScratchImageView.cardColour
        get() = (ScratchImageView::class.java.getDeclaredField("bottomBitmap").apply { isAccessible = true }.get(this) as Bitmap).getPixel(0, 0)

    private fun colourOf(card: Int) = BitmapFactory.decodeResource(app.resources, card).getPixel(0, 0)

    @Test
    fun touchShowsThatZonesCardOfTheSavedDeckUnderACoverThatAStrokeScratches() {
        // Colonne 1, ligne 2 : index 7 de chaque jeu
        for ((version, card) in listOf("v1" to R.drawable.queen_of_diamonds2, "v2" to R.drawable.king_of_diamonds2, "v9" to R.drawable.queen_of_diamonds_fr)) {
            prefs.edit().putString("version", version).commit()
            val activity = open()
            activity.stroke(width * 0.5f, height * 0.6f)
            assertEquals(View.VISIBLE, activity.card.visibility)
            assertEquals(version, colourOf(card), activity.card.cardColour)
            assertTrue(version, activity.card.covered)

            activity.scratchCentre()
            assertFalse(version, activity.card.covered)
        }
    }

    @Test
    fun touchOnTheRightOrBottomEdgeLandsInTheLastColumnAndRow() {
        val activity = open()
        activity.stroke(width - 1, height - 1)
        assertEquals(colourOf(R.drawable.king_of_clubs2), activity.card.cardColour)
    }

    @Test
    fun strokeThatShowedTheCardVibratesOnceUntilResetAndOnlyWhenVibrateIsOn() {
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator)
        val activity = open()
        activity.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        activity.touch(MotionEvent.ACTION_MOVE, 80f, 50f)
        assertTrue(vibrator.isVibrating)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.touch(MotionEvent.ACTION_MOVE, 120f, 50f)
        assertFalse(vibrator.isVibrating)
        activity.card.reset()
        activity.touch(MotionEvent.ACTION_MOVE, 160f, 50f)
        assertTrue(vibrator.isVibrating)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        prefs.edit().putBoolean("vibrate", false).commit()
        open().stroke(50f, 50f)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun withDelayOnAStrokeWithin15sOfTheStartScratchesNothing() {
        prefs.edit().putBoolean("delay", true).commit()
        val activity = open()
        activity.stroke(50f, 50f)
        activity.scratchCentre()
        assertTrue(activity.card.covered)
    }

    @Test
    fun backSlidesOutLeftAndFinishesOnceWhileTheScreenStaysOn() {
        val activity = open()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        val animations = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowAnimationStyle)).getResourceId(0, 0)
        assertEquals(R.style.WindowAnimation_SwipeLeft, animations)
        val exit = activity.obtainStyledAttributes(animations, intArrayOf(android.R.attr.activityCloseExitAnimation)).getResourceId(0, 0)
        assertEquals(R.anim.slide_out_left, exit)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, ShadowLog.getLogsForTag("RevelationActivity").count { "quitAppWithAnimation" in it.msg })
    }
}
