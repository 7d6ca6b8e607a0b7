package unnamed;

/**
 * <pre>
 * K 線主圖開關 (k_toggle.pb)，以時間週期 id 為 key
 * </pre>
 *
 * Protobuf type {@code KToggle}
 */
public  final class KToggle extends
    com.google.protobuf.GeneratedMessageLite<
        KToggle, KToggle.Builder> implements
    // @@protoc_insertion_point(message_implements:KToggle)
    KToggleOrBuilder {
  private KToggle() {
  }
  public interface WrapperOrBuilder extends
      // @@protoc_insertion_point(interface_extends:KToggle.Wrapper)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    int getDetailCount();
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    boolean containsDetail(
        java.lang.String key);
    /**
     * Use {@link #getDetailMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, java.lang.Boolean>
    getDetail();
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    java.util.Map<java.lang.String, java.lang.Boolean>
    getDetailMap();
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */

    boolean getDetailOrDefault(
        java.lang.String key,
        boolean defaultValue);
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */

    boolean getDetailOrThrow(
        java.lang.String key);
  }
  /**
   * Protobuf type {@code KToggle.Wrapper}
   */
  public  static final class Wrapper extends
      com.google.protobuf.GeneratedMessageLite<
          Wrapper, Wrapper.Builder> implements
      // @@protoc_insertion_point(message_implements:KToggle.Wrapper)
      WrapperOrBuilder {
    private Wrapper() {
    }
    public static final int DETAIL_FIELD_NUMBER = 1;
    private static final class DetailDefaultEntryHolder {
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
        java.lang.String, java.lang.Boolean> detail_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Boolean>
    internalGetDetail() {
      return detail_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.Boolean>
    internalGetMutableDetail() {
      if (!detail_.isMutable()) {
        detail_ = detail_.mutableCopy();
      }
      return detail_;
    }
    @java.lang.Override

    public int getDetailCount() {
      return internalGetDetail().size();
    }
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    @java.lang.Override

    public boolean containsDetail(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      return internalGetDetail().containsKey(key);
    }
    /**
     * Use {@link #getDetailMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.Boolean> getDetail() {
      return getDetailMap();
    }
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, java.lang.Boolean> getDetailMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetDetail());
    }
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    @java.lang.Override

    public boolean getDetailOrDefault(
        java.lang.String key,
        boolean defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.Boolean> map =
          internalGetDetail();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    @java.lang.Override

    public boolean getDetailOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, java.lang.Boolean> map =
          internalGetDetail();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, bool&gt; detail = 1;</code>
     */
    private java.util.Map<java.lang.String, java.lang.Boolean>
    getMutableDetailMap() {
      return internalGetMutableDetail();
    }

    public static unnamed.KToggle.Wrapper parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.KToggle.Wrapper parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static unnamed.KToggle.Wrapper parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.KToggle.Wrapper parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static unnamed.KToggle.Wrapper parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static unnamed.KToggle.Wrapper parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(unnamed.KToggle.Wrapper prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code KToggle.Wrapper}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          unnamed.KToggle.Wrapper, Builder> implements
        // @@protoc_insertion_point(builder_implements:KToggle.Wrapper)
        unnamed.KToggle.WrapperOrBuilder {
      // Construct using unnamed.KToggle.Wrapper.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override

      public int getDetailCount() {
        return instance.getDetailMap().size();
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */
      @java.lang.Override

      public boolean containsDetail(
          java.lang.String key) {
        java.lang.Class<?> keyClass = key.getClass();
        return instance.getDetailMap().containsKey(key);
      }

      public Builder clearDetail() {
        copyOnWrite();
        instance.getMutableDetailMap().clear();
        return this;
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */

      public Builder removeDetail(
          java.lang.String key) {
        java.lang.Class<?> keyClass = key.getClass();
        copyOnWrite();
        instance.getMutableDetailMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getDetailMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, java.lang.Boolean> getDetail() {
        return getDetailMap();
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */
      @java.lang.Override
      public java.util.Map<java.lang.String, java.lang.Boolean> getDetailMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getDetailMap());
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */
      @java.lang.Override

      public boolean getDetailOrDefault(
          java.lang.String key,
          boolean defaultValue) {
        java.lang.Class<?> keyClass = key.getClass();
        java.util.Map<java.lang.String, java.lang.Boolean> map =
            instance.getDetailMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */
      @java.lang.Override

      public boolean getDetailOrThrow(
          java.lang.String key) {
        java.lang.Class<?> keyClass = key.getClass();
        java.util.Map<java.lang.String, java.lang.Boolean> map =
            instance.getDetailMap();
        if (!map.containsKey(key)) {
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */
      public Builder putDetail(
          java.lang.String key,
          boolean value) {
        java.lang.Class<?> keyClass = key.getClass();
        
        copyOnWrite();
        instance.getMutableDetailMap().put(key, value);
        return this;
      }
      /**
       * <code>map&lt;string, bool&gt; detail = 1;</code>
       */
      public Builder putAllDetail(
          java.util.Map<java.lang.String, java.lang.Boolean> values) {
        copyOnWrite();
        instance.getMutableDetailMap().putAll(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:KToggle.Wrapper)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new unnamed.KToggle.Wrapper();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "detail_",
              DetailDefaultEntryHolder.defaultEntry,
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
          com.google.protobuf.Parser<unnamed.KToggle.Wrapper> parser = PARSER;
          if (parser == null) {
            synchronized (unnamed.KToggle.Wrapper.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<unnamed.KToggle.Wrapper>(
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


    // @@protoc_insertion_point(class_scope:KToggle.Wrapper)
    private static final unnamed.KToggle.Wrapper DEFAULT_INSTANCE;
    static {
      Wrapper defaultInstance = new Wrapper();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Wrapper.class, defaultInstance);
    }

    public static unnamed.KToggle.Wrapper getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Wrapper> PARSER;

    public static com.google.protobuf.Parser<Wrapper> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int TOGGLE_FIELD_NUMBER = 1;
  private static final class ToggleDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, unnamed.KToggle.Wrapper> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, unnamed.KToggle.Wrapper>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                unnamed.KToggle.Wrapper.getDefaultInstance());
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, unnamed.KToggle.Wrapper> toggle_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, unnamed.KToggle.Wrapper>
  internalGetToggle() {
    return toggle_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, unnamed.KToggle.Wrapper>
  internalGetMutableToggle() {
    if (!toggle_.isMutable()) {
      toggle_ = toggle_.mutableCopy();
    }
    return toggle_;
  }
  @java.lang.Override

  public int getToggleCount() {
    return internalGetToggle().size();
  }
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  @java.lang.Override

  public boolean containsToggle(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    return internalGetToggle().containsKey(key);
  }
  /**
   * Use {@link #getToggleMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> getToggle() {
    return getToggleMap();
  }
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> getToggleMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetToggle());
  }
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  @java.lang.Override

  public unnamed.KToggle.Wrapper getToggleOrDefault(
      java.lang.String key,
      unnamed.KToggle.Wrapper defaultValue) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> map =
        internalGetToggle();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  @java.lang.Override

  public unnamed.KToggle.Wrapper getToggleOrThrow(
      java.lang.String key) {
    java.lang.Class<?> keyClass = key.getClass();
    java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> map =
        internalGetToggle();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  /**
   * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
   */
  private java.util.Map<java.lang.String, unnamed.KToggle.Wrapper>
  getMutableToggleMap() {
    return internalGetMutableToggle();
  }

  public static unnamed.KToggle parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.KToggle parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.KToggle parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.KToggle parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.KToggle parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static unnamed.KToggle parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static unnamed.KToggle parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.KToggle parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.KToggle parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static unnamed.KToggle parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static unnamed.KToggle parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static unnamed.KToggle parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(unnamed.KToggle prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * K 線主圖開關 (k_toggle.pb)，以時間週期 id 為 key
   * </pre>
   *
   * Protobuf type {@code KToggle}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        unnamed.KToggle, Builder> implements
      // @@protoc_insertion_point(builder_implements:KToggle)
      unnamed.KToggleOrBuilder {
    // Construct using unnamed.KToggle.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override

    public int getToggleCount() {
      return instance.getToggleMap().size();
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */
    @java.lang.Override

    public boolean containsToggle(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      return instance.getToggleMap().containsKey(key);
    }

    public Builder clearToggle() {
      copyOnWrite();
      instance.getMutableToggleMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */

    public Builder removeToggle(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      copyOnWrite();
      instance.getMutableToggleMap().remove(key);
      return this;
    }
    /**
     * Use {@link #getToggleMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> getToggle() {
      return getToggleMap();
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */
    @java.lang.Override
    public java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> getToggleMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getToggleMap());
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */
    @java.lang.Override

    public unnamed.KToggle.Wrapper getToggleOrDefault(
        java.lang.String key,
        unnamed.KToggle.Wrapper defaultValue) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> map =
          instance.getToggleMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */
    @java.lang.Override

    public unnamed.KToggle.Wrapper getToggleOrThrow(
        java.lang.String key) {
      java.lang.Class<?> keyClass = key.getClass();
      java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> map =
          instance.getToggleMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */
    public Builder putToggle(
        java.lang.String key,
        unnamed.KToggle.Wrapper value) {
      java.lang.Class<?> keyClass = key.getClass();
      java.lang.Class<?> valueClass = value.getClass();
      copyOnWrite();
      instance.getMutableToggleMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .KToggle.Wrapper&gt; toggle = 1;</code>
     */
    public Builder putAllToggle(
        java.util.Map<java.lang.String, unnamed.KToggle.Wrapper> values) {
      copyOnWrite();
      instance.getMutableToggleMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:KToggle)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new unnamed.KToggle();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "toggle_",
            ToggleDefaultEntryHolder.defaultEntry,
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
        com.google.protobuf.Parser<unnamed.KToggle> parser = PARSER;
        if (parser == null) {
          synchronized (unnamed.KToggle.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<unnamed.KToggle>(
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


  // @@protoc_insertion_point(class_scope:KToggle)
  private static final unnamed.KToggle DEFAULT_INSTANCE;
  static {
    KToggle defaultInstance = new KToggle();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      KToggle.class, defaultInstance);
  }

  public static unnamed.KToggle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<KToggle> PARSER;

  public static com.google.protobuf.Parser<KToggle> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

