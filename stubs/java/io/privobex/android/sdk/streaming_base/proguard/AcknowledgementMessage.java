/*
 * Stand-in for the Privobex streaming SDK's AcknowledgementMessage (io.privobex, not served here): the RTMP
 * Acknowledgement message (type 3), a 4-byte big-endian sequenceNumber.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public class AcknowledgementMessage extends ProtocolControlMessage {

    public int sequenceNumber;

    public AcknowledgementMessage(ChunkHeader header) {
        super(header);
    }

    @Override
    public void readBody(BufferedSource source) throws IOException {
        sequenceNumber = source.readInt();
    }

    @Override
    public void writeBody(BufferedSink destination) throws IOException {
        destination.writeInt(sequenceNumber);
    }

    @Override
    public String toString() {
        return "RTMP Acknowledgement: " + sequenceNumber;
    }
}
