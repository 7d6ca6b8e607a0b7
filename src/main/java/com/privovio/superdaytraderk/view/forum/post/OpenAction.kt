package com.privovio.superdaytraderk.view.forum.post

/**
 * What is the current open action.
 */
enum class OpenAction {
    /**
     * Default value.
     */
    NONE,

    /**
     * Pick picture.
     */
    PICK_PICTURE,

    /**
     * Pick video.
     */
    PICK_VIDEO
}
