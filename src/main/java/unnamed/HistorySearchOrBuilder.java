package unnamed;

/**
 * Read-only stockId access shared by HistorySearch and its Builder; the Builder's list view is
 * unmodifiable.
 */
public interface HistorySearchOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated string stockId = 1;</code>
     */
    java.util.List<java.lang.String>
    getStockIdList();
    /**
     * <code>repeated string stockId = 1;</code>
     */
    int getStockIdCount();
    /**
     * <code>repeated string stockId = 1;</code>
     */
    java.lang.String getStockId(int index);
    /**
     * <code>repeated string stockId = 1;</code>
     */
    com.google.protobuf.ByteString
    getStockIdBytes(int index);
}
