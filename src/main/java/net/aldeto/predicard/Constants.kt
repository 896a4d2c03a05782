package net.aldeto.predicard

import java.util.Calendar

object Constants {
    const val PREFS_NAME = "PrediCardSettings"
    const val PREF_VERSION = "version"
    const val PREF_VIBRATE = "vibrate"
    const val PREF_DELAY = "delay"

    const val VERSION_V1 = "v1"
    const val VERSION_V2 = "v2"
    const val VERSION_V3 = "v3"

    // Date d'expiration de la DEMO
    const val DEMO_EXPIRATION_YEAR = 2026 // L'année
    /**
     * Calendar months are zero-based, so this must stay a Calendar field rather than the number 7.
     */
    const val DEMO_EXPIRATION_MONTH = Calendar.JULY
    /**
     * Only year, month and day are set, so the expiry instant keeps the current time of day.
     */
    const val DEMO_EXPIRATION_DAY = 1

    // La date d'expiration est créée à partir des constantes
    fun getDemoExpirationDate(): Calendar =
        Calendar.getInstance().apply {
            // On utilise la méthode set(année, mois, jour)
            set(DEMO_EXPIRATION_YEAR, DEMO_EXPIRATION_MONTH, DEMO_EXPIRATION_DAY)
        }
}
