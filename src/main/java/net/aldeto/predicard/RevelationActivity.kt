package net.aldeto.predicard

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

class RevelationActivity : AppCompatActivity() {
    private lateinit var scratchCardView: ScratchImageView
    private var isCardVisible = false // État indiquant si la carte est affichée à l’écran.
    private var isFinishingActivity = false
    /**
     * Each deck needs exactly 12 entries, read row by row on a 3 by 4 grid. In v1, each row is one
     * suit and the columns are jack, queen and king.
     */
    private val cardResourcesv1 =
        arrayOf(
            R.drawable.jack_of_spades2,
            R.drawable.queen_of_spades2,
            R.drawable.king_of_spades2,
            R.drawable.jack_of_hearts2,
            R.drawable.queen_of_hearts2,
            R.drawable.king_of_hearts2,
            R.drawable.jack_of_diamonds2,
            R.drawable.queen_of_diamonds2,
            R.drawable.king_of_diamonds2,
            R.drawable.jack_of_clubs2,
            R.drawable.queen_of_clubs2,
            R.drawable.king_of_clubs2,
        )
    private val cardResourcesv2 =
        arrayOf(
            R.drawable.queen_of_spades2,
            R.drawable.king_of_spades2,
            R.drawable.ace_of_spades2,
            R.drawable.queen_of_hearts2,
            R.drawable.king_of_hearts2,
            R.drawable.ace_of_hearts,
            R.drawable.queen_of_diamonds2,
            R.drawable.king_of_diamonds2,
            R.drawable.ace_of_diamonds,
            R.drawable.queen_of_clubs2,
            R.drawable.king_of_clubs2,
            R.drawable.ace_of_clubs,
        )
    private val cardResourcesv3 =
        arrayOf(
            R.drawable.jack_of_spades_fr,
            R.drawable.queen_of_spades_fr,
            R.drawable.king_of_spades_fr,
            R.drawable.jack_of_hearts_fr,
            R.drawable.queen_of_hearts_fr,
            R.drawable.king_of_hearts_fr,
            R.drawable.jack_of_diamonds_fr,
            R.drawable.queen_of_diamonds_fr,
            R.drawable.king_of_diamonds_fr,
            R.drawable.jack_of_clubs_fr,
            R.drawable.queen_of_clubs_fr,
            R.drawable.king_of_clubs_fr,
        )

    private lateinit var cardResources: Array<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE)
        val version = prefs.getString(Constants.PREF_VERSION, Constants.VERSION_V1)
        // A missing key yields v1. Any stored value other than v1 or v2 selects the v3 deck.
        cardResources =
            if (version == Constants.VERSION_V1) {
                cardResourcesv1
            } else if (version == Constants.VERSION_V2) {
                cardResourcesv2
            } else {
                cardResourcesv3
            }

        // The flag stops repeated back presses from starting the exit again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isFinishingActivity) {
                    quitAppWithAnimation()
                }
            }
        })

        // Garder l’écran allumé pendant l’utilisation de l’application.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Ajout de la vue d'affichage de l'image à gratter.
        scratchCardView =
            ScratchImageView(this).apply {
                // Stays hidden until the first tap chooses a card.
                visibility =
                    View.INVISIBLE // Masquer les images de grattage jusqu’à ce que l’interaction de l’utilisateur les révèle.
            }
        setContentView(scratchCardView)

        // Masque la barre système et la barre de navigation si elles sont visibles.
        SystemUiUtils.hideSystemUI(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        when (event.action) {
            // Each tap toggles the card. A tap while a card shows only hides it, so the next tap
            // chooses again.
            MotionEvent.ACTION_DOWN -> {
                // Si une carte est affichée, on la masque. Sinon, on affiche la carte correspondant à la zone touchée.
                if (isCardVisible) {
                    // Masquer la vue à gratter pour enlever la carte actuelle.
                    scratchCardView.visibility = View.INVISIBLE
                    isCardVisible = false
                } else {
                    // Gère l'affichage pour une disposition 3x4 de 12 zones.
                    val screenWidth = resources.displayMetrics.widthPixels
                    val screenHeight = resources.displayMetrics.heightPixels
                    // Integer division leaves leftover pixels at the right and bottom edges.
                    // coerceIn puts touches there in the last column or row. For example, at
                    // 1080x2340 the cells are 360x585, and a touch at (700, 1300) gives column 1,
                    // row 2 and index 7.
                    val sectionWidth = screenWidth / 3
                    val sectionHeight = screenHeight / 4

                    // Calcule l'index (0-11) basé sur la position du toucher.
                    val col = (event.x / sectionWidth).toInt().coerceIn(0, 2)
                    val rowPart = (event.y / sectionHeight).toInt().coerceIn(0, 3)
                    // The index covers 0 to 11, matching the twelve deck entries.
                    val sectionIndex = rowPart * 3 + col

                    // Sélectionne la ressource de carte correspondante à la section touchée.
                    val cardResourceId = cardResources[sectionIndex]

                    // Réinitialiser la vue à gratter pour supprimer les données de l’ancienne carte.
                    scratchCardView.setScratchBitmap(cardResourceId)

                    scratchCardView.visibility = View.VISIBLE
                    isCardVisible = true
                }
                true // Événement géré.
            }

            else -> {
                // Si une carte est affichée, transmettre les autres actions à la vue à gratter.
                if (isCardVisible) {
                    // Move and up events reach the scratch view only while a card shows. Otherwise
                    // they go to the default handling.
                    scratchCardView.onTouchEvent(event)
                } else {
                    // Sinon, gérer l'événement normalement
                    super.onTouchEvent(event)
                }
            }
        }

    /**
     * Intercepte le changement de focus de la fenêtre et s'assure que l'appli reste en plein écran si elle est rouverte
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("RevelationActivity", "=> onWindowFocusChanged: hasFocus = $hasFocus")
        if (hasFocus) {
            SystemUiUtils.hideSystemUI(this)
        }
    }

    // fonction pour quitter l'activité avec l'animation
    private fun quitAppWithAnimation() {
        Log.d("RevelationActivity", "=> quitAppWithAnimation: Quitting application with animation.")
        // Set before finishing, so later back presses are ignored.
        isFinishingActivity = true
        setTheme(R.style.AppTheme_SlideLeft)
        // La fenêtre existe déjà : le thème ne change plus son animation, on la lui donne directement.
        window.setWindowAnimations(R.style.WindowAnimation_SwipeLeft)
        finishAffinity()
    }
}
