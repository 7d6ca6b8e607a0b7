package unnamed;

public interface InAppReviewOrBuilder extends
    // @@protoc_insertion_point(interface_extends:InAppReview)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  int getDataCount();
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  boolean containsData(
      java.lang.String key);
  /**
   * Use {@link #getDataMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, unnamed.InAppReview.Condition>
  getData();
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  java.util.Map<java.lang.String, unnamed.InAppReview.Condition>
  getDataMap();
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */

  /* nullable */
unnamed.InAppReview.Condition getDataOrDefault(
      java.lang.String key,
      /* nullable */
unnamed.InAppReview.Condition defaultValue);
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */

  unnamed.InAppReview.Condition getDataOrThrow(
      java.lang.String key);
}
