/*
 * Non-instantiable holder whose registerAllExtensions adds nothing to the registry passed in,
 * since its body is empty.
 */
package unnamed;

public final class KIndicatorOuterClass {
  private KIndicatorOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
