/*
 * Declares an empty internal class in the recyclerview package, with no members.
 */
package com.privovio.hoverlog.recyclerview

internal class ExternalSyntheticBackport0
