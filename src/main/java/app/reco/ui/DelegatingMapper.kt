/*
 * Acts as a one-argument function chosen by kind. Kind 0 forwards a SearchAction to the delegate
 * and returns its Unit result. Every other kind treats the delegate as a
 * TypeParameterUpperBoundEraser and derives one type for the argument's type parameter. It either
 * returns early from the visited set or builds a substitution from the collected bounds and
 * applies it to the parameter's declared upper bounds.
 */
package app.reco.ui

import app.search.ui.SearchAction
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

internal class DelegatingMapper(
    private val delegate: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val action = p1 as SearchAction
                (delegate as (SearchAction) -> Unit)(action)
            }

            else -> {
                // These casts throw ClassCastException when kind is non-zero but delegate or p1
                // has another type.
                val eraser = delegate as TypeParameterUpperBoundEraser
                val arg = p1 as TypeParameterUpperBoundEraser.a_2
                val typeParameter = arg.a
                val erasureTypeAttributes = arg.b
                val visited = erasureTypeAttributes.c()
                // A parameter already in the visited set returns eraser.a on the attributes at
                // once, with no substitution built; a null set never takes this path.
                if (visited != null && visited.contains(typeParameter.a())) {
                    eraser.a(
                        erasureTypeAttributes
                    )
                } else {
                    val initialBound = typeParameter.defaultType
                    val upperBound = LinkedHashSet<TypeParameterDescriptor>()
                    // upperBound starts empty and is passed to TypeUtilsKt.d with the default type
                    // and visited; the loop below reads it in insertion order, and the set holds
                    // no duplicates.
                    TypeUtilsKt.d(
                        initialBound, initialBound, upperBound, visited
                    )
                    val map = zn.u_2.a(
                        zn.g_2.q(
                            upperBound, 10
                        )
                    ).let { capacity ->
                        val dest = LinkedHashMap<Any?, TypeProjection>(
                            if (capacity < 16) 16 else capacity
                        )
                        for (typeParameterUpperBound in upperBound) {
                            // Bounds already visited take their projection from TypeUtils.k;
                            // others go through eraser.b with the attributes extended by the
                            // current parameter, then through eraser.a.a.
                            val Projection = if (visited != null && visited.contains(
                                    typeParameterUpperBound
                                )
                            ) {
                                TypeUtils.k(
                                    typeParameterUpperBound, erasureTypeAttributes
                                )
                            } else {
                                val boundProjection =
                                    eraser.b(
                                        typeParameterUpperBound,
                                        erasureTypeAttributes
                                            .d(typeParameter)
                                    )
                                eraser.a.a(
                                    typeParameterUpperBound, erasureTypeAttributes, eraser, boundProjection
                                )
                            }
                            // Keys come from f() on each bound, so two bounds with equal keys keep
                            // only the later projection.
                            dest[typeParameterUpperBound.f()] = Projection
                        }
                        dest
                    }
                    val createSubstitution =
                        TypeSubstitutor.e(
                            TypeConstructorSubstitution.Companion.b(
                                TypeConstructorSubstitution.b, map
                            )
                        )
                    val results =
                        eraser.c(
                            createSubstitution, typeParameter.upperBounds, erasureTypeAttributes
                        )
                    // An empty results.a falls back to eraser.a on the attributes; otherwise a
                    // size of 1 returns that element through zn.o_2.l0, and any other size throws
                    // IllegalArgumentException.
                    if (results.a.isEmpty()) eraser.a(erasureTypeAttributes) else when (results.size) {
                        1 -> zn.o_2.l0(
                            results
                        )

                        else -> throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                    }
                }
            }
        }
}
