/*
 * Stand-in for @Preview (androidx.compose.ui:ui-tooling-preview; no version beside Compose 1.2.1
 * resolves here). It only marks composables for the IDE preview; nothing reads it at run time.
 */
package androidx.compose.ui.tooling.preview

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Repeatable
annotation class Preview(
    val heightDp: Int = -1,
    val showBackground: Boolean = false,
    val backgroundColor: Long = 0
)
