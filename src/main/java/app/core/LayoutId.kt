package app.core

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

// Layout resource id of the annotated class, read by ViewInflater.
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
annotation class LayoutId(val value: Int)
