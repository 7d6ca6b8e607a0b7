package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public  final class ChanceChannel extends
    com.google.protobuf.GeneratedMessageLite<
        ChanceChannel, ChanceChannel.Builder> implements
    ChanceChannelOrBuilder {
  private ChanceChannel() {
    id_ = emptyProtobufList();
  }
  public static final int ID_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<String> id_;
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  public java.util.List<String>
      getIdList() {
    return id_;
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  public int getIdCount() {
    return id_.size();
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  public String getId(int index) {
    return id_.get(index);
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  public com.google.protobuf.ByteString
      getIdBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(id_.get(index));
  }
  private void ensureIdIsMutable() {
    com.google.protobuf.Internal.ProtobufList<String> tmp = id_;
    if (!tmp.isModifiable()) {
      id_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  private void setId(
      int index, String value) {
    value.getClass();
  ensureIdIsMutable();
    id_.set(index, value);
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  private void addId(
      String value) {
    value.getClass();
  ensureIdIsMutable();
    id_.add(value);
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  private void addAllId(
      Iterable<String> values) {
    ensureIdIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, id_);
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  private void clearId() {
    id_ = emptyProtobufList();
  }
  /**
   * <pre>
   * ex: id: ["1", "2", "3"]
   * </pre>
   *
   * <code>repeated string id = 1;</code>
   */
  private void addIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureIdIsMutable();
    id_.add(value.toStringUtf8());
    
  }

  public static ChanceChannel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChanceChannel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChanceChannel parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChanceChannel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChanceChannel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChanceChannel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChanceChannel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChanceChannel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChanceChannel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChanceChannel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChanceChannel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChanceChannel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ChanceChannel prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ChanceChannel}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ChanceChannel, Builder> implements
      ChanceChannelOrBuilder {
    // Construct using ChanceChannel.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public java.util.List<String>
        getIdList() {
      return java.util.Collections.unmodifiableList(
          instance.getIdList());
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public int getIdCount() {
      return instance.getIdCount();
    }/**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public String getId(int index) {
      return instance.getId(index);
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getIdBytes(int index) {
      return instance.getIdBytes(index);
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public Builder setId(
        int index, String value) {
      copyOnWrite();
      instance.setId(index, value);
      return this;
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public Builder addId(
        String value) {
      copyOnWrite();
      instance.addId(value);
      return this;
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public Builder addAllId(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllId(values);
      return this;
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    /**
     * <pre>
     * ex: id: ["1", "2", "3"]
     * </pre>
     *
     * <code>repeated string id = 1;</code>
     */
    public Builder addIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:ChanceChannel)
  }
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChanceChannel();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ChanceChannel> parser = PARSER;
        if (parser == null) {
          synchronized (ChanceChannel.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<ChanceChannel>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:ChanceChannel)
  private static final ChanceChannel DEFAULT_INSTANCE;
  static {
    ChanceChannel defaultInstance = new ChanceChannel();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ChanceChannel.class, defaultInstance);
  }

  public static ChanceChannel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChanceChannel> PARSER;

  public static com.google.protobuf.Parser<ChanceChannel> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
