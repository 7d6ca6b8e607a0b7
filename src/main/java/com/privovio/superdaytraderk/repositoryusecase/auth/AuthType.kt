/*
 * Member tiers: Free, or paid access on phone or PC.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

enum class AuthType {
    Free,
    Phone,
    Pc,
}
