/*
 * Shows toasts one at a time: each call cancels the previous toast before showing the new one.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.widget.Toast

object ToastService {

    /**
     * Last shown toast, kept so the next call can cancel it.
     */
    private var toast: Toast? = null

    fun showToast(context: Context, resId: Int, length: Int) {
        toast?.cancel()
        toast = Toast.makeText(context, context.getString(resId), length)
        toast?.show()
    }

    fun showToast(context: Context, message: String, length: Int) {
        toast?.cancel()
        toast = Toast.makeText(context, message, length)
        toast?.show()
    }

}
