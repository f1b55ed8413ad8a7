package com.elsalor.countersns

import android.content.DialogInterface

/**
 * No-op OnClickListener for receiving dialog clicks.
 */
internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    /**
     * Every click is ignored, whatever dialog or which value arrives.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
