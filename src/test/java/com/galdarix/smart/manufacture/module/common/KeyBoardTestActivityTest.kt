/*
 * Checks that KeyBoardTestActivity types into its amount field through the AntUI number keypad,
 * shows the keypad on focus, relabels and resizes its confirm key, and hides the keypad on
 * confirm.
 */
package com.galdarix.smart.manufacture.module.common

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alipay.mobile.antui.keyboard.AUNumberKeyboardView
import com.galdarix.smart.manufacture.R
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The keyboard test screen: the amount field is typed through the AntUI number keypad, whose confirm key the screen relabels. */
@RunWith(RobolectricTestRunner::class)
class KeyBoardTestActivityTest {

    @get:Rule
    val screens = ScreensRule()

    /**
     * Depth-first search for the first TextView whose text equals label. Returns null when no view
     * in the tree matches.
     */
    private fun key(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { key(view.getChildAt(it), label) }
        else -> null
    }

    @Test
    fun amountIsTypedThroughTheKeypad() {
        val activity = Robolectric.buildActivity(KeyBoardTestActivity::class.java).setup().get()
        // The EditText is taken as the first child of the amount_input_1 container.
        val field = activity.findViewById<ViewGroup>(R.id.amount_input_1)!!.getChildAt(0) as EditText
        val keyboard = activity.findViewById<AUNumberKeyboardView>(R.id.keyboard)!!
        field.requestFocus()
        // The keypad appears only after the focus change's posted work runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, keyboard.visibility)
        val confirm = activity.findViewById<TextView>(com.alipay.mobile.antui.R.id.au_key_confirm)!!
        assertEquals(activity.getString(com.galdarix.mainlib.R.string.txt_confirm), confirm.text.toString())
        // The confirm key's text size must equal 19sp in pixels, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19f, activity.resources.displayMetrics), confirm.textSize, 0.01f)

        // Traced input: 1, 2, "." and 5 give "12.5". The erase key removes the 5 to give "12.",
        // and 0 gives "12.0".
        listOf("1", "2", ".", "5", "\u232b", "0").forEach { key(keyboard, it)!!.performClick() }
        assertEquals("12.0", field.text.toString())

        confirm.performClick()
        assertEquals(View.GONE, keyboard.visibility)
    }
}
