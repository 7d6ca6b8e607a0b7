/*
 * Stand-in for the Privobex streaming SDK's ProtocolControlMessage (io.privobex, not served here):
 * the RTMP control messages (abort, acknowledgement, user control, window acknowledgement size).
 */
package io.privobex.android.sdk.streaming_base.proguard;

public abstract class ProtocolControlMessage extends RtmpPacket {

    public ProtocolControlMessage(ChunkHeader header) {
        super(header);
    }
}
