package unnamed;

/**
 * <pre>
 * 評分邀請條件 (in_app_review.pb)，以會員 guid 為 key
 * </pre>
 *
 * Protobuf type {@code InAppReview}
 */
public  final class InAppReview extends
    com.google.protobuf.GeneratedMessageLite<
        InAppReview, InAppReview.Builder> implements
    // @@protoc_insertion_point(message_implements:InAppReview)
    InAppReviewOrBuilder {
  private InAppReview() {
  }
  public interface ConditionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:InAppReview.Condition)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 goal1 = 1;</code>
     * @return The goal1.
     */
    int getGoal1();

    /**
     * <code>bool isLiked = 2;</code>
     * @return The isLiked.
     */
    boolean getIsLiked();

    /**
     * <code>int32 goal2 = 3;</code>
     * @return The goal2.
     */
    int getGoal2();
  }
  /**
   * Protobuf type {@code InAppReview.Condition}
   */
  public  static final class Condition extends
      com.google.protobuf.GeneratedMessageLite<
          Condition, Condition.Builder> implements
      // @@protoc_insertion_point(message_implements:InAppReview.Condition)
      ConditionOrBuilder {
    private Condition() {
    }
    public static final int GOAL1_FIELD_NUMBER = 1;
    private int goal1_;
    /**
     * <code>int32 goal1 = 1;</code>
     * @return The goal1.
     */
    @java.lang.Override
    public int getGoal1() {
      return goal1_;
    }
    /**
     * <code>int32 goal1 = 1;</code>
     * @param value The goal1 to set.
     */
    private void setGoal1(int value) {
      
      goal1_ = value;
    }
    /**
     * <code>int32 goal1 = 1;</code>
     */
    private void clearGoal1() {
      
      goal1_ = 0;
    }

    public static final int ISLIKED_FIELD_NUMBER = 2;
    private boolean isLiked_;
    /**
     * <code>bool isLiked = 2;</code>
     * @return The isLiked.
     */
    @java.lang.Override
    public boolean getIsLiked() {
      return isLiked_;
    }
    /**
     * <code>bool isLiked = 2;</code>
     * @param value The isLiked to set.
     */
    private void setIsLiked(boolean value) {
      
      isLiked_ = value;
    }
    /**
     * <code>bool isLiked = 2;</code>
     */
    private void clearIsLiked() {
      
      isLiked_ = false;
    }

    public static final int GOAL2_FIELD_NUMBER = 3;
    private int goal2_;
    /**
     * <code>int32 goal2 = 3;</code>
     * @return The goal2.
     */
    @java.lang.Override
    public int getGoal2() {
      return goal2_;
    }
    /**
     * <code>int32 goal2 = 3;</code>
     * @param value The goal2 to set.
     */
    private void setGoal2(int value) {
      
      goal2_ = value;
    }
    /**
     * <code>int32 goal2 = 3;</code>
     */
    private void clearGoal2() {
      
      goal2_ = 0;
    }

    public static unnamed.InAppReview.Condition parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.InAppReview.Condition parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.InAppReview.Condition parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.InAppReview.Condition parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static unnamed.InAppReview.Condition parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.InAppReview.Condition parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(unnamed.InAppReview.Condition prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code InAppReview.Condition}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          unnamed.InAppReview.Condition, Builder> implements
        // @@protoc_insertion_point(builder_implements:InAppReview.Condition)
        unnamed.InAppReview.ConditionOrBuilder {
      // Construct using unnamed.InAppReview.Condition.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 goal1 = 1;</code>
       * @return The goal1.
       */
      @java.lang.Override
      public int getGoal1() {
        return instance.getGoal1();
      }
      /**
       * <code>int32 goal1 = 1;</code>
       * @param value The goal1 to set.
       * @return This builder for chaining.
       */
      public Builder setGoal1(int value) {
        copyOnWrite();
        instance.setGoal1(value);
        return this;
      }
      /**
       * <code>int32 goal1 = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearGoal1() {
        copyOnWrite();
        instance.clearGoal1();
        return this;
      }

      /**
       * <code>bool isLiked = 2;</code>
       * @return The isLiked.
       */
      @java.lang.Override
      public boolean getIsLiked() {
        return instance.getIsLiked();
      }
      /**
       * <code>bool isLiked = 2;</code>
       * @param value The isLiked to set.
       * @return This builder for chaining.
       */
      public Builder setIsLiked(boolean value) {
        copyOnWrite();
        instance.setIsLiked(value);
        return this;
      }
      /**
       * <code>bool isLiked = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsLiked() {
        copyOnWrite();
        instance.clearIsLiked();
        return this;
      }

      /**
       * <code>int32 goal2 = 3;</code>
       * @return The goal2.
       */
      @java.lang.Override
      public int getGoal2() {
        return instance.getGoal2();
      }
      /**
       * <code>int32 goal2 = 3;</code>
       * @param value The goal2 to set.
       * @return This builder for chaining.
       */
      public Builder setGoal2(int value) {
        copyOnWrite();
        instance.setGoal2(value);
        return this;
      }
      /**
       * <code>int32 goal2 = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearGoal2() {
        copyOnWrite();
        instance.clearGoal2();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:InAppReview.Condition)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new unnamed.InAppReview.Condition();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "goal1_",
              "isLiked_",
              "goal2_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0007" +
                "\u0003\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<unnamed.InAppReview.Condition> parser = PARSER;
          if (parser == null) {
            synchronized (unnamed.InAppReview.Condition.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<unnamed.InAppReview.Condition>(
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


    // @@protoc_insertion_point(class_scope:InAppReview.Condition)
    private static final unnamed.InAppReview.Condition DEFAULT_INSTANCE;
    static {
      Condition defaultInstance = new Condition();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Condition.class, defaultInstance);
    }

    public static unnamed.InAppReview.Condition getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Condition> PARSER;

    public static com.google.protobuf.Parser<Condition> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int DATA_FIELD_NUMBER = 1;
  private static final class DataDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, unnamed.InAppReview.Condition> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, unnamed.InAppReview.Condition>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                unnamed.InAppReview.Condition.getDefaultInstance());
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, unnamed.InAppReview.Condition> data_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, unnamed.InAppReview.Condition>
  internalGetData() {
    return data_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, unnamed.InAppReview.Condition>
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
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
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
  public java.util.Map<java.lang.String, unnamed.InAppReview.Condition> getData() {
    return getDataMap();
  }
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, unnamed.InAppReview.Condition> getDataMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetData());
  }
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  @java.lang.Override

  public unnamed.InAppReview.Condition getDataOrDefault(
      java.lang.String key,
      unnamed.InAppReview.Condition defaultValue) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, unnamed.InAppReview.Condition> map =
        internalGetData();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  @java.lang.Override

  public unnamed.InAppReview.Condition getDataOrThrow(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, unnamed.InAppReview.Condition> map =
        internalGetData();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  /**
   * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
   */
  private java.util.Map<java.lang.String, unnamed.InAppReview.Condition>
  getMutableDataMap() {
    return internalGetMutableData();
  }

  public static unnamed.InAppReview parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.InAppReview parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.InAppReview parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.InAppReview parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.InAppReview parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.InAppReview parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.InAppReview parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.InAppReview parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.InAppReview parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static unnamed.InAppReview parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.InAppReview parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.InAppReview parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(unnamed.InAppReview prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 評分邀請條件 (in_app_review.pb)，以會員 guid 為 key
   * </pre>
   *
   * Protobuf type {@code InAppReview}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        unnamed.InAppReview, Builder> implements
      // @@protoc_insertion_point(builder_implements:InAppReview)
      unnamed.InAppReviewOrBuilder {
    // Construct using unnamed.InAppReview.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override

    public int getDataCount() {
      return instance.getDataMap().size();
    }
    /**
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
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
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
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
    public java.util.Map<java.lang.String, unnamed.InAppReview.Condition> getData() {
      return getDataMap();
    }
    /**
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, unnamed.InAppReview.Condition> getDataMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getDataMap());
    }
    /**
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
     */
    @java.lang.Override

    public unnamed.InAppReview.Condition getDataOrDefault(
        java.lang.String key,
        unnamed.InAppReview.Condition defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, unnamed.InAppReview.Condition> map =
          instance.getDataMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
     */
    @java.lang.Override

    public unnamed.InAppReview.Condition getDataOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, unnamed.InAppReview.Condition> map =
          instance.getDataMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
     */
    public Builder putData(
        java.lang.String key,
        unnamed.InAppReview.Condition value) {
      java.lang.Class<?> keyClass = key.getClass();
      java.lang.Class<?> valueClass = value.getClass();
      copyOnWrite();
      instance.getMutableDataMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .InAppReview.Condition&gt; data = 1;</code>
     */
    public Builder putAllData(
        java.util.Map<java.lang.String, unnamed.InAppReview.Condition> values) {
      copyOnWrite();
      instance.getMutableDataMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:InAppReview)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new unnamed.InAppReview();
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
        com.google.protobuf.Parser<unnamed.InAppReview> parser = PARSER;
        if (parser == null) {
          synchronized (unnamed.InAppReview.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<unnamed.InAppReview>(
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


  // @@protoc_insertion_point(class_scope:InAppReview)
  private static final unnamed.InAppReview DEFAULT_INSTANCE;
  static {
    InAppReview defaultInstance = new InAppReview();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      InAppReview.class, defaultInstance);
  }

  public static unnamed.InAppReview getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<InAppReview> PARSER;

  public static com.google.protobuf.Parser<InAppReview> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

