package unnamed;

public interface KToggleOrBuilder extends
    // @@protoc_insertion_point(interface_extends:KToggle)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  int getToggleCount();
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  boolean containsToggle(
      java.lang.String key);
  /**
   * Use {@link #getToggleMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, unnamed.KToggle.Wrapper>
  getToggle();
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  java.util.Map<java.lang.String, unnamed.KToggle.Wrapper>
  getToggleMap();
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */

  /* nullable */
unnamed.KToggle.Wrapper getToggleOrDefault(
      java.lang.String key,
      /* nullable */
unnamed.KToggle.Wrapper defaultValue);
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */

  unnamed.KToggle.Wrapper getToggleOrThrow(
      java.lang.String key);
}
