/*
 * Keeps per-connection chunk state for the reader: acknowledgement window, incoming chunk size,
 * and one chunk stream per id, created on demand.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import androidx.collection.SparseArrayCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmpChunkState {

  public int ackWindowSize = Integer.MAX_VALUE;

  public int inChunkSize = 128;

  public SparseArrayCompat<ChunkStream> chunkStreams = new SparseArrayCompat<>();

  public Map<Integer, String> streamNames = new ConcurrentHashMap<>();

  /**
   * Returns the stored stream for this id, or creates and stores an empty one so later calls share
   * it.
   */
  public ChunkStream getChunkStream(int chunkStreamId) {
    ChunkStream stream = chunkStreams.get(chunkStreamId);
    if (stream == null) {
      stream = new ChunkStream();
      chunkStreams.put(chunkStreamId, stream);
    }
    return stream;
  }
}
