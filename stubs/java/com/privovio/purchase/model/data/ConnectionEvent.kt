/*
 * Stand-in for the maker's purchase (store billing) library: the state of the connection to the
 * store.
 */
package com.privovio.purchase.model.data

enum class ConnectionEvent {
    Connected,
    Disconnected,
}
