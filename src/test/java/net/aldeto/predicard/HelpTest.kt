package net.aldeto.predicard

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)

    @Test
    fun imageFollowsTheSavedVersion() {
        for ((version, notice) in listOf("v1" to R.drawable.noticev1, "v2" to R.drawable.noticev2, "v3" to R.drawable.noticev3)) {
            prefs.edit().putString("version", version).commit()
            val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
            assertEquals(version, notice, shadowOf(activity.findViewById<ImageView>(R.id.help_image_view).drawable).createdFromResId)
        }
    }

    @Test
    fun dialogCannotBeCancelledAndItsButtonFinishesTheScreen() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.help_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun systemBarsAreHidden() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val requested = activity.window.insetsController!!.requestedVisibleTypes
        assertEquals(0, requested and (WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()))
    }
}
