/*
 * Stand-in for the Privobex streaming SDK's CommandMessage (io.privobex, not served here): the RTMP
 * AMF0 command message (type 20); its body is kept as the bytes it came in, and written back the same.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public class CommandMessage extends RtmpPacket {

    public ByteString payload = ByteString.EMPTY;

    public CommandMessage(ChunkHeader header) {
        super(header);
    }

    @Override
    public void readBody(BufferedSource source) throws IOException {
        payload = source.readByteString();
    }

    @Override
    public void writeBody(BufferedSink destination) throws IOException {
        destination.write(payload);
    }

    @Override
    public String toString() {
        return "RTMP AMF0 command: " + payload.size() + " bytes";
    }
}
