/*
 * Checked exception carrying an error message returned by the server.
 */
package com.privovio.superdaytraderk.backendlib.generaltools;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }

}
