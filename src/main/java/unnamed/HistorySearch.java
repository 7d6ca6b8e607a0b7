package unnamed;

public final class HistorySearch extends
        com.google.protobuf.GeneratedMessageLite<
                HistorySearch, HistorySearch.Builder> implements
        HistorySearchOrBuilder {
    private HistorySearch() {
        stockId_ = emptyProtobufList();
    }

    public static final int STOCKID_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> stockId_;

    /**
     * <code>repeated string stockId = 1;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getStockIdList() {
        return stockId_;
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    @java.lang.Override
    public int getStockIdCount() {
        return stockId_.size();
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getStockId(int index) {
        return stockId_.get(index);
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getStockIdBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(stockId_.get(index));
    }

    private void ensureStockIdIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = stockId_;
        if (!tmp.isModifiable()) {
            stockId_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    private void setStockId(
            int index, java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
        ensureStockIdIsMutable();
        stockId_.set(index, value);
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    private void addStockId(
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
        ensureStockIdIsMutable();
        stockId_.add(value);
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    private void addAllStockId(
            java.lang.Iterable<java.lang.String> values) {
        ensureStockIdIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, stockId_);
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    private void clearStockId() {
        stockId_ = emptyProtobufList();
    }

    /**
     * <code>repeated string stockId = 1;</code>
     */
    private void addStockIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureStockIdIsMutable();
        stockId_.add(value.toStringUtf8());
    }

    public static HistorySearch parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HistorySearch parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HistorySearch parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HistorySearch parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HistorySearch parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HistorySearch parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HistorySearch parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HistorySearch parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HistorySearch parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HistorySearch parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HistorySearch parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HistorySearch parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HistorySearch prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code HistorySearch}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    HistorySearch, Builder> implements
            HistorySearchOrBuilder {
        // Construct using HistorySearch.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated string stockId = 1;</code>
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getStockIdList() {
            return java.util.Collections.unmodifiableList(
                    instance.getStockIdList());
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        @java.lang.Override
        public int getStockIdCount() {
            return instance.getStockIdCount();
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        @java.lang.Override
        public java.lang.String getStockId(int index) {
            return instance.getStockId(index);
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getStockIdBytes(int index) {
            return instance.getStockIdBytes(index);
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        public Builder setStockId(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setStockId(index, value);
            return this;
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        public Builder addStockId(
                java.lang.String value) {
            copyOnWrite();
            instance.addStockId(value);
            return this;
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        public Builder addAllStockId(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllStockId(values);
            return this;
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        public Builder clearStockId() {
            copyOnWrite();
            instance.clearStockId();
            return this;
        }

        /**
         * <code>repeated string stockId = 1;</code>
         */
        public Builder addStockIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addStockIdBytes(value);
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new HistorySearch();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "stockId_",
                };
                java.lang.String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<HistorySearch> parser = PARSER;
                if (parser == null) {
                    synchronized (HistorySearch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<HistorySearch>(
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


    private static final HistorySearch DEFAULT_INSTANCE;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new HistorySearch();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                HistorySearch.class, DEFAULT_INSTANCE);
    }

    public static HistorySearch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HistorySearch> PARSER;

    public static com.google.protobuf.Parser<HistorySearch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
