/*
 * Uninstantiable holder class whose extension registration hook leaves the given registry
 * unchanged.
 */
package unnamed;

public final class CustomGroupOuterClass {
  private CustomGroupOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
