/*
 * Stand-in for the Privobex streaming SDK's ChunkStream (io.privobex, not served here): the state of
 * one RTMP chunk stream that the tree's ChunkHeader / RtmpPacketReader keep: the last header, the
 * payload gathered from chunks until the message is whole, the connection's chunk state, and the
 * time since the previous message sent on it (the timestamp delta).
 */
package io.privobex.android.sdk.streaming_base.proguard;

import okio.Buffer;

public class ChunkStream {

    public ChunkHeader header;

    public final Buffer payload = new Buffer();

    public RtmpChunkState state;

    private long lastMillis = -1;

    /** A stream under a chunk state of its own (default chunk size). */
    public ChunkStream() {
        this(new RtmpChunkState());
    }

    public ChunkStream(RtmpChunkState state) {
        this.state = state;
    }

    /** Milliseconds since the previous call (0 on the first), for the next chunk header. */
    public long nextTimestampDelta() {
        long now = System.nanoTime() / 1_000_000;
        long delta = lastMillis < 0 ? 0 : now - lastMillis;
        lastMillis = now;
        return delta;
    }
}
