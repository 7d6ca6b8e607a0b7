/*
 * Stand-in for the Privobex streaming SDK's AudioMessage (io.privobex, not served here): the RTMP
 * audio message (type 8); its body is kept as the bytes it came in, and written back the same.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public class AudioMessage extends RtmpPacket {

    public ByteString payload = ByteString.EMPTY;

    public AudioMessage(ChunkHeader header) {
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
        return "RTMP audio: " + payload.size() + " bytes";
    }
}
