/*
 * Exposes an extension-registration hook that registers nothing, and the class cannot be
 * instantiated.
 */
package unnamed;

public final class KToggleOuterClass {
  private KToggleOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
