/*
 * Supplies this build's behavior by keeping the adapter defaults, so both interceptor lists are
 * empty.
 */
package com.privovio.superdaytraderk.flavor

object BuildBehavior : BuildBehaviorAdapter
