package net.aldeto.predicard

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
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

// Démarrage de l'appli comme le fait le lanceur : la démo a expiré le 1er juillet 2026.
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsExpiredDialogAndOkClosesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text
        println("Écran affiché : « $title » — $message")
        assertEquals(activity.getString(R.string.demo_expired_title), title.toString())

        // Le dialogue ne s'annule pas : seul OK en sort, et il ferme l'appli.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
