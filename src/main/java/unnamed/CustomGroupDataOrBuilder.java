package unnamed;

public interface CustomGroupDataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:CustomGroupData)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  int getDataCount();
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  boolean containsData(
      java.lang.String key);
  /**
   * Use {@link #getDataMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper>
  getData();
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper>
  getDataMap();
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */

  /* nullable */
unnamed.CustomGroupData.Wrapper getDataOrDefault(
      java.lang.String key,
      /* nullable */
unnamed.CustomGroupData.Wrapper defaultValue);
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */

  unnamed.CustomGroupData.Wrapper getDataOrThrow(
      java.lang.String key);
}
