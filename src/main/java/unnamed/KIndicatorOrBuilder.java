package unnamed;

public interface KIndicatorOrBuilder extends
    // @@protoc_insertion_point(interface_extends:KIndicator)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  int getIndicatorCount();
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  boolean containsIndicator(
      java.lang.String key);
  /**
   * Use {@link #getIndicatorMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.Boolean>
  getIndicator();
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  java.util.Map<java.lang.String, java.lang.Boolean>
  getIndicatorMap();
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */

  boolean getIndicatorOrDefault(
      java.lang.String key,
      boolean defaultValue);
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */

  boolean getIndicatorOrThrow(
      java.lang.String key);
}
