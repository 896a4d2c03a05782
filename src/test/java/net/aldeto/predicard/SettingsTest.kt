package net.aldeto.predicard

import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.shownNotice() = shadowOf(findViewById<ImageView>(R.id.settings_background).drawable).createdFromResId

    @Test
    fun defaultsLoadAndPickingAVersionSwapsTheBackground() {
        val activity = open()
        assertTrue(activity.findViewById<CheckBox>(R.id.vibrate_checkbox).isChecked)
        assertFalse(activity.findViewById<CheckBox>(R.id.delay_checkbox).isChecked)
        assertTrue(activity.findViewById<RadioButton>(R.id.v1_radiobutton).isChecked)
        assertEquals(R.drawable.noticev1, activity.shownNotice())

        activity.findViewById<RadioButton>(R.id.v3_radiobutton).performClick()
        assertEquals(R.drawable.noticev3, activity.shownNotice())
        assertFalse(activity.findViewById<RadioButton>(R.id.v1_radiobutton).isChecked)
    }

    @Test
    fun savedSettingsLoadIntoTheControls() {
        prefs.edit().putBoolean("vibrate", false).putBoolean("delay", true).putString("version", "v2").commit()
        val activity = open()
        assertFalse(activity.findViewById<CheckBox>(R.id.vibrate_checkbox).isChecked)
        assertTrue(activity.findViewById<CheckBox>(R.id.delay_checkbox).isChecked)
        assertTrue(activity.findViewById<RadioButton>(R.id.v2_radiobutton).isChecked)
        assertEquals(R.drawable.noticev2, activity.shownNotice())
    }

    @Test
    fun closeSavesAllThreeAndFinishes() {
        val activity = open()
        activity.findViewById<CheckBox>(R.id.vibrate_checkbox).performClick()
        activity.findViewById<CheckBox>(R.id.delay_checkbox).performClick()
        activity.findViewById<RadioButton>(R.id.v3_radiobutton).performClick()
        activity.findViewById<Button>(R.id.close_button).performClick()

        assertFalse(prefs.getBoolean("vibrate", true))
        assertTrue(prefs.getBoolean("delay", false))
        assertEquals("v3", prefs.getString("version", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingByBackSavesNothing() {
        val activity = open()
        activity.findViewById<CheckBox>(R.id.delay_checkbox).performClick()
        activity.findViewById<RadioButton>(R.id.v2_radiobutton).performClick()
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
        assertTrue(prefs.all.isEmpty())
    }
}
