package net.aldeto.predicard

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import java.util.Calendar
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {
    private lateinit var background: ImageView
    private lateinit var startButton: Button
    private lateinit var demoVersionTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // --- DÉBUT: LOGIQUE DE LA VERSION DÉMO ---
        if (isDemoExpired()) {
            showDemoExpiredDialog()
            // Returning before setContentView leaves the layout unset and the lateinit views
            // unassigned on this path.
            return // Arrête l'exécution pour ne pas continuer l'initialisation
        }
        // --- FIN: LOGIQUE DE LA VERSION DÉMO ---

        setContentView(R.layout.activity_main)

        SystemUiUtils.hideSystemUI(this)

        background = findViewById(R.id.main_background)
        startButton = findViewById(R.id.start_main_activity_button)
        demoVersionTextView = findViewById(R.id.demo_version_textview)

        startButton.setOnClickListener {
            startActivity(Intent(this, RevelationActivity::class.java))
        }

        val settingsButton = findViewById<Button>(R.id.settings_button)
        settingsButton.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        val splashButton = findViewById<Button>(R.id.start_splash_activity_button)
        splashButton.setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }

        val quitButton = findViewById<Button>(R.id.quit_button)
        quitButton.setOnClickListener {
            // Closes every activity in this task, not only this screen.
            finishAffinity() // Ferme l'application et tous ses écrans
        }
    }

    // Met à jour l'interface chaque fois que l'utilisateur revient sur cet écran
    override fun onResume() {
        super.onResume()
        if (!::background.isInitialized) return // Démo expirée : onCreate n'a lié aucune vue
        // Runs on every return to this screen, so changes made in SettingsActivity show up without
        // recreating the activity.
        updateUI()
    }

    /**
     * Compares full instants, so expiry happens on the expiry day at the time of day of this call,
     * not at midnight.
     */
    private fun isDemoExpired(): Boolean = Calendar.getInstance().after(Constants.getDemoExpirationDate())

    private fun showDemoExpiredDialog() {
        AlertDialog
            .Builder(this)
            .setTitle(R.string.demo_expired_title)
            .setMessage(R.string.demo_expired_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                finishAffinity() // Ferme l'application
            }.setCancelable(false) // Ne peut pas être annulé
            .show()
    }

    // Méthode pour mettre à jour toute l'UI selon les préférences
    private fun updateUI() {
        val prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE)
        // With no saved choice, the v1 deck and image apply.
        val version = prefs.getString(Constants.PREF_VERSION, Constants.VERSION_V1)
        val hasDelay = prefs.getBoolean(Constants.PREF_DELAY, false)

        // Mettre à jour l'image de fond
        when (version) {
            Constants.VERSION_V1 -> background.setImageResource(R.drawable.noticev1)
            Constants.VERSION_V2 -> background.setImageResource(R.drawable.noticev2)
            Constants.VERSION_V3 -> background.setImageResource(R.drawable.noticev3)
        }

        // Mettre à jour le texte du bouton "Démarrer"
        if (hasDelay) {
            startButton.text = getString(R.string.home_button_start_delay)
        } else {
            startButton.text = getString(R.string.home_button_start)
        }

        // --- Calcul du nombre de jours restants ---
        val today = Calendar.getInstance()
        // Built just after today and sharing its time of day, so the difference is whole days plus
        // a few milliseconds. toDays truncates: 10 days ahead gives 864,000,000 ms plus a little,
        // which is 10.
        val expirationDate = Constants.getDemoExpirationDate()

        // Calcule la différence en millisecondes
        val diffInMillis = expirationDate.timeInMillis - today.timeInMillis

        // Convertit la différence en jours
        val daysRemaining = TimeUnit.MILLISECONDS.toDays(diffInMillis)

        // Met à jour le TextView avec le texte formaté
        demoVersionTextView.text = getString(R.string.demo_version, daysRemaining)
    }
}
