package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import io.privobex.android.sdk.streaming.base.rtmp.Uint24Codec;
import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public class ChunkHeader {

  public int chunkStreamId;

  public int timestamp;

  public int timestampDelta = -1;

  public int extendedTimestamp;

  public int messageLength;

  public int messageTypeId;

  public int messageStreamId;

  public void writeHeader(BufferedSink destination, int headerSize, ChunkStream stream) throws IOException {
    // write the basic header byte first
    Buffer buff = new Buffer();
    buff.writeByte(headerSize << 6 | this.chunkStreamId);

    if (headerSize == 0) {
      stream.nextTimestampDelta();
      buff.write(Uint24Codec.encodeUint24(timestamp >= 0xffffff ? 0xffffff : timestamp))
          .write(Uint24Codec.encodeUint24(messageLength))
          .writeByte(messageTypeId)
          .writeIntLe(messageStreamId);
      if (timestamp >= 0xffffff) {
        extendedTimestamp = timestamp;
        buff.writeInt(timestamp);
      }
    }
    else if (headerSize == 1) {
      timestampDelta = (int) stream.nextTimestampDelta();
      timestamp = timestamp + timestampDelta;
      buff.write(Uint24Codec.encodeUint24(timestamp >= 0xffffff ? 0xffffff : timestampDelta))
          .write(Uint24Codec.encodeUint24(messageLength))
          .writeByte(messageTypeId);
      if (timestamp >= 0xffffff) {
        // extended timestamp
        extendedTimestamp = timestamp;
        buff.writeInt(timestamp);
      }
    }
    else if (headerSize == 2) {
      timestampDelta = (int) stream.nextTimestampDelta();
      timestamp = timestamp + timestampDelta;
      buff.write(Uint24Codec.encodeUint24(timestamp >= 0xffffff ? 0xffffff : timestampDelta));
      if (timestamp >= 0xffffff) {
        // extended timestamp
        extendedTimestamp = timestamp;
        buff.writeInt(timestamp);
      }
    }
    else if (headerSize == 3) {
      // for type 3 headers, use our previous info for this stream
      timestampDelta = (int) stream.nextTimestampDelta();
      timestamp = timestamp + timestampDelta;
      if (timestamp >= 0xffffff) {
        // chunk streams 6 and 7 reuse an extended timestamp that was already sent
        if ((chunkStreamId == 6 || chunkStreamId == 7) && extendedTimestamp > 0) {
          buff.writeInt(extendedTimestamp);
        }
        else {
          extendedTimestamp = timestamp;
          buff.writeInt(timestamp);
        }
      }
    }
    else {
      throw new IOException("Invalid chunk type: " + headerSize);
    }

    destination.writeAll(buff);
  }

  public ChunkHeader() {

  }

  public ChunkHeader(int chunkType, int chunkStreamId, int messageTypeId) {
    // the chunk type argument is not used
    this.chunkStreamId = chunkStreamId;
    this.messageTypeId = messageTypeId;
  }

  public static int validateMessageType(byte messageTypeId) {
    switch (messageTypeId) {
      case 0x08: // audio message
      case 0x09: // video message
      case 0x12: // amf0 data (notify)
      case 0x0F: // amf3 data (notify)
      case 0x14: // amf0 command
      case 0x10: // amf3 shared object
      case 0x11: // amf3 command
      case 0x13: // amf0 shared object
      case 0x16: // aggregate message
      case 0x01: // set chunk size
      case 0x02: // abort message
      case 0x03: // acknowledgement
      case 0x04: // user control message
      case 0x05: // window ack size
      case 0x06: // set peer bandwidth
        return messageTypeId;
      default:
        throw new IllegalArgumentException("Unknown message type byte: " + ByteString.of(messageTypeId).hex());
    }
  }

}
