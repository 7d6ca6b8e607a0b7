package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

// Does nothing.
suspend fun pause() {
}
