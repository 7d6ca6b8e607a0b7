package unnamed;

/**
 * <pre>
 * 我的自選股群組 (custom_group.pb)，以會員 guid 為 key
 * </pre>
 *
 * Protobuf type {@code CustomGroupData}
 */
public  final class CustomGroupData extends
    com.google.protobuf.GeneratedMessageLite<
        CustomGroupData, CustomGroupData.Builder> implements
    // @@protoc_insertion_point(message_implements:CustomGroupData)
    CustomGroupDataOrBuilder {
  private CustomGroupData() {
  }
  public interface CustomGroupOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CustomGroupData.CustomGroup)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>repeated string stockId = 3;</code>
     * @return A list containing the stockId.
     */
    java.util.List<java.lang.String>
        getStockIdList();
    /**
     * <code>repeated string stockId = 3;</code>
     * @return The count of stockId.
     */
    int getStockIdCount();
    /**
     * <code>repeated string stockId = 3;</code>
     * @param index The index of the element to return.
     * @return The stockId at the given index.
     */
    java.lang.String getStockId(int index);
    /**
     * <code>repeated string stockId = 3;</code>
     * @param index The index of the element to return.
     * @return The stockId at the given index.
     */
    com.google.protobuf.ByteString
        getStockIdBytes(int index);
  }
  /**
   * Protobuf type {@code CustomGroupData.CustomGroup}
   */
  public  static final class CustomGroup extends
      com.google.protobuf.GeneratedMessageLite<
          CustomGroup, CustomGroup.Builder> implements
      // @@protoc_insertion_point(message_implements:CustomGroupData.CustomGroup)
      CustomGroupOrBuilder {
    private CustomGroup() {
      id_ = "";
      name_ = "";
      stockId_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {
      
      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();
      
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private java.lang.String name_;
    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     */
    private void setName(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      name_ = value;
    }
    /**
     * <code>string name = 2;</code>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
      
    }

    public static final int STOCKID_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> stockId_;
    /**
     * <code>repeated string stockId = 3;</code>
     * @return A list containing the stockId.
     */
    @java.lang.Override
    public java.util.List<java.lang.String> getStockIdList() {
      return stockId_;
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @return The count of stockId.
     */
    @java.lang.Override
    public int getStockIdCount() {
      return stockId_.size();
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @param index The index of the element to return.
     * @return The stockId at the given index.
     */
    @java.lang.Override
    public java.lang.String getStockId(int index) {
      return stockId_.get(index);
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the stockId at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStockIdBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          stockId_.get(index));
    }
    private void ensureStockIdIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
          stockId_;  if (!tmp.isModifiable()) {
        stockId_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @param index The index to set the value at.
     * @param value The stockId to set.
     */
    private void setStockId(
        int index, java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  ensureStockIdIsMutable();
      stockId_.set(index, value);
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @param value The stockId to add.
     */
    private void addStockId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  ensureStockIdIsMutable();
      stockId_.add(value);
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @param values The stockId to add.
     */
    private void addAllStockId(
        java.lang.Iterable<java.lang.String> values) {
      ensureStockIdIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, stockId_);
    }
    /**
     * <code>repeated string stockId = 3;</code>
     */
    private void clearStockId() {
      stockId_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }
    /**
     * <code>repeated string stockId = 3;</code>
     * @param value The bytes of the stockId to add.
     */
    private void addStockIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureStockIdIsMutable();
      stockId_.add(value.toStringUtf8());
    }

    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.CustomGroupData.CustomGroup parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomGroupData.CustomGroup parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomGroupData.CustomGroup parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(unnamed.CustomGroupData.CustomGroup prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CustomGroupData.CustomGroup}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          unnamed.CustomGroupData.CustomGroup, Builder> implements
        // @@protoc_insertion_point(builder_implements:CustomGroupData.CustomGroup)
        unnamed.CustomGroupData.CustomGroupOrBuilder {
      // Construct using unnamed.CustomGroupData.CustomGroup.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public java.lang.String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <code>string name = 2;</code>
       * @return The name.
       */
      @java.lang.Override
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 2;</code>
       * @return The bytes for name.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 2;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 2;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>repeated string stockId = 3;</code>
       * @return A list containing the stockId.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getStockIdList() {
        return java.util.Collections.unmodifiableList(
            instance.getStockIdList());
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @return The count of stockId.
       */
      @java.lang.Override
      public int getStockIdCount() {
        return instance.getStockIdCount();
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @param index The index of the element to return.
       * @return The stockId at the given index.
       */
      @java.lang.Override
      public java.lang.String getStockId(int index) {
        return instance.getStockId(index);
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @param index The index of the value to return.
       * @return The bytes of the stockId at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getStockIdBytes(int index) {
        return instance.getStockIdBytes(index);
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @param index The index to set the value at.
       * @param value The stockId to set.
       * @return This builder for chaining.
       */
      public Builder setStockId(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setStockId(index, value);
        return this;
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @param value The stockId to add.
       * @return This builder for chaining.
       */
      public Builder addStockId(
          java.lang.String value) {
        copyOnWrite();
        instance.addStockId(value);
        return this;
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @param values The stockId to add.
       * @return This builder for chaining.
       */
      public Builder addAllStockId(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllStockId(values);
        return this;
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearStockId() {
        copyOnWrite();
        instance.clearStockId();
        return this;
      }
      /**
       * <code>repeated string stockId = 3;</code>
       * @param value The bytes of the stockId to add.
       * @return This builder for chaining.
       */
      public Builder addStockIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addStockIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:CustomGroupData.CustomGroup)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new unnamed.CustomGroupData.CustomGroup();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "id_",
              "name_",
              "stockId_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<unnamed.CustomGroupData.CustomGroup> parser = PARSER;
          if (parser == null) {
            synchronized (unnamed.CustomGroupData.CustomGroup.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<unnamed.CustomGroupData.CustomGroup>(
                        DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:CustomGroupData.CustomGroup)
    private static final unnamed.CustomGroupData.CustomGroup DEFAULT_INSTANCE;
    static {
      CustomGroup defaultInstance = new CustomGroup();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CustomGroup.class, defaultInstance);
    }

    public static unnamed.CustomGroupData.CustomGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CustomGroup> PARSER;

    public static com.google.protobuf.Parser<CustomGroup> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WrapperOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CustomGroupData.Wrapper)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    java.util.List<unnamed.CustomGroupData.CustomGroup> 
        getGroupList();
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    unnamed.CustomGroupData.CustomGroup getGroup(int index);
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    int getGroupCount();
  }
  /**
   * Protobuf type {@code CustomGroupData.Wrapper}
   */
  public  static final class Wrapper extends
      com.google.protobuf.GeneratedMessageLite<
          Wrapper, Wrapper.Builder> implements
      // @@protoc_insertion_point(message_implements:CustomGroupData.Wrapper)
      WrapperOrBuilder {
    private Wrapper() {
      group_ = emptyProtobufList();
    }
    public static final int GROUP_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<unnamed.CustomGroupData.CustomGroup> group_;
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    @java.lang.Override
    public java.util.List<unnamed.CustomGroupData.CustomGroup> getGroupList() {
      return group_;
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    public java.util.List<? extends unnamed.CustomGroupData.CustomGroupOrBuilder> 
        getGroupOrBuilderList() {
      return group_;
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    @java.lang.Override
    public int getGroupCount() {
      return group_.size();
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    @java.lang.Override
    public unnamed.CustomGroupData.CustomGroup getGroup(int index) {
      return group_.get(index);
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    public unnamed.CustomGroupData.CustomGroupOrBuilder getGroupOrBuilder(
        int index) {
      return group_.get(index);
    }
    private void ensureGroupIsMutable() {
      com.google.protobuf.Internal.ProtobufList<unnamed.CustomGroupData.CustomGroup> tmp = group_;
      if (!tmp.isModifiable()) {
        group_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    private void setGroup(
        int index, unnamed.CustomGroupData.CustomGroup value) {
      value.getClass();
  ensureGroupIsMutable();
      group_.set(index, value);
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    private void addGroup(unnamed.CustomGroupData.CustomGroup value) {
      value.getClass();
  ensureGroupIsMutable();
      group_.add(value);
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    private void addGroup(
        int index, unnamed.CustomGroupData.CustomGroup value) {
      value.getClass();
  ensureGroupIsMutable();
      group_.add(index, value);
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    private void addAllGroup(
        java.lang.Iterable<? extends unnamed.CustomGroupData.CustomGroup> values) {
      ensureGroupIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, group_);
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    private void clearGroup() {
      group_ = emptyProtobufList();
    }
    /**
     * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
     */
    private void removeGroup(int index) {
      ensureGroupIsMutable();
      group_.remove(index);
    }

    public static unnamed.CustomGroupData.Wrapper parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.CustomGroupData.Wrapper parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomGroupData.Wrapper parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomGroupData.Wrapper parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(unnamed.CustomGroupData.Wrapper prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CustomGroupData.Wrapper}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          unnamed.CustomGroupData.Wrapper, Builder> implements
        // @@protoc_insertion_point(builder_implements:CustomGroupData.Wrapper)
        unnamed.CustomGroupData.WrapperOrBuilder {
      // Construct using unnamed.CustomGroupData.Wrapper.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      @java.lang.Override
      public java.util.List<unnamed.CustomGroupData.CustomGroup> getGroupList() {
        return java.util.Collections.unmodifiableList(
            instance.getGroupList());
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      @java.lang.Override
      public int getGroupCount() {
        return instance.getGroupCount();
      }/**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      @java.lang.Override
      public unnamed.CustomGroupData.CustomGroup getGroup(int index) {
        return instance.getGroup(index);
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder setGroup(
          int index, unnamed.CustomGroupData.CustomGroup value) {
        copyOnWrite();
        instance.setGroup(index, value);
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder setGroup(
          int index, unnamed.CustomGroupData.CustomGroup.Builder builderForValue) {
        copyOnWrite();
        instance.setGroup(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder addGroup(unnamed.CustomGroupData.CustomGroup value) {
        copyOnWrite();
        instance.addGroup(value);
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder addGroup(
          int index, unnamed.CustomGroupData.CustomGroup value) {
        copyOnWrite();
        instance.addGroup(index, value);
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder addGroup(
          unnamed.CustomGroupData.CustomGroup.Builder builderForValue) {
        copyOnWrite();
        instance.addGroup(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder addGroup(
          int index, unnamed.CustomGroupData.CustomGroup.Builder builderForValue) {
        copyOnWrite();
        instance.addGroup(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder addAllGroup(
          java.lang.Iterable<? extends unnamed.CustomGroupData.CustomGroup> values) {
        copyOnWrite();
        instance.addAllGroup(values);
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder clearGroup() {
        copyOnWrite();
        instance.clearGroup();
        return this;
      }
      /**
       * <code>repeated .CustomGroupData.CustomGroup group = 1;</code>
       */
      public Builder removeGroup(int index) {
        copyOnWrite();
        instance.removeGroup(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:CustomGroupData.Wrapper)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new unnamed.CustomGroupData.Wrapper();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "group_",
              unnamed.CustomGroupData.CustomGroup.class,
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<unnamed.CustomGroupData.Wrapper> parser = PARSER;
          if (parser == null) {
            synchronized (unnamed.CustomGroupData.Wrapper.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<unnamed.CustomGroupData.Wrapper>(
                        DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:CustomGroupData.Wrapper)
    private static final unnamed.CustomGroupData.Wrapper DEFAULT_INSTANCE;
    static {
      Wrapper defaultInstance = new Wrapper();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Wrapper.class, defaultInstance);
    }

    public static unnamed.CustomGroupData.Wrapper getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Wrapper> PARSER;

    public static com.google.protobuf.Parser<Wrapper> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int DATA_FIELD_NUMBER = 1;
  private static final class DataDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, unnamed.CustomGroupData.Wrapper> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, unnamed.CustomGroupData.Wrapper>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                unnamed.CustomGroupData.Wrapper.getDefaultInstance());
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, unnamed.CustomGroupData.Wrapper> data_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, unnamed.CustomGroupData.Wrapper>
  internalGetData() {
    return data_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, unnamed.CustomGroupData.Wrapper>
  internalGetMutableData() {
    if (!data_.isMutable()) {
      data_ = data_.mutableCopy();
    }
    return data_;
  }
  @java.lang.Override

  public int getDataCount() {
    return internalGetData().size();
  }
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  @java.lang.Override

  public boolean containsData(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    return internalGetData().containsKey(key);
  }
  /**
   * Use {@link #getDataMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> getData() {
    return getDataMap();
  }
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> getDataMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetData());
  }
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  @java.lang.Override

  public unnamed.CustomGroupData.Wrapper getDataOrDefault(
      java.lang.String key,
      unnamed.CustomGroupData.Wrapper defaultValue) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> map =
        internalGetData();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  @java.lang.Override

  public unnamed.CustomGroupData.Wrapper getDataOrThrow(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> map =
        internalGetData();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  /**
   * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
   */
  private java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper>
  getMutableDataMap() {
    return internalGetMutableData();
  }

  public static unnamed.CustomGroupData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.CustomGroupData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.CustomGroupData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.CustomGroupData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.CustomGroupData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.CustomGroupData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.CustomGroupData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.CustomGroupData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.CustomGroupData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static unnamed.CustomGroupData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.CustomGroupData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.CustomGroupData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(unnamed.CustomGroupData prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 我的自選股群組 (custom_group.pb)，以會員 guid 為 key
   * </pre>
   *
   * Protobuf type {@code CustomGroupData}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        unnamed.CustomGroupData, Builder> implements
      // @@protoc_insertion_point(builder_implements:CustomGroupData)
      unnamed.CustomGroupDataOrBuilder {
    // Construct using unnamed.CustomGroupData.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override

    public int getDataCount() {
      return instance.getDataMap().size();
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */
    @java.lang.Override

    public boolean containsData(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      return instance.getDataMap().containsKey(key);
    }

    public Builder clearData() {
      copyOnWrite();
      instance.getMutableDataMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */

    public Builder removeData(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      copyOnWrite();
      instance.getMutableDataMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getDataMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> getData() {
      return getDataMap();
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> getDataMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getDataMap());
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */
    @java.lang.Override

    public unnamed.CustomGroupData.Wrapper getDataOrDefault(
        java.lang.String key,
        unnamed.CustomGroupData.Wrapper defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> map =
          instance.getDataMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */
    @java.lang.Override

    public unnamed.CustomGroupData.Wrapper getDataOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> map =
          instance.getDataMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */
    public Builder putData(
        java.lang.String key,
        unnamed.CustomGroupData.Wrapper value) {
      java.lang.Class<?> keyClass = key.getClass();
      java.lang.Class<?> valueClass = value.getClass();
      copyOnWrite();
      instance.getMutableDataMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .CustomGroupData.Wrapper&gt; data = 1;</code>
     */
    public Builder putAllData(
        java.util.Map<java.lang.String, unnamed.CustomGroupData.Wrapper> values) {
      copyOnWrite();
      instance.getMutableDataMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:CustomGroupData)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new unnamed.CustomGroupData();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "data_",
            DataDefaultEntryHolder.defaultEntry,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<unnamed.CustomGroupData> parser = PARSER;
        if (parser == null) {
          synchronized (unnamed.CustomGroupData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<unnamed.CustomGroupData>(
                      DEFAULT_INSTANCE);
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


  // @@protoc_insertion_point(class_scope:CustomGroupData)
  private static final unnamed.CustomGroupData DEFAULT_INSTANCE;
  static {
    CustomGroupData defaultInstance = new CustomGroupData();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CustomGroupData.class, defaultInstance);
  }

  public static unnamed.CustomGroupData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CustomGroupData> PARSER;

  public static com.google.protobuf.Parser<CustomGroupData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

