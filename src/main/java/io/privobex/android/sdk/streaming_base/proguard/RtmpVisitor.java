/*
 * Callback base with one visit overload each for protocol control and data messages.
 */
package io.privobex.android.sdk.streaming_base.proguard;

import java.io.IOException;

public abstract class RtmpVisitor {

  public abstract void visit(ProtocolControlMessage message) throws IOException;
  public abstract void visit(DataMessage amfMessage) throws IOException;
}
