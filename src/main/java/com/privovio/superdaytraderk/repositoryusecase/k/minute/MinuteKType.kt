/*
 * Names three minute K chart variants: LINE, MIN1 and MIN5.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.minute

enum class MinuteKType {
    LINE,
    MIN1,
    MIN5
}
