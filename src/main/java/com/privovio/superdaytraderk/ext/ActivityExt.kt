/*
 * Activity helpers for the soft keyboard, toasts and returning to the welcome screen. The
 * session-expired dialog ties two of them together: its button logs out through the Koin-provided
 * LogoutUseCase and then calls backToLoginPage, so the login screen appears only after logout has
 * run.
 */
package com.privovio.superdaytraderk.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.repositoryusecase.logout.LogoutUseCase
import com.privovio.superdaytraderk.view.login.WelcomeActivity
import org.koin.core.context.GlobalContext

/**
 * 收起鍵盤
 */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the decor view's window token rather than the focused view, so the keyboard is hidden
    // whichever view holds focus.
    val currentFocusView = this@hideKeyboard.window?.decorView?.windowToken
    inputMethodManager.hideSoftInputFromWindow(currentFocusView, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * 彈出鍵盤
 * @param editText [EditText?]
 */
fun Activity.showKeyboard(editText: EditText?) {
    editText?.let {
        // The 100 ms delay gives the view time to attach and take focus before the keyboard is
        // requested.
        window.decorView.postDelayed({
            editText.requestFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}

/**
 * 重新登入流程 (清除所有 Activity)
 */
fun Activity.backToLoginPage() {
    val intent = Intent(this, WelcomeActivity::class.java)
    // NEW_TASK with CLEAR_TASK empties the task, so the welcome screen becomes its only activity
    // and Back cannot return to screens from the ended session.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    this@backToLoginPage.finish()
}

/**
 * 顯示連線逾時提醒
 * 1. 用戶登出
 * 1. 提醒重新登入
 */
fun Activity.showNoAuthAlert() {
    // The dialog cannot be cancelled, so the user can only leave it through the button that logs
    // out.
    AlertDialog.Builder(this)
        .setTitle("連線階段已過期")
        .setMessage("請再次登入。")
        .setNegativeButton("確定") { _, _ ->
            GlobalContext.get().get<LogoutUseCase>().logout()
            // Runs after logout, so the welcome screen starts without the old session.
            backToLoginPage()
        }
        .setCancelable(false)
        .show()
}

/**
 * 顯示 toast
 * @param text [String]
 * @param duration [Int]
 */
fun Activity.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
