/*
 * Stand-in for the Privobex streaming SDK's WindowAckSizeMessage (io.privobex, not served here): the RTMP
 * Window Acknowledgement Size message (type 5), a 4-byte big-endian acknowledgementWindowSize.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public class WindowAckSizeMessage extends ProtocolControlMessage {

    public int acknowledgementWindowSize;

    public WindowAckSizeMessage(ChunkHeader header) {
        super(header);
    }

    @Override
    public void readBody(BufferedSource source) throws IOException {
        acknowledgementWindowSize = source.readInt();
    }

    @Override
    public void writeBody(BufferedSink destination) throws IOException {
        destination.writeInt(acknowledgementWindowSize);
    }

    @Override
    public String toString() {
        return "RTMP Window Acknowledgement Size: " + acknowledgementWindowSize;
    }
}
