package unnamed;

/**
 * <pre>
 * K 線副圖指標是否選取 (k_indicator.pb)
 * </pre>
 *
 * Protobuf type {@code KIndicator}
 */
public  final class KIndicator extends
    com.google.protobuf.GeneratedMessageLite<
        KIndicator, KIndicator.Builder> implements
    // @@protoc_insertion_point(message_implements:KIndicator)
    KIndicatorOrBuilder {
  private KIndicator() {
  }
  public static final int INDICATOR_FIELD_NUMBER = 1;
  private static final class IndicatorDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.Boolean> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.Boolean>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.BOOL,
                false);
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.Boolean> indicator_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Boolean>
  internalGetIndicator() {
    return indicator_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Boolean>
  internalGetMutableIndicator() {
    if (!indicator_.isMutable()) {
      indicator_ = indicator_.mutableCopy();
    }
    return indicator_;
  }
  @java.lang.Override

  public int getIndicatorCount() {
    return internalGetIndicator().size();
  }
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  @java.lang.Override

  public boolean containsIndicator(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    return internalGetIndicator().containsKey(key);
  }
  /**
   * Use {@link #getIndicatorMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.Boolean> getIndicator() {
    return getIndicatorMap();
  }
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, java.lang.Boolean> getIndicatorMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetIndicator());
  }
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  @java.lang.Override

  public boolean getIndicatorOrDefault(
      java.lang.String key,
      boolean defaultValue) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, java.lang.Boolean> map =
        internalGetIndicator();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  @java.lang.Override

  public boolean getIndicatorOrThrow(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, java.lang.Boolean> map =
        internalGetIndicator();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  /**
   * <code>map&lt;string, bool&gt; indicator = 1;</code>
   */
  private java.util.Map<java.lang.String, java.lang.Boolean>
  getMutableIndicatorMap() {
    return internalGetMutableIndicator();
  }

  public static unnamed.KIndicator parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.KIndicator parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.KIndicator parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.KIndicator parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.KIndicator parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.KIndicator parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.KIndicator parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.KIndicator parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.KIndicator parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static unnamed.KIndicator parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.KIndicator parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.KIndicator parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(unnamed.KIndicator prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * K 線副圖指標是否選取 (k_indicator.pb)
   * </pre>
   *
   * Protobuf type {@code KIndicator}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        unnamed.KIndicator, Builder> implements
      // @@protoc_insertion_point(builder_implements:KIndicator)
      unnamed.KIndicatorOrBuilder {
    // Construct using unnamed.KIndicator.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override

    public int getIndicatorCount() {
      return instance.getIndicatorMap().size();
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */
    @java.lang.Override

    public boolean containsIndicator(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      return instance.getIndicatorMap().containsKey(key);
    }

    public Builder clearIndicator() {
      copyOnWrite();
      instance.getMutableIndicatorMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */

    public Builder removeIndicator(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      copyOnWrite();
      instance.getMutableIndicatorMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getIndicatorMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.Boolean> getIndicator() {
      return getIndicatorMap();
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, java.lang.Boolean> getIndicatorMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getIndicatorMap());
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */
    @java.lang.Override

    public boolean getIndicatorOrDefault(
        java.lang.String key,
        boolean defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.Boolean> map =
          instance.getIndicatorMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */
    @java.lang.Override

    public boolean getIndicatorOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.Boolean> map =
          instance.getIndicatorMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */
    public Builder putIndicator(
        java.lang.String key,
        boolean value) {
      java.lang.Class<?> keyClass = key.getClass();
      
      copyOnWrite();
      instance.getMutableIndicatorMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, bool&gt; indicator = 1;</code>
     */
    public Builder putAllIndicator(
        java.util.Map<java.lang.String, java.lang.Boolean> values) {
      copyOnWrite();
      instance.getMutableIndicatorMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:KIndicator)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new unnamed.KIndicator();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "indicator_",
            IndicatorDefaultEntryHolder.defaultEntry,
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
        com.google.protobuf.Parser<unnamed.KIndicator> parser = PARSER;
        if (parser == null) {
          synchronized (unnamed.KIndicator.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<unnamed.KIndicator>(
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


  // @@protoc_insertion_point(class_scope:KIndicator)
  private static final unnamed.KIndicator DEFAULT_INSTANCE;
  static {
    KIndicator defaultInstance = new KIndicator();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      KIndicator.class, defaultInstance);
  }

  public static unnamed.KIndicator getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<KIndicator> PARSER;

  public static com.google.protobuf.Parser<KIndicator> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

