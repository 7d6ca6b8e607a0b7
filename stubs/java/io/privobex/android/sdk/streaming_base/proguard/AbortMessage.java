/*
 * Stand-in for the Privobex streaming SDK's AbortMessage (io.privobex, not served here): the RTMP
 * Abort message (type 2), a 4-byte big-endian chunkStreamId.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public class AbortMessage extends ProtocolControlMessage {

    public int chunkStreamId;

    public AbortMessage(ChunkHeader header) {
        super(header);
    }

    @Override
    public void readBody(BufferedSource source) throws IOException {
        chunkStreamId = source.readInt();
    }

    @Override
    public void writeBody(BufferedSink destination) throws IOException {
        destination.writeInt(chunkStreamId);
    }

    @Override
    public String toString() {
        return "RTMP Abort: " + chunkStreamId;
    }
}
