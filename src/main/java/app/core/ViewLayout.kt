package app.core

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

// Layout resource id of the annotated class when it has no @LayoutId, read by ViewInflater.
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
annotation class ViewLayout(val value: Int)
