/*
 * Key handling here is passed unchanged to a wrapped DigitsKeyListener, while the input type comes
 * from a value supplied at construction. The pair can therefore control which keys and characters
 * get through and, separately, the input type the field reports, which for a KeyListener also
 * guides the soft keyboard. The class holds no state of its own besides those two values.
 */
package se.velvivio.ui.view

import android.text.Editable
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View

internal class DigitsKeyListenerWrapper constructor(
    private val digitsKeyListener: DigitsKeyListener,
    private val inputType: Int
) : KeyListener {

    /**
     * Returns the stored value and never asks the wrapped listener, so the two may differ.
     */
    override fun getInputType(): Int {
        return inputType
    }

    override fun clearMetaKeyState(view: View?, editable: Editable?, states: Int) {
        digitsKeyListener.clearMetaKeyState(view, editable, states)
    }

    override fun onKeyDown(
        view: View?,
        editable: Editable?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return digitsKeyListener.onKeyDown(view, editable, keyCode, event)
    }

    override fun onKeyUp(
        view: View?,
        editable: Editable?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return digitsKeyListener.onKeyUp(view, editable, keyCode, event)
    }

    override fun onKeyOther(view: View?, editable: Editable?, event: KeyEvent?): Boolean {
        return digitsKeyListener.onKeyOther(view, editable, event)
    }


}
