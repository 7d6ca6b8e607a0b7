/*
 * Stand-in for the Privobex streaming SDK's UserControlMessage (io.privobex, not served here): the
 * RTMP user control message (type 4), a 2-byte event type followed by its event data (a stream id,
 * a stream id and buffer length, or a ping timestamp).
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public class UserControlMessage extends ProtocolControlMessage {

    public static final int STREAM_BEGIN = 0;
    public static final int STREAM_EOF = 1;
    public static final int STREAM_DRY = 2;
    public static final int SET_BUFFER_LENGTH = 3;
    public static final int STREAM_IS_RECORDED = 4;
    public static final int PING_REQUEST = 6;
    public static final int PING_RESPONSE = 7;

    public int eventType;

    public ByteString eventData = ByteString.EMPTY;

    public UserControlMessage(ChunkHeader header) {
        super(header);
    }

    @Override
    public void readBody(BufferedSource source) throws IOException {
        eventType = source.readShort() & 0xffff;
        eventData = source.readByteString();
    }

    @Override
    public void writeBody(BufferedSink destination) throws IOException {
        destination.writeShort(eventType);
        destination.write(eventData);
    }

    @Override
    public String toString() {
        return "RTMP User Control: event " + eventType + " " + eventData.hex();
    }
}
