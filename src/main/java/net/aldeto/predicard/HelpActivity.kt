/*
 * Shows a full-screen help image chosen by the version saved in the shared preferences, then a
 * dialog that the user cannot cancel and whose close button or dismissal ends the activity.
 */
package net.aldeto.predicard

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        val helpImageView = findViewById<ImageView>(R.id.help_image_view)

        val prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE)
        // Falls back to v1 when no version is saved; any other saved value matches no branch
        // below, so no image is set.
        val version = prefs.getString(Constants.PREF_VERSION, Constants.VERSION_V1)

        when (version) {
            Constants.VERSION_V1 -> helpImageView.setImageResource(R.drawable.noticev1)
            Constants.VERSION_V2 -> helpImageView.setImageResource(R.drawable.noticev2)
            Constants.VERSION_V3 -> helpImageView.setImageResource(R.drawable.noticev3)
        }

        SystemUiUtils.hideSystemUI(this)
        showHelpDialog()
    }

    private fun showHelpDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.help_dialog_title)
            .setMessage(R.string.help_dialog_message)
            .setPositiveButton(R.string.help_dialog_close_button) { _, _ ->
                finish()
            }.setCancelable(false)
            .setOnDismissListener {
                // Runs on any dismissal, including the one that follows the close button.
                finish()
            }.show()
    }
}
