package unnamed;

/**
 * Read-only ma map access shared by KMa and its Builder.
 */
public interface KMaOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>map&lt;string, .KMa.Wrapper&gt; ma = 1;</code>
     */
    int getMaCount();
    /**
     * <code>map&lt;string, .KMa.Wrapper&gt; ma = 1;</code>
     */
    boolean containsMa(
            java.lang.String key);
    /**
     * Use {@link #getMaMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, unnamed.KMa.Wrapper>
    getMa();
    /**
     * <code>map&lt;string, .KMa.Wrapper&gt; ma = 1;</code>
     */
    java.util.Map<java.lang.String, unnamed.KMa.Wrapper>
    getMaMap();
    /**
     * <code>map&lt;string, .KMa.Wrapper&gt; ma = 1;</code>
     */
    unnamed.KMa.Wrapper getMaOrDefault(
            java.lang.String key,
            unnamed.KMa.Wrapper defaultValue);
    /**
     * <code>map&lt;string, .KMa.Wrapper&gt; ma = 1;</code>
     */
    unnamed.KMa.Wrapper getMaOrThrow(
            java.lang.String key);
}
