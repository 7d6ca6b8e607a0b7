package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ChanceStrategyWrapper extends GeneratedMessageLite<ChanceStrategyWrapper, ChanceStrategyWrapper.Builder> implements ChanceStrategyWrapperOrBuilder{
  public static final int CHANCESTRATEGY_FIELD_NUMBER = 1;
  private Internal.ProtobufList<ChanceStrategy> chanceStrategy_ = emptyProtobufList();

  private ChanceStrategyWrapper() {
  }

  @Override
  public List<ChanceStrategy> getChanceStrategyList() {
    return chanceStrategy_;
  }
  public List<? extends ChanceStrategyOrBuilder> getChanceStrategyOrBuilderList() {
    return chanceStrategy_;
  }
  @Override
  public int getChanceStrategyCount() {
    return chanceStrategy_.size();
  }
  @Override
  public ChanceStrategy getChanceStrategy(int index) {
    return chanceStrategy_.get(index);
  }
  public ChanceStrategyOrBuilder getChanceStrategyOrBuilder(
      int index) {
    return chanceStrategy_.get(index);
  }
  private void ensureChanceStrategyIsMutable() {
    Internal.ProtobufList<ChanceStrategy> tmp = chanceStrategy_;
    if (!tmp.isModifiable()) {
      chanceStrategy_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setChanceStrategy(
      int index, ChanceStrategy value) {
    value.getClass();
  ensureChanceStrategyIsMutable();
    chanceStrategy_.set(index, value);
  }

  private void addChanceStrategy(ChanceStrategy value) {
    value.getClass();
  ensureChanceStrategyIsMutable();
    chanceStrategy_.add(value);
  }

  private void addChanceStrategy(
      int index, ChanceStrategy value) {
    value.getClass();
  ensureChanceStrategyIsMutable();
    chanceStrategy_.add(index, value);
  }

  private void addAllChanceStrategy(
    Iterable<? extends ChanceStrategy> values) {
    ensureChanceStrategyIsMutable();
    AbstractMessageLite.addAll(
        values, chanceStrategy_);
  }

  private void clearChanceStrategy() {
    chanceStrategy_ = emptyProtobufList();
  }

  private void removeChanceStrategy(int index) {
    ensureChanceStrategyIsMutable();
    chanceStrategy_.remove(index);
  }




  public static ChanceStrategyWrapper parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChanceStrategyWrapper parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChanceStrategyWrapper parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChanceStrategyWrapper parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChanceStrategyWrapper parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChanceStrategyWrapper parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChanceStrategyWrapper parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ChanceStrategyWrapper parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChanceStrategyWrapper parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChanceStrategyWrapper parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChanceStrategyWrapper parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ChanceStrategyWrapper parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ChanceStrategyWrapper prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ChanceStrategyWrapper}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ChanceStrategyWrapper, Builder> implements
      ChanceStrategyWrapperOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public List<ChanceStrategy> getChanceStrategyList() {
      return Collections.unmodifiableList(
          instance.getChanceStrategyList());
    }

    @Override
    public int getChanceStrategyCount() {
      return instance.getChanceStrategyCount();
    }/**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    @Override
    public ChanceStrategy getChanceStrategy(int index) {
      return instance.getChanceStrategy(index);
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder setChanceStrategy(
        int index, ChanceStrategy value) {
      copyOnWrite();
      instance.setChanceStrategy(index, value);
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder setChanceStrategy(
        int index, ChanceStrategy.Builder builderForValue) {
      copyOnWrite();
      instance.setChanceStrategy(index,
        builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder addChanceStrategy(ChanceStrategy value) {
      copyOnWrite();
      instance.addChanceStrategy(value);
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder addChanceStrategy(
        int index, ChanceStrategy value) {
      copyOnWrite();
      instance.addChanceStrategy(index, value);
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder addChanceStrategy(
        ChanceStrategy.Builder builderForValue) {
      copyOnWrite();
      instance.addChanceStrategy(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder addChanceStrategy(
        int index, ChanceStrategy.Builder builderForValue) {
      copyOnWrite();
      instance.addChanceStrategy(index,
        builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder addAllChanceStrategy(
        Iterable<? extends ChanceStrategy> values) {
      copyOnWrite();
      instance.addAllChanceStrategy(values);
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder clearChanceStrategy() {
      copyOnWrite();
      instance.clearChanceStrategy();
      return this;
    }
    /**
     * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chanceStrategy = 1;</code>
     */
    public Builder removeChanceStrategy(int index) {
      copyOnWrite();
      instance.removeChanceStrategy(index);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChanceStrategyWrapper();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "chanceStrategy_",
            ChanceStrategy.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ChanceStrategyWrapper> parser = PARSER;
        if (parser == null) {
          synchronized (ChanceStrategyWrapper.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ChanceStrategyWrapper>(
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


  private static final ChanceStrategyWrapper DEFAULT_INSTANCE;
  static {
    ChanceStrategyWrapper defaultInstance = new ChanceStrategyWrapper();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ChanceStrategyWrapper.class, defaultInstance);
  }

  public static ChanceStrategyWrapper getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChanceStrategyWrapper> PARSER;

  public static com.google.protobuf.Parser<ChanceStrategyWrapper> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Protobuf type {@code ChanceStrategyWrapper.ChanceStrategy}
   */
   public static final class ChanceStrategy extends
      GeneratedMessageLite<
          ChanceStrategy, ChanceStrategy.Builder> implements
      ChanceStrategyOrBuilder {
    private ChanceStrategy() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <code>int32 id = 1;</code>
     */
    @Override
    public int getId() {
      return id_;
    }
    /**
     * <code>int32 id = 1;</code>
     */
    private void setId(int value) {
      id_ = value;
    }
    /**
     * <code>int32 id = 1;</code>
     */
    private void clearId() {

      id_ = 0;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_ = "";
    /**
     * <code>string name = 2;</code>
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <code>string name = 2;</code>
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 2;</code>
     */
    private void setName(
        String value) {
      value.getClass();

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
     */
    private void setNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);


      name_ = value.toStringUtf8();

    }

    public static final int PICKSTOCKKEY_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> pickStockKey_ = emptyProtobufList();
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    @Override
    public List<String> getPickStockKeyList() {
      return pickStockKey_;
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    @Override
    public int getPickStockKeyCount() {
      return pickStockKey_.size();
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    @Override
    public String getPickStockKey(int index) {
      return pickStockKey_.get(index);
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    @Override
    public ByteString
        getPickStockKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          pickStockKey_.get(index));
    }
    private void ensurePickStockKeyIsMutable() {
      Internal.ProtobufList<String> tmp = pickStockKey_;
      if (!tmp.isModifiable()) {
        pickStockKey_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    private void setPickStockKey(
        int index, String value) {
      value.getClass();
    ensurePickStockKeyIsMutable();
      pickStockKey_.set(index, value);
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    private void addPickStockKey(
        String value) {
      value.getClass();
    ensurePickStockKeyIsMutable();
      pickStockKey_.add(value);
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    private void addAllPickStockKey(
        Iterable<String> values) {
      ensurePickStockKeyIsMutable();
      AbstractMessageLite.addAll(
          values, pickStockKey_);
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    private void clearPickStockKey() {
      pickStockKey_ = emptyProtobufList();
    }
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    private void addPickStockKeyBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ensurePickStockKeyIsMutable();
      pickStockKey_.add(value.toStringUtf8());
    }

    public static final int CUSTOMGROUPID_FIELD_NUMBER = 4;
    private Internal.ProtobufList<String> customGroupId_ = emptyProtobufList();
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    @Override
    public List<String> getCustomGroupIdList() {
      return customGroupId_;
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    @Override
    public int getCustomGroupIdCount() {
      return customGroupId_.size();
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    @Override
    public String getCustomGroupId(int index) {
      return customGroupId_.get(index);
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    @Override
    public ByteString
        getCustomGroupIdBytes(int index) {
      return ByteString.copyFromUtf8(
          customGroupId_.get(index));
    }
    private void ensureCustomGroupIdIsMutable() {
      Internal.ProtobufList<String> tmp = customGroupId_;
      if (!tmp.isModifiable()) {
        customGroupId_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    private void setCustomGroupId(
        int index, String value) {
      value.getClass();
    ensureCustomGroupIdIsMutable();
      customGroupId_.set(index, value);
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    private void addCustomGroupId(
        String value) {
      value.getClass();
    ensureCustomGroupIdIsMutable();
      customGroupId_.add(value);
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    private void addAllCustomGroupId(
        Iterable<String> values) {
      ensureCustomGroupIdIsMutable();
      AbstractMessageLite.addAll(
          values, customGroupId_);
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    private void clearCustomGroupId() {
      customGroupId_ = emptyProtobufList();
    }
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    private void addCustomGroupIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ensureCustomGroupIdIsMutable();
      customGroupId_.add(value.toStringUtf8());
    }

    public static final int SIGNALKEY_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> signalKey_ = emptyProtobufList();
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    @Override
    public List<String> getSignalKeyList() {
      return signalKey_;
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    @Override
    public int getSignalKeyCount() {
      return signalKey_.size();
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    @Override
    public String getSignalKey(int index) {
      return signalKey_.get(index);
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    @Override
    public ByteString
        getSignalKeyBytes(int index) {
      return ByteString.copyFromUtf8(
          signalKey_.get(index));
    }
    private void ensureSignalKeyIsMutable() {
      Internal.ProtobufList<String> tmp = signalKey_;
      if (!tmp.isModifiable()) {
        signalKey_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    private void setSignalKey(
        int index, String value) {
      value.getClass();
    ensureSignalKeyIsMutable();
      signalKey_.set(index, value);
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    private void addSignalKey(
        String value) {
      value.getClass();
    ensureSignalKeyIsMutable();
      signalKey_.add(value);
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    private void addAllSignalKey(
        Iterable<String> values) {
      ensureSignalKeyIsMutable();
      AbstractMessageLite.addAll(
          values, signalKey_);
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    private void clearSignalKey() {
      signalKey_ = emptyProtobufList();
    }
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    private void addSignalKeyBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ensureSignalKeyIsMutable();
      signalKey_.add(value.toStringUtf8());
    }

    public static final int POSITIONKEY_FIELD_NUMBER = 6;
    private String positionKey_ = "";
    /**
     * <code>string positionKey = 6;</code>
     */
    @Override
    public String getPositionKey() {
      return positionKey_;
    }
    /**
     * <code>string positionKey = 6;</code>
     */
    @Override
    public ByteString
        getPositionKeyBytes() {
      return ByteString.copyFromUtf8(positionKey_);
    }
    /**
     * <code>string positionKey = 6;</code>
     */
    private void setPositionKey(
        String value) {
      value.getClass();

      positionKey_ = value;
    }
    /**
     * <code>string positionKey = 6;</code>
     */
    private void clearPositionKey() {

      positionKey_ = getDefaultInstance().getPositionKey();
    }
    /**
     * <code>string positionKey = 6;</code>
     */
    private void setPositionKeyBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);


      positionKey_ = value.toStringUtf8();

    }




    public static ChanceStrategy parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChanceStrategy parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChanceStrategy parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChanceStrategy parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChanceStrategy parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChanceStrategy parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChanceStrategy parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChanceStrategy parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChanceStrategy parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChanceStrategy parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChanceStrategy parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChanceStrategy parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChanceStrategy prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ChanceStrategyWrapper.ChanceStrategy}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ChanceStrategy, Builder> implements
        ChanceStrategyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 id = 1;</code>
       */
      @Override
      public int getId() {
        return instance.getId();
      }
      /**
       * <code>int32 id = 1;</code>
       */
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>int32 id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>string name = 2;</code>
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 2;</code>
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 2;</code>
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 2;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 2;</code>
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      @Override
      public List<String>
          getPickStockKeyList() {
        return Collections.unmodifiableList(
            instance.getPickStockKeyList());
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      @Override
      public int getPickStockKeyCount() {
        return instance.getPickStockKeyCount();
      }/**
       * <code>repeated string pickStockKey = 3;</code>
       */
      @Override
      public String getPickStockKey(int index) {
        return instance.getPickStockKey(index);
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      @Override
      public ByteString
          getPickStockKeyBytes(int index) {
        return instance.getPickStockKeyBytes(index);
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      public Builder setPickStockKey(
          int index, String value) {
        copyOnWrite();
        instance.setPickStockKey(index, value);
        return this;
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      public Builder addPickStockKey(
          String value) {
        copyOnWrite();
        instance.addPickStockKey(value);
        return this;
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      public Builder addAllPickStockKey(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllPickStockKey(values);
        return this;
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      public Builder clearPickStockKey() {
        copyOnWrite();
        instance.clearPickStockKey();
        return this;
      }
      /**
       * <code>repeated string pickStockKey = 3;</code>
       */
      public Builder addPickStockKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.addPickStockKeyBytes(value);
        return this;
      }

      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      @Override
      public List<String>
          getCustomGroupIdList() {
        return Collections.unmodifiableList(
            instance.getCustomGroupIdList());
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      @Override
      public int getCustomGroupIdCount() {
        return instance.getCustomGroupIdCount();
      }/**
       * <code>repeated string customGroupId = 4;</code>
       */
      @Override
      public String getCustomGroupId(int index) {
        return instance.getCustomGroupId(index);
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      @Override
      public ByteString
          getCustomGroupIdBytes(int index) {
        return instance.getCustomGroupIdBytes(index);
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      public Builder setCustomGroupId(
          int index, String value) {
        copyOnWrite();
        instance.setCustomGroupId(index, value);
        return this;
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      public Builder addCustomGroupId(
          String value) {
        copyOnWrite();
        instance.addCustomGroupId(value);
        return this;
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      public Builder addAllCustomGroupId(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllCustomGroupId(values);
        return this;
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      public Builder clearCustomGroupId() {
        copyOnWrite();
        instance.clearCustomGroupId();
        return this;
      }
      /**
       * <code>repeated string customGroupId = 4;</code>
       */
      public Builder addCustomGroupIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.addCustomGroupIdBytes(value);
        return this;
      }

      /**
       * <code>repeated string signalKey = 5;</code>
       */
      @Override
      public List<String>
          getSignalKeyList() {
        return Collections.unmodifiableList(
            instance.getSignalKeyList());
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      @Override
      public int getSignalKeyCount() {
        return instance.getSignalKeyCount();
      }/**
       * <code>repeated string signalKey = 5;</code>
       */
      @Override
      public String getSignalKey(int index) {
        return instance.getSignalKey(index);
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      @Override
      public ByteString
          getSignalKeyBytes(int index) {
        return instance.getSignalKeyBytes(index);
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      public Builder setSignalKey(
          int index, String value) {
        copyOnWrite();
        instance.setSignalKey(index, value);
        return this;
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      public Builder addSignalKey(
          String value) {
        copyOnWrite();
        instance.addSignalKey(value);
        return this;
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      public Builder addAllSignalKey(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllSignalKey(values);
        return this;
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      public Builder clearSignalKey() {
        copyOnWrite();
        instance.clearSignalKey();
        return this;
      }
      /**
       * <code>repeated string signalKey = 5;</code>
       */
      public Builder addSignalKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.addSignalKeyBytes(value);
        return this;
      }

      /**
       * <code>string positionKey = 6;</code>
       */
      @Override
      public String getPositionKey() {
        return instance.getPositionKey();
      }
      /**
       * <code>string positionKey = 6;</code>
       */
      @Override
      public ByteString
          getPositionKeyBytes() {
        return instance.getPositionKeyBytes();
      }
      /**
       * <code>string positionKey = 6;</code>
       */
      public Builder setPositionKey(
          String value) {
        copyOnWrite();
        instance.setPositionKey(value);
        return this;
      }
      /**
       * <code>string positionKey = 6;</code>
       */
      public Builder clearPositionKey() {
        copyOnWrite();
        instance.clearPositionKey();
        return this;
      }
      /**
       * <code>string positionKey = 6;</code>
       */
      public Builder setPositionKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPositionKeyBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ChanceStrategy();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "id_",
              "name_",
              "pickStockKey_",
              "customGroupId_",
              "signalKey_",
              "positionKey_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0003\u0000\u0001\u0004"
                + "\u0002\u0208\u0003\u021a\u0004\u021a\u0005\u021a\u0006\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ChanceStrategy> parser = PARSER;
          if (parser == null) {
            synchronized (ChanceStrategy.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ChanceStrategy>(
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


    private static final ChanceStrategy DEFAULT_INSTANCE;
    static {
      ChanceStrategy defaultInstance = new ChanceStrategy();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ChanceStrategy.class, defaultInstance);
    }

    public static ChanceStrategy getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChanceStrategy> PARSER;

    public static com.google.protobuf.Parser<ChanceStrategy> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ChanceStrategyOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int32 id = 1;</code>
     */
    int getId();

    /**
     * <code>string name = 2;</code>
     */
    String getName();
    /**
     * <code>string name = 2;</code>
     */
    ByteString
        getNameBytes();

    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    List<String>
        getPickStockKeyList();
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    int getPickStockKeyCount();
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    String getPickStockKey(int index);
    /**
     * <code>repeated string pickStockKey = 3;</code>
     */
    ByteString
        getPickStockKeyBytes(int index);

    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    List<String>
        getCustomGroupIdList();
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    int getCustomGroupIdCount();
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    String getCustomGroupId(int index);
    /**
     * <code>repeated string customGroupId = 4;</code>
     */
    ByteString
        getCustomGroupIdBytes(int index);

    /**
     * <code>repeated string signalKey = 5;</code>
     */
    List<String>
        getSignalKeyList();
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    int getSignalKeyCount();
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    String getSignalKey(int index);
    /**
     * <code>repeated string signalKey = 5;</code>
     */
    ByteString
        getSignalKeyBytes(int index);

    /**
     * <code>string positionKey = 6;</code>
     */
    String getPositionKey();
    /**
     * <code>string positionKey = 6;</code>
     */
    ByteString
        getPositionKeyBytes();
  }
}
