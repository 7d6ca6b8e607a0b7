package io.privobex.android.sdk.streaming_base.proguard;

import java.io.EOFException;
import java.io.IOException;

import io.privobex.android.sdk.streaming.base.rtmp.Uint24Codec;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public class RtmpPacketReader {

  public RtmpChunkState streamManager;

  public RtmpPacketReader(RtmpChunkState streamManager) {
    this.streamManager = streamManager;
  }

  public RtmpPacket readPacket(BufferedSource source) throws IOException {

    RtmpChunkState state = this.streamManager;

    // we need to read out the full header to store chunk state
    ChunkHeader header = new ChunkHeader();

    if (source.exhausted()) throw new EOFException("Unexpected EOF while reading RTMP packet basic header");
    byte basicHeaderByte = source.readByte();
    byte chunkTypeByte = (byte) ((basicHeaderByte & 0xff) >>> 6);

    // validate header type byte and read corresponding number of bytes
    if (chunkTypeByte == 0) {
      // long form: 11 bytes
    }
    else if (chunkTypeByte == 1) {
      // med form: 7 bytes
    }
    else if (chunkTypeByte == 2) {
      // short form: 3 bytes
    }
    else if (chunkTypeByte == 3) {
      // short form: "same as previous chunk stream"
    }
    else {
      throw new IllegalArgumentException("Unknown chunk header type byte: " + ByteString.of(chunkTypeByte).hex());
    }

    header.chunkStreamId = basicHeaderByte & 0x3f;

    int extendedTimestamp;

    if (chunkTypeByte == 0) {
      // long form:
      Buffer buff = new Buffer();
      source.readFully(buff, 11);
      header.timestamp = Uint24Codec.readUint24(buff);
      header.timestampDelta = 0;
      header.messageLength = Uint24Codec.readUint24(buff);
      header.messageTypeId = ChunkHeader.validateMessageType(buff.readByte());
      header.messageStreamId = buff.readIntLe();

      extendedTimestamp = (header.timestamp >= 0xffffff) ? source.readInt() : 0;
      header.extendedTimestamp = extendedTimestamp;
      if (extendedTimestamp != 0) {
        header.timestamp = extendedTimestamp;
      }

    }
    else if (chunkTypeByte == 1) {
      // med form:
      Buffer buff = new Buffer();
      source.readFully(buff, 7);
      header.timestampDelta = Uint24Codec.readUint24(buff);
      header.messageLength = Uint24Codec.readUint24(buff);
      header.messageTypeId = ChunkHeader.validateMessageType(buff.readByte());

      extendedTimestamp = (header.timestampDelta >= 0xffffff) ? source.readInt() : 0;
      header.extendedTimestamp = extendedTimestamp;

      ChunkHeader prevHeader = state.getChunkStream(header.chunkStreamId).header;

      if (prevHeader == null) {
        // no previous header on this chunk stream: the delta alone is the timestamp
        header.messageStreamId = 0;
        header.timestamp = (extendedTimestamp != 0) ? extendedTimestamp : header.timestampDelta;
      }
      else {
        header.messageStreamId = prevHeader.messageStreamId;
        header.timestamp = (extendedTimestamp != 0) ? extendedTimestamp : prevHeader.timestamp + header.timestampDelta;
      }

    }
    else if (chunkTypeByte == 2) {
      // short form:
      header.timestampDelta = Uint24Codec.readUint24(source);

      extendedTimestamp = (header.timestampDelta >= 0xffffff) ? source.readInt() : 0;
      header.extendedTimestamp = extendedTimestamp;

      // have to copy message props from previous header since they are unknown from the chunk
      ChunkHeader prev = state.getChunkStream(header.chunkStreamId).header;

      header.messageLength = prev.messageLength;
      header.messageTypeId = prev.messageTypeId;
      header.messageStreamId = prev.messageStreamId;

      header.timestamp = (extendedTimestamp != 0) ? extendedTimestamp : prev.timestamp + header.timestampDelta;

    }
    else if (chunkTypeByte == 3) {
      // short form: no additional info
      ChunkHeader prevHeader = state.getChunkStream(header.chunkStreamId).header;
      extendedTimestamp = (prevHeader.timestampDelta >= 0xffffff) ? source.readInt() : 0;
      header.extendedTimestamp = extendedTimestamp;
      header.timestampDelta = (extendedTimestamp != 0) ? 0xffffff : prevHeader.timestampDelta;
      header.messageLength = prevHeader.messageLength;
      header.messageTypeId = prevHeader.messageTypeId;
      header.messageStreamId = prevHeader.messageStreamId;
      boolean continuation = state.getChunkStream(header.chunkStreamId).payload.size() > 0;
      header.timestamp = (extendedTimestamp != 0) ? extendedTimestamp
          : continuation ? prevHeader.timestamp : prevHeader.timestamp + header.timestampDelta;

    }
    else {
      throw new IOException("Invalid chunk type; basic header byte was: " + ByteString.of(basicHeaderByte).hex());
    }

    // got all header info! check buffers then read payload
    ChunkStream stream = state.getChunkStream(header.chunkStreamId);
    stream.header = header;

    RtmpPacket packet;

    // check whether we have all of the chunk data yet
    BufferedSource payloadSink;
    if (header.messageLength > state.inChunkSize) {
      long remaining = header.messageLength - stream.payload.size();
      if (remaining < 0) {
        throw new IOException("Buffered chunk payload exceeds message length: " + header.messageLength);
      }
      int size = (int) Math.min(remaining, state.inChunkSize);
      byte[] buf = new byte[size];
      source.readFully(buf);
      stream.payload.write(buf);
      if (stream.payload.size() != stream.header.messageLength) {
        // this message is longer than the receiver's chunk size.
        // the payload is chunked; we can't decode the full message body in one shot
        return null;
      }
      payloadSink = stream.payload.clone();
      stream.payload.clear();
    }
    else {
      payloadSink = source;
    }


    // the complete message body is available from here on
    switch(header.messageTypeId) {
      case 1: {
        // change chunk size packet
        int inChunkSize = payloadSink.readInt();
        if (inChunkSize <= 0) {
          throw new IOException("Invalid chunk size: " + inChunkSize);
        }
        this.streamManager.inChunkSize = inChunkSize;

        // do not emit a packet for this; just return null.
        // we are deliberately not emitting packets for changeChunkSize
        return null;
      }
      case 2: {
        // abort message
        packet = new AbortMessage(header);
        break;
      }
      case 3: {
        // ack packet
        packet = new AcknowledgementMessage(header);
        break;
      }
      case 4: {
        // user control packet
        packet = new UserControlMessage(header);
        break;
      }
      case 5: {
        // window ack size packet
        packet = new WindowAckSizeMessage(header);
        break;
      }
      case 6: {
        // set peer bandwidth packet
        packet = new SetPeerBandwidthPacket(header);
        break;
      }
      case 8: {
        // audio message
        packet = new AudioMessage(header);
        break;
      }
      case 9: {
        // video message
        packet = new VideoMessage(header);
        break;
      }
      case 18: {
        // notify
        packet = new DataMessage(header);
        break;
      }
      case 20: {
        // command message
        packet = new CommandMessage(header);
        break;
      }
      default: {
        // no implementation for given message type id
        throw new IOException("No packet body implementation for message type: " + header.messageTypeId);
      }
    }

    // if message length was less than chunk size, we get the payload buffer here
    Buffer contentBuffer = new Buffer();
    payloadSink.readFully(contentBuffer, header.messageLength);

    // method void return; packet is modified in method
    packet.readBody(contentBuffer);

    return packet;
  }
}
