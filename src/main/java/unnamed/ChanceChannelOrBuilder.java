package unnamed;

public interface ChanceChannelOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ChanceChannel)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  java.util.List<String>
      getIdList();
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  int getIdCount();
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  String getId(int index);
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  com.google.protobuf.ByteString
      getIdBytes(int index);
}
