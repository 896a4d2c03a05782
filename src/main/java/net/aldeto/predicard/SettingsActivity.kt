/*
 * Shows the settings screen and binds its controls to the shared preferences file that
 * ScratchImageView also reads for the vibrate and delay flags. onCreate finds the views, fills
 * them from storage with loadSettings, then attaches listeners that swap the background image to
 * match the chosen version. The close button writes every control back with saveSettings and then
 * finishes the activity.
 */
package net.aldeto.predicard

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {

    private lateinit var vibrateCheckbox: CheckBox
    private lateinit var delayCheckbox: CheckBox
    private lateinit var v1RadioButton : RadioButton
    private lateinit var v2RadioButton : RadioButton
    private lateinit var v3RadioButton : RadioButton

    private lateinit var background : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        vibrateCheckbox = findViewById<CheckBox>(R.id.vibrate_checkbox)
        delayCheckbox = findViewById<CheckBox>(R.id.delay_checkbox)
        v1RadioButton = findViewById<RadioButton>(R.id.v1_radiobutton)
        v2RadioButton = findViewById<RadioButton>(R.id.v2_radiobutton)
        v3RadioButton = findViewById<RadioButton>(R.id.v3_radiobutton)
        background = findViewById<ImageView>(R.id.settings_background)
        // Runs before the listeners below are attached, so the checks it makes fire no listener,
        // and loadSettings sets the background image itself.
        loadSettings()  // Charge les valeurs pour mettre les cases en bon état

        // A listener acts only when its button becomes checked; the event for the button being
        // unchecked is ignored, so one switch sets one image.
        v1RadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) background.setImageResource(R.drawable.noticev1)
        }
        v2RadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) background.setImageResource(R.drawable.noticev2)
        }
        v3RadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) background.setImageResource(R.drawable.noticev3)
        }
        val closeButton = findViewById<Button>(R.id.close_button)
        closeButton.setOnClickListener {
            // Values are written only here, so the stored state changes only when this button is
            // pressed.
            saveSettings()  // Sauvegarde les valeurs
            finish()  // Ferme la page
        }
    }
    // Fonction pour sauvegarder les paramètres
    private fun saveSettings(){
        val sharedPreferences = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(Constants.PREF_VIBRATE, vibrateCheckbox.isChecked)
        editor.putBoolean(Constants.PREF_DELAY, delayCheckbox.isChecked)
        // Falls through to V3 whenever neither V1 nor V2 is checked, including when no button is
        // checked at all.
        val version = when {
            v1RadioButton.isChecked -> Constants.VERSION_V1
            v2RadioButton.isChecked -> Constants.VERSION_V2
            else -> Constants.VERSION_V3
        }
        editor.putString(Constants.PREF_VERSION,version)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a screen opened right after this sees the new values.
        editor.apply() // Sauvegarde les changements
    }

    // Fonction pour charger les paramètres au démarrage de la page
    private fun loadSettings(){
        val sharedPreferences = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)

        // These defaults match those ScratchImageView uses: vibration on, delay off.
        val isVibrationEnabled = sharedPreferences.getBoolean(Constants.PREF_VIBRATE,true) //true par défaut
        val isDelayEnabled = sharedPreferences.getBoolean(Constants.PREF_DELAY,false)
        val version = sharedPreferences.getString(Constants.PREF_VERSION,Constants.VERSION_V1)  //v1 par défaut
        vibrateCheckbox.isChecked = isVibrationEnabled // Met à jour l'état de la case à cocher
        delayCheckbox.isChecked = isDelayEnabled
        // A stored version equal to none of the three constants leaves every radio button
        // unchecked and the background unchanged; saving from that state stores V3.
        when(version){
            Constants.VERSION_V1 -> {
                v1RadioButton.isChecked = true
                background.setImageResource(R.drawable.noticev1)
            }
            Constants.VERSION_V2 ->{ v2RadioButton.isChecked = true
                background.setImageResource(R.drawable.noticev2)
            }
            Constants.VERSION_V3 ->{ v3RadioButton.isChecked = true
                background.setImageResource(R.drawable.noticev3)
            }
        }

    }
}
