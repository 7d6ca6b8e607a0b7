/*
 * Base for RTMP messages: subclasses encode and decode the body, and writeChunked splits the
 * encoded body into chunks behind headers.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

public abstract class RtmpPacket {

  public ChunkHeader header;

  public abstract void writeBody(BufferedSink destination) throws IOException;

  public abstract void readBody(BufferedSource source) throws IOException;

  public RtmpPacket(ChunkHeader header) {
    this.header = header;
  }

  public void writeChunked(BufferedSink destination, int chunkSize, ChunkStream stream) throws IOException {

    Buffer body = new Buffer();
    Buffer chunkized = new Buffer();

    // first, write the packet body and get values
    writeBody(body);

    // Set before the first header is written, since the type 0 header encodes this length.
    header.messageLength = (int) body.size();

    boolean first = true;
    ChunkHeader chunkHeader = header;

    do {
      // The first chunk gets a full type 0 header and later ones type 3; e.g. a 300-byte body at
      // chunk size 128 yields chunks of 128, 128 and 44 bytes.
      chunkHeader.writeHeader(chunkized, first ? 0 : 3, stream);
      first = false;

      if (body.size() > chunkSize) { // there is more to be written in another chunk
        chunkized.write(body, chunkSize);
      }
      else {
        chunkized.writeAll(body);
      }

      chunkHeader = this.header;
    } while (body.size() > 0);

    destination.writeAll(chunkized);
  }
}
