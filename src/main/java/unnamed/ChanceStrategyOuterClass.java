/*
 * Holder for this proto file's extension hook; registering adds nothing.
 */
package unnamed;

public final class ChanceStrategyOuterClass {
  private ChanceStrategyOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
