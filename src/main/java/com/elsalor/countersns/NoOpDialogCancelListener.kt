package com.elsalor.countersns

import android.content.DialogInterface

/**
 * No-op OnClickListener for receiving dialog clicks.
 */
internal object NoOpDialogCancelListener : DialogInterface.OnClickListener {
    /**
     * This implements OnClickListener, not OnCancelListener; every click is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
