/*
 * Holder for this proto file's extension hook, which leaves the registry unchanged.
 */
package unnamed;

public final class CustomChoiceOuterClass {
  private CustomChoiceOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
