/*
 * Holder for this proto file's extension hook, which registers nothing.
 */
package unnamed;

public final class ChanceChannelOuterClass {
  private ChanceChannelOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
