/*
 * Body of the set peer bandwidth message: a 4-byte big-endian window size followed by one
 * limit-type byte.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public class SetPeerBandwidthPacket extends RtmpPacket {

  public int windowSize;

  public int limitType;

  @Override
  public void readBody(BufferedSource source) throws IOException {
    Buffer buffer = new Buffer();
    // readFully throws if fewer than five bytes are available, so a short body fails before any
    // field is set.
    source.readFully(buffer, 5);

    windowSize = buffer.readInt();
    byte limitTypeByte = buffer.readByte();
    // Only limit types 0, 1 and 2 are accepted; any other byte throws and leaves limitType at its
    // previous value.
    if (limitTypeByte == 0 || limitTypeByte == 1 || limitTypeByte == 2) {
      limitType = limitTypeByte;
    }
    else {
      throw new IllegalArgumentException("Unknown limit type byte: " + ByteString.of(limitTypeByte).hex());
    }
  }

  public SetPeerBandwidthPacket(ChunkHeader header) {
    super(header);
  }

  @Override
  public void writeBody(BufferedSink destination) throws IOException {
    Buffer buffer = new Buffer();

    buffer.writeInt(windowSize);
    buffer.writeByte(limitType);

    destination.writeAll(buffer);
  }

  @Override
  public String toString() {
    return "RTMP Set Peer Bandwidth";
  }
}
