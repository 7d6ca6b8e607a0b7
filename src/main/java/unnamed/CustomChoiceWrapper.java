package unnamed;

/**
 * <pre>
 * 自選股清單 (custom_choice.pb)
 * </pre>
 *
 * Protobuf type {@code CustomChoiceWrapper}
 */
public  final class CustomChoiceWrapper extends
    com.google.protobuf.GeneratedMessageLite<
        CustomChoiceWrapper, CustomChoiceWrapper.Builder> implements
    // @@protoc_insertion_point(message_implements:CustomChoiceWrapper)
    CustomChoiceWrapperOrBuilder {
  private CustomChoiceWrapper() {
    customChoices_ = emptyProtobufList();
  }
  public interface CustomChoiceOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CustomChoiceWrapper.CustomChoice)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string stockId = 1;</code>
     * @return The stockId.
     */
    java.lang.String getStockId();
    /**
     * <code>string stockId = 1;</code>
     * @return The bytes for stockId.
     */
    com.google.protobuf.ByteString
        getStockIdBytes();

    /**
     * <code>int64 addedInMillis = 2;</code>
     * @return The addedInMillis.
     */
    long getAddedInMillis();

    /**
     * <code>int64 tradeInMillis = 3;</code>
     * @return The tradeInMillis.
     */
    long getTradeInMillis();
  }
  /**
   * Protobuf type {@code CustomChoiceWrapper.CustomChoice}
   */
  public  static final class CustomChoice extends
      com.google.protobuf.GeneratedMessageLite<
          CustomChoice, CustomChoice.Builder> implements
      // @@protoc_insertion_point(message_implements:CustomChoiceWrapper.CustomChoice)
      CustomChoiceOrBuilder {
    private CustomChoice() {
      stockId_ = "";
    }
    public static final int STOCKID_FIELD_NUMBER = 1;
    private java.lang.String stockId_;
    /**
     * <code>string stockId = 1;</code>
     * @return The stockId.
     */
    @java.lang.Override
    public java.lang.String getStockId() {
      return stockId_;
    }
    /**
     * <code>string stockId = 1;</code>
     * @return The bytes for stockId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStockIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(stockId_);
    }
    /**
     * <code>string stockId = 1;</code>
     * @param value The stockId to set.
     */
    private void setStockId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      stockId_ = value;
    }
    /**
     * <code>string stockId = 1;</code>
     */
    private void clearStockId() {
      
      stockId_ = getDefaultInstance().getStockId();
    }
    /**
     * <code>string stockId = 1;</code>
     * @param value The bytes for stockId to set.
     */
    private void setStockIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      stockId_ = value.toStringUtf8();
      
    }

    public static final int ADDEDINMILLIS_FIELD_NUMBER = 2;
    private long addedInMillis_;
    /**
     * <code>int64 addedInMillis = 2;</code>
     * @return The addedInMillis.
     */
    @java.lang.Override
    public long getAddedInMillis() {
      return addedInMillis_;
    }
    /**
     * <code>int64 addedInMillis = 2;</code>
     * @param value The addedInMillis to set.
     */
    private void setAddedInMillis(long value) {
      
      addedInMillis_ = value;
    }
    /**
     * <code>int64 addedInMillis = 2;</code>
     */
    private void clearAddedInMillis() {
      
      addedInMillis_ = 0L;
    }

    public static final int TRADEINMILLIS_FIELD_NUMBER = 3;
    private long tradeInMillis_;
    /**
     * <code>int64 tradeInMillis = 3;</code>
     * @return The tradeInMillis.
     */
    @java.lang.Override
    public long getTradeInMillis() {
      return tradeInMillis_;
    }
    /**
     * <code>int64 tradeInMillis = 3;</code>
     * @param value The tradeInMillis to set.
     */
    private void setTradeInMillis(long value) {
      
      tradeInMillis_ = value;
    }
    /**
     * <code>int64 tradeInMillis = 3;</code>
     */
    private void clearTradeInMillis() {
      
      tradeInMillis_ = 0L;
    }

    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.CustomChoiceWrapper.CustomChoice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(unnamed.CustomChoiceWrapper.CustomChoice prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CustomChoiceWrapper.CustomChoice}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          unnamed.CustomChoiceWrapper.CustomChoice, Builder> implements
        // @@protoc_insertion_point(builder_implements:CustomChoiceWrapper.CustomChoice)
        unnamed.CustomChoiceWrapper.CustomChoiceOrBuilder {
      // Construct using unnamed.CustomChoiceWrapper.CustomChoice.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string stockId = 1;</code>
       * @return The stockId.
       */
      @java.lang.Override
      public java.lang.String getStockId() {
        return instance.getStockId();
      }
      /**
       * <code>string stockId = 1;</code>
       * @return The bytes for stockId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getStockIdBytes() {
        return instance.getStockIdBytes();
      }
      /**
       * <code>string stockId = 1;</code>
       * @param value The stockId to set.
       * @return This builder for chaining.
       */
      public Builder setStockId(
          java.lang.String value) {
        copyOnWrite();
        instance.setStockId(value);
        return this;
      }
      /**
       * <code>string stockId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearStockId() {
        copyOnWrite();
        instance.clearStockId();
        return this;
      }
      /**
       * <code>string stockId = 1;</code>
       * @param value The bytes for stockId to set.
       * @return This builder for chaining.
       */
      public Builder setStockIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStockIdBytes(value);
        return this;
      }

      /**
       * <code>int64 addedInMillis = 2;</code>
       * @return The addedInMillis.
       */
      @java.lang.Override
      public long getAddedInMillis() {
        return instance.getAddedInMillis();
      }
      /**
       * <code>int64 addedInMillis = 2;</code>
       * @param value The addedInMillis to set.
       * @return This builder for chaining.
       */
      public Builder setAddedInMillis(long value) {
        copyOnWrite();
        instance.setAddedInMillis(value);
        return this;
      }
      /**
       * <code>int64 addedInMillis = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAddedInMillis() {
        copyOnWrite();
        instance.clearAddedInMillis();
        return this;
      }

      /**
       * <code>int64 tradeInMillis = 3;</code>
       * @return The tradeInMillis.
       */
      @java.lang.Override
      public long getTradeInMillis() {
        return instance.getTradeInMillis();
      }
      /**
       * <code>int64 tradeInMillis = 3;</code>
       * @param value The tradeInMillis to set.
       * @return This builder for chaining.
       */
      public Builder setTradeInMillis(long value) {
        copyOnWrite();
        instance.setTradeInMillis(value);
        return this;
      }
      /**
       * <code>int64 tradeInMillis = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTradeInMillis() {
        copyOnWrite();
        instance.clearTradeInMillis();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:CustomChoiceWrapper.CustomChoice)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new unnamed.CustomChoiceWrapper.CustomChoice();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "stockId_",
              "addedInMillis_",
              "tradeInMillis_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0002" +
                "\u0003\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<unnamed.CustomChoiceWrapper.CustomChoice> parser = PARSER;
          if (parser == null) {
            synchronized (unnamed.CustomChoiceWrapper.CustomChoice.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<unnamed.CustomChoiceWrapper.CustomChoice>(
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


    // @@protoc_insertion_point(class_scope:CustomChoiceWrapper.CustomChoice)
    private static final unnamed.CustomChoiceWrapper.CustomChoice DEFAULT_INSTANCE;
    static {
      CustomChoice defaultInstance = new CustomChoice();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CustomChoice.class, defaultInstance);
    }

    public static unnamed.CustomChoiceWrapper.CustomChoice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CustomChoice> PARSER;

    public static com.google.protobuf.Parser<CustomChoice> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int CUSTOMCHOICES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<unnamed.CustomChoiceWrapper.CustomChoice> customChoices_;
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  @java.lang.Override
  public java.util.List<unnamed.CustomChoiceWrapper.CustomChoice> getCustomChoicesList() {
    return customChoices_;
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  public java.util.List<? extends unnamed.CustomChoiceWrapper.CustomChoiceOrBuilder> 
      getCustomChoicesOrBuilderList() {
    return customChoices_;
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  @java.lang.Override
  public int getCustomChoicesCount() {
    return customChoices_.size();
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  @java.lang.Override
  public unnamed.CustomChoiceWrapper.CustomChoice getCustomChoices(int index) {
    return customChoices_.get(index);
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  public unnamed.CustomChoiceWrapper.CustomChoiceOrBuilder getCustomChoicesOrBuilder(
      int index) {
    return customChoices_.get(index);
  }
  private void ensureCustomChoicesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<unnamed.CustomChoiceWrapper.CustomChoice> tmp = customChoices_;
    if (!tmp.isModifiable()) {
      customChoices_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  private void setCustomChoices(
      int index, unnamed.CustomChoiceWrapper.CustomChoice value) {
    value.getClass();
  ensureCustomChoicesIsMutable();
    customChoices_.set(index, value);
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  private void addCustomChoices(unnamed.CustomChoiceWrapper.CustomChoice value) {
    value.getClass();
  ensureCustomChoicesIsMutable();
    customChoices_.add(value);
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  private void addCustomChoices(
      int index, unnamed.CustomChoiceWrapper.CustomChoice value) {
    value.getClass();
  ensureCustomChoicesIsMutable();
    customChoices_.add(index, value);
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  private void addAllCustomChoices(
      java.lang.Iterable<? extends unnamed.CustomChoiceWrapper.CustomChoice> values) {
    ensureCustomChoicesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, customChoices_);
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  private void clearCustomChoices() {
    customChoices_ = emptyProtobufList();
  }
  /**
   * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
   */
  private void removeCustomChoices(int index) {
    ensureCustomChoicesIsMutable();
    customChoices_.remove(index);
  }

  public static unnamed.CustomChoiceWrapper parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.CustomChoiceWrapper parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static unnamed.CustomChoiceWrapper parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.CustomChoiceWrapper parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(unnamed.CustomChoiceWrapper prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 自選股清單 (custom_choice.pb)
   * </pre>
   *
   * Protobuf type {@code CustomChoiceWrapper}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        unnamed.CustomChoiceWrapper, Builder> implements
      // @@protoc_insertion_point(builder_implements:CustomChoiceWrapper)
      unnamed.CustomChoiceWrapperOrBuilder {
    // Construct using unnamed.CustomChoiceWrapper.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    @java.lang.Override
    public java.util.List<unnamed.CustomChoiceWrapper.CustomChoice> getCustomChoicesList() {
      return java.util.Collections.unmodifiableList(
          instance.getCustomChoicesList());
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    @java.lang.Override
    public int getCustomChoicesCount() {
      return instance.getCustomChoicesCount();
    }/**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    @java.lang.Override
    public unnamed.CustomChoiceWrapper.CustomChoice getCustomChoices(int index) {
      return instance.getCustomChoices(index);
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder setCustomChoices(
        int index, unnamed.CustomChoiceWrapper.CustomChoice value) {
      copyOnWrite();
      instance.setCustomChoices(index, value);
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder setCustomChoices(
        int index, unnamed.CustomChoiceWrapper.CustomChoice.Builder builderForValue) {
      copyOnWrite();
      instance.setCustomChoices(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder addCustomChoices(unnamed.CustomChoiceWrapper.CustomChoice value) {
      copyOnWrite();
      instance.addCustomChoices(value);
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder addCustomChoices(
        int index, unnamed.CustomChoiceWrapper.CustomChoice value) {
      copyOnWrite();
      instance.addCustomChoices(index, value);
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder addCustomChoices(
        unnamed.CustomChoiceWrapper.CustomChoice.Builder builderForValue) {
      copyOnWrite();
      instance.addCustomChoices(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder addCustomChoices(
        int index, unnamed.CustomChoiceWrapper.CustomChoice.Builder builderForValue) {
      copyOnWrite();
      instance.addCustomChoices(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder addAllCustomChoices(
        java.lang.Iterable<? extends unnamed.CustomChoiceWrapper.CustomChoice> values) {
      copyOnWrite();
      instance.addAllCustomChoices(values);
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder clearCustomChoices() {
      copyOnWrite();
      instance.clearCustomChoices();
      return this;
    }
    /**
     * <code>repeated .CustomChoiceWrapper.CustomChoice customChoices = 1;</code>
     */
    public Builder removeCustomChoices(int index) {
      copyOnWrite();
      instance.removeCustomChoices(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:CustomChoiceWrapper)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new unnamed.CustomChoiceWrapper();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "customChoices_",
            unnamed.CustomChoiceWrapper.CustomChoice.class,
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
        com.google.protobuf.Parser<unnamed.CustomChoiceWrapper> parser = PARSER;
        if (parser == null) {
          synchronized (unnamed.CustomChoiceWrapper.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<unnamed.CustomChoiceWrapper>(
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


  // @@protoc_insertion_point(class_scope:CustomChoiceWrapper)
  private static final unnamed.CustomChoiceWrapper DEFAULT_INSTANCE;
  static {
    CustomChoiceWrapper defaultInstance = new CustomChoiceWrapper();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CustomChoiceWrapper.class, defaultInstance);
  }

  public static unnamed.CustomChoiceWrapper getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CustomChoiceWrapper> PARSER;

  public static com.google.protobuf.Parser<CustomChoiceWrapper> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

