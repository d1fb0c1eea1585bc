// Stand-in for the AnimatedCheckBox library (not served by any registry here): a check box that
// reports the user's changes to its listener; setChecked from code reports none.
package it.emperor.animatedcheckbox

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

class AnimatedCheckBox(context: Context, attrs: AttributeSet?) : CheckBox(context, attrs) {
    private var onChangeListener: ((checked: Boolean) -> Unit)? = null

    fun setOnChangeListener(listener: (checked: Boolean) -> Unit) {
        onChangeListener = listener
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        onChangeListener?.invoke(isChecked)
        return handled
    }
}
